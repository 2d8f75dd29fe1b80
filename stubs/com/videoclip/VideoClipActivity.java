/*
 * Stand-in for the video clip library's trimming screen (com.videoclip). Video decoding is not
 * available here, so the whole video of "video_uri" is copied unchanged to "video_output_path" and
 * the screen returns RESULT_OK with the normal speed in "video_speed". A failed copy returns
 * RESULT_CANCELED.
 */
package com.videoclip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoClipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri videoUri = getIntent().getParcelableExtra("video_uri");
        String outputPath = getIntent().getStringExtra("video_output_path");
        try (InputStream in = getContentResolver().openInputStream(videoUri);
                OutputStream out = new FileOutputStream(outputPath)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
            setResult(RESULT_OK, new Intent().putExtra("video_speed", 1.0f));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
