/*
 * Lets the user preview and pick one live effect in a category chosen by the "extra_type" extra (0
 * weather, 1 flower, 2 leaves, 3 animals, 4 neon light, 5 footprint), shown in a four-column grid.
 * onCreate loads the saved item name and the item list for that type. Each pick in the adapter
 * updates mSelectItem and mSelectItemName, writes the name through PreferenceStore and pushes the
 * item to both preview surfaces. Done records the category as the active effect and sends a
 * broadcast; leaving without Done makes onDestroy write back the name saved at start. For neon
 * light, breath-light colors, width and length can be edited, and they are saved only on Done.
 */
package com.lanneto.launcher.liveEffect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solririo.preferencelib.preferences.colorpicker.HsvColorPickerDialog;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.liveEffect.rgbLight.BreathLightItem;
import com.lanneto.launcher.setting.data.SettingData;
import com.lanneto.launcher.views.GridView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

public class LiveEffectSettingActivity extends AppCompatActivity implements View.OnClickListener {
    LiveEffectSurfaceView mLiveEffectSurfaceView;
    private LiveEffectGLSurfaceView mLiveEffectGLSurfaceView;
    private RecyclerView mRecyclerView;
    private LiveEffectSettingAdapter mAdapter;
    private View mDone;
    private View mCancel;
    private ArrayList<LiveEffectItem> mItems;
    /**
     * Category index from the "extra_type" extra; every type-dependent branch below switches on
     * it.
     */
    private int mType;
    LiveEffectItem mSelectItem;
    String mSelectItemName;
    private String mTitleString = "";
    private TextView mTitle;
    /**
     * Name that was stored when the screen opened, kept so onDestroy can put it back if Done is
     * never pressed.
     */
    private String mDefaultItemName;
    /**
     * Set only by Done, and read in onDestroy to decide whether the preview picks are kept or
     * rolled back.
     */
    private boolean mPressDone = false;

    /**
     * Working breath-light colors for the neon type; the swatch grid edits this array in place,
     * and Done serializes it.
     */
    int[] mBreathLightColors;
    int mBreathWidth;
    float mBreathLength;

    private View mBreathLightCustom;
    private SeekBar mSBBreathLightWidth;
    private SeekBar mSBBreathLightLength;
    /**
     * Looked up only for type 4, so it stays null for every other type.
     */
    private GridView mGridView;
    /**
     * Tab index passed in at start and sent back unchanged in the Done broadcast.
     */
    private int mTab;


    /**
     * Stores mSelectItemName under the current type's preference key, then hands mSelectItem to
     * both preview views. It runs at the end of onCreate and again on every pick, so both surface
     * fields must already be found. A type outside 0 to 5 writes nothing but still updates the
     * views.
     */
    void setLiveEffectItem() {
        if (mType == 0) {
            PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_weather_live_effect_name", mSelectItemName);
        } else if (mType == 1) {
            PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_flower_live_effect_name", mSelectItemName);
        } else if (mType == 2) {
            PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_leaves_live_effect_name", mSelectItemName);
        } else if (mType == 3) {
            PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_animals_live_effect_name", mSelectItemName);
        } else if (mType == 4) {
            PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_neon_light_live_effect_name", mSelectItemName);
        } else if (mType == 5) {
            PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_footprint_live_effect_name", mSelectItemName);
        }

        mLiveEffectGLSurfaceView.setLiveEffectItem(mSelectItem);
        mLiveEffectSurfaceView.setLiveEffectItem(mSelectItem);
    }


