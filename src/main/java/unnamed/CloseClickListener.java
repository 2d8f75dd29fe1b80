package unnamed;

import android.view.View;

import androidx.preference.Preference;

/**
 * The close button of the benchmark entry in settings: it hides that entry.
 */
public final class CloseClickListener implements View.OnClickListener {
    private final Preference mPreference;

    public CloseClickListener(Preference preference) {
        mPreference = preference;
    }

    @Override
    public void onClick(View view) {
        mPreference.setVisible(false);
    }
}
