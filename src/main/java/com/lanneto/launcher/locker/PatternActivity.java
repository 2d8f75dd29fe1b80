package com.lanneto.launcher.locker;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import newer.galaxya.launcher.R;

/**
 * A screen with a 3 x 3 grid of dots. Tapping dots in turn builds the pattern, the dot numbers
 * 1 to 9 in the order tapped (each dot at most once); the done button hands it to onPattern and
 * starts a new pattern.
 */
abstract class PatternActivity extends AppCompatActivity {
    /** Shortest pattern taken, in dots. */
    static final int MIN_DOTS = 4;

    protected TextView mMessage;
    private final StringBuilder mPattern = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        mMessage = new TextView(this);
        mMessage.setId(R.id.pattern_message);
        mMessage.setGravity(Gravity.CENTER);
        root.addView(mMessage);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int dot = 1; dot <= 9; dot++) {
            final String number = String.valueOf(dot);
            Button button = new Button(this);
            button.setText(number);
            button.setTag(number);
            button.setOnClickListener(v -> {
                if (mPattern.indexOf(number) < 0) {
                    mPattern.append(number);
                    v.setEnabled(false);
                }
            });
            grid.addView(button);
        }
        root.addView(grid);
        Button done = new Button(this);
        done.setId(R.id.pattern_done);
        done.setText(R.string.ok);
        done.setOnClickListener(v -> {
            String pattern = mPattern.toString();
            mPattern.setLength(0);
            for (int i = 0; i < grid.getChildCount(); i++) {
                grid.getChildAt(i).setEnabled(true);
            }
            onPattern(pattern);
        });
        root.addView(done);
        setContentView(root);
    }

    /** A finished pattern, such as "1235789". */
    protected abstract void onPattern(String pattern);
}
