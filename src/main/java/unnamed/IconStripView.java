/*
 * Shows one row of square icon buttons built from slice action data, capped at five. setItems
 * clears and rebuilds the row on every call, first changing the tint when a color is given.
 * addIconView creates each button and tints only action buttons. Items that accept free-form text
 * input also get a hidden remote input view laid over the whole strip. The strip hides itself when
 * no icons were added.
 */
package unnamed;

import android.app.RemoteInput;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.graphics.drawable.IconCompat;
import androidx.slice.widget.RemoteInputView;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class IconStripView extends FrameLayout {

	public final LinearLayout container;
	public final int iconSize;
	public final int iconPadding;
	public int tintColor = Color.BLACK;

	public IconStripView(Context context) {
		super(context);

		// 48 dp and 12 dp converted to pixels for the current display; each icon is a square
		// iconSize on a side, with iconPadding inside.
		iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getContext().getResources().getDisplayMetrics());
		iconPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());

		container = new LinearLayout(getContext());
		container.setOrientation(LinearLayout.HORIZONTAL);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT
		);
		container.setLayoutParams(layoutParams);
		addView(container);
	}

	private void setColor(final int color) {
		tintColor = color;
		for (int i = 0; i < container.getChildCount(); i++) {
			View v = container.getChildAt(i);
			if ((int) v.getTag() == 0) {
				((ImageView) v).setImageTintList(ColorStateList.valueOf(tintColor));
			}
		}
	}

	/**
	 * Appends one icon to the row and returns it so the caller can attach a click listener. The
	 * action-button flag is kept as the view's tag.
	 */
	public final ImageView addIconView(IconCompat item, boolean isActionButton) {
		ImageView iv = new ImageView(getContext());
		iv.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
		iv.setImageDrawable(item.loadDrawable(getContext()));

		if (isActionButton) {
			iv.setImageTintList(ColorStateList.valueOf(tintColor));
		}

		iv.setBackground(AttrUtils.getDrawable(android.R.attr.selectableItemBackground, getContext()));
		iv.setTag(isActionButton);
		// Weight 1 shares the row width evenly among the icons, each iconSize tall.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize, 1);
		container.addView(iv, layoutParams);
		return iv;
	}

	public final void setItems(int color, ArrayList<SliceActionData> items) {
		// Clear state
		removeAllViews();
		container.removeAllViews();
		addView(container);

		// -1 means keep the current tint.
		if (color != -1) {
			setColor(color);
		}

		for (final SliceActionData p : items) {
			// At most five icons are added; any further items are ignored.
			if (container.getChildCount() >= 5) {
				return;
			}

			var sliceItem = p.sliceItem;
			var actionItem = p.actionItem;

			var inputItem = SliceItemQuery.find(sliceItem, "input", null, null);
			var imageItem = SliceItemQuery.find(sliceItem, "image", null, null);
			// An item with both an input and an image becomes an input button, but only if its
			// RemoteInput allows free-form text.
			if (inputItem != null && imageItem != null) {
				var remoteInput = (RemoteInput) inputItem.mObj;
				if (remoteInput.getAllowFreeFormInput()) {
					// Images hinted no_tint keep their own colors.
					final var isActionButton = !CommonUtils.arrayContains("no_tint", imageItem.mHints);
					var iv = addIconView((IconCompat) imageItem.mObj, isActionButton);
					iv.setOnClickListener(new InputClickListener(this, actionItem, inputItem, 0));

					int color1 = tintColor;
					Context context = getContext();
					Object cachedTag = RemoteInputView.VIEW_TAG;
					// The remote input view is inflated without attaching, then tagged, hidden and
					// added over the full strip with the current tint as its background.
					View v = (RemoteInputView) LayoutInflater.from(context).inflate(R.layout.abc_slice_remote_input, this, false /* attachToRoot */);
					v.setTag(cachedTag);
					v.setVisibility(View.INVISIBLE);
					addView(v, new FrameLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.MATCH_PARENT));
					v.setBackgroundColor(color1);
				}
			} else {
				// Other items need both an icon and an action; imageMode 0 marks an icon that gets
				// tinted.
				if (p.icon != null && actionItem != null) {
					var imageMode = p.imageMode;
					addIconView(p.icon, imageMode == 0).setOnClickListener(new ActionClickListener2(
							2, actionItem));
				}
			}
		}

		// Hide the row when it holds no views
		setVisibility(container.getChildCount() == 0 ? GONE : VISIBLE);
	}
}
