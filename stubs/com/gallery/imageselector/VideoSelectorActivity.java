/*
 * Stand-in for the gallery library's video picker screen (com.gallery.imageselector). The library
 * is not served; this stand-in lets the system's document picker choose one video and hands it to
 * onVideosSelected, which subclasses override. Cancelling the picker closes the screen.
 */
package com.gallery.imageselector;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class VideoSelectorActivity extends AppCompatActivity {
    private static final int REQUEST_PICK_VIDEO = 10002;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, REQUEST_PICK_VIDEO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_PICK_VIDEO) {
            if (resultCode != RESULT_OK || intent == null || intent.getData() == null) {
                finish();
                return;
            }
            ArrayList<Object> videos = new ArrayList<>();
            videos.add(intent.getData());
            onVideosSelected(videos);
        }
    }

    /** Receives the picked videos' Uris. */
    public void onVideosSelected(ArrayList videos) {
    }
}
