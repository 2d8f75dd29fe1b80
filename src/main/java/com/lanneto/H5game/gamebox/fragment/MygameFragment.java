/*
 * Builds a vertical list of game tiles and starts the game activity that matches a chosen title.
 * onCreateView creates the RecyclerView in code and fills gameItems with one header string and
 * four int arrays, each holding two thumbnail/title pairs. It sizes the cells from the screen
 * width before handing everything to GameBoxAdapter. startGame maps a title string id from those
 * arrays to one of eight game activity classes. The click listener is attached only after the
 * adapter has been set on the list.
 */
package com.lanneto.H5game.gamebox.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanneto.H5game.game.Circlepath;
import com.lanneto.H5game.game.Flappybird;
import com.lanneto.H5game.game.Hextris;
import com.lanneto.H5game.game.Jumpone;
import com.lanneto.H5game.game.Nail;
import com.lanneto.H5game.game.Plane;
import com.lanneto.H5game.game.Tacit;
import com.lanneto.H5game.game.Tower;
import com.lanneto.H5game.gamebox.GameBoxMainActivity;
import com.lanneto.H5game.view.GameBoxGameRecyclerView;
import com.lanneto.launcher.Utilities;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.GameBoxAdapter;
import unnamed.TypedHolder;

public class MygameFragment extends Fragment {
    public GameBoxGameRecyclerView gameRecyclerView;
    public GameBoxAdapter gameAdapter;
    public FrameLayout gameContainer;

    /**
     * The adapter receives this same list object. Index 0 is a String header, and later entries
     * are int[4] rows of {thumbnail, title, thumbnail, title}.
     */
    public final ArrayList gameItems = new ArrayList();

    /**
     * Compares the title id against each game's R.string id in turn, and each title id placed in
     * the rows by onCreateView has a branch here. An id that matches none leaves cls null, so
     * nothing starts. The host activity is read only inside a matching branch, so activity is set
     * whenever cls is.
     */
    public static void startGame(MygameFragment gameFragment, int titleRes) {
        Context activity = null;
        Class cls = null;
        if (titleRes == R.string.game_box_hextris) {
            activity = gameFragment.getActivity();
            int gameId = Hextris.gameId;
            cls = Hextris.class;
        } else if (titleRes == R.string.game_box_tower) {
            activity = gameFragment.getActivity();
            int gameId = Tower.gameId;
            cls = Tower.class;
        } else if (titleRes == R.string.game_box_circlepath) {
            activity = gameFragment.getActivity();
            int gameId = Circlepath.gameId;
            cls = Circlepath.class;
        } else if (titleRes == R.string.game_box_plane) {
            activity = gameFragment.getActivity();
            int gameId = Plane.gameId;
            cls = Plane.class;
        } else if (titleRes == R.string.game_box_tacit) {
            activity = gameFragment.getActivity();
            int gameId = Tacit.gameId;
            cls = Tacit.class;
        } else if (titleRes == R.string.game_box_flappybird) {
            activity = gameFragment.getActivity();
            int gameId = Flappybird.gameId;
            cls = Flappybird.class;
        } else if (titleRes == R.string.game_box_nail) {
            activity = gameFragment.getActivity();
            int gameId = Nail.gameId;
            cls = Nail.class;
        } else if (titleRes == R.string.game_box_jumpone) {
            activity = gameFragment.getActivity();
            int gameId = Jumpone.gameId;
            cls = Jumpone.class;
        }
        if (cls != null) {
            Intent intent = new Intent(activity, cls);
            // SINGLE_TOP reuses the game activity if it is already on top of the stack, instead of
            // pushing a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        }
        int initialCode = GameBoxMainActivity.initialCode;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.game_box_mygame_fragment, container, false);
        this.gameContainer = (FrameLayout) rootView.findViewById(R.id.game_box_container);
        this.gameRecyclerView = new GameBoxGameRecyclerView(getActivity());
        // -1 is MATCH_PARENT for both sides, so the list fills the container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        this.gameContainer.addView(this.gameRecyclerView, layoutParams);
        RecyclerView recyclerView = this.gameRecyclerView;
        getActivity();
        // Orientation 1 is VERTICAL, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.gameRecyclerView.setItemAnimator(new DefaultItemAnimator());
        RecyclerView gameListView = this.gameRecyclerView;
        ArrayList gameEntries = this.gameItems;
        // The header row comes first, then the game rows in display order.
        gameEntries.add("Game box");
        gameEntries.add(new int[]{R.drawable.game_thumb_hextris, R.string.game_box_hextris, R.drawable.game_thumb_tower, R.string.game_box_tower});
        gameEntries.add(new int[]{R.drawable.game_thumb_circlepath, R.string.game_box_circlepath, R.drawable.game_thumb_spacefight, R.string.game_box_plane});
        gameEntries.add(new int[]{R.drawable.game_thumb_jungle_match, R.string.game_box_tacit, R.drawable.game_thumb_flappybird, R.string.game_box_flappybird});
        gameEntries.add(new int[]{R.drawable.game_thumb_nail, R.string.game_box_nail, R.drawable.game_thumb_jump, R.string.game_box_jumpone});
        FragmentActivity activity = getActivity();
        GameBoxAdapter gameBoxAdapter = new GameBoxAdapter();
        gameBoxAdapter.clickListener = null;
        gameBoxAdapter.activity = activity;
        gameBoxAdapter.items = gameEntries;
        gameBoxAdapter.inflater = LayoutInflater.from(activity);
        // "window" is the WINDOW_SERVICE name. If it yields null, the new DisplayMetrics keeps its
        // zero defaults, so widthPixels stays 0.
        WindowManager windowManager = (WindowManager) activity.getSystemService("window");
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        }
        int screenWidth = displayMetrics.widthPixels;
        gameBoxAdapter.cellWidth = screenWidth;
        // Each tile takes half the screen less 16 dp. For example, on a 1080 px wide screen where
        // 16 dp converts to 48 px, the tile is 540 - 48 = 492 px wide and (int)(492 * 1.05) = 516
        // px tall.
        int imageWidth = screenWidth / 2 - Utilities.pxFromDp(16.0f, displayMetrics);
        gameBoxAdapter.imageWidth = imageWidth;
        gameBoxAdapter.imageHeight = (int) (imageWidth * 1.05d);
        this.gameAdapter = gameBoxAdapter;
        gameListView.setAdapter(gameBoxAdapter);
        // This is assigned on the adapter object the list already holds, so it takes effect
        // without setting the adapter again.
        this.gameAdapter.clickListener = new TypedHolder(14, this);
        return rootView;
    }
}
