/*
 * Looks up the four child views of one seekbar row once, so callers read fields instead of
 * searching the view tree.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import newer.galaxya.launcher.R;

/** The views of lib_seekbar_container: title, seekbar, value and reset button. */
public final class SeekBarBinding {
    public final TextView title;
    public final SeekBar seekbar;
    public final TextView value;
    public final ImageView reset;

    /**
     * An id absent from root leaves its field null.
     */
    public SeekBarBinding(View root) {
        title = root.findViewById(R.id.title);
        seekbar = root.findViewById(R.id.seekbar);
        value = root.findViewById(R.id.value);
        reset = root.findViewById(R.id.reset);
    }
}
