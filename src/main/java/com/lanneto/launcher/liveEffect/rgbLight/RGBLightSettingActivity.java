/*
 * Lets the user tune the marquee edge-lighting effect and preview it live before saving. onCreate
 * loads the saved settings into fields, builds fixed lists of border types and preset styles, and
 * binds seek bars, a notch switch and two recycler grids. Their listeners update both the fields
 * and the preview's RGB light. setPresetStyle overwrites the palette, border and timing fields
 * from a preset and resyncs the controls, while setupGridView rebuilds one color cell per palette
 * entry except the last. Done writes the fields through PreferenceStore, broadcasts a change
 * within the app and finishes; Cancel finishes without saving.
 */
package com.lanneto.launcher.liveEffect.rgbLight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solririo.preferencelib.preferences.colorpicker.HsvColorPickerDialog;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.liveEffect.LiveEffectItem;
import com.lanneto.launcher.liveEffect.LiveEffectItemHelper;
import com.lanneto.launcher.liveEffect.LiveEffectSurfaceView;
import com.lanneto.launcher.setting.data.SettingData;
import com.lanneto.launcher.views.GridView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.PreferenceStore;

/**
 * Edited settings live in fields rather than being written as they change; nothing is persisted
 * until the Done button is handled in onClick.
 */
public class RGBLightSettingActivity extends AppCompatActivity implements View.OnClickListener{
    /**
     * Palette being edited; as in every preset, the last entry repeats the first, and the color
     * picker keeps that pair equal when slot 0 changes.
     */
    private int[] mColors;
    /**
     * Name of the selected preset, saved on Done; editing single colors afterwards does not change
     * it.
     */
    private String mPresetStyleName;
    /**
     * Code of the selected border type, one of the values 0 to 7 built in onCreate.
     */
    int mBorderType;
    /**
     * Border thickness from the width slider, which accepts only values above 5.
     */
    int mBorderWidth;
    /**
     * Corner radii of the border outline, capped on their sliders at screenWidth / 5.
     */
    int mTopRadius;
    int mBottomRadius;
    /**
     * Animation period in milliseconds as passed to setCycleTime; 0 is what the speed slider
     * produces at its left end.
     */
    int mCycleTime;

    /**
     * Notch outline settings; they are applied to the preview and saved on Done, but their sliders
     * are visible only while mNotchEnable is true.
     */
    boolean mNotchEnable;
    int mNotchTopWidth;
    int mNotchBottomWidth;
    int mNotchHeight;
    int mNotchTopRadius;
    int mNotchBottomRadius;
    /**
     * Preview surface; every control writes into its RGB light so the effect updates as values
     * change.
     */
    LiveEffectSurfaceView mLiveEffectSurfaceView;
    // grid view
    private GridView mGridView;
    // seek bars
    private SeekBar mSBTopRadius, mSBBottomRadius, mSBBorderWidth, mSBSpeed;
    /**
     * Wraps the notch sliders; its visibility follows mNotchEnable.
     */
    View mNotchContainer;
    private Switch mNotchEnableSwitch;
    private SeekBar mSBNotchHeight, mSBNotchWidthTop, mSBNotchWidthBottom, mSBNotchRadiusTop, mSBNotchRadiusBottom;
    // recycler view
    private RecyclerView mBorderTypeRV, mPresetStyleRV;
    private BorderTypeAdapter mBorderTypeAdapter;
    private PresetStyleAdapter mPresetStyleAdapter;
    /**
     * Eight fixed entries whose type codes 0 to 7 equal their list positions.
     */
    private ArrayList<BorderType> mBorderTypes;
    /**
     * Seven built-in styles; each palette starts and ends with the same color.
     */
    ArrayList<RGBLightItem> mPresetStyle;

    // buttons
    private View mDone, mCancel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out behind the status and navigation bars; the translucent flags are
        // cleared and bar background drawing is enabled because setStatusBarColor and
        // setNavigationBarColor take effect only under those conditions, here making both bars
        // transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.setNavigationBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_rgb_light_setting);

