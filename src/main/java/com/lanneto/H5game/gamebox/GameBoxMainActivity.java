/*
 * Hosts one MygameFragment in home_container. On first creation a new fragment is added. When the
 * activity is recreated with saved state and the container already holds a restored
 * MygameFragment, that instance is kept instead, so the list is never added twice.
 */
package com.lanneto.H5game.gamebox;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanneto.H5game.gamebox.fragment.MygameFragment;
import com.lanneto.launcher.setting.ToolBarActivity;

import newer.galaxya.launcher.R;

public class GameBoxMainActivity extends ToolBarActivity {
    public MygameFragment gameFragment;
    public static final int initialCode = 0;
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.game_box_main_activity);

        this.gameFragment = new MygameFragment();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Throws a NullPointerException here if the manager is null, before any transaction is
        // started.
        supportFragmentManager.getClass();
        if (bundle != null && supportFragmentManager.findFragmentById(R.id.home_container) instanceof MygameFragment) {
            this.gameFragment = (MygameFragment) supportFragmentManager.findFragmentById(R.id.home_container);
            return;
        }
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.add(R.id.home_container, this.gameFragment, null);
        transaction.commit();
    }
}
