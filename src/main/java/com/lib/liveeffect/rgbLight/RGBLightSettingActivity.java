/*
 * A settings screen for the marquee edge-light effect, with a live preview. onCreate copies the
 * saved values from the default shared preferences into the activity's fields. It then builds the
 * border-type and preset grids and hands this activity to every seek bar, switch and color-tile
 * listener. Those fields are the working state. Done writes all of them back through
 * PreferenceStore, broadcasts a change action to this app's own package and finishes; Cancel
 * finishes without saving. The preview view is paused, resumed and released along with the
 * activity's lifecycle.
 */
package com.lib.liveeffect.rgbLight;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.LiveEffectSurfaceView;
import com.lib.liveeffect.views.GridView;
import com.midelor.ToolbarActivity;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

import unnamed.BorderTypeItem;
import unnamed.MarqueePreset;
import unnamed.MarqueeSeekBarListener;
import unnamed.BorderTypeAdapter;
import unnamed.WindowInsetsHelper;
import unnamed.IndexedClickListener;
import unnamed.fu0;
import unnamed.LiveEffect;
import unnamed.PreferenceStore;
import unnamed.ProxyCallback;
import unnamed.StoragePaths;
import unnamed.PresetAdapter;
import unnamed.SwitchCheckListener;
import unnamed.DebugFlags;

