package com.galnerel.edit.studio

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import unnamed.ActionClickListener
import unnamed.ClickActionListener
import unnamed.DispatchFunction
import unnamed.HomeViewModel
import unnamed.InsetsCallback
import unnamed.LibHomeActivityLayoutBinding
import unnamed.LoadPacksBlock
import unnamed.ObserverWrapper
import unnamed.PackGridAdapter

/**
 * Screen that lists icon packs in a three-column grid, with buttons to create a pack or close the
 * screen.
 */
class HomeActivity : AppCompatActivity() {
    lateinit var binding: LibHomeActivityLayoutBinding
    lateinit var viewModel: HomeViewModel

    companion object{
        @JvmField
        val packNames = arrayOf("MyIconPack 1", "MyIconPack 2", "MyIconPack 3")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root becomes the content view on the next line.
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
        // Observation is tied to this activity's lifecycle, so grid updates stop once the activity
        // is destroyed.
        viewModel.packs.observe(this, ObserverWrapper(
            0, DispatchFunction(
                5,  this
            )
        ))
        // Loading is launched after the observer is attached, so the grid is filled whenever packs
        // is updated.
        viewModel.viewModelScope.launch(block = LoadPacksBlock(viewModel, null, 2))
        binding.createButton.setOnClickListener(ActionClickListener(
            6,  this
        ))
        binding.closeButton.setOnClickListener(ClickActionListener(
            8,  this
        ))
    }
}
