/*
 * Lets the user choose how the desktop search bar looks: a background shape, a fill colour and a
 * logo, with a live preview. The three choices live in mShape, mColor and mLogo. onCreate loads
 * them from preferences, the radio groups and the colour picker change them, and onPause writes
 * them back and sends a package-local broadcast. The preview has three containers, and only one is
 * visible at a time: the plain layout for shapes 0 to 2, the G layout for shapes 3 and 4, and the
 * no-background layout for shape 5. setPreviewLogo must run before setPreSearchBg, because logo
 * placement depends on the current shape.
 */
package com.lanneto.launcher.setting;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.preference.Preference;

import com.solririo.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.qsb.SearchDrawable;

import java.util.Calendar;
import java.util.WeakHashMap;

import newer.galaxya.launcher.R;

import unnamed.ColorSwatchDrawable;
import androidx.core.view.ViewCompat;

public class SearchStyleActivity extends ToolBarActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private ImageView mBgColorIcon;
    private RadioGroup mBgGroup;
    /**
     * Assigned to mThemeColor in refreshThemeColor, so this screen's theme colour is fixed at 0.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Fill colour in ARGB form. It tints the preview drawables and the swatch icon, and it is what
     * onPause stores.
     */
    private int mColor;
    /**
     * The same LayoutParams object that mPreGColor holds. setPreviewLogo changes its width and
     * height and reapplies it, so the G preview box is resized in place.
     */
    private FrameLayout.LayoutParams mRectGParams;
    private RadioGroup mLogoGroup;
    /**
     * Drawable resource ids from R.array.pref_search_logo, indexed by mLogo. mVoiceIds is indexed
     * the same way, so both arrays must hold an entry for every logo value 0 to 4.
     */
    private int[] mLogoIds;
    /**
     * Background shape 0 to 5, matching the bg radio buttons in the order they are checked in
     * onCheckedChanged.
     */
    private int mShape;
    private SearchDrawable mGDrawable;
    private SearchDrawable mSearchDrawable;
    /**
     * Logo choice 0 to 4, matching the logo radio buttons. Logos 0 and 2 are the coloured variants
     * and are never tinted.
     */
    private int mLogo;
    private TextView mPreDay;
    private FrameLayout mPreGColor;
    private FrameLayout mPreGLayout;
    private ImageView mPreNoBgBox;
    private RelativeLayout mPreNoBgLayout;
    private ImageView mPreNoBgLogo;
    private ImageView mPreNoBgVoice;
    private RelativeLayout mPreSearchLayout;
    private ImageView mPreViewLogo;
    private ImageView mPreViewVoice;
    private TextView mPreYear;
    private int[] mVoiceIds;
    /**
     * Points to this activity and is set at the start of onCreate. It is used only to load
     * drawables.
     */
    private SearchStyleActivity mContext;

    private void resetDrawable() {
        Drawable mLogoDrawable;
        // Logos 0 and 2 return at once. For the others, a logo and a voice drawable are loaded and
        // tinted a fixed grey; logo 4 uses the small logo unless the shape is 3 or 4.
        int logoIndex = mLogo;
        if (logoIndex == 0 || logoIndex == 2) {
            return;
        }
        if (logoIndex != 4 || mShape == 3 || mShape == 4) {
            mLogoDrawable = mContext.getDrawable(mLogoIds[mLogo]);
        } else {
            mLogoDrawable = mContext.getDrawable(R.drawable.search_logo_small);
        }
        Drawable mVoiceDrawable = mContext.getDrawable(mVoiceIds[mLogo]);
        mLogoDrawable.setTint(0xffbdbdbd);
        mVoiceDrawable.setTint(0xffbdbdbd);
    }

    private void setDate() {
        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so week - 1 indexes a seven-entry array from 0.
        // MONTH is already 0-based and indexes the month arrays directly.
        int week = mCalendar.get(Calendar.DAY_OF_WEEK);
        String mWDayString;
        String mYMString;
        // The rectangular G shape uses the full weekday and month names. Every other shape uses
        // the short first_weeks and short_months arrays, with the fields in a different order.
        if (mShape == 3) {
            String[] weekStrings = getResources().getStringArray(R.array.weeks);
            String[] monthStrings = getResources().getStringArray(R.array.months);
            mWDayString = String.format(getResources().getString(R.string.month_and_day), new Object[]{monthStrings[month], day});
            mYMString = String.format(getResources().getString(R.string.week_and_year), new Object[]{weekStrings[week - 1], year});
        } else {
            String[] weekStrings = getResources().getStringArray(R.array.first_weeks);
            String[] monthStrings = getResources().getStringArray(R.array.short_months);
            mWDayString = String.format(getResources().getString(R.string.week_and_day), new Object[]{weekStrings[week - 1], day});
            mYMString = String.format(getResources().getString(R.string.year_and_month), new Object[]{year, monthStrings[month]});
        }
        mPreDay.setText(mWDayString);
        mPreYear.setText(mYMString);
    }

    private void setPreNobg(final int logoIndex) {
        Drawable mLogoDrawable = mContext.getDrawable(mLogoIds[logoIndex]);
        Drawable mVoiceDrawable = mContext.getDrawable(mVoiceIds[logoIndex]);
        Drawable mBoxDrawable;
        // The coloured logos 0 and 2 keep their own colours and use the separate colour box
        // drawable. Any other logo, along with its voice icon and box, is tinted with mColor.
        if (logoIndex == 0 || logoIndex == 2) {
            mBoxDrawable = mContext.getDrawable(R.drawable.search_no_bg_color_box);
            mPreNoBgLogo.setBackgroundDrawable(mLogoDrawable);
            mPreNoBgVoice.setBackgroundDrawable(mVoiceDrawable);
            mPreNoBgBox.setBackgroundDrawable(mBoxDrawable);
            return;
        }
        mLogoDrawable.setTint(mColor);
        mPreNoBgLogo.setBackgroundDrawable(mLogoDrawable);
        mBoxDrawable = mContext.getDrawable(R.drawable.search_no_bg_box);
        mLogoDrawable.setTint(mColor);
        mPreNoBgLogo.setBackgroundDrawable(mLogoDrawable);
        mVoiceDrawable.setTint(mColor);
        mPreNoBgVoice.setBackgroundDrawable(mVoiceDrawable);
        mBoxDrawable.setTint(mColor);
        mPreNoBgBox.setBackgroundDrawable(mBoxDrawable);
    }

    private void setPreSearchBg() {
        // Redraws only the container that onCheckedChanged left visible. Shapes 3 and 4 also
        // refresh the date text, because the date format depends on the shape.
        if (mShape == 3 || mShape == 4) {
            mGDrawable.update(mShape, mColor);
            mPreGColor.setBackgroundDrawable(mGDrawable);
            setDate();
        } else if (mShape == 5) {
            setPreNobg(mLogo);
        } else {
            mSearchDrawable.update(mShape, mColor);
            mPreSearchLayout.setBackgroundDrawable(mSearchDrawable);
        }
    }

    private void setPreviewLogo(final int logoIndex) {
        // An index outside mLogoIds is ignored and leaves mLogo unchanged.
        if (logoIndex < mLogoIds.length) {
            mLogo = logoIndex;
            if (mShape == 3) {
                // On the rectangular G shape, logos 2 and 3 get a 100dp wide box and the others
                // get 80dp. With logo 3 the box is 100 by 50dp, and with logo 1 it is 80 by 50dp.
                if (mLogo < 2 || mLogo > 3) {
                    mRectGParams.width = Utilities.pxFromDp(80.0f, getResources().getDisplayMetrics());
                } else {
                    mRectGParams.width = Utilities.pxFromDp(100.0f, getResources().getDisplayMetrics());
                }
                mRectGParams.height = Utilities.pxFromDp(50.0f, getResources().getDisplayMetrics());
                mPreGColor.setLayoutParams(mRectGParams);
                resetDrawable();
                mGDrawable.setLogo(mLogo);
            } else if (mShape == 4) {
                mRectGParams.height = Utilities.pxFromDp(50.0f, getResources().getDisplayMetrics());
                mRectGParams.width = Utilities.pxFromDp(80.0f, getResources().getDisplayMetrics());
                mPreGColor.setLayoutParams(mRectGParams);
                resetDrawable();
                // The round G shape keeps a fixed 80 by 50dp box, so logos 2 and 3 are drawn with
                // setScaleLogo instead of setLogo.
                if (mLogo < 2 || mLogo > 3) {
                    mGDrawable.setLogo(mLogo);
                } else {
                    mGDrawable.setScaleLogo(mLogo);
                }
            } else if (mShape == 5) {
                setPreNobg(logoIndex);
            } else {
                resetDrawable();
                // Logo 4 shows its small variant in the plain layout, and every other index uses
                // its own entry from mLogoIds.
                if (mLogo != 4) {
                    mPreViewLogo.setBackgroundDrawable(mContext.getDrawable(mLogoIds[logoIndex]));
                } else {
                    mPreViewLogo.setBackgroundDrawable(mContext.getDrawable(R.drawable.search_logo_small));
                }
                mPreViewVoice.setBackgroundDrawable(mContext.getDrawable(mVoiceIds[logoIndex]));
            }
        }
    }

    @Override
    public final void initToolBar() {
        super.initToolBar();
        mToolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        mToolbar.setNavigationIcon(R.drawable.icon_back);
        getSupportActionBar().setTitle(R.string.search_title);
    }

    @Override
    public final void navigationOnClick() {
        finish();
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // One listener serves both radio groups, and the group's id decides which value changes. A
        // checkedId that matches no known button leaves the previous value in place.
        int id = radioGroup.getId();
        if (id == R.id.search_bg_group) {
            if (checkedId == R.id.search_rectangle_bg) {
                mShape = 0;
            } else if (checkedId == R.id.search_round_bg) {
                mShape = 1;
            } else if (checkedId == R.id.search_rectangular_box_bg) {
                mShape = 2;
            } else if (checkedId == R.id.search_rectangle_g_bg) {
                mShape = 3;
            } else if (checkedId == R.id.search_round_g_bg) {
                mShape = 4;
            } else if (checkedId == R.id.search_no_bg) {
                mShape = 5;
            }
            // Exactly one preview container is left visible for the new shape.
            if (mShape == 3 || mShape == 4) {
                mPreNoBgLayout.setVisibility(View.GONE);
                mPreSearchLayout.setVisibility(View.GONE);
                mPreGLayout.setVisibility(View.VISIBLE);
            } else if (mShape == 5) {
                mPreSearchLayout.setVisibility(View.GONE);
                mPreGLayout.setVisibility(View.GONE);
                mPreNoBgLayout.setVisibility(View.VISIBLE);
            } else {
                mPreSearchLayout.setVisibility(View.VISIBLE);
                mPreGLayout.setVisibility(View.GONE);
                mPreNoBgLayout.setVisibility(View.GONE);
            }
            // The logo is reapplied before the background, because its sizing and drawable choice
            // depend on the shape that just changed.
            setPreviewLogo(mLogo);
            setPreSearchBg();
            return;
        }
        if (id == R.id.search_logo_group) {
            if (checkedId == R.id.search_color_g_logo) {
                mLogo = 0;
            } else if (checkedId == R.id.search_g_logo) {
                mLogo = 1;
            } else if (checkedId == R.id.search_color_google_logo) {
                mLogo = 2;
            } else if (checkedId == R.id.search_google_logo) {
                mLogo = 3;
            } else if (checkedId == R.id.search_logo) {
                mLogo = 4;
            }
            // Changing the logo alone does not redraw the background. For shape 5, setPreviewLogo
            // rebuilds the no-background preview, tint included.
            setPreviewLogo(mLogo);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_bg_color_content) {
            // A new picker is built on each click. It starts from the stored preference, or white
            // if none is stored, rather than from mColor, which is written back only in onPause.
            ColorPickerPreference localColorPickerPreference = new ColorPickerPreference(this);
            localColorPickerPreference.setKey("ui_desktop_search_bar_color");
            localColorPickerPreference.alphaSliderEnabled = false;
            localColorPickerPreference.hexValueEnabled = true;
            localColorPickerPreference.onColorChanged(LauncherPrefsHelper.getIntCustomDefault(this, 0xffffffff, "ui_desktop_search_bar_color"));
            localColorPickerPreference.showDialog();
            localColorPickerPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The picked colour updates the state, the swatch icon and the background
                    // preview. Returning true accepts the change.
                    mColor = (int) newValue;
                    ((ColorSwatchDrawable) mBgColorIcon.getDrawable()).applyColor(mColor);
                    setPreSearchBg();
                    return true;
                }
            });
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_bar_style);
        mContext = this;
        mPreSearchLayout = (RelativeLayout) findViewById(R.id.preview_search);
        mPreViewLogo = (ImageView) findViewById(R.id.search_icon);
        mPreViewVoice = (ImageView) findViewById(R.id.search_voice);
        mPreGLayout = (FrameLayout) findViewById(R.id.preview_search_g);
        ImageView mPreGLogo = (ImageView) findViewById(R.id.preview_g_logo);
        mPreGColor = (FrameLayout) findViewById(R.id.preview_g_color);
        mPreDay = (TextView) findViewById(R.id.preview_day);
        mPreYear = (TextView) findViewById(R.id.preview_year);
        mPreNoBgLayout = (RelativeLayout) findViewById(R.id.preview_no_bg);
        mPreNoBgLogo = (ImageView) findViewById(R.id.preview_no_bg_logo);
        mPreNoBgVoice = (ImageView) findViewById(R.id.preview_no_bg_voice);
        mPreNoBgBox = (ImageView) findViewById(R.id.preview_no_bg_box);
        mBgGroup = (RadioGroup) findViewById(R.id.search_bg_group);
        mBgGroup.setOnCheckedChangeListener(this);
        FrameLayout mColorContent = (FrameLayout) findViewById(R.id.search_bg_color_content);
        mColorContent.setOnClickListener(this);
        mBgColorIcon = (ImageView) findViewById(R.id.search_bg_color);
        mLogoGroup = (RadioGroup) findViewById(R.id.search_logo_group);
        mLogoGroup.setOnCheckedChangeListener(this);
        // Captured once here so that later resizes change this same params object.
        mRectGParams = (FrameLayout.LayoutParams) mPreGColor.getLayoutParams();
        int i = 0;
        // Reads each entry's resource id from the typed array, using 0 where an entry has none.
        // The array is recycled after it is copied.
        TypedArray array = getResources().obtainTypedArray(R.array.pref_search_logo);
        mLogoIds = new int[array.length()];
        while (i < mLogoIds.length) {
            mLogoIds[i] = array.getResourceId(i, 0);
            i++;
        }
        array.recycle();
        i = 0;
        array = getResources().obtainTypedArray(R.array.pref_mic_logo);
        mVoiceIds = new int[array.length()];
        while (i < mVoiceIds.length) {
            mVoiceIds[i] = array.getResourceId(i, 0);
            i++;
        }
        array.recycle();
        // Falls back to shape 1 (round), the activity's default colour resource, and logo 0 when
        // no preference is stored.
        mShape = LauncherPrefsHelper.getIntCustomDefault(mContext, 1, "ui_desktop_search_bar_background");
        mColor = LauncherPrefsHelper.getIntCustomDefault(this, getResources().getColor(R.color.search_bar_background), "ui_desktop_search_bar_color");
        mLogo = LauncherPrefsHelper.getIntCustomDefault(this, 0, "ui_desktop_search_bar_logo");
        // A stored logo above 4 is replaced with 2. Negative values are not clamped.
        if (mLogo > 4) {
            mLogo = 2;
        }
        // There are two separate drawables, one for the plain layout and one for the G layout.
        // Each calls update() with its own shape and colour.
        mSearchDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        mGDrawable = new SearchDrawable(this, mShape, mColor, mLogo);
        int mLogoGroupId;
        switch (mLogo) {
            case 0:
                mLogoGroupId = R.id.search_color_g_logo;
                break;
            case 1:
                mLogoGroupId = R.id.search_g_logo;
                break;
            case 2:
                mLogoGroupId = R.id.search_color_google_logo;
                break;
            case 3:
                mLogoGroupId = R.id.search_google_logo;
                break;
            case 4:
                mLogoGroupId = R.id.search_logo;
                break;
            default:
                mLogoGroupId = 0;
                break;
        }
        // A value with no matching button maps to id 0. Because the listeners are already
        // attached, checking a button can run onCheckedChanged before the explicit preview calls
        // below.
        mLogoGroup.check(mLogoGroupId);
        int mBgGroupId;
        switch (mShape) {
            case 0:
                mBgGroupId = R.id.search_rectangle_bg;
                break;
            case 1:
                mBgGroupId = R.id.search_round_bg;
                break;
            case 2:
                mBgGroupId = R.id.search_rectangular_box_bg;
                break;
            case 3:
                mBgGroupId = R.id.search_rectangle_g_bg;
                break;
            case 4:
                mBgGroupId = R.id.search_round_g_bg;
                break;
            case 5:
                mBgGroupId = R.id.search_no_bg;
                break;
            default:
                mBgGroupId = 0;
                break;
        }
        mBgGroup.check(mBgGroupId);
        mBgColorIcon.setImageDrawable(new ColorSwatchDrawable(getResources(), mColor, 1));
        setPreviewLogo(mLogo);
        setPreSearchBg();
        // The date text colour is decided only here, from the colour at start-up. Picking a new
        // colour later does not change it.
        if (mColor == getResources().getColor(R.color.wallpaper_change_searchbar_light)) {
            mPreDay.setTextColor(getResources().getColor(R.color.wallpaper_change_light));
            mPreYear.setTextColor(getResources().getColor(R.color.wallpaper_change_light));
        } else {
            mPreDay.setTextColor(0xffffffff);
            mPreYear.setTextColor(0xffffffff);
        }
        setDate();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Selecting the item with this id finishes the activity, but the item is still passed on
        // to the superclass handler.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onPause() {
        // All three choices are written when the activity pauses, so leaving by any route keeps
        // the last selection; the desktop search bar restyles itself on the broadcast.
        LauncherPrefsHelper.putInt(this, mShape, "ui_desktop_search_bar_background");
        LauncherPrefsHelper.putInt(this, mColor, "ui_desktop_search_bar_color");
        LauncherPrefsHelper.putInt(this, mLogo, "ui_desktop_search_bar_logo");
        // setPackage limits delivery of the broadcast to receivers in this app's own package.
        sendBroadcast(new Intent("search_style_action").setPackage(getPackageName()));
        super.onPause();
    }

    @Override
    public final void refreshThemeColor() {
        mThemeColor = DEFAULT_MODE;
    }

    @Override
    public final void setupWindowInsets(View view, boolean isTop) {
        // The isTop argument is ignored, and the superclass always receives false.
        super.setupWindowInsets(view, false);
        View mScrollView = findViewById(R.id.scroll_view);
        // Insets are passed on to the scroll view only when the layout contains one.
        if (mScrollView != null) {
            PrimePreferenceListener insetsListener = new PrimePreferenceListener(mScrollView);
            ViewCompat.setOnApplyWindowInsetsListener(mScrollView, insetsListener);
        }
    }
}