        // loading
        mColors = SettingData.getPrefMarqueeColors(this);
        // Each key falls back to its default when it has never been written, so a first launch
        // starts from the Marquee1 name and the defaults shown.
        mPresetStyleName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_marquee_preset_style_name", "Marquee1");
        mBorderType = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_border_type", 0);
        mBorderWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_border_width", 10);// 10
        mTopRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_top_radius", 30);// 30
        mBottomRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_bottom_radius", 30);// 30
        mCycleTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_cycle_time", 2500);// 2500
        mNotchEnable = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_marquee_notch_enable", false);
        mNotchTopWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_top_width", 300);// 300
        mNotchBottomWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_bottom_width", 300);// 300
        mNotchHeight = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_height", 100);// 100
        mNotchTopRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_top_radius", 50);// 50
        mNotchBottomRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_bottom_radius", 50);// 50

        // border types
        mBorderTypes = new ArrayList<>();
        // Type codes are handed to BorderTypeAdapter and setBorderWidthAndType and must stay equal
        // to the saved pref_marquee_border_type values, because the saved code is what the adapter
        // receives below.
        BorderType borderNone = new BorderType(R.drawable.border_type_none, 0);
        mBorderTypes.add(borderNone);
        BorderType borderDot = new BorderType(R.drawable.border_type_dot, 1);
        mBorderTypes.add(borderDot);
        BorderType borderHeart = new BorderType(R.drawable.border_type_heart, 2);
        mBorderTypes.add(borderHeart);
        BorderType borderTree = new BorderType(R.drawable.border_type_tree, 3);
        mBorderTypes.add(borderTree);
        BorderType border1 = new BorderType(R.drawable.border_type_1, 4);
        mBorderTypes.add(border1);
        BorderType border2 = new BorderType(R.drawable.border_type_2, 5);
        mBorderTypes.add(border2);
        BorderType border3 = new BorderType(R.drawable.border_type_3, 6);
        mBorderTypes.add(border3);
        BorderType border4 = new BorderType(R.drawable.border_type_4, 7);
        mBorderTypes.add(border4);

