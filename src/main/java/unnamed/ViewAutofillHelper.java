package unnamed;

import android.view.View;
import android.view.autofill.AutofillId;

/**
 * Utility class to access {@link View#getAutofillId()}.
 */
public abstract class ViewAutofillHelper {
  /** Returns the result of {@link View#getAutofillId()}. */
  public static AutofillId getAutofillId(View view) {
    // View.getAutofillId exists from API level 26, so callers need that SDK level.
    return view.getAutofillId();
  }
}
