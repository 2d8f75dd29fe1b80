/*
 * Builds the password form in code. The keyboard's editor action and the button both go through
 * submit(), which passes the current text to passListener if one has been set. If no listener is
 * set, confirming does nothing.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import newer.galaxya.launcher.R;

/**
 * Asks for the kid zone's password: a hidden-digit field and a confirm button. Confirming, by the
 * button or the keyboard's done key, hands the typed text to the listener.
 */
public final class PasswordView extends LinearLayout {
    public final EditText input;
    public final Button confirm;
    public PassListener passListener;

    public PasswordView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Converts 24 dp to pixels for the left, top and right padding; for example, a density of
        // 2.0 gives 48 px. The bottom padding stays 0.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, 0);
        input = new EditText(context);
        input.setId(R.id.kidzone_password_input);
        input.setHint(R.string.kidzone_input_password);
        // A number class with the password variation shows a digit keyboard and masks the typed
        // characters.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        input.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // actionId is not checked, so any editor action submits. Returning true consumes the
        // action, so the keyboard's default handling does not run.
        input.setOnEditorActionListener((view, actionId, event) -> {
            submit();
            return true;
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        confirm = new Button(context);
        confirm.setId(R.id.kidzone_password_confirm);
        confirm.setText(R.string.ok);
        confirm.setOnClickListener(view -> submit());
        addView(confirm, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public final void setPassListener(PassListener listener) {
        passListener = listener;
    }

    /**
     * The text is read when submit runs; if nothing was typed, the listener gets an empty string.
     */
    public final void submit() {
        if (passListener != null) {
            passListener.onPassEntered(input.getText().toString());
        }
    }
}
