package com.lanneto.launcher.liveEffect.rgbLight;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.preference.PreferenceManager;

import com.lanneto.launcher.setting.data.SettingData;

/**
 * Draws the neon breathing lamp: a glow along the middle of each screen edge that fades from the
 * edge inwards over the edge width. Each breath lasts the given duration, swelling up and dying
 * down, and the next breath takes the next color. The length is the part of each edge that
 * glows, from 0 to 1. It starts from the saved "pref_breath_light_*" settings.
 */
public class BreathLight {
    private int[] mColors;
    private int mEdgeWidth;
    private float mLength;
    private int mDuration;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BreathLight(Context context, int duration) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        mColors = SettingData.getPrefBreathLightColors(context);
        mEdgeWidth = prefs.getInt("pref_breath_light_width", 32);
        mLength = prefs.getFloat("pref_breath_light_length", 0.8f);
        mDuration = duration;
    }

    public void setBreathColors(int[] colors) {
        mColors = colors.clone();
    }

    public void setEdgeWidth(int width) {
        mEdgeWidth = width;
    }

    public void setLength(float length) {
        mLength = length;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    /**
     * Draws one frame for a surface of the given size at the given time in milliseconds.
     */
    public void draw(Canvas canvas, int width, int height, long time) {
        if (mColors.length == 0 || mDuration <= 0) {
            return;
        }
        long breath = time / mDuration;
        float phase = (time % mDuration) / (float) mDuration;
        int color = mColors[(int) (breath % mColors.length)];
        int alpha = (int) (Color.alpha(color) * Math.sin(Math.PI * phase));
        int start = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
        int end = color & 0x00ffffff;

        float horizontal = width * mLength;
        float vertical = height * mLength;
        float left = (width - horizontal) / 2;
        float top = (height - vertical) / 2;

        mPaint.setShader(new LinearGradient(0, 0, 0, mEdgeWidth, start, end, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + horizontal, mEdgeWidth, mPaint);
        mPaint.setShader(new LinearGradient(0, height, 0, height - mEdgeWidth, start, end,
                Shader.TileMode.CLAMP));
        canvas.drawRect(left, height - mEdgeWidth, left + horizontal, height, mPaint);
        mPaint.setShader(new LinearGradient(0, 0, mEdgeWidth, 0, start, end, Shader.TileMode.CLAMP));
        canvas.drawRect(0, top, mEdgeWidth, top + vertical, mPaint);
        mPaint.setShader(new LinearGradient(width, 0, width - mEdgeWidth, 0, start, end,
                Shader.TileMode.CLAMP));
        canvas.drawRect(width - mEdgeWidth, top, width, top + vertical, mPaint);
    }
}
