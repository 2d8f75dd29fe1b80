/*
 * Shows the finger-trail effects from MagicFingerItemHelper as a grid and applies the one the user
 * taps. The adapter is built in onFinishInflate and reads the saved selection once. A tap drives
 * the launcher's FingerSlideAnimView, stores the enabled flag and the item name, and rebinds every
 * row so the check mark moves. The layout is a 5-column vertical grid when
 * EffectContainerView.IS_VERTICAL_LAYOUT is set. Otherwise it is a horizontal grid with 1 row in
 * landscape and 2 in portrait.
 */
package com.lanneto.launcher.fingerslideanim;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherApplication;
import com.lanneto.launcher.asynchttp.MobclickAgentEvent;
import com.lanneto.launcher.setting.data.SettingData;
import com.lanneto.launcher.views.EffectContainerView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;
import unnamed.RandomFloats;

public class MagicFingerContainerView extends RecyclerView {
    private MagicFingerContainerView.Adapter mAdapter;
    /**
     * Copied from the static flag when the view is constructed. It is read in onFinishInflate to
     * pick both the layout manager and the item layout.
     */
    private boolean mIsVerticalLayout = EffectContainerView.IS_VERTICAL_LAYOUT;

    /**
     * For the horizontal GridLayoutManager this is the number of rows, not columns.
     */
    private int spanCount;



    public MagicFingerContainerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MagicFingerContainerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The orientation is sampled once, here. If the configuration changes but this view is
        // kept, the old row count stays.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            spanCount = 1;
        } else {
            spanCount = 2;
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter and layout manager are attached only after inflation, so the list is empty
        // until then.
        mAdapter = new MagicFingerContainerView.Adapter(getContext(), mIsVerticalLayout);
        // Example: in portrait with the flag off, this builds a horizontal grid of 2 rows, filled
        // column by column.
        setLayoutManager(mIsVerticalLayout ? (new GridLayoutManager(getContext(), 5, VERTICAL, false)) : (new GridLayoutManager(getContext(), spanCount, HORIZONTAL, false)));
        setAdapter(mAdapter);
    }

    /**
     * An inner class, so onClick can use the outer view's getContext() for storing preferences.
     */
    class Adapter extends RecyclerView.Adapter implements View.OnClickListener {
        private Context mContext;
        private Launcher mLauncher;
        private ArrayList<MagicFingerItem> mMagicFingerItems;
        /**
         * Compared by name against each item. Every name in the helper list is distinct, so at
         * most one row shows the check mark.
         */
        private String mSelectItemName;
        private boolean mIsVerticalLayout = false;

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            ViewHolder holder = (ViewHolder) viewHolder;
            holder.ivItem.setImageResource(mMagicFingerItems.get(position).getImageID());
            if (TextUtils.equals(mSelectItemName, mMagicFingerItems.get(position).getName())) {
                holder.ivSelect.setVisibility(VISIBLE);
            } else {
                holder.ivSelect.setVisibility(GONE);
            }
            // The tag is set on every bind, so a recycled holder always carries its current
            // adapter position for onClick.
            holder.item.setTag(position);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fl_item:
                    // Unboxes the Integer tag set in onBindViewHolder.
                    int position = (int) v.getTag();
                    MagicFingerItem item = mMagicFingerItems.get(position);
                    MobclickAgentEvent.onEvent(LauncherApplication.getContext(), "magic_finger_select_an_item_p", item.getName());

                    FingerSlideAnimView fingerSlideAnimView = mLauncher.getFingerAnimView();
                    // The tapped item is always applied and started first. Index 0 is the helper's
                    // "none" entry, whose frame array is null.
                    fingerSlideAnimView.setResourceIDsWithAnim(item, true);
                    fingerSlideAnimView.start();
                    // For "none", the view is disabled and then given the helper's love resource
                    // with false and started again. Every other item re-enables the view.
                    if (position == 0) {
                        fingerSlideAnimView.setEnabled(false);
                        fingerSlideAnimView.setResourceIDsWithAnim(MagicFingerItemHelper.getLoveAnimResource(), false);
                        fingerSlideAnimView.start();
                    } else {
                        fingerSlideAnimView.setEnabled(true);
                    }
                    // For index 0 this stores "none", not the love resource's empty name.
                    mSelectItemName = item.getName();

                    // Stores the flag as the view reports it after the branch above, followed by
                    // the tapped item's name.
                    PreferenceStore.getInstance(getContext()).putBoolean(PreferenceStore.getPrefsName(getContext()), "pref_enable_touch_finger_effect", fingerSlideAnimView.getEnable());
                    PreferenceStore.getInstance(getContext()).putString(PreferenceStore.getPrefsName(getContext()), "pref_magic_finger_position_name", item.getName());

                    // Rebinds every row, so the old row's check mark is hidden and the new one is
                    // shown.
                    notifyDataSetChanged();
                    break;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivItem;
            private ImageView ivSelect;

            private View item;


            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivItem = itemView.findViewById(R.id.iv_item);
                ivSelect = itemView.findViewById(R.id.iv_select);
                item = itemView.findViewById(R.id.fl_item);
                // All holders share the adapter as one listener, and onClick dispatches by view
                // id.
                item.setOnClickListener(Adapter.this);
            }
        }

        @Override
        public int getItemCount() {
            return mMagicFingerItems.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the vertical item layout only when the grid is vertical.
            View view = RandomFloats.inflate(parent, mIsVerticalLayout ? R.layout.magic_finger_item2_vertical : R.layout.magic_finger_item2, parent, false);
            return new ViewHolder(view);
        }

        public Adapter(Context context, boolean isVerticalLayout) {
            mContext = context;
            mLauncher = Launcher.getLauncher(context);
            // This is the helper's shared static list, not a copy, so positions match its order.
            mMagicFingerItems = MagicFingerItemHelper.getItems();
            mSelectItemName = SettingData.getPrefMagicFingerPositionName(context);
            mIsVerticalLayout = isVerticalLayout;
        }
    }
}
