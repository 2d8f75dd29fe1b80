/*
 * Draws a vertical index strip of one-character entries and turns drags on it into letter
 * selections. The constructor picks the entries by locale and the colors from preferences.
 * onSizeChanged and changeValue spread spare height into a per-row gap. onTouchEvent maps the
 * finger's Y to a row, notifies the listener and sets the highlight range that onDraw paints. When
 * mTouchAnima is on, rows near the touch point grow and shift left, with a theme-colored circle
 * behind the focused row. On release, a 400 ms animator eases that bulge back to the column.
 */
package com.lanneto.launcher.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.allapps.AllAppsContainerView;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.theme.ThemeColor;

import java.util.Locale;

import newer.galaxya.launcher.R;

public class RulerView extends View {

    /**
     * Shared by every instance; it turns on the bulge and circle in onDraw and the extra vertical
     * padding in the constructor.
     */
    public static boolean mTouchAnima = Utilities.IS_3D_LAUNCHER || Utilities.IS_ANIME_LAUNCHER;
    private OnRulerChangeListener mListener;
    /**
     * Y of the previously handled touch event, so each MOVE scrolls only by the distance since
     * then.
     */
    private float mStartY;
    private float mEndY;
    /**
     * Extra space added after each row so the entries fill the usable height; it is 0 when they
     * already fill or overflow it.
     */
    public float mGap;
    private final Bitmap mSuggestHistroyBitmap;
    /**
     * Inclusive index range of highlighted entries; -1 for both means nothing is highlighted.
     */
    public int mLightStart;
    public int mLightEnd;
    private String mTouchLetter;
    /**
     * Holds 23dp in pixels only while the constructor sets padding, then the width of "D" at the
     * ruler font size.
     */
    private int mAvailableWidth;
    public String mValues; // 对应描画字符串
    public final float mFontSize;
    public float mUsableHeight;
    public float mValuesHeight;
    /**
     * Vertical distance from the touch point within which rows are enlarged: five font heights
     * plus four gaps, e.g. 5*20+4*5=120 px.
     */
    private float mScaleRange;
    public final Paint mTextPaint;
    public int mDefaultColor;
    public int mLightColor;
    private final Rect mTouchRect;
    /**
     * Horizontal translation that puts the drawing origin near the right edge, so x=0 is the
     * center of the letter column.
     */
    private float mTranslateX;
    private float mTranslateY;
    /**
     * Touch Y in content coordinates (padding included, scroll removed); onDraw measures each
     * row's distance from it.
     */
    private float mPositionY;
    /**
     * Zero while a finger is down; during the release animation it runs from mPositionY down to 0,
     * so mLastPositionY/mPositionY is the animated fraction.
     */
    private float mLastPositionY;
    /**
     * Row under the last handled touch; -1 until the first one.
     */
    private int mFocusLetterIndex;
    /**
     * Cached screen position of this view, refreshed in onSizeChanged and sometimes in
     * onTouchEvent.
     */
    private final int[] mLocationOnScreen;
    final PaintFlagsDrawFilter mDrawFilter;
    private final Bitmap mPinBitmap;
    public PorterDuffColorFilter mBitmapFilter;
    public PorterDuffColorFilter mDefalutBitmapFilter;