public class RGBLightSettingActivity extends ToolbarActivity
    implements View.OnClickListener {

  /**
   * Base value for the border-type indices: the eight border items take 0 through 7 in list order,
   * and borderType selects among them.
   */
  public static final int DEFAULT_INDEX = 0;

  public ArrayList<BorderTypeItem> borderTypeItems;
  public BorderTypeAdapter borderTypeAdapter;

  /**
   * Seven built-in presets, shown in a four-column grid and matched to the saved choice by the
   * name passed as each preset's third constructor argument.
   */
  public ArrayList<MarqueePreset> presetItems;
  public PresetAdapter presetAdapter;
  /**
   * Name of the chosen preset; it starts as the saved value, or "Marquee1" when nothing is stored,
   * and is written back under the same key on Done.
   */
  public String presetStyleName;

  /**
   * Preview surface; the lifecycle methods below pause, resume and release it, so anything added
   * to it must follow that order.
   */
  public LiveEffectSurfaceView liveEffectView;
  public RecyclerView borderTypeRecyclerView;
  public RecyclerView presetRecyclerView;

  public GridView colorGrid;

  public SeekBar topRadiusSeekBar;
  public SeekBar bottomRadiusSeekBar;
  public SeekBar borderWidthSeekBar;
  public SeekBar speedSeekBar;

  public View notchContainer;
  public Switch notchSwitch;
  public SeekBar notchHeightSeekBar;
  public SeekBar notchWidthTopSeekBar;
  public SeekBar notchWidthBottomSeekBar;
  public SeekBar notchRadiusTopSeekBar;
  public SeekBar notchRadiusBottomSeekBar;

  public View doneButton;
  public View cancelButton;

  /**
   * Working color list. The grid shows every entry except the last, and in each built-in preset
   * the last entry repeats the first.
   */
  public int[] colors;
  public int borderType;
  public int borderWidth;
  public int topRadius;
  public int bottomRadius;
  public int cycleTime;

  /**
   * Notch settings; notchEnabled also decides whether notchContainer is visible when the screen
   * opens.
   */
  public boolean notchEnabled;
  public int notchTopWidth;
  public int notchBottomWidth;
  public int notchHeight;
  public int notchTopRadius;
  public int notchBottomRadius;

  /**
   * Runs the whole setup in order: read the preferences, build the adapters, find the views, then
   * set each seek bar's max before its progress so the saved value is not clipped by the default
   * max.
   */
  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_rgb_light_setting);

    // initialize variables from preferences
    colors = StoragePaths.getMarqueeColors(this);
    // Each value comes from the default SharedPreferences with an inline default, so a fresh
    // install opens with border type 0, width 10, radii 30, cycle 2500 and the notch off.
    presetStyleName =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getString("pref_marquee_preset_style_name", "Marquee1");
    borderType =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_border_type", 0);
    borderWidth =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_border_width", 10);
    topRadius =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_top_radius", 30);
    bottomRadius =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_bottom_radius", 30);
    cycleTime =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_cycle_time", 2500);
    notchEnabled =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getBoolean("pref_marquee_notch_enable", false);
    notchTopWidth =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_notch_top_width", 300);
    notchBottomWidth =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_notch_bottom_width", 300);
    notchHeight =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_notch_height", 100);
    notchTopRadius =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_notch_top_radius", 50);
    notchBottomRadius =
        PreferenceManager.getDefaultSharedPreferences(this)
            .getInt("pref_marquee_notch_bottom_radius", 50);

    // initialize border type items
    borderTypeItems = new ArrayList<>();
    final BorderTypeItem borderTypeNoneItem =
        new BorderTypeItem(R.drawable.border_type_none, DEFAULT_INDEX);
    borderTypeItems.add(borderTypeNoneItem);
    final BorderTypeItem borderTypeDotItem =
        new BorderTypeItem(R.drawable.border_type_dot, DEFAULT_INDEX + 1);
    borderTypeItems.add(borderTypeDotItem);
    final BorderTypeItem borderTypeHeartItem =
        new BorderTypeItem(R.drawable.border_type_heart, DEFAULT_INDEX + 2);
    borderTypeItems.add(borderTypeHeartItem);
    final BorderTypeItem borderTypeTreeItem =
        new BorderTypeItem(R.drawable.border_type_tree, DEFAULT_INDEX + 3);
    borderTypeItems.add(borderTypeTreeItem);
    final BorderTypeItem borderType1Item =
        new BorderTypeItem(R.drawable.border_type_1, DEFAULT_INDEX + 4);
    borderTypeItems.add(borderType1Item);
    final BorderTypeItem borderType2Item =
        new BorderTypeItem(R.drawable.border_type_2, DEFAULT_INDEX + 5);
    borderTypeItems.add(borderType2Item);
    final BorderTypeItem borderType3Item =
        new BorderTypeItem(R.drawable.border_type_3, DEFAULT_INDEX + 6);
    borderTypeItems.add(borderType3Item);
    final BorderTypeItem borderType4Item =
        new BorderTypeItem(R.drawable.border_type_4, DEFAULT_INDEX + 7);
    borderTypeItems.add(borderType4Item);
    // The adapter gets the saved type as its selection before it is attached to the RecyclerView
    // below, so the first bind already shows the right item.
    borderTypeAdapter = new BorderTypeAdapter();
    borderTypeAdapter.selectedType = borderType;
    borderTypeAdapter.items = borderTypeItems;
    borderTypeAdapter.listener = new ProxyCallback(3, this);

    // initialize presets
    presetItems = new ArrayList<>();
    // The trailing 2500, 0, 10 equal the defaults read above for cycle time, border type and
    // border width, so with nothing saved the stored values line up with Marquee1.
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee1,
            R.string.live_effect_marquee1,
            "Marquee1",
            new int[]{
                0xfffd0000, 0xffffff01, 0xff01ff01, 0xff01ffff,
                0xff0101fe, 0xffff01fe, 0xfffd0000,
            },
            2500,
            0,
            10));
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee2,
            R.string.live_effect_marquee2,
            "Marquee2",
            new int[]{
                0xfffd0000, 0xffffff01, 0xff01ff01, 0xff01ffff,
                0xff0101fe, 0xffff01fe, 0xfffd0000,
            },
            2500,
            1,
            20));
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee3,
            R.string.live_effect_marquee3,
            "Marquee3",
            new int[]{
                0xfffe1825, 0xfffe30f5, 0xff56f2fe, 0xfffe1825,
            },
            2500,
            0,
            10));
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee4,
            R.string.live_effect_marquee4,
            "Marquee4",
            new int[]{
                0xfff8b542, 0xff8d5202, 0xffdd8807, 0xffdd8807,
                0xffffff63, 0xfff8b542,
            },
            2500,
            0,
            10));
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee5,
            R.string.live_effect_marquee5,
            "Marquee5",
            new int[]{
                0xffffd2f3, 0xfffea1da, 0xfffe5dad, 0xffff18e2, 0xffffd2f3,
            },
            2500,
            2,
            40));
    // Entries 0x00ffffff have zero alpha and are fully transparent, which leaves gaps between the
    // opaque colors. This preset also uses a cycle of 3000 instead of 2500.
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee6,
            R.string.live_effect_marquee6,
            "Marquee6",
            new int[]{
                0xfffd0000, 0x00ffffff, 0x00ffffff, 0xff01ffff,
                0x00ffffff, 0x00ffffff, 0xfffd0000,
            },
            2500 + 500,
            0,
            10));
    presetItems.add(
        new MarqueePreset(
            R.drawable.ic_marquee7,
            R.string.live_effect_marquee7,
            "Marquee7",
            new int[]{
                0xfff3ffe9, 0xffa8ff8c, 0xff76e366, 0xff17f167, 0xfff3ffe9,
            },
            2000,
            3,
            40));
    // The preset adapter's listener receives this activity, which is the only link from a preset
    // tap back to the fields here.
    presetAdapter = new PresetAdapter(1);
    presetAdapter.presets = presetItems;
    presetAdapter.selectedName = presetStyleName;
    presetAdapter.listener = new WindowInsetsHelper(this);

    // initialize views
    liveEffectView = findViewById(R.id.rgb_view);

    colorGrid = findViewById(R.id.grid_view);

    topRadiusSeekBar = findViewById(R.id.sb_top_radius);
    bottomRadiusSeekBar = findViewById(R.id.sb_bottom_radius);
    borderWidthSeekBar = findViewById(R.id.sb_border_width);
    speedSeekBar = findViewById(R.id.sb_speed);
    notchContainer = findViewById(R.id.notch_container);
    notchSwitch = findViewById(R.id.notch_switch);
    notchHeightSeekBar = findViewById(R.id.sb_notch_height);
    notchWidthTopSeekBar = findViewById(R.id.sb_notch_width_top);
    notchWidthBottomSeekBar = findViewById(R.id.sb_notch_width_bottom);
    notchRadiusTopSeekBar = findViewById(R.id.sb_notch_radius_top);
    notchRadiusBottomSeekBar = findViewById(R.id.sb_notch_radius_bottom);
    borderTypeRecyclerView = findViewById(R.id.border_type_recyclerview);
    presetRecyclerView = findViewById(R.id.preset_recyclerview);
    doneButton = findViewById(R.id.done);
    cancelButton = findViewById(R.id.cancel);
    View settingScrollView = findViewById(R.id.setting_scroll_view);
    // The scroll view and the button bar are added to the base activity's top and bottom padding
    // lists, which the base class then handles.
    getTopPaddingViews().add(settingScrollView);
    View buttonContainer = findViewById(R.id.button_container);
    getBottomPaddingViews().add(buttonContainer);

    // Seven spans, orientation 1 (vertical), not reversed: the eight border items fill one full
    // row and put the eighth alone on a second row.
    final GridLayoutManager borderTypeLayoutManager =
        new GridLayoutManager(this, 7, 1, false);
    borderTypeRecyclerView.setLayoutManager(borderTypeLayoutManager);
    borderTypeRecyclerView.setAdapter(borderTypeAdapter);
    // Four spans, vertical: the seven presets lay out as a row of four and a row of three.
    final GridLayoutManager presetLayoutManager = new GridLayoutManager(this, 4, 1, false);
    presetRecyclerView.setLayoutManager(presetLayoutManager);
    presetRecyclerView.setAdapter(presetAdapter);
    // The preview gets the LiveEffect obtained for the "Marquee" key, the same name that Done
    // stores under pref_edge_effect_name.
    final LiveEffect liveEffect = fu0.x("Marquee");
    liveEffectView.setLiveEffectItem(liveEffect);

    // The radius and notch-width limits scale with the screen width in pixels. For example, 1080
    // gives a radius max of 216 and a notch-width max of 216 × 3 = 648, because the division
    // happens first.
    final int screenWidth = getResources().getDisplayMetrics().widthPixels;
    topRadiusSeekBar.setMax(screenWidth / 5);
    topRadiusSeekBar.setProgress(topRadius);
    topRadiusSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 3));

    bottomRadiusSeekBar.setMax(screenWidth / 5);
    bottomRadiusSeekBar.setProgress(bottomRadius);
    bottomRadiusSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 4));

    borderWidthSeekBar.setMax(100);
    borderWidthSeekBar.setProgress(borderWidth);
    borderWidthSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 5));

    speedSeekBar.setMax(100);
    // cycle time in milliseconds shown as speed progress
    final int speedProgress =
        cycleTime == 0
            ? 0
            : (cycleTime <= 9000)
                ? 100 - (int) (cycleTime / 100)
                : 50;
    // Worked values: a cycle of 2500 ms gives 100 − 25 = 75, 9000 gives 10, 0 gives 0, and
    // anything above 9000 falls back to 50. A shorter cycle therefore shows as a higher speed.
    speedSeekBar.setProgress(speedProgress);
    speedSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 6));

    // The container starts shown or hidden to match the saved flag; the switch listener below is
    // installed after setChecked, so this first setup does not fire it.
    notchContainer.setVisibility(notchEnabled ? View.VISIBLE : View.GONE);
    notchSwitch.setChecked(notchEnabled);
    notchSwitch.setOnCheckedChangeListener(
        new SwitchCheckListener(6, this));
    notchWidthTopSeekBar.setMax(screenWidth / 5 * 3);
    notchWidthTopSeekBar.setProgress(notchTopWidth);
    notchWidthTopSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 7));
    notchWidthBottomSeekBar.setMax(screenWidth / 5 * 3);
    notchWidthBottomSeekBar.setProgress(notchBottomWidth);
    notchWidthBottomSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 8));
    notchHeightSeekBar.setMax(300);
    notchHeightSeekBar.setProgress(notchHeight);
    notchHeightSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 0));
    notchRadiusTopSeekBar.setMax(200);
    notchRadiusTopSeekBar.setProgress(notchTopRadius);
    notchRadiusTopSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 1));
    notchRadiusBottomSeekBar.setMax(200);
    notchRadiusBottomSeekBar.setProgress(notchBottomRadius);
    notchRadiusBottomSeekBar.setOnSeekBarChangeListener(
        new MarqueeSeekBarListener(this, 2));

    // The grid is built after colors is loaded, since its row and column counts come from the
    // length of that array.
    populateColorGrid();
    doneButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
  }

  /**
   * Pausing the preview together with the activity stops its rendering while the screen is not in
   * front.
   */
  @Override
  public final void onPause() {
    super.onPause();
    liveEffectView.pause();
  }

  /**
   * Restarts the preview paused in onPause.
   */
  @Override
  public final void onResume() {
    super.onResume();
    liveEffectView.resume();
  }

  /**
   * Only the Done and Cancel ids are handled; a click from any other view that uses this listener
   * does nothing.
   */
  @Override
  public void onClick(final View v) {
    final int id = v.getId();
    // On Done every working field is saved first, and only then does the broadcast go out and the
    // screen finish.
    if (id == R.id.done) {
      PreferenceStore.getInstance(this)
          .putString(
              PreferenceStore.getPrefsName(this),
              "pref_edge_effect_name",
              "Marquee");
      PreferenceStore.getInstance(this)
          .putString(
              PreferenceStore.getPrefsName(this),
              "pref_marquee_preset_style_name",
              presetStyleName);

      // set colors
      final StringBuilder colorsStringBuilder = new StringBuilder();
      // Each color is written as a signed decimal int followed by ';'. For example, {0xffff0000,
      // 0xffffffff} becomes "-65536;-1;", including the trailing separator.
      for (int i = 0, colorsLength = colors.length; i < colorsLength; i++) {
        final int color = colors[i];
        colorsStringBuilder.append(color);
        colorsStringBuilder.append(";");
      }
      final String colorsString = colorsStringBuilder.toString();
      PreferenceStore.getInstance(this)
          .putString(
              PreferenceStore.getPrefsName(this),
              "pref_marquee_colors",
              colorsString);

      // set border type
      PreferenceStore.getInstance(this)
          .putInt(
              borderType,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_border_type");

      // set border width
      PreferenceStore.getInstance(this)
          .putInt(
              borderWidth,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_border_width");

      // set cycle time
      PreferenceStore.getInstance(this)
          .putInt(
              cycleTime,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_cycle_time");

      // set radius
      PreferenceStore.getInstance(this)
          .putInt(
              topRadius,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_top_radius");
      // putInt takes the value first, then the prefs name and the key, while putString and
      // putBoolean take the prefs name, the key, then the value; keep this order when adding
      // settings.
      PreferenceStore.getInstance(this)
          .putInt(
              bottomRadius,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_bottom_radius");

      // set notch
      PreferenceStore.getInstance(this)
          .putBoolean(
              PreferenceStore.getPrefsName(this),
              "pref_marquee_notch_enable",
              notchEnabled);
      PreferenceStore.getInstance(this)
          .putInt(
              notchTopWidth,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_notch_top_width");
      PreferenceStore.getInstance(this)
          .putInt(
              notchBottomWidth,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_notch_bottom_width");
      PreferenceStore.getInstance(this)
          .putInt(
              notchHeight,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_notch_height");
      PreferenceStore.getInstance(this)
          .putInt(
              notchTopRadius,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_notch_top_radius");
      PreferenceStore.getInstance(this)
          .putInt(
              notchBottomRadius,
              PreferenceStore.getPrefsName(this),
              "pref_marquee_notch_bottom_radius");

      // setPackage limits delivery to receivers in this app's own package. The extra_tab value of
      // 1 travels with the action.
      final Intent intent = new Intent("action_change_live_effect_item");
      intent.setPackage(getPackageName());
      intent.putExtra("extra_tab", 1);
      sendBroadcast(intent);
      finish();
    } else if (id == R.id.cancel) {
      finish();
    }
  }

  /**
   * Overridden empty without calling super, so the back key does not close this screen; only
   * Cancel or Done calls finish().
   */
  @Override
  public final void onBackPressed() {
  }

  /**
   * The null check covers the case where the view field was never assigned. After release, the
   * item and renderer references are cleared from the view.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
    if (liveEffectView != null) {
      liveEffectView.release();
      liveEffectView.liveEffectItem = null;
      liveEffectView.renderer = null;
    }
  }

  /**
   * Fills the color grid with one tile per color except the last entry, sizing the rows and
   * columns from the screen width and a 42 dp square per tile.
   */
  public final void populateColorGrid() {
    final DisplayMetrics dm = getResources().getDisplayMetrics();
    // 100 dp of the width is kept back before counting columns. For example, at density 3.0 on a
    // screen 1080 px wide: 1080 − 300 = 780, unit = 126, so 6 columns.
    final int width = dm.widthPixels - DebugFlags.dpToPx(100f, dm);
    final int unit = DebugFlags.dpToPx(42f, dm);
    final int maxHorizontalCount =
        width / unit;
    final int count = colors.length - 1;
    // This is the ceiling of count / columns. With 6 columns, Marquee1's 7 colors give count 6 and
    // 1 row, and 8 colors would give 7 and 2 rows. An empty count gives 0 rows, a height of 0 and
    // no tiles.
    final int maxVerticalCount = (count / maxHorizontalCount)
        + (count % maxHorizontalCount == 0 ? 0 : 1);

    colorGrid.numRows = maxVerticalCount;
    colorGrid.numColumns = maxHorizontalCount;
    colorGrid.requestLayout();
    // The cast assumes the grid's parent is a LinearLayout. The height is set on the existing
    // params object, and the layout pass scheduled by requestLayout above picks it up.
    final ViewGroup.LayoutParams layoutParams =
        colorGrid.getLayoutParams();
    ((LinearLayout.LayoutParams) layoutParams).height = unit * maxVerticalCount;
    // Old tiles are cleared first, so calling this again after colors changes rebuilds the grid
    // instead of adding to it.
    colorGrid.removeAllViews();
    for (int i = 0; i < count; i++) {
      final View v =
          getLayoutInflater().inflate(R.layout.rgb_colors_item, null, false);
      final ImageView colorItem = v.findViewById(R.id.image);
      int color = colors[i];
      colorItem.setImageDrawable(new ColorDrawable(color));

      // Each tile's listener is given this activity, the tile's index into colors and the tile's
      // own ImageView, so a click can be traced to the color entry it shows.
      colorItem.setOnClickListener(
          new IndexedClickListener(this, i, 1, colorItem));
      colorGrid.addView(v);
    }
  }
}
