/*
 * Pages a ViewPager through a list of ready-made views, using each view as its own key.
 * instantiateItem adds the stored view to the container, and destroyItem removes it again. After
 * changing list, notifyDataSetChanged is needed for the pager to see the new count.
 */
package com.lanneto.launcher.fingerslideanim;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class MagicFingerPageAdapter extends PagerAdapter {
    /**
     * Package-visible. The pages come only from what is put in here, and nothing is created on
     * demand.
     */
    ArrayList<View> list = new ArrayList<>();

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity matches the key, because instantiateItem returns the page view itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(list.get(position));
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(list.get(position));
        return list.get(position);
    }
}