    /**
     * Receives the touched entry as a one-character string, or "cancel_ruler" when the gesture
     * ends.
     */
    public interface OnRulerChangeListener {
        void onRulerChange(String letter);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStartY = 0.0f;
        mEndY = 0.0f;
        mGap = 0.0f;
        mLightStart = -1;
        mLightEnd = -1;
        mTouchLetter = "";
        mDefaultColor = 0;
        mLightColor = 0;
        mTranslateX = 0.0f;
        mTranslateY = 0.0f;
        mPositionY = 0.0f;
        mLastPositionY = 0.0f;
        mTouchRect = new Rect();
        mFocusLetterIndex = -1;
        mLocationOnScreen = new int[2];
        mDrawFilter = new PaintFlagsDrawFilter(
                Paint.DITHER_FLAG,
                Paint.FILTER_BITMAP_FLAG);
        mSuggestHistroyBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_menu_recent_history);
        mPinBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_drawer_pin_section);
        mTextPaint = new Paint();
        mTextPaint.setAntiAlias(true);
        mLightColor = context.getResources().getColor(R.color.color_ruler);
        mDefaultColor = LauncherPrefsHelper.getIntCustomDefault(context, context.getResources().getInteger(R.color.drawerTextColor), "ui_drawer_color");
        // The preference decides the final colors and overrides the resource and preference values
        // read above: "Light" gives black, any other value white.
        String bgColorComboPref = PreferenceManager.getDefaultSharedPreferences(getContext()).getString("pref_drawer_bg_color_style", "Dark");
        boolean light = TextUtils.equals(bgColorComboPref, "Light");
        if (light) {
            mLightColor = 0xff000000;
        } else {
            mLightColor = 0xffffffff;
        }
        // Same RGB at half alpha, e.g. 0xff/2 = 127.
        mDefaultColor = Color.argb(Color.alpha(mLightColor) / 2,
                Color.red(mLightColor),
                Color.green(mLightColor),
                Color.blue(mLightColor));
        mBitmapFilter = new PorterDuffColorFilter(mLightColor, PorterDuff.Mode.SRC_IN);
        // Tint for non-highlighted bitmaps: the default RGB with alpha fixed at 100.
        int dftAlpha = Color.argb(100,
                Color.red(mDefaultColor),
                Color.green(mDefaultColor),
                Color.blue(mDefaultColor));
        mDefalutBitmapFilter = new PorterDuffColorFilter(dftAlpha, PorterDuff.Mode.SRC_IN);
        mTextPaint.setColor(mDefaultColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // Normal text is drawn at alpha 100 until changeValue or the first highlighted letter sets
        // 88.
        mTextPaint.setAlpha(100);
        // Portrait with animation gets this width as top and bottom padding, which shrinks the
        // usable height.
        mAvailableWidth = Utilities.pxFromDp(23, context.getResources().getDisplayMetrics());
        // 动效选项
        if (mTouchAnima) {
            switch (context.getResources().getConfiguration().orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                    // 默认无挤压，选择挤压后需要加边距
                    setPadding(getPaddingLeft(), mAvailableWidth, getPaddingRight(), mAvailableWidth);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                default:
            }
        }
        //字符串初始化
        String localLanguage = Locale.getDefault().getLanguage();
        if (localLanguage.equals(Locale.KOREA.getLanguage())) {
            mValues = "@#ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
        } else if (localLanguage.equals("ru")) {
            mValues = "@#АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
        } else {
            mValues = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }
        mFontSize = getContext().getResources().getDimensionPixelSize(R.dimen.ruler_font_size);
        // Initial estimate only; onSizeChanged recomputes it together with the gap once the height
        // is known.
        mValuesHeight = mValues.length() * mFontSize;
        mTextPaint.setTextSize(mFontSize);
        // From here on this is the column width that the touch rectangle, the translation and the
        // bitmap scale pivot use.
        mAvailableWidth = (int) mTextPaint.measureText("D");
    }

    /**
     * 获取右侧字母列表长度
     */
    private int getRuleLength() {
        return mValues.length();
    }

    /**
     * 动态刷新字母列表数据
     */
    public final void changeValue(String newValue) {
        // Replaces the entries, clears the highlight and redoes the layout that onSizeChanged
        // does, using the current height.
        mValues = newValue;
        mTextPaint.setAlpha(88);
        this.mLightStart = -1;
        this.mLightEnd = -1;
        mValues = new String(new StringBuilder().append(mValues));
        mUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mValuesHeight = mValues.length() * mFontSize;
        // Example: usable 700, 28 entries at font 20 give 560, so gap = 140/28 = 5 and
        // mValuesHeight becomes 700, which keeps scrolling locked at 0.
        if (mValuesHeight < mUsableHeight
                && mValues.length() > 0) {
            mGap = (mUsableHeight - mValuesHeight) / mValues.length();
            mValuesHeight = mUsableHeight;
        } else {
            mGap = 0.0f;
        }
        //计算放大范围
        mScaleRange = mFontSize * 5 + mGap * 4;
        invalidate();
    }

    // 【触摸监听】
    public void setOnRulerChangeListener(OnRulerChangeListener listener) {
        mListener = listener;
    }

    /**
     * 获取X坐标
     */
    public int getLocationXOnScreen() {
        // Screen X of the strip's content edge, from the cached location plus left padding.
        return mLocationOnScreen[0] + getPaddingLeft();
    }

    /**
     * 获取Y坐标
     */
    public int getLocationYOnScreen() {
        // Screen Y of the touch point, from the cached location plus mPositionY.
        return mLocationOnScreen[1] + (int) mPositionY;
    }

    public int[] getPosition() {
        // One-element array holding the view width plus right padding.
        return new int[]{getWidth() + getPaddingRight()};
    }

    /**
     * 高亮指定范围的字母
     */
    public final void lightRuler(String start, String end, boolean isInApp) {
        // Looks up both letters after upper-casing them with Locale.ROOT; a letter not found is
        // treated as index 0.
        int curStartIndex = mValues.indexOf(start.toUpperCase(Locale.ROOT));
        int curEndIndex = mValues.indexOf(end.toUpperCase(Locale.ROOT));
        // Compares the raw indexes, so a missing letter (-1) never equals a stored 0 and always
        // causes a redraw.
        if (curStartIndex != mLightStart || curEndIndex != mLightEnd) {
            mLightStart = curStartIndex != -1 ? curStartIndex : 0;
            mLightEnd = curEndIndex != -1 ? curEndIndex : 0;
            // A start after the end widens the range from the first entry instead.
            if (mLightStart > mLightEnd) {//简码反转
                mLightStart = 0;
            }
            if (isInApp) {
                // With no active touch mTouchLetter is empty and indexOf returns 0, so entry 0
                // counts as touched whenever it lies inside the raw range.
                int mAniLetterIndex = mValues.indexOf(mTouchLetter);
                if (mAniLetterIndex >= curStartIndex && mAniLetterIndex <= curEndIndex) {
                    mLightStart = mAniLetterIndex;
                    mLightEnd = mAniLetterIndex;
                } else {
                    mLightEnd = mLightStart;
                }
            }
            invalidate();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        final int top = getPaddingTop();
        int w = getWidth();
        int h = getHeight();
        canvas.save();
        // All drawing after this is in translated coordinates; the matching restore is at the end
        // of onDraw.
        canvas.clipRect(0, 0, w, h + 0);
        canvas.translate(mTranslateX, mTranslateY);
        float textSize = mFontSize;
        // Baseline of the first row: the negated ascent puts the top of the glyphs at the top
        // padding.
        float curY = -mTextPaint.ascent() + top;
        float curX = 0.0f;
        Bitmap bitmap = mSuggestHistroyBitmap;
        Paint paint = mTextPaint;
        int save;

        // 放大背景（无放大字母的时候，不描画放大圆形）
        if (mTouchAnima && mFocusLetterIndex >= 0 && (mLastPositionY != 0.0f || mEndY > 0.0f)) {
            float circlX = 0.0f;
            float paintY = -paint.ascent() + top;
            if (mFocusLetterIndex >= 0) {
                // Places the focused row by counting row 0 as one history-bitmap tall and each
                // later row as font size plus gap.
                paintY = bitmap.getHeight() + mGap + paintY;
                paintY += (textSize + mGap) * (mFocusLetterIndex - 1);
            }
            // 当前触摸点与中心点的y轴偏差
            if (mTouchAnima && mLastPositionY != 0) {
                // Release branch: the same leftward shift as while touching, multiplied by the
                // animated fraction so it falls to 0 over the animation.
                if (Math.abs(mPositionY - paintY) <= mScaleRange) {
                    float move = Math.min(mScaleRange, Math.abs(mPositionY - paintY));
                    float scaleF = move / mScaleRange;
                    float fHorizontalOffset = mTranslateX - textSize / 2.0f;
                    circlX = -(fHorizontalOffset
                            - (fHorizontalOffset * scaleF) / 3.0f * 2.0f)
                            / 3.0f * 2.0f;
                    circlX *= mLastPositionY / mPositionY;
                }
            } else if (mTouchAnima && mEndY > 0) {
                // Touching branch: the shift is -2/3 of the offset at the touch point and 0 at
                // mScaleRange; with offset 300, distance 0 gives -200.
                float move = Math.min(mScaleRange, Math.abs(mPositionY - paintY));
                float scaleF = move / mScaleRange;
                float fHorizontalOffset = mTranslateX - textSize / 2.0f;
                circlX = (fHorizontalOffset * scaleF) / 3.0f * 2.0f
                        - fHorizontalOffset / 3.0f * 2.0f;
            }

            int saveColor = paint.getColor();
            float paintTextSize = paint.getTextSize();
            float tempFontSize = textSize * 1.2f;
            paint.setTextSize(tempFontSize);
            paint.setColor(ThemeColor.getThemeColor());
            float tempPaintWidth = paint.measureText("A");
            paint.setTextSize(paintTextSize);
            // The radius is 1.6 times the width of "A" at 1.2x font size, but at least 50 px.
            double radius = tempPaintWidth * 1.6;
            canvas.drawCircle(circlX, paintY - (textSize / 2.0f), Math.max((int) radius, 50), paint);
            paint.setColor(saveColor);
        }
        // Rows are laid out top to bottom by advancing curY; curX and the text size change per row
        // with the bulge.
        for (int i = 0, tSize = getRuleLength(); i < tSize; ++i) {
            paint.setTextSize(textSize);
            float scale = 1.0f;
            // 当前触摸点与中心点的y轴偏差
            if (mTouchAnima && mLastPositionY != 0) {
                if (Math.abs(mPositionY - curY) <= mScaleRange) {
                    float move = Math.min(mScaleRange, Math.abs(mPositionY - curY));
                    float scaleF = move / mScaleRange;
                    float fHorizontalOffset = mTranslateX - textSize / 2.0f;
                    curX = -(fHorizontalOffset
                            - (fHorizontalOffset * scaleF) / 3.0f * 2.0f)
                            / 3.0f * 2.0f;
                    curX *= mLastPositionY / mPositionY;
                    // During release the growth (up to 1.5x at the touch point) is scaled by the
                    // animated fraction.
                    scale = 1.0f + Math.abs(mLastPositionY / mPositionY * ((mScaleRange - move) / mScaleRange)) / 2.0f;
                }
            } else if (mTouchAnima && mEndY > 0) {
                float move = Math.min(mScaleRange, Math.abs(mPositionY - curY));
                float scaleF = move / mScaleRange;
                float fHorizontalOffset = mTranslateX - textSize / 2.0f;
                // Example: range 120 and distance 60 give scale 1.25 and half of the full leftward
                // shift.
                scale = 1.0f + (mScaleRange - move) / mScaleRange / 2.0f;
                curX = (fHorizontalOffset * scaleF) / 3.0f * 2.0f
                        - fHorizontalOffset / 3.0f * 2.0f;
            }
            paint.setTextSize(textSize * scale);
            String curLetter = mValues.substring(i, i + 1);
            // "1", "2" and "3" draw icons instead of text: the history bitmap for "1" and "2", the
            // pin bitmap for "3".
            if ("2".equals(curLetter)) {
                save = canvas.save();
                // Shrinks the icon to 80% around the column center at y=0; the save count restores
                // the matrix afterwards.
                canvas.scale(0.8f, 0.8f, mAvailableWidth / 2, 0);
                DrawFilter df = canvas.getDrawFilter();
                canvas.setDrawFilter(mDrawFilter);
                if (i >= mLightStart && i <= mLightEnd) {// 高亮字符
                    paint.setColorFilter(mBitmapFilter);
                    paint.setAlpha(255);
                    canvas.drawBitmap(bitmap, curX - bitmap.getWidth() / 2 - 5, curY - bitmap.getHeight() / 2, paint);
                    paint.setAlpha(88);
                    paint.setColorFilter(null);
                } else {
                    paint.setColorFilter(mDefalutBitmapFilter);
                    canvas.drawBitmap(bitmap, curX - bitmap.getWidth() / 2 - 5, curY - bitmap.getHeight() / 2, paint);
                    paint.setColorFilter(null);
                }
                canvas.setDrawFilter(df);
                canvas.restoreToCount(save);
                // Advances by the unscaled bitmap height, so icon rows can be taller or shorter
                // than text rows.
                curY += mGap + bitmap.getHeight();
            } else if ("3".equals(curLetter)) {
                save = canvas.save();
                canvas.scale(0.8f, 0.8f, mAvailableWidth / 2, 0);
                DrawFilter previousFilter = canvas.getDrawFilter();
                canvas.setDrawFilter(mDrawFilter);
                if (i >= mLightStart && i <= mLightEnd) {
                    paint.setColorFilter(mBitmapFilter);
                    paint.setAlpha(255);
                    canvas.drawBitmap(mPinBitmap, curX - mPinBitmap.getWidth() / 2 - 5, curY - mPinBitmap.getHeight() / 2, paint);
                    paint.setAlpha(88);
                    paint.setColorFilter(null);
                } else {
                    paint.setColorFilter(mDefalutBitmapFilter);
                    canvas.drawBitmap(mPinBitmap, curX - mPinBitmap.getWidth() / 2 - 5, curY - mPinBitmap.getHeight() / 2, paint);
                    paint.setColorFilter(null);
                }
                canvas.setDrawFilter(previousFilter);
                canvas.restoreToCount(save);
                curY += mGap + mPinBitmap.getHeight();
            } else if ("1".equals(curLetter)) {
                save = canvas.save();
                canvas.scale(0.8f, 0.8f, mAvailableWidth / 2, 0);
                DrawFilter previousFilter = canvas.getDrawFilter();
                canvas.setDrawFilter(mDrawFilter);
                if (i >= mLightStart && i <= mLightEnd) {
                    paint.setColorFilter(mBitmapFilter);
                    paint.setAlpha(255);
                    canvas.drawBitmap(bitmap, curX - bitmap.getWidth() / 2 - 5, curY - bitmap.getHeight() / 2, paint);
                    paint.setAlpha(88);
                    paint.setColorFilter(null);
                } else {
                    paint.setColorFilter(mDefalutBitmapFilter);
                    canvas.drawBitmap(bitmap, curX - bitmap.getWidth() / 2 - 5, curY - bitmap.getHeight() / 2, paint);
                    paint.setColorFilter(null);
                }
                canvas.setDrawFilter(previousFilter);
                canvas.restoreToCount(save);
                curY += mGap + bitmap.getHeight();
            } else {
                // Highlighted text is fully opaque, and bold when it is the focused row with
                // animation on.
                if (i >= mLightStart && i <= mLightEnd) {
                    paint.setAlpha(255);
                    if (mTouchAnima && i == mFocusLetterIndex) {
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                    canvas.drawText(curLetter, curX, curY, paint);
                    if (i == mFocusLetterIndex) {
                        paint.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }
                    // restore normal alpha
                    paint.setAlpha(88);
                } else {
                    // Non-highlighted text uses whatever alpha the paint holds: 100 after
                    // construction or a color update, 88 after changeValue or a highlight.
                    canvas.drawText(curLetter, curX, curY, paint);
                }
                // Puts the next row back on the column unless its own bulge computation moves it.
                curX = 0.0f;
                curY += mFontSize + mGap;
            }
        }
        try {
            // Undoes the save at the top of onDraw; any exception is swallowed.
            canvas.restore();
        } catch (Exception ignored) {
        }
    }

    // 【触摸监听】
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled ruler still consumes events but does nothing with them.
        if (!isEnabled()) {
            return true;
        }
        invalidate();
        // Refreshes the cached screen location only when its stored Y exceeds half the view
        // height.
        if (mLocationOnScreen[1] > getHeight() / 2) {
            getLocationOnScreen(mLocationOnScreen);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                mEndY = event.getY();
                setPressed(true);
                break;
            case MotionEvent.ACTION_DOWN:
                mStartY = event.getY();
                mEndY = event.getY();
                // A DOWN outside the touch rectangle returns false, so the gesture's later events
                // are not delivered here.
                if (!mTouchRect.contains((int) event.getX(), (int) mEndY)) {
                    // 触摸点不在触摸区域内
                    mStartY = 0.0f;
                    mEndY = 0.0f;
                    return false;
                }
                mLastPositionY = 0; // 【倾斜后】重设大小
                setPressed(true);
                break;
            case MotionEvent.ACTION_CANCEL:
            // Ends the gesture: tells the listener, then animates the bulge back instead of
            // scrolling.
            case MotionEvent.ACTION_UP:
                if (mListener != null) {
                    mListener.onRulerChange("cancel_ruler");
                }
                // Runs from 1 to 0; each frame sets mLastPositionY to that fraction of mPositionY.
                ValueAnimator animator = ValueAnimator.ofFloat(1f, 0.0f);
                mLastPositionY = mPositionY; // 【倾斜后】记录动画起始位置
                animator.setDuration(400).addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Clearing mEndY after the animation stops the touching branch in onDraw
                        // from drawing the bulge again.
                        resetEndY(RulerView.this); // 【倾斜后】重设大小
                        RulerView.this.invalidate();
                    }
                });
                animator.addUpdateListener(val ->
                        applyAnimatedPosition(RulerView.this, val));
                animator.start();
                mTouchLetter = "";
                return true;
            // Any other action, such as a second pointer, resets the drag and clears the pressed
            // state.
            default:
                mStartY = 0.0f;
                mEndY = 0.0f;
                setPressed(false);
                return true;
        }
        // mStartY follows each handled event, so every MOVE subtracts only the distance since the
        // previous event.
        float scrollDistance = mEndY - mStartY;
        mStartY = mEndY;
        // 控制触摸偏移范围在当前View内
        mTranslateY -= scrollDistance;
        // Keeps the scroll within [usable - values height, 0]; with usable 500 and content 560 the
        // range is [-60, 0], and a drag of 30 px down moves the content up 30.
        if (mTranslateY > 0.0f) {
            mTranslateY = 0.0f;
        } else if (mTranslateY < mUsableHeight - mValuesHeight) {
            mTranslateY = mUsableHeight - mValuesHeight;
        }
        // 放大处理
        float yOffset = event.getY() - getPaddingTop();
        // Clamps the finger to the usable height, then removing mTranslateY turns it into a
        // position in the content.
        yOffset = yOffset > 0 ? ((yOffset < mUsableHeight) ? yOffset : mUsableHeight) : 0;
        yOffset -= mTranslateY;
        mPositionY = yOffset + getPaddingTop(); //【动画效果】触摸点Y位置
        // 得到选中的字母索引
        int type = (int) (yOffset / (mFontSize + mGap));
        // With no entries the upper clamp yields -1, the letter stays empty and no callback is
        // made.
        if (type < 0) {
            type = 0;
        } else if (type >= getRuleLength()) {
            type = getRuleLength() - 1;
        }
        // 判断字母位置
        mFocusLetterIndex = type;
        if (mListener != null) {
            // 得到选中的字母，并且检查字母有效性
            String touchLetter = (type < 0 || type + 1 > mValues.length()) ? "" : mValues.substring(type, type + 1);
            mTouchLetter = touchLetter; // 当前触摸字符
            // 如果触摸下字母有效则执行事件
            if (!TextUtils.isEmpty(mTouchLetter)) {
                mListener.onRulerChange(touchLetter);
            }
            // With a repeated character this highlights its first occurrence.
            mLightStart = mValues.indexOf(mTouchLetter);
            mLightEnd = mLightStart;
        }
        return true;
    }

    // 【动画效果】改变触摸背景位置Y坐标
    private static void applyAnimatedPosition(RulerView rulerView, ValueAnimator val) {
        // Called on every animation frame; invalidating redraws the shrinking bulge.
        rulerView.mLastPositionY = (float) val.getAnimatedValue() * rulerView.mPositionY;
        rulerView.invalidate();
    }

    @Override
    public void setPressed(boolean value) {
        super.setPressed(value);
    }

    @Override
    public void setVisibility(int visibility) {
        // The ruler is forced GONE whenever AllAppsContainerView.allAppsAppNameSort is false,
        // whatever visibility is requested.
        if (!AllAppsContainerView.allAppsAppNameSort) {
            visibility = GONE;
        }
        super.setVisibility(visibility);
    }

    // 【倾斜后】重设大小
    private static void resetEndY(RulerView rulerView) {
        // Zero here stops the touching branch of onDraw.
        rulerView.mEndY = 0.0f;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Usable height excludes padding; the gap logic matches changeValue so both keep
        // mValuesHeight at least the usable height when entries fit.
        mUsableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        mValuesHeight = mValues.length() * mFontSize;
        if (mValuesHeight < mUsableHeight
                && mValues.length() > 0) {
            mGap = (mUsableHeight - mValuesHeight) / mValues.length();
            mValuesHeight = mUsableHeight;
        } else {
            mGap = 0.0f;
        }
        // The touch area is three column widths wide at the right edge and spans the usable height
        // from the top.
        mTouchRect.set((int) (getWidth() - mAvailableWidth * 3.0f) - getPaddingRight(),
                0, getWidth(), (int) mUsableHeight);
        // Aligns the column center one column width plus the right padding in from the right edge.
        mTranslateX = getWidth() - mAvailableWidth - getPaddingRight();
        //计算放大范围
        mScaleRange = mFontSize * 5 + mGap * 4;
        invalidate();
        // Caches the screen position that getLocationXOnScreen and getLocationYOnScreen read.
        getLocationOnScreen(mLocationOnScreen);
    }


    /**
     * Recomputes the colors and filters as the constructor does; they show at the next onDraw.
     */
    public final void updateRulerViewColor(boolean mLight) {
        if (mLight) {
            mLightColor = 0xff000000;
        } else {
            mLightColor = 0xffffffff;
        }
        mDefaultColor = Color.argb(Color.alpha(mLightColor) / 2,
                Color.red(mLightColor),
                Color.green(mLightColor),
                Color.blue(mLightColor));
        mBitmapFilter = new PorterDuffColorFilter(mLightColor, PorterDuff.Mode.SRC_IN);
        int dftAlpha = Color.argb(100,
                Color.red(mDefaultColor),
                Color.green(mDefaultColor),
                Color.blue(mDefaultColor));
        mDefalutBitmapFilter = new PorterDuffColorFilter(dftAlpha, PorterDuff.Mode.SRC_IN);
        mTextPaint.setColor(mDefaultColor);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setAlpha(100);
    }
}
