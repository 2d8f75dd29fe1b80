package com.welrovan.theme.store.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.welrovan.theme.store.TabView

/**
 * A page of the store host. Its view is the TabView made by createTabView; subclasses inflate
 * their layout into it (container). loadData runs once the view exists, so it may observe with
 * viewLifecycleOwner.
 */
abstract class BaseTabFragment : Fragment() {
    var container: TabView? = null

    abstract fun createTabView(): TabView

    abstract fun loadData()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View {
        val view = container ?: createTabView()
        (view.parent as? ViewGroup)?.removeView(view)
        container = view
        return view
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        loadData()
    }
}
