/*
 * Lists icon packs in a three-column grid and offers two actions: opening the editor or
 * broadcasting an apply request. HomeViewModel's packs LiveData feeds PackGridAdapter through an
 * observer. The load itself is started once in onCreate inside the ViewModel's own scope.
 */
package com.galnerel.edit.studio

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galnerel.edit.studio.bean.IconConfig
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import unnamed.HomeViewModel
import unnamed.InsetsCallback
import unnamed.LibHomeActivityLayoutBinding
import unnamed.LoadPacksBlock
import unnamed.PackGridAdapter

class HomeActivity : AppCompatActivity() {
    lateinit var binding: LibHomeActivityLayoutBinding
    lateinit var viewModel: HomeViewModel

    companion object{
        /**
         * Three fixed pack names, exposed to Java as a static field instead of through the
         * companion accessor.
         */
        @JvmField
        val packNames = arrayOf("MyIconPack 1", "MyIconPack 2", "MyIconPack 3")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as content, so binding.root becomes the whole
        // window content.
        binding = DataBindingUtil.inflate<LibHomeActivityLayoutBinding>(
            layoutInflater, R.layout.lib_home_activity_layout, null, false
        )
        setContentView(binding.root)
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!, InsetsCallback(26))
        viewModel = ViewModelProvider(this)[HomeViewModel::class.java]
        val adapter = PackGridAdapter(this)
        binding.packList.layoutManager = GridLayoutManager(this, 3)
        binding.packList.adapter = adapter
        // The safe cast means updates are skipped if the grid's adapter is not a PackGridAdapter.
        viewModel.packs.observe(this, Observer { list ->
            (binding.packList.adapter as? PackGridAdapter)?.let {
                // The adapter keeps the received list object itself and redraws every row. The
                // vertical bias is 0.5 for an empty list and 0.0 otherwise.
                it.items = list
                it.notifyDataSetChanged()
                (binding.anchorView.layoutParams as ConstraintLayout.LayoutParams).verticalBias = if (list.isEmpty()) 0.5f else 0.0f
            }
        })
        // Runs in viewModelScope, so the load belongs to the ViewModel and is cancelled when the
        // ViewModel is cleared, not when this activity is recreated.
        viewModel.viewModelScope.launch(block = LoadPacksBlock(viewModel, null, 2))
        binding.createButton.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            // MainActivity reads this extra back into its configName.
            intent.putExtra("config", IconConfig("").title)
            startActivity(intent)
        }
        binding.closeButton.setOnClickListener {
            val intent = Intent("apply_icon_pack")
            // Limiting the broadcast to this app's package keeps receivers in other apps from
            // getting it.
            intent.setPackage(application.packageName)
            sendBroadcast(intent)
        }
    }
}
