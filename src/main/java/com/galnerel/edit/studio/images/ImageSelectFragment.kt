/*
 * Builds an add button above a four-column grid of the image files in the folder for imageType.
 * The button launches the system content picker. A returned Uri is copied into the folder by
 * importImage, which then rereads the folder into ImageAdapter and calls BaseRenderer.refresh.
 * imageType must be set before the view is created, because every folder() call reads it.
 */
package com.galnerel.edit.studio.images

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnerel.edit.studio.fragment.BaseBottomSheetDialogFragment
import java.io.File
import unnamed.BaseRenderer

/**
 * Sheet of the images of one kind (imageType "decoration" or "texture"), kept in
 * icon_studio/<imageType>: shows them four a row and imports a picked picture into the folder.
 */
class ImageSelectFragment : BaseBottomSheetDialogFragment() {
    @JvmField
    var imageType = "decoration"

    val adapter = ImageAdapter()

    /**
     * Registered when the fragment is constructed, since the Activity Result API requires
     * registration before the fragment is created. A cancelled pick returns null and does nothing.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            importImage(uri)
        }
    }

    /**
     * The path is rebuilt on each call, so it always follows the current imageType.
     */
    private fun folder() = File("${requireContext().getExternalFilesDir(null)?.absolutePath}/icon_studio/$imageType")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = panel()
        val add = Button(requireContext())
        add.text = "+"
        add.setOnClickListener { picker.launch("image/*") }
        root.addView(add)
        val list = RecyclerView(requireContext())
        list.layoutManager = GridLayoutManager(requireContext(), 4)
        list.adapter = adapter
        root.addView(list)
        showImages()
        return root
    }

    /** Copies the picked picture into the folder as <time>.png and shows the folder again. */
    fun importImage(uri: Uri) {
        val dir = folder()
        // Creates the folder on the first import; an existing folder is left as it is.
        dir.mkdirs()
        // If openInputStream returns null, nothing is written, but the list is still reread. use
        // closes both streams even when the copy throws.
        requireContext().contentResolver.openInputStream(uri)?.use { input ->
            File(dir, "${System.currentTimeMillis()}.png").outputStream().use { input.copyTo(it) }
        }
        showImages()
        BaseRenderer.refresh(requireContext())
    }

    private fun showImages() {
        // Keeps regular files only, sorted by absolute path, which in one folder means by file
        // name. A missing folder gives an empty list.
        adapter.setData((folder().listFiles() ?: emptyArray()).filter { it.isFile }.map { it.absolutePath }.sorted())
    }

    class ImageAdapter : RecyclerView.Adapter<ImageAdapter.Holder>() {
        private var paths: List<String> = emptyList()

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        fun setData(list: List<String>) {
            paths = list
            // Every row is rebound after each reload.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val image = ImageView(parent.context)
            image.layoutParams = LinearLayout.LayoutParams(160, 160)
            return Holder(image)
        }

        override fun getItemCount() = paths.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The full file is decoded on each bind. A file that does not decode gives a null
            // bitmap, and the cell shows nothing.
            holder.image.setImageBitmap(BitmapFactory.decodeFile(paths[position]))
        }
    }
}
