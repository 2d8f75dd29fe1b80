/*
 * Hosts the sliding menu's sidebar view and passes lifecycle and menu open/close events on to it.
 * onCreate stores the host activity and a new empty item list, onCreateView builds the sidebar
 * once and returns that same instance on later calls, and onActivityCreated records the
 * orientation and builds the adapter. The open, close and destroy hooks first require the item
 * list to be empty, throwing with its first item otherwise, and only then reach the sidebar.
 */
package com.lanneto.launcher.slidingmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.Fragment;

import com.lanneto.launcher.slidingmenu.lib.SidebarLayoutCustom;

import java.util.ArrayList;
import java.util.Iterator;

public class SampleListFragment extends Fragment {

    /**
     * Set once in onActivityCreated; notifyChange does nothing while it is false.
     */
    private boolean isLandscape = false;
    private FragmentActivity mContext;
    private ArrayList mItemList;
    private SampleAdapter adapter = null;

    private SidebarLayoutCustom sidebarLayoutCustom;

    /**
     * Static accessors let SampleAdapter read the activity and the list; both are null until
     * onCreate runs.
     */
    public static FragmentActivity getHostActivity(SampleListFragment fragment) {
        return fragment.mContext;
    }

    public static ArrayList getItemList(SampleListFragment fragment) {
        return fragment.mItemList;
    }

    /**
     * Refreshes the adapter only in landscape, creating it first if needed; otherwise the call
     * does nothing.
     */
    public final void notifyChange() {
        if (isLandscape) {
            if (this.adapter == null) {
                this.adapter = new SampleAdapter(this);
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.adapter = new SampleAdapter(this);
        // The adapter is created before the orientation is read, so the notifyChange call below
        // has an adapter to refresh in landscape.
        this.isLandscape = mContext.getResources().getConfiguration().orientation == 2;
        notifyChange();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getActivity();
        this.mItemList = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reusing the cached view keeps a single sidebar instance, which the pause, resume and
        // menu hooks below all address.
        if (sidebarLayoutCustom == null) {
            sidebarLayoutCustom = new SidebarLayoutCustom(mContext, null);
        }
        return sidebarLayoutCustom;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ArrayList itemList = this.mItemList;
        if (itemList != null) {
            Iterator it = itemList.iterator();
            // The item list is expected to be empty; any item is an error.
            if (it.hasNext()) {
                throw new IllegalStateException(String.valueOf(it.next()));
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (sidebarLayoutCustom != null) {
            sidebarLayoutCustom.onPause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (sidebarLayoutCustom != null) {
            sidebarLayoutCustom.onResume();
        }
    }

    public final void onSlidMenuClosed() {
        ArrayList itemList = this.mItemList;
        if (itemList != null) {
            Iterator it = itemList.iterator();
            // As in onDestroy, a non-empty list throws here before the sidebar is told that the
            // menu closed.
            if (it.hasNext()) {
                throw new IllegalStateException(String.valueOf(it.next()));
            }
        }
        if (sidebarLayoutCustom != null) {
            sidebarLayoutCustom.onSlidMenuClosed();
        }
    }

    public final void onSlidMenuOpened() {
        ArrayList itemList = this.mItemList;
        if (itemList != null) {
            Iterator it = itemList.iterator();
            if (it.hasNext()) {
                throw new IllegalStateException(String.valueOf(it.next()));
            }
        }
        if (sidebarLayoutCustom != null) {
            sidebarLayoutCustom.onSlidMenuOpened();
        }
    }
}
