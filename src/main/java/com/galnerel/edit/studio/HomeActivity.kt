package com.galnerel.edit.studio

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.launch
import newer.galaxya.launcher.R
import unnamed.ActionClickListener
import unnamed.ClickActionListener
import unnamed.DispatchFunction
import androidx.activity.EdgeToEdge
import unnamed.HomeViewModel
import unnamed.InsetsCallback
import unnamed.InsetsHelper
import unnamed.LayoutBinder
import unnamed.LibHomeActivityLayoutBinding
import unnamed.LoadPacksBlock
import unnamed.ObserverWrapper
import unnamed.PackGridAdapter
import unnamed.PrimitiveKit
import unnamed.ViewModelHelper
import unnamed.ViewModelScopes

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
        binding = LayoutBinder.inflate(
            layoutInflater, R.layout.lib_home_activity_layout, null, false
        ) as LibHomeActivityLayoutBinding
        setContentView(binding.root)
        EdgeToEdge.enable(this)
        InsetsHelper.setInsetsListener(findViewById(R.id.main), InsetsCallback(26))
        viewModel = ViewModelHelper(this).getViewModel(PrimitiveKit.kotlinClass(HomeViewModel::class.java)) as HomeViewModel
        val adapter = PackGridAdapter(this)
        binding.packList.layoutManager = GridLayoutManager(3)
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
        ViewModelScopes.scopeOf(viewModel).launch(block = LoadPacksBlock(viewModel, null, 2))
        binding.createButton.setOnClickListener(ActionClickListener(
            6,  this
        ))
        binding.closeButton.setOnClickListener(ClickActionListener(
            8,  this
        ))
    }
}
