package com.renmeria;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import newer.galaxya.launcher.R;

import unnamed.DebugFlags;
import unnamed.WallpaperFiles;

/**
 * The DIY wallpaper entry: its button opens the sticker editor, where a new wallpaper is made
 * from stickers and backgrounds, and below it the saved DIY wallpapers are shown, newest first;
 * a tap opens the saved one on the save screen.
 */
public class RenmeRiaActivity extends AppCompatActivity {

    /** The editor, started by name. */
    public static final String EDIT_ACTIVITY = "com.renmeria.RenmeRiaEdit";

    public RecyclerView savedList;
    public final ArrayList<String> savedPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renmeria_activity);
        findViewById(R.id.renmeria_new).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setClassName(this, EDIT_ACTIVITY);
            DebugFlags.startActivity(this, intent);
        });
        savedList = (RecyclerView) findViewById(R.id.renmeria_saved);
        savedList.setLayoutManager(new GridLayoutManager(this, 2));
        savedList.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return savedPaths.size();
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View itemView = getLayoutInflater().inflate(R.layout.image_pick_item, parent, false);
                // "position" counts from the newest, as the save screen reads it.
                itemView.setOnClickListener(view -> {
                    Intent intent = new Intent(RenmeRiaActivity.this, RenmeRiaSaveActivity.class);
                    intent.putExtra("position", ((Integer) view.getTag()).intValue());
                    startActivity(intent);
                });
                return new RecyclerView.ViewHolder(itemView) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                holder.itemView.setTag(position);
                ((ImageView) holder.itemView.findViewById(R.id.image_pick_item))
                        .setImageBitmap(BitmapFactory.decodeFile(savedPaths.get(position)));
            }
        });
    }

    /** The saved previews are listed again on every return, after a save or a delete. */
    @Override
    public void onResume() {
        super.onResume();
        savedPaths.clear();
        File[] previews = new File(WallpaperFiles.previewDir).listFiles();
        if (previews != null) {
            // Newest first: the names are the save times.
            Arrays.sort(previews, (first, second) -> second.getName().compareTo(first.getName()));
            for (File preview : previews) {
                savedPaths.add(preview.getPath());
            }
        }
        savedList.getAdapter().notifyDataSetChanged();
    }
}
