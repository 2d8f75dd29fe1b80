package com.lanneto.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An EditText that reports the back key, which the input method would otherwise take to close the
 * keyboard, to its listener; and that can open the keyboard for itself.
 */
public class ExtendedEditText extends EditText {

    /** Told when back is pressed while the text has focus; returns true when it handled it. */
    public interface OnBackKeyListener {
        boolean onBackKey();
    }

    private OnBackKeyListener mBackKeyListener;

    public ExtendedEditText(Context context) {
        super(context);
    }

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBackKeyListener(OnBackKeyListener listener) {
        mBackKeyListener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The release of back goes to the listener before the input method sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            return dispatchBackKey();
        }
        return super.onKeyPreIme(keyCode, event);
    }

    /** Hands a back press to the listener; false when there is none or it did not handle it. */
    public boolean dispatchBackKey() {
        return mBackKeyListener != null && mBackKeyListener.onBackKey();
    }

    /** Focuses the field and opens the keyboard on it. */
    public void showKeyboard() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
}
