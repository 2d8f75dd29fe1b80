/*
 * Builds a two-column grid from two parallel resource arrays: the frame names and their previews.
 * A tap or a "type_frame" extra calls selectFrame, which writes the frame name into the widget's
 * stored slot and opens the system photo picker. onActivityResult copies the photo into the cache
 * and passes its path, its uri, the widget id and the frame to CropPhotoActivity. mFrame is kept
 * in the saved state, so the picker's answer still finds its frame if this screen was recreated
 * while the picker was open.
 */
package com.midelor.photoframe;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import androidx.appcompat.app.AppCompatActivity;
import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import newer.galaxya.launcher.R;

import unnamed.SlotData;
import unnamed.TypedHolder;

/**
 * Picks a frame for the photo-frame widget "widget_id", then a photo for it, and hands both to
 * CropPhotoActivity. Started with "type_frame" it keeps that frame and asks for the photo
 * straight away.
 */
public class SelectRahmenActivity extends AppCompatActivity {
    /**
     * onActivityResult uses this code to tell the picker's answer apart from other results.
     */
    public static final int requestCode = 230419;

    private int mWidgetId;
    private String mFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, the id is 0. The id keys both the stored slot and the cache file name.
        mWidgetId = getIntent().getIntExtra("widget_id", 0);
        if (savedInstanceState != null) {
            mFrame = savedInstanceState.getString("type_frame");
        }
        // Index i of photo_frame_value names the frame whose preview is entry i of photo_frame_bg.
        // A missing preview entry gives resource id 0.
        final String[] frames = getResources().getStringArray(R.array.photo_frame_value);
        TypedArray previews = getResources().obtainTypedArray(R.array.photo_frame_bg);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < frames.length; i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("preview", previews.getResourceId(i, 0));
            items.add(item);
        }
        previews.recycle();
        GridView grid = new GridView(this);
        grid.setId(R.id.photo_grid);
        grid.setNumColumns(2);
        grid.setAdapter(new SimpleAdapter(this, items, R.layout.rahmen_item,
                new String[]{"preview"}, new int[]{R.id.rahmen}));
        // Grid positions follow the order of the frames array, so the position picks the frame
        // name directly.
        grid.setOnItemClickListener((parent, view, position, id) -> selectFrame(frames[position]));
        setContentView(grid);
        String frame = getIntent().getStringExtra("type_frame");
        // Only on first creation: after a recreation the picker has already been opened, and
        // opening it again would ask twice.
        if (savedInstanceState == null && !TextUtils.isEmpty(frame)) {
            selectFrame(frame);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("type_frame", mFrame);
    }

    /**
     * Keeps frame as the widget's frame (its saved photos stay) and asks the system for a photo.
     */
    public void selectFrame(String frame) {
        mFrame = frame;
        TypedHolder store = new TypedHolder(this);
        SlotData slot = store.loadSlot(mWidgetId);
        // A slot that is already stored keeps its other fields and only its name changes. A new
        // slot needs the widget id set before it is saved.
        if (slot == null) {
            slot = new SlotData();
            slot.id = mWidgetId;
        }
        slot.name = frame;
        store.saveSlot(slot);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        startActivityForResult(pick, requestCode);
    }

    /**
     * The picked photo is copied into the cache (the crop screen keeps its path) and opened in
     * CropPhotoActivity with the frame; a cancelled pick leaves this screen open.
     */
    @Override
    protected void onActivityResult(int request, int resultCode, Intent data) {
        super.onActivityResult(request, resultCode, data);
        if (request != requestCode || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        // There is one file per widget, and the next pick overwrites it. For example, widget 7
        // always copies to rahmen_source_7.
        File copy = new File(getCacheDir(), "rahmen_source_" + mWidgetId);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            ByteStreams.copy(in, out);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(copy.getPath());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(uri);
        Intent crop = new Intent(this, CropPhotoActivity.class);
        crop.putExtra("widget_id", mWidgetId);
        crop.putExtra("type_frame", mFrame);
        crop.putStringArrayListExtra("is_select_images", paths);
        crop.putParcelableArrayListExtra("is_select_images_uri", uris);
        startActivity(crop);
        finish();
    }
}
