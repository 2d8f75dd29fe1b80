/*
 * End-icon delegate for a password field: it supplies the icon, its content description and its
 * click listener, and switches the attached EditText between masked and plain text through
 * PasswordTransformationMethod. l stores the EditText and then calls p, which b also calls. k
 * reports whether the text is currently unmasked.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import newer.galaxya.launcher.R;

public final class PasswordToggleDelegate extends kf1 {
    public int iconResId;
    public EditText editText;

    public final ActionClickListener iconClickListener;

    public PasswordToggleDelegate(jf1 endIconContentAdapter, int endIconRes) {
        super(endIconContentAdapter);
        this.iconResId = R.drawable.design_password_eye;
        iconClickListener = new ActionClickListener(13, this);
        // Zero means no custom icon was given, so the eye drawable set above stays.
        if (endIconRes != 0) {
            this.iconResId = endIconRes;
        }
    }

    @Override
    public void b() {
        p();
    }

    @Override
    public int c() {
        return R.string.password_toggle_content_description;
    }

    @Override
    public int d() {
        return iconResId;
    }

    @Override
    public View.OnClickListener f() {
        return iconClickListener;
    }

    @Override
    public boolean j() {
        return true;
    }

    @Override
    public boolean k() {
        // True when no EditText is attached yet, or when its text is not masked by a password
        // transformation.
        return !(editText != null
                && (editText.getTransformationMethod() instanceof PasswordTransformationMethod));
    }

    @Override
    public void l(EditText editText) {
        this.editText = editText;
        p();

    }

    @Override
    public void q() {
        // Compares the whole input type to each password variation constant; masking turns on only
        // on an exact match.
        if (editText != null
                && (editText.getInputType() == InputType.TYPE_NUMBER_VARIATION_PASSWORD
                        || editText.getInputType() == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || editText.getInputType()
                                == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        || editText.getInputType()
                                == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD)) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    @Override
    public void r() {
        // Masks whenever an EditText is attached, without the input-type check that q makes.
        if (editText != null) {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }
}