    @Override
    public void onClick(View view) {
        // Both buttons end in finish(): the done case has no break, so after saving and
        // broadcasting it falls through into the cancel case.
        switch (view.getId()) {
            case R.id.done:
                // Done marks this type's category as the active live effect; type 4 sets the edge
                // effect name instead and also saves the breath-light settings.
                if (mType == 0) {
                    SettingData.setPrefLiveEffectName(LiveEffectSettingActivity.this, "weathers");
                } else if (mType == 1) {
                    SettingData.setPrefLiveEffectName(LiveEffectSettingActivity.this, "flower");
                } else if (mType == 2) {
                    SettingData.setPrefLiveEffectName(LiveEffectSettingActivity.this, "leaves");
                } else if (mType == 3) {
                    SettingData.setPrefLiveEffectName(LiveEffectSettingActivity.this, "animals");
                } else if (mType == 5) {
                    SettingData.setPrefLiveEffectName(LiveEffectSettingActivity.this, "footprint");
                } else if (mType == 4) {
                    SettingData.setPrefEdgeEffectName(LiveEffectSettingActivity.this, "neon_light");

                    // Breath-light values are saved only when the chosen neon item is a
                    // BreathLightItem; other neon items leave the stored colors, width and length
                    // untouched.
                    if (mSelectItem instanceof BreathLightItem) {
                        int[] colors = mBreathLightColors;
                        // colors are stored as a ";"-terminated list
                        StringBuilder builder = new StringBuilder();
                        // Each ARGB int is written in decimal and followed by ';', so {0xFFFF0000,
                        // 0xFF00FF00} becomes "-65536;-16711936;" with a trailing separator.
                        for (int color : colors) {
                            builder.append(color);
                            builder.append(";");
                        }
                        PreferenceStore.getInstance(LiveEffectSettingActivity.this).putString(PreferenceStore.getPrefsName(this), "pref_breath_light_colors", builder.toString());

                        int width = mBreathWidth;
                        PreferenceStore.getInstance(LiveEffectSettingActivity.this).putInt(width, PreferenceStore.getPrefsName(this), "pref_breath_light_width");

                        float length = mBreathLength;
                        PreferenceStore.getInstance(LiveEffectSettingActivity.this).putFloat(PreferenceStore.getPrefsName(this), "pref_breath_light_length", length);
                    }
                }
                // Set before finish() so that onDestroy skips the restore and the name written by
                // setLiveEffectItem stays.
                mPressDone = true;

                // The broadcast is limited to this app's package and carries back the tab value
                // received in "extra_tab".
                Intent intent = new Intent("action_change_live_effect_item");
                intent.setPackage(getPackageName());
                intent.putExtra("extra_tab", mTab);
                sendBroadcast(intent);

            case R.id.cancel:
                finish();

                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out under the status and navigation bars and makes both bars transparent,
        // so the preview surfaces can fill the screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_live_effect_setting);

        // Missing extras fall back to 0, which means the weather category and tab 0.
        mType = getIntent().getIntExtra("extra_type", 0);
        mTab = getIntent().getIntExtra("extra_tab", 0);
        // Each branch reads the saved name with its own default, keeps it in mDefaultItemName for
        // a later restore, resolves the matching item and loads the category list and title.
        if (mType == 0) {
            mDefaultItemName = mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_weather_live_effect_name", "rain");
            mSelectItem = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getWeatherItems(), mSelectItemName);
            mItems = LiveEffectItemHelper.getWeatherItems();
            mTitleString = getResources().getString(R.string.live_effect_weathers_title);
        } else if (mType == 1) {
            mDefaultItemName = mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_flower_live_effect_name", "rose");
            mSelectItem = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getFlowerItems(), mSelectItemName);
            mItems = LiveEffectItemHelper.getFlowerItems();
            mTitleString = getResources().getString(R.string.live_effect_flowers_title);
        } else if (mType == 2) {
            mDefaultItemName = mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_leaves_live_effect_name", "leaves0");
            mSelectItem = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getLeavesItems(), mSelectItemName);
            mItems = LiveEffectItemHelper.getLeavesItems();
            mTitleString = getResources().getString(R.string.live_effect_leaves_title);
        } else if (mType == 3) {
            mDefaultItemName = mSelectItemName = SettingData.getPrefAnimalLiveEffectName(this);
            mSelectItem = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getsAnimalsItems(), mSelectItemName);
            mItems = LiveEffectItemHelper.getsAnimalsItems();
            mTitleString = getResources().getString(R.string.live_effect_animals_title);
        } else if (mType == 4) {
            mDefaultItemName = mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_neon_light_live_effect_name", "lamb1");
            mSelectItem = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getNeonLightItems(), mSelectItemName);
            mItems = LiveEffectItemHelper.getNeonLightItems();
            mTitleString = getResources().getString(R.string.live_effect_neon_light_title);
            // Only the neon type loads breath-light values; width defaults to 32 and length to
            // 0.8.
            mBreathLightColors = SettingData.getPrefBreathLightColors(this);
            mBreathWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_breath_light_width", 32);
            mBreathLength = PreferenceManager.getDefaultSharedPreferences(this).getFloat("pref_breath_light_length", 0.8f);
        } else if (mType == 5) {
            mDefaultItemName = mSelectItemName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_footprint_live_effect_name", "footprint_default");
            mSelectItem = LiveEffectItemHelper.getItemByName(LiveEffectItemHelper.getFootPrintItems(), mSelectItemName);
            mItems = LiveEffectItemHelper.getFootPrintItems();
            mTitleString = getResources().getString(R.string.live_effect_footprint_title);
        }

        // The adapter starts with the saved name marked, and its listener fires only when a
        // different item is chosen.
        mAdapter = new LiveEffectSettingAdapter(this, mItems, mSelectItemName);
        mAdapter.setOnItemClickListener(new LiveEffectSettingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LiveEffectItem item) {
                mSelectItem = item;
                mSelectItemName = item.getName();
                setLiveEffectItem();
                // Picking a breath-light item replaces the working colors with that item's colors,
                // sends them to the preview and rebuilds the swatch grid around them.
                if (mSelectItem instanceof BreathLightItem) {
                    BreathLightItem breathLightItem = (BreathLightItem) mSelectItem;
                    mBreathLightColors = breathLightItem.getBreathColors();
                    mLiveEffectSurfaceView.getBreathLight().setBreathColors(mBreathLightColors);
                    setupGridView(mBreathLightColors);
                }
            }
        });

        mLiveEffectGLSurfaceView = findViewById(R.id.glsurface_view);
        mLiveEffectSurfaceView = findViewById(R.id.surface_view);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mDone = findViewById(R.id.done);
        mDone.setOnClickListener(this);

        mCancel = findViewById(R.id.cancel);
        mCancel.setOnClickListener(this);
        mTitle = findViewById(R.id.preset_title);
        mTitle.setText(mTitleString);

        mBreathLightCustom = findViewById(R.id.breath_light_custom);
        mSBBreathLightWidth = findViewById(R.id.sb_breath_light_width);
        mSBBreathLightLength = findViewById(R.id.sb_breath_light_length);

        // The breath-light controls and the color grid are shown only for the neon type and hidden
        // for all others.
        if (mType == 4) {
            mGridView = findViewById(R.id.grid_view);
            mBreathLightCustom.setVisibility(View.VISIBLE);
            // Width ranges from 0 to 150. The listener is attached after setProgress, so setting
            // the initial value does not fire it.
            mSBBreathLightWidth.setMax(150);
            mSBBreathLightWidth.setProgress(mBreathWidth);
            mSBBreathLightWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Progress of 10 or less is ignored, so a jump straight from 40 to 5 leaves
                    // mBreathWidth at 40.
                    if (progress > 10) {
                        mBreathWidth = progress;
                        mLiveEffectSurfaceView.getBreathLight().setEdgeWidth(mBreathWidth);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            mSBBreathLightLength.setMax(100);
            // Length is kept as a fraction and shown in hundredths, so the default 0.8 puts the
            // bar at 80.
            mSBBreathLightLength.setProgress((int) (mBreathLength * 100));
            mSBBreathLightLength.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress > 10) {
                        // As with width, progress of 10 or less is ignored; progress 65 gives a
                        // length of 0.65.
                        mBreathLength = progress / 100f;
                        mLiveEffectSurfaceView.getBreathLight().setLength(mBreathLength);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            setupGridView(mBreathLightColors);

        } else {
            mBreathLightCustom.setVisibility(View.GONE);
        }

        // Applies the initial item to both previews now that both views have been looked up.
        setLiveEffectItem();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mLiveEffectSurfaceView != null) {
            mLiveEffectSurfaceView.destroy();
        }

        if (mLiveEffectGLSurfaceView != null) {
            mLiveEffectGLSurfaceView.destroy();
        }

        // leaving without "done" restores the previously chosen item
        if (!mPressDone) {
            // Writes back the name read in onCreate, which undoes the writes setLiveEffectItem
            // made for each preview pick.
            if (mType == 0) {
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_weather_live_effect_name", mDefaultItemName);
            } else if (mType == 1) {
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_flower_live_effect_name", mDefaultItemName);
            } else if (mType == 2) {
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_leaves_live_effect_name", mDefaultItemName);
            } else if (mType == 3) {
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_animals_live_effect_name", mDefaultItemName);
            } else if (mType == 4) {
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_neon_light_live_effect_name", mDefaultItemName);
            } else if (mType == 5) {
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_footprint_live_effect_name", mDefaultItemName);
            }
        }
    }

    /**
     * Builds a grid of color swatches across the screen width minus 100dp, at 42dp per cell.
     * column is the number of cells that fit, and row is the ceiling of colors.length / column.
     * For example, with 780px of usable width and 126px cells, column is 6: 7 colors give 7/6+1 =
     * 2 rows, and 12 colors give 12/6+1 = 3, minus 1 = 2. The grid's height is then set to row
     * cells.
     */
    void setupGridView(int[] colors) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int widthPixels = dm.widthPixels;
        widthPixels = widthPixels - Utilities.pxFromDp(100, dm);
        int itemSize = Utilities.pxFromDp(42, dm);
        int column = widthPixels / itemSize;
        int row = colors.length / column + 1;
        if (colors.length % column == 0) {
            row -= 1;
        }

        mGridView.setRowAndColumn(row, column);

        // The cast requires the grid's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        layoutParams.height = row * itemSize;

        // Old swatches are removed first, so calling this again with a new item's colors replaces
        // the grid instead of adding to it.
        mGridView.removeAllViews();
        for (int i = 0; i < colors.length; i++) {
            View view = getLayoutInflater().inflate(R.layout.rgb_colors_item, null, false);
            ImageView imageView = view.findViewById(R.id.image);
            final int colorIndex = i;
            imageView.setImageDrawable(new ColorDrawable(colors[i]));
            // The picker opens on the swatch's current color, and each change repaints the swatch
            // and updates the preview right away.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HsvColorPickerDialog colorPickerDialog = new HsvColorPickerDialog(LiveEffectSettingActivity.this, colors[colorIndex]);
                    colorPickerDialog.setOnColorPickedListener(new HsvColorPickerDialog.OnColorPickedListener() {
                        @Override
                        public void onColorChanged(int color) {
                            imageView.setImageDrawable(new ColorDrawable(color));
                            // Writes into the passed array in place; because both callers pass
                            // mBreathLightColors, these edits are what Done saves.
                            colors[colorIndex] = color;
                            mLiveEffectSurfaceView.getBreathLight().setBreathColors(colors);
                        }
                    });

                    // The alpha slider and hex entry are both hidden in the picker.
                    colorPickerDialog.setAlphaSliderVisible(false);
                    colorPickerDialog.setHexValueEnabled(false);
                    colorPickerDialog.show();
                }
            });

            mGridView.addView(view);
        }
    }


    /**
     * Entry point for other screens; type and tab travel as the two extras that onCreate reads.
     */
    public static void startActivityForType(Context context, int type, int tab) {
        Intent intent = new Intent(context, LiveEffectSettingActivity.class);
        intent.putExtra("extra_type", type);
        intent.putExtra("extra_tab", tab);
        context.startActivity(intent);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes to the GL preview first and is then dispatched as usual, so the effect
        // reacts even to touches that land on the controls.
        if (mLiveEffectGLSurfaceView != null) {
            mLiveEffectGLSurfaceView.handleTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Left empty so the back key does not close the screen; Done and Cancel both close it through
     * finish().
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onPause() {
        // The previews pause before the activity's own pause, and in onResume they resume after
        // the activity's resume.
        mLiveEffectSurfaceView.onPause();
        mLiveEffectGLSurfaceView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLiveEffectSurfaceView.onResume();
        mLiveEffectGLSurfaceView.onResume();
    }
}
