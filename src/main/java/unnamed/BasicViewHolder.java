/*
 * Concrete item view holder that only passes its view to the base.
 */
package unnamed;

import android.view.View;

public final class BasicViewHolder extends ItemViewHolder {
	public BasicViewHolder(View itemView) {
		super(itemView);
	}
}
