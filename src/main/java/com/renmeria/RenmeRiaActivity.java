package com.renmeria;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

import unnamed.DebugFlags;

/**
 * The DIY wallpaper entry: its button opens the sticker editor, where a new wallpaper is made
 * from stickers and backgrounds.
 */
public class RenmeRiaActivity extends AppCompatActivity {

    /** The editor, started by name. */
    public static final String EDIT_ACTIVITY = "com.renmeria.RenmeRiaEdit";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmeria_activity);
        findViewById(R.id.renmeria_new).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClassName(this, EDIT_ACTIVITY);
            DebugFlags.startActivity(this, intent);
        });
    }
}