        mBorderTypeAdapter = new BorderTypeAdapter(mBorderTypes, mBorderType);
        mBorderTypeAdapter.setOnItemClickListener(new BorderTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BorderType borderType) {
                // Applied at once with the current width, so the preview changes without touching
                // the width slider; the new type is saved only on Done.
                mBorderType = borderType.getType();
                mLiveEffectSurfaceView.getRGBLight().setBorderWidthAndType(mBorderWidth, mBorderType);
            }
        });

        // loading preset style
        mPresetStyle = new ArrayList<>();
        int[] marqueeColor;
        RGBLightItem marquee;
        // Presets are rebuilt on every create; the first and last entries of each palette are
        // identical, matching setupGridView, which gives the last entry no cell.
        marqueeColor = new int[]{
                0xFFFD0000,
                0xFFFFFF01,
                0xFF01FF01,
                0xFF01FFFF,
                0xFF0101FE,
                0xFFFF01FE,
                0xFFFD0000
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee1, R.string.live_effect_marquee1, "Marquee1", marqueeColor, 2500, 0, 10);
        mPresetStyle.add(marquee);

        marqueeColor = new int[]{
                0xFFFD0000,
                0xFFFFFF01,
                0xFF01FF01,
                0xFF01FFFF,
                0xFF0101FE,
                0xFFFF01FE,
                0xFFFD0000
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee2, R.string.live_effect_marquee2, "Marquee2", marqueeColor, 2500, 1, 20);
        mPresetStyle.add(marquee);

        marqueeColor = new int[]{
                0xFFFE1825,
                0xFFFE30F5,
                0xFF56F2FE,
                0xFFFE1825
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee3, R.string.live_effect_marquee3, "Marquee3", marqueeColor, 2500, 0, 10);
        mPresetStyle.add(marquee);

        marqueeColor = new int[]{
                0xFFF8B542,
                0xFF8D5202,
                0xFFDD8807,
                0xFFDD8807,
                0xFFFFFF63,
                0xFFF8B542
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee4, R.string.live_effect_marquee4, "Marquee4", marqueeColor, 2500, 0, 10);
        mPresetStyle.add(marquee);

        marqueeColor = new int[]{
                0xFFFFD2F3,
                0xFFFEA1DA,
                0xFFFE5DAD,
                0xFFFF18E2,
                0xFFFFD2F3
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee5, R.string.live_effect_marquee5, "Marquee5", marqueeColor, 2500, 2, 40);
        mPresetStyle.add(marquee);

        marqueeColor = new int[]{
                0xFFFD0000,
                0x00FFFFFF,
                0x00FFFFFF,
                0xFF01FFFF,
                0x00FFFFFF,
                0x00FFFFFF,
                0xFFFD0000
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee6, R.string.live_effect_marquee6, "Marquee6", marqueeColor, 3000, 0, 10);
        mPresetStyle.add(marquee);

        marqueeColor = new int[]{
                0xFFF3FFE9,
                0xFFA8FF8C,
                0xFF76E366,
                0xFF17F167,
                0xFFF3FFE9
        };
        marquee = new RGBLightItem(R.drawable.ic_marquee7, R.string.live_effect_marquee7, "Marquee7", marqueeColor, 2000, 3, 40);
        mPresetStyle.add(marquee);

        mPresetStyleAdapter = new PresetStyleAdapter(mPresetStyle, mPresetStyleName);

        mPresetStyleAdapter.setOnItemClickListener(new PresetStyleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RGBLightItem item) {
                setPresetStyle(item);
            }
        });

        // The adapter listeners above read mLiveEffectSurfaceView, which is assigned here before
        // any item click can occur.
        mLiveEffectSurfaceView = findViewById(R.id.rgb_view);
        mGridView = findViewById(R.id.grid_view);
        mSBTopRadius = findViewById(R.id.sb_top_radius);
        mSBBottomRadius = findViewById(R.id.sb_bottom_radius);
        mSBBorderWidth = findViewById(R.id.sb_border_width);
        mSBSpeed = findViewById(R.id.sb_speed);
        mNotchContainer = findViewById(R.id.notch_container);
        mNotchEnableSwitch = findViewById(R.id.notch_switch);
        mSBNotchHeight = findViewById(R.id.sb_notch_height);
        mSBNotchWidthTop = findViewById(R.id.sb_notch_width_top);
        mSBNotchWidthBottom = findViewById(R.id.sb_notch_width_bottom);
        mSBNotchRadiusTop = findViewById(R.id.sb_notch_radius_top);
        mSBNotchRadiusBottom = findViewById(R.id.sb_notch_radius_bottom);
        mBorderTypeRV = findViewById(R.id.border_type_recyclerview);
        mPresetStyleRV = findViewById(R.id.preset_recyclerview);

        mDone = findViewById(R.id.done);
        mCancel = findViewById(R.id.cancel);

        // Seven columns leave the eighth border type on a second row; the preset grid below uses
        // four columns, giving two rows for seven presets.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false);
        mBorderTypeRV.setLayoutManager(layoutManager);
        mBorderTypeRV.setAdapter(mBorderTypeAdapter);

        GridLayoutManager layoutManagerPreset = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mPresetStyleRV.setLayoutManager(layoutManagerPreset);
        mPresetStyleRV.setAdapter(mPresetStyleAdapter);

        // loading live effect
        LiveEffectItem item = LiveEffectItemHelper.getItemByName("Marquee");

        // The preview runs the Marquee live effect item; every listener below reaches its RGB
        // light through getRGBLight().
        mLiveEffectSurfaceView.setLiveEffectItem(item);

        // Radius and notch width limits scale with the screen width in pixels; with a 1080 pixel
        // width, radii go up to 1080 / 5 = 216 and notch widths up to 3 * 216 = 648.
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int denum = 5;

        mSBTopRadius.setMax(screenWidth / denum);
        // Progress is set before the listener is attached, so loading the saved value does not
        // call into the RGB light; SeekBar clamps a saved value above the max.
        mSBTopRadius.setProgress(mTopRadius);
        mSBTopRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mTopRadius = progress;
                mLiveEffectSurfaceView.getRGBLight().setTopRadius(progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSBBottomRadius.setMax(screenWidth / denum);
        mSBBottomRadius.setProgress(mBottomRadius);
        mSBBottomRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBottomRadius = progress;
                mLiveEffectSurfaceView.getRGBLight().setBottomRadius(progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSBBorderWidth.setMax(100);
        mSBBorderWidth.setProgress(mBorderWidth);
        mSBBorderWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Positions 0 to 5 are ignored, so this slider never sets a width below 6;
                // dragging into that range keeps the last accepted width.
                if (progress > 5) {
                    mBorderWidth = progress;
                    mLiveEffectSurfaceView.getRGBLight().setBorderWidthAndType(mBorderWidth, mBorderType);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSBSpeed.setMax(100);
        // Maps the period to a slider position as 100 - ms / 100, e.g. 2500 ms gives 75 and 1000
        // ms gives 90; 0 stays 0, and any period above 9000 ms is shown at 50.
        mSBSpeed.setProgress(mCycleTime == 0 ? 0 : mCycleTime > 9000 ? 50 : 100 - (mCycleTime / 100));
        mSBSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse mapping: position p in 1 to 90 gives (100 - p) * 100 ms, e.g. 75 gives
                // 2500 and 90 gives 1000; positions 91 to 100 are ignored, so apart from 0 the
                // shortest period set here is 1000 ms.
                if (progress == 0) {
                    mCycleTime = 0;
                    mLiveEffectSurfaceView.getRGBLight().setCycleTime(mCycleTime);
                } else if (progress <= 90) {
                    mCycleTime = (100 - progress) * 100;
                    mLiveEffectSurfaceView.getRGBLight().setCycleTime(mCycleTime);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Notch sliders are hidden rather than disabled while the notch is off; their values are
        // still saved on Done.
        mNotchContainer.setVisibility(mNotchEnable ? View.VISIBLE : View.GONE);
        mNotchEnableSwitch.setChecked(mNotchEnable);
        mNotchEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mNotchEnable = isChecked;
                // The preview notch and the container visibility both follow the switch
                // immediately.
                mLiveEffectSurfaceView.getRGBLight().setEnableNotch(isChecked, true);
                mNotchContainer.setVisibility(mNotchEnable ? View.VISIBLE : View.GONE);
            }
        });

        // Integer division runs before the multiply, so the max is always a multiple of 3.
        mSBNotchWidthTop.setMax(3 * (screenWidth / denum));
        mSBNotchWidthTop.setProgress(mNotchTopWidth);
        mSBNotchWidthTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Widths of 10 or less are ignored and the previous width kept; the bottom width
                // slider applies the same floor.
                if (progress > 10) {
                    mNotchTopWidth = progress;
                    mLiveEffectSurfaceView.getRGBLight().setNotchTopWidth(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSBNotchWidthBottom.setMax(3 * (screenWidth / denum));
        mSBNotchWidthBottom.setProgress(mNotchBottomWidth);
        mSBNotchWidthBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > 10) {
                    mNotchBottomWidth = progress;
                    mLiveEffectSurfaceView.getRGBLight().setNotchBottomWidth(progress, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Height and notch radii use fixed maxima of 300 and 200 that do not depend on the screen
        // width.
        mSBNotchHeight.setMax(300);
        mSBNotchHeight.setProgress(mNotchHeight);
        mSBNotchHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Unlike the width sliders, the height and radius sliders accept every position,
                // including 0.
                mNotchHeight = progress;
                mLiveEffectSurfaceView.getRGBLight().setNotchHeight(progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSBNotchRadiusTop.setMax(200);
        mSBNotchRadiusTop.setProgress(mNotchTopRadius);
        mSBNotchRadiusTop.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mNotchTopRadius = progress;
                mLiveEffectSurfaceView.getRGBLight().setNotchTopRadius(progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        mSBNotchRadiusBottom.setMax(200);
        mSBNotchRadiusBottom.setProgress(mNotchBottomRadius);
        mSBNotchRadiusBottom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mNotchBottomRadius = progress;
                mLiveEffectSurfaceView.getRGBLight().setNotchBottomRadius(progress, true);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        // Builds the palette cells from the loaded colors; setPresetStyle calls it again whenever
        // the palette is replaced.
        setupGridView();

        // Both buttons go to onClick, which tells them apart by view id.
        mDone.setOnClickListener(this);
        mCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The done case has no break, so after saving it falls through to the cancel case and
        // finishes the activity as well.
        switch (v.getId()) {
            case R.id.done:
                // apply pref
                SettingData.setPrefEdgeEffectName(this, "Marquee");
                // Written through PreferenceStore under the same key names that onCreate reads
                // from the default shared preferences.
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_marquee_preset_style_name", mPresetStyleName);
                int[] colors = mColors;
                // Each color is written as its signed decimal int followed by a semicolon, so two
                // colors a and b give "a;b;" with a trailing separator; the repeated last color is
                // saved too.
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < colors.length; i++) {
                    sb.append(colors[i]).append(";");
                }
                PreferenceStore.getInstance(this).putString(PreferenceStore.getPrefsName(this), "pref_marquee_colors", sb.toString());
                // putInt takes the value first and the key last, unlike putString and putBoolean.
                PreferenceStore.getInstance(this).putInt(mBorderType, PreferenceStore.getPrefsName(this), "pref_marquee_border_type");
                PreferenceStore.getInstance(this).putInt(mBorderWidth, PreferenceStore.getPrefsName(this), "pref_marquee_border_width");
                PreferenceStore.getInstance(this).putInt(mCycleTime, PreferenceStore.getPrefsName(this), "pref_marquee_cycle_time");
                PreferenceStore.getInstance(this).putInt(mTopRadius, PreferenceStore.getPrefsName(this), "pref_marquee_top_radius");
                PreferenceStore.getInstance(this).putInt(mBottomRadius, PreferenceStore.getPrefsName(this), "pref_marquee_bottom_radius");
                PreferenceStore.getInstance(this).putBoolean(PreferenceStore.getPrefsName(this), "pref_marquee_notch_enable", mNotchEnable);
                PreferenceStore.getInstance(this).putInt(mNotchTopWidth, PreferenceStore.getPrefsName(this), "pref_marquee_notch_top_width");
                PreferenceStore.getInstance(this).putInt(mNotchBottomWidth, PreferenceStore.getPrefsName(this), "pref_marquee_notch_bottom_width");
                PreferenceStore.getInstance(this).putInt(mNotchHeight, PreferenceStore.getPrefsName(this), "pref_marquee_notch_height");
                PreferenceStore.getInstance(this).putInt(mNotchTopRadius, PreferenceStore.getPrefsName(this), "pref_marquee_notch_top_radius");
                PreferenceStore.getInstance(this).putInt(mNotchBottomRadius, PreferenceStore.getPrefsName(this), "pref_marquee_notch_bottom_radius");

                // setPackage limits delivery to this app's package; the extra_tab value 1 travels
                // with the broadcast.
                Intent intent = new Intent("action_change_live_effect_item");
                intent.setPackage(this.getPackageName());
                intent.putExtra("extra_tab", 1);
                sendBroadcast(intent);

            case R.id.cancel:
                finish();
        }
    }

    /**
     * Copies the preset's name, palette, border type, border width and cycle time into the fields,
     * then refreshes the grid, preview and controls; radius and notch values are kept as they are.
     */
    public void setPresetStyle(RGBLightItem item) {
        this.mPresetStyleName = item.getName();
        this.mColors = item.getColors();
        this.mBorderType = item.getBorderType();
        this.mBorderWidth = item.getBorderWidth();
        this.mCycleTime = item.getCycleTime();

        // Rebuilt first because the new palette may differ in length, e.g. Marquee3 has four
        // entries and so three cells.
        setupGridView();
        mLiveEffectSurfaceView.getRGBLight().setRGBLightColors(mColors);
        // These setProgress calls fire the slider listeners when the position changes, and those
        // recompute the same values: 3000 ms gives position 70, which maps back to (100 - 70) *
        // 100 = 3000 ms.
        mSBSpeed.setProgress(mCycleTime == 0 ? 0 : mCycleTime > 9000 ? 50 : 100 - (mCycleTime / 100));
        mSBBorderWidth.setProgress(mBorderWidth);
        // Applied directly as well, because setProgress does not call the listener when the slider
        // already sits at that width.
        mLiveEffectSurfaceView.getRGBLight().setBorderWidthAndType(item.getBorderWidth(), mBorderType);
        // Moves the selection in the border type grid to the preset's type.
        mBorderTypeAdapter.setBorderType(mBorderType);
    }

    /**
     * Lays out one square cell per palette entry except the last, in as many 42 dp columns as fit
     * into the screen width minus 100 dp.
     */
    private void setupGridView() {
        DisplayMetrics dm = getResources().getDisplayMetrics();

        int width = dm.widthPixels - Utilities.pxFromDp(100, dm);
        int w = Utilities.pxFromDp(42, dm);

        int column = width / w;
        int row;
        // the last color repeats the first one and gets no cell
        int count = mColors.length - 1;
        // Rows round up: 6 cells in 7 columns give 1 + 6 / 7 = 1 and stay at 1 since 6 % 7 is not
        // 0, while 14 cells give 1 + 2 = 3, reduced to 2 because 14 % 7 == 0; a one-color palette
        // yields 0 rows.
        row = 1 + count / column;
        if (count % column == 0) {
            row--;
        }
        mGridView.setRowAndColumn(row, column);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mGridView.getLayoutParams();
        // Height is sized to whole rows of w pixels, e.g. 2 rows take 2 * w.
        params.height = w * row;

        // Old cells are removed so a repeated call from setPresetStyle does not append to the
        // previous grid.
        mGridView.removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(R.layout.rgb_colors_item, null, false);
            ImageView imageView = view.findViewById(R.id.image);
            ColorDrawable drawable = new ColorDrawable(mColors[i]);
            imageView.setImageDrawable(drawable);
            // index is captured so each cell's picker edits its own palette slot.
            final int index = i;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on the slot's current color, which may already reflect an
                    // earlier pick.
                    final HsvColorPickerDialog colorPickerDialog = new HsvColorPickerDialog(RGBLightSettingActivity.this, mColors[index]);
                    colorPickerDialog.setOnColorPickedListener(new HsvColorPickerDialog.OnColorPickedListener() {
                        @Override
                        public void onColorChanged(int color) {
                            imageView.setImageDrawable(new ColorDrawable(color));
                            mColors[index] = color;
                            // Editing the first slot also writes the last one, keeping the
                            // repeated end color equal to the start.
                            if (index == 0) {
                                mColors[mColors.length - 1] = color;
                            }
                            // Each change made while the dialog is open is pushed to the preview;
                            // nothing is saved until Done.
                            mLiveEffectSurfaceView.getRGBLight().setRGBLightColors(mColors);
                        }
                    });
                    // Alpha is editable, so palette colors may carry any transparency.
                    colorPickerDialog.setAlphaSliderVisible(true);
                    colorPickerDialog.setHexValueEnabled(false);
                    colorPickerDialog.show();
                }
            });

            mGridView.addView(view);
        }
    }

    /**
     * Starts the activity with a plain explicit intent and no extras; onCreate reads everything it
     * needs from preferences.
     */
    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, RGBLightSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Back key presses are consumed without action, leaving Done and Cancel to close the screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The surface view is released when the activity is destroyed.
        if (mLiveEffectSurfaceView != null) {
            mLiveEffectSurfaceView.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview is paused and resumed in step with the activity.
        mLiveEffectSurfaceView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLiveEffectSurfaceView.onResume();
    }
}
