/*
 * Drives PhotoCropActivity under Robolectric with real PNG files in the app cache. Tapping Done
 * must finish with RESULT_OK and a file Uri whose decoded bitmap has the mask's size, Cancel must
 * finish with RESULT_CANCELED, and an intent without mask_file must be finishing right after
 * create. Buttons are reached without a Compose test rule. findComposeRoot walks the window's view
 * tree to the Compose host, findByText searches its semantics tree for the label, and the node's
 * OnClick lambda is then called directly.
 */
package com.welrovan.photocrop

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class J37_PhotoCropTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Fills a bitmap of the given size with red and writes it as lossless PNG into cacheDir. The
     * stream truncates any existing file of that name, so each test gets a fresh photo.png and
     * mask.png.
     */
    private fun png(name: String, width: Int, height: Int): File {
        val file = File(context.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.RED)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /**
     * Searches depth-first and returns the first view that implements ViewRootForTest, or null.
     * The tests turn null into a failure with !!.
     */
    private fun findComposeRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findComposeRoot(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Searches pre-order. A node matches when any entry of its Text property equals the text
     * exactly. Otherwise the result is the first match among its children, searched in order, or
     * null when nothing matches.
     */
    private fun findByText(node: SemanticsNode, text: String): SemanticsNode? {
        if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) return node
        return node.children.firstNotNullOfOrNull { findByText(it, text) }
    }

    @Test
    fun doneWritesMaskedCropAndReturnsItsUri() {
        val intent = Intent(context, PhotoCropActivity::class.java)
            .putParcelableArrayListExtra("is_select_images_uri", arrayListOf(Uri.fromFile(png("photo.png", 300, 200))))
            .putExtra("mask_file", png("mask.png", 64, 48).absolutePath)
        val controller = Robolectric.buildActivity(PhotoCropActivity::class.java, intent).setup()
        val activity = controller.get()
        // Runs the main-thread work queued by setup, such as composition, before the semantics
        // tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val root = findComposeRoot(activity.window.decorView)!!
        val done = findByText(root.semanticsOwner.rootSemanticsNode, "Done")!!
        // Calls the Done button's click lambda without any touch dispatch. The !! fails the test
        // if OnClick carries no action.
        done.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val uri = shadowOf(activity).resultIntent.getParcelableExtra<Uri>("selected_crop_photo_path")!!
        // The Uri is read as a plain file path. With a 300x200 photo and a 64x48 mask, the crop is
        // expected at the mask's 64x48, not at the photo's size.
        val crop = BitmapFactory.decodeFile(uri.path)
        assertEquals(64, crop.width)
        assertEquals(48, crop.height)
    }

    @Test
    fun cancelReturnsNoPhoto() {
        val intent = Intent(context, PhotoCropActivity::class.java)
            .putParcelableArrayListExtra("is_select_images_uri", arrayListOf(Uri.fromFile(png("photo.png", 30, 20))))
            .putExtra("mask_file", png("mask.png", 16, 16).absolutePath)
        val activity = Robolectric.buildActivity(PhotoCropActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = findComposeRoot(activity.window.decorView)!!
        findByText(root.semanticsOwner.rootSemanticsNode, "Cancel")!!.config[SemanticsActions.OnClick].action!!.invoke()

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun finishesWithoutMask() {
        val intent = Intent(context, PhotoCropActivity::class.java)
            .putParcelableArrayListExtra("is_select_images_uri", arrayListOf(Uri.fromFile(png("photo.png", 30, 20))))
        // Only create() runs here, not setup(). Without mask_file the activity must already be
        // finishing after onCreate.
        val activity = Robolectric.buildActivity(PhotoCropActivity::class.java, intent).create().get()
        assertTrue(activity.isFinishing)
    }
}
