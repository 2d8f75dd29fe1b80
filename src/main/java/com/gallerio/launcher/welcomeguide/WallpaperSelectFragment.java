/*
 * A fragment with no content: onCreateView returns null, so it adds no view to its container.
 */
package com.gallerio.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class WallpaperSelectFragment extends Fragment {

    static {
        new HashMap<>();
        new ArrayList<>();
        new HashSet<>();
    }

    public WallpaperSelectFragment() {
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Fragments may return null here, which leaves them without a view hierarchy.
        return null;
    }

}
