/*
 * Builds a desktop search bar whose look comes from saved preferences. onFinishInflate inflates
 * one layout that holds three alternative containers, and setSearchStyle shows at most one of them
 * for the saved shape: 0–2 a plain bar, 3–4 a bar with date text, and 5 icons without a
 * background. A style broadcast reruns setSearchStyle through the inner receiver. A time receiver,
 * registered only for shapes 3 and 4, reruns updateTime when the date, time or time zone changes.
 * Two flags guard each receiver registration across attach, detach and style changes, and clicks
 * start search, voice input, a calendar or the apps view.
 */
package com.lanneto.launcher.widget;

import androidx.core.content.ContextCompat;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.qsb.QsbWidgetHostView;
import com.lanneto.launcher.qsb.SearchDrawable;

import java.util.Calendar;

import newer.galaxya.launcher.R;


public class SearchWidgetView extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Bar color from preferences, defaulting to search_bar_background; it picks the date text
     * color and tints the shape 5 icons.
     */
    private int mColor;
    private TextView mDay;
    private SearchDrawable mDrawable;
    /**
     * True only after the time receiver has registered successfully; detach clears it so that
     * reattaching registers the receiver again.
     */
    private boolean isRegisterTimerBR;
    /**
     * Drawable ids from pref_search_logo, indexed by mLogo; mVoiceIds holds the matching
     * microphone ids from pref_mic_logo.
     */
    private int[] mLogoIds;
    private View mPixelBg;
    private View mPixelContent;
    private View mPixelDate;
    /**
     * Saved logo index; setSearchStyle maps values above 4 to 2 before using it as an array index.
     */
    private int mLogo;
    private View mSearchContent;
    private View mSearchLogo;
    private ImageView mSearchNoBgBox;
    private View mSearchNoBgContent;
    private ImageView mSearchNoBgLogo;
    private ImageView mSearchNoBgVoice;
    private ImageView mSearchVoice;
    /**
     * Saved bar shape; setSearchStyle sets it, and updateTime and onAttachedToWindow branch on it.
     */
    private int mShape;
    private int[] mVoiceIds;
    private TextView mYear;
    /**
     * Set once the style receiver registers; onFinishInflate and onAttachedToWindow both check it,
     * so only one registration is live.
     */
    private boolean isRegisterSearchWV;

    public SearchWidgetView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SearchWidgetView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    /**
     * Static entry point that lets the style receiver reach the private setSearchStyle.
     */
    public static void applySearchStyle(SearchWidgetView view, Context context) {
        view.setSearchStyle(context);
    }

    /**
     * Static entry point that lets the time receiver reach the private updateTime.
     */
    public static void refreshTime(SearchWidgetView view) {
        view.updateTime();
    }

    private void resetDrawable(Context context) {
        Drawable logoDrawable;
        Drawable voiceDrawable;
        if (mLogo != 0 && mLogo != 2) {
            if (mLogo != 4 || mShape == 3 || mShape == 4) {
                logoDrawable = context.getDrawable(mLogoIds[mLogo]);
            } else {
                logoDrawable = context.getDrawable(R.drawable.search_logo_small);
            }
            voiceDrawable = context.getDrawable(mVoiceIds[mLogo]);
            logoDrawable.setTint(-4342339);
            voiceDrawable.setTint(-4342339);
        }
    }

    /**
     * Rereads shape, color and logo from preferences and rebuilds the background drawable. It then
     * hides all three containers and shows the one for the shape; a shape outside 0–5 leaves all
     * three hidden. It does nothing before onFinishInflate has found the views.
     */
    private void setSearchStyle(Context context) {
        if (mSearchContent != null) {
            mShape = LauncherPrefsHelper.getIntCustomDefault(context, 1, "ui_desktop_search_bar_background");
            mColor = LauncherPrefsHelper.getIntCustomDefault(context, getResources().getColor(R.color.search_bar_background), "ui_desktop_search_bar_color");
            this.mLogo = LauncherPrefsHelper.getIntCustomDefault(context, 0, "ui_desktop_search_bar_logo");
            // Example: a saved logo of 7 becomes 2.
            if (mLogo > 4) {
                mLogo = 2;
            }
            mDrawable = new SearchDrawable(context, mShape, mColor, mLogo);
            mSearchContent.setVisibility(GONE);
            mPixelContent.setVisibility(GONE);
            mSearchNoBgContent.setVisibility(GONE);
            // Plain bar: logo 4 uses the fixed search_logo_small drawable, and other logos take
            // their drawable from mLogoIds.
            if (mShape == 0 || mShape == 1 || mShape == 2) {
                int logo;
                resetDrawable(context);
                mSearchContent.setVisibility(VISIBLE);
                mSearchContent.setBackground(mDrawable);
                logo = mLogo;
                if (this.mLogo == 4) {
                    mSearchLogo.setBackground(context.getDrawable(R.drawable.search_logo_small));
                } else {
                    mSearchLogo.setBackground(context.getDrawable(mLogoIds[logo]));
                }
                mSearchVoice.setImageResource(mVoiceIds[mLogo]);

            } else if (mShape == 3 || mShape == 4) {
                // Date text uses wallpaper_change_light when the bar color equals the light search
                // bar color, and white otherwise.
                int color = mColor;
                int r = getResources().getColor(R.color.wallpaper_change_searchbar_light);
                if (color == r) {
                    mDay.setTextColor(getResources().getColor(R.color.wallpaper_change_light));
                    mYear.setTextColor(getResources().getColor(R.color.wallpaper_change_light));
                } else {
                    mDay.setTextColor(Color.WHITE);
                    mYear.setTextColor(Color.WHITE);
                }
                // Only shape 3 resizes the background: logos 2 and 3 get a width of 100dp, others
                // 80dp, and the height is always 50dp. For example, logo 3 gives a 100 by 50dp
                // background.
                if (mShape == 3) {
                    ViewGroup.LayoutParams layoutParams = mPixelBg.getLayoutParams();
                    if (mLogo < 2 || mLogo > 3) {
                        layoutParams.width = Utilities.pxFromDp(80.0f, getResources().getDisplayMetrics());
                    } else {
                        layoutParams.width = Utilities.pxFromDp(100.0f, getResources().getDisplayMetrics());
                    }
                    layoutParams.height = Utilities.pxFromDp(50.0f, getResources().getDisplayMetrics());
                    mPixelBg.setLayoutParams(layoutParams);
                }
                resetDrawable(context);
                mPixelContent.setVisibility(VISIBLE);
                mPixelBg.setBackground(mDrawable);
                // Fills in the date at once and starts listening for date changes, since this
                // shape displays the date.
                updateTime();
                registerTimeReceiver();
            } else if (mShape == 5) {
                int logo = mLogo;
                // If the logo index is beyond either resource array, the icons stay unchanged but
                // the container is still shown.
                if (logo < mLogoIds.length && logo < mVoiceIds.length) {
                    Drawable logoDrawable = context.getDrawable(mLogoIds[logo]);
                    Drawable voiceDrawable = context.getDrawable(mVoiceIds[logo]);
                    // Logos 0 and 2 keep their own colors and use the colored box; other logos,
                    // and the plain box, are tinted with the bar color.
                    if (logo == 0 || logo == 2) {
                        Drawable boxDrawable = context.getDrawable(R.drawable.search_no_bg_color_box);
                        mSearchNoBgLogo.setBackground(logoDrawable);
                        mSearchNoBgVoice.setBackground(voiceDrawable);
                        mSearchNoBgBox.setBackground(boxDrawable);
                    } else {
                        Drawable boxDrawable = context.getDrawable(R.drawable.search_no_bg_box);
                        ImageView logoView = mSearchNoBgLogo;
                        logoDrawable.setTint(mColor);
                        logoView.setBackground(logoDrawable);
                        ImageView voiceView = mSearchNoBgVoice;
                        voiceDrawable.setTint(mColor);
                        voiceView.setBackground(voiceDrawable);
                        ImageView boxView = mSearchNoBgBox;
                        boxDrawable.setTint(mColor);
                        boxView.setBackground(boxDrawable);
                    }
                }

                mSearchNoBgContent.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Builds two lines of date text from the current Calendar. MONTH is zero-based and DAY_OF_WEEK
     * runs from 1 (Sunday) to 7, so January selects the first month name and Sunday the first week
     * name. Shape 3 uses the full-name arrays, shape 4 the short ones, and any other shape sets
     * both texts to null. The method returns early before inflation, while mDay is unset.
     */
    private void updateTime() {
        if (this.mDay == null) {
            return;
        }
        Calendar instance = Calendar.getInstance();
        int year = instance.get(1);
        int month = instance.get(2);
        int dayOfMonth = instance.get(5);
        int dayOfWeek = instance.get(7);
        String yearText = null;
        String format;
        if (mShape == 3) {
            String[] weekNames = getResources().getStringArray(R.array.weeks);
            String[] monthNames = getResources().getStringArray(R.array.months);
            format = String.format(getResources().getString(R.string.month_and_day), new Object[]{monthNames[month], Integer.valueOf(dayOfMonth)});
            yearText = String.format(getResources().getString(R.string.week_and_year), new Object[]{weekNames[dayOfWeek - 1], Integer.valueOf(year)});
        } else if (mShape == 4) {
            String[] shortWeekNames = getResources().getStringArray(R.array.first_weeks);
            String[] shortMonthNames = getResources().getStringArray(R.array.short_months);
            format = String.format(getResources().getString(R.string.week_and_day), new Object[]{shortWeekNames[dayOfWeek - 1], Integer.valueOf(dayOfMonth)});
            yearText = String.format(getResources().getString(R.string.year_and_month), new Object[]{Integer.valueOf(year), shortMonthNames[month]});
        } else {
            format = null;
        }
        this.mDay.setText(format);
        this.mYear.setText(yearText);
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.search_content || view.getId() == R.id.search_g || view.getId() == R.id.search_no_bg_logo) {
            Launcher.getLauncher(view.getContext()).startSearch("", false, null, true);
        } else if (view.getId() == R.id.voice_button || view.getId() == R.id.search_no_bg_voice || view.getId() == R.id.search_no_bg_voice) {
            Launcher.getLauncher(view.getContext()).startVoice();
        } else if (view.getId() == R.id.search_date) {
            try {
                // The new-task flag lets the calendar open from a non-activity
                // context. If no app handles the intent, the exception is only logged.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
                getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.search_no_bg_box) {
            Launcher.getLauncher(view.getContext()).showAppsView(true);
        }
    }

    /**
     * Registers for date, time and time zone changes at most once. The flag is set only on
     * success, so a failed attempt is swallowed and retried on the next call.
     */
    private void registerTimeReceiver() {
        if (!isRegisterTimerBR) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.DATE_CHANGED");
            filter.addAction("android.intent.action.TIME_SET");
            filter.addAction("android.intent.action.TIMEZONE_CHANGED");
            try {
                ContextCompat.registerReceiver(getContext(), mTimeReceiver, filter, 4);
                isRegisterTimerBR = true;
            } catch (Exception unused) {
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isRegisterSearchWV) {
            try {
                ContextCompat.registerReceiver(getContext(), mSearchStyleReceiver, new IntentFilter("search_style_action"), 4);
                isRegisterSearchWV = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mShape == 3 || mShape == 4) {
            registerTimeReceiver();
            updateTime();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        if (isRegisterSearchWV && mSearchStyleReceiver != null) {
            try {
                getContext().unregisterReceiver(mSearchStyleReceiver);
                isRegisterSearchWV = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isRegisterTimerBR && mTimeReceiver != null) {
            try {
                getContext().unregisterReceiver(mTimeReceiver);
                isRegisterTimerBR = false;
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        removeAllViews();
        int resId = QsbWidgetHostView.DEFAULT_MODE;
        // Passing false for attachToRoot keeps the view out of this layout until addView runs
        // after styling.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.qsb_search, this, false);
        TypedArray searchLogoArray = getResources().obtainTypedArray(R.array.pref_search_logo);
        int length = searchLogoArray.length();
        int[] resIds = new int[length];
        for (int i = 0; i < length; i++) {
            // An entry that is not a resource comes back as id 0.
            resIds[i] = searchLogoArray.getResourceId(i, 0);
        }
        // The TypedArray must be recycled once its values have been copied.
        searchLogoArray.recycle();
        mLogoIds = resIds;
        TypedArray micLogoArray = getResources().obtainTypedArray(R.array.pref_mic_logo);
        int micLogoCount = micLogoArray.length();
        int[] micLogoIds = new int[micLogoCount];
        for (int i = 0; i < micLogoCount; i++) {
            micLogoIds[i] = micLogoArray.getResourceId(i, 0);
        }
        micLogoArray.recycle();
        mVoiceIds = micLogoIds;
        mSearchContent = view.findViewById(R.id.search_content);
        mSearchLogo = view.findViewById(R.id.search_button);
        mSearchVoice = view.findViewById(R.id.voice_button);
        mPixelContent = view.findViewById(R.id.search_g_content);
        mPixelBg = view.findViewById(R.id.search_g);
        mPixelDate = view.findViewById(R.id.search_date);
        mDay = view.findViewById(R.id.month_day);
        mYear = view.findViewById(R.id.year_week);
        mSearchNoBgContent = view.findViewById(R.id.search_no_bg_content);
        mSearchNoBgLogo = view.findViewById(R.id.search_no_bg_logo);
        mSearchNoBgVoice = view.findViewById(R.id.search_no_bg_voice);
        mSearchNoBgBox = view.findViewById(R.id.search_no_bg_box);
        mSearchContent.setOnClickListener(this);
        mSearchContent.setOnLongClickListener(this);
        mSearchVoice.setOnClickListener(this);
        mPixelContent.setOnLongClickListener(this);
        mPixelBg.setOnLongClickListener(this);
        mPixelBg.setOnClickListener(this);
        mPixelDate.setOnClickListener(this);
        mPixelDate.setOnLongClickListener(this);
        mSearchNoBgContent.setOnLongClickListener(this);
        mSearchNoBgLogo.setOnClickListener(this);
        mSearchNoBgVoice.setOnClickListener(this);
        mSearchNoBgBox.setOnClickListener(this);
        setSearchStyle(getContext());
        addView(view);
        IntentFilter styleFilter = new IntentFilter();
        styleFilter.addAction("search_style_action");
        if (!isRegisterSearchWV) {
            try {
                // flag 4: receiver is not exported to other apps
                ContextCompat.registerReceiver(getContext(), mSearchStyleReceiver, styleFilter, 4);
                isRegisterSearchWV = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The time receiver is registered here if the saved shape is 3 or 4 when inflation
        // finishes, and later whenever the style switches to those shapes. A failed registration
        // is ignored and leaves the flag false.
        int shape=  LauncherPrefsHelper.getIntCustomDefault(getContext(), 1, "ui_desktop_search_bar_background");
        if (shape == 3 || shape == 4) {
            IntentFilter timeFilter = new IntentFilter();
            timeFilter.addAction("android.intent.action.DATE_CHANGED");
            timeFilter.addAction("android.intent.action.TIME_SET");
            timeFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
            if (!isRegisterTimerBR) {
                try {
                    ContextCompat.registerReceiver(getContext(), mTimeReceiver, timeFilter, 4);
                    isRegisterTimerBR = true;
                } catch (Exception unused) {
                }
            }
        }
    }

    @Override
    public final boolean onLongClick(View view) {
        Launcher launcher = Launcher.getLauncher(view.getContext());
        if (launcher.getDesktopLock()) {
            launcher.showDesktopLockDialog();
            return false;
        }
        return true;
    }

    /**
     * Type 0 routes style broadcasts to applySearchStyle on this view.
     */
    private final BroadcastReceiver mSearchStyleReceiver = new SearchWidgetView$1(this, 0);

    /**
     * Type 0 routes time broadcasts to refreshTime on this view, gated on the saved shape.
     */
    private final BroadcastReceiver mTimeReceiver = new SearchWidgetView$2(this, 0);
}
