/*
 * A preference group that expands and collapses in place when clicked. It reports mSameScreen
 * through isOnSameScreenAsChildren. Each click flips that flag and calls notifyHierarchyChanged,
 * so the list rebuilds and the children appear or disappear. On bind, the row keeps a weak
 * reference to its item view and sets the expander arrow. After an expand, the click walks up from
 * that view to the enclosing RecyclerView and scrolls to the group's position.
 */
package com.lanneto.launcher.setting.pref;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import newer.galaxya.launcher.R;

import androidx.preference.PreferenceViewHolder;
public class ExpandablePreferenceGroup extends PreferenceGroup {
    /**
     * Starts false, so the group first shows collapsed, with the arrow pointing down.
     */
    private boolean mSameScreen;
    /**
     * Despite its name, this holds the whole bound item view, not the arrow ImageView. The
     * reference is weak, so it can be cleared once the view is collected. The walk below treats a
     * cleared reference as "no list".
     */
    private WeakReference<View> mWeakImageView;

    public ExpandablePreferenceGroup(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public final boolean isOnSameScreenAsChildren() {
        return mSameScreen;
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        super.onBindViewHolder(preferenceViewHolder);
        View itemView = preferenceViewHolder.itemView;
        mWeakImageView = new WeakReference<>(itemView);
        ImageView imageView = itemView.findViewById(R.id.expander);
        if (imageView != null) {
            imageView.setImageResource(mSameScreen ? R.drawable.ic_action_arrow_up : R.drawable.ic_action_arrow_down);
        }
    }

    @Override
    public final void onClick() {
        // The flag is flipped before notifyHierarchyChanged, so the rebuild reads the new value.
        mSameScreen = !mSameScreen;
        notifyHierarchyChanged();
        if (mSameScreen && mWeakImageView != null) {
            // Walk up from the bound item view to the enclosing list and scroll this group into view
            Object asView = mWeakImageView.get();
            RecyclerView recyclerView;
            // Climbs getParent() until it reaches a RecyclerView. It stops with no list when it
            // hits a null parent or a parent that is not a View.
            while (true) {
                if (asView == null) {
                    recyclerView = null;
                    break;
                }
                if (asView instanceof RecyclerView) {
                    recyclerView = (RecyclerView) asView;
                    break;
                }
                if (!(asView instanceof View)) {
                    recyclerView = null;
                    break;
                }
                asView = ((View) asView).getParent();
            }
            if (recyclerView != null) {
                // getChildAdapterPosition returns -1 (NO_POSITION) when the view is not a current
                // child. Math.max turns that into 0, so the scroll goes to the top.
                int max = Math.max(0, recyclerView.getChildAdapterPosition((View) mWeakImageView.get()));
                final RecyclerView listView = recyclerView;
                // The scroll is posted with a 100 ms delay, so it runs after this click handler
                // returns. Anything thrown by smoothScrollToPosition is caught and ignored.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            listView.smoothScrollToPosition(max);
                        } catch (Throwable th) {
                        }
                    }
                }, 100);
            }
        }
    }
}
