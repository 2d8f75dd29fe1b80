/*
 * Motion strategy that hides an extended floating action button. onStart cancels any animator the
 * shared tracker already holds, stores the new one, makes the button visible and sets its t state
 * to 1. onEnd clears the tracker, sets t to 0 and hides the view unless a cancel came first.
 * applyImmediately hides it without animation.
 */
package unnamed;

import android.animation.Animator;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import newer.galaxya.launcher.R;

public final class HideExtendedFabBehavior extends FabMotionStrategy {
	public final ExtendedFloatingActionButton fab;
	public boolean hidden;
	
	public HideExtendedFabBehavior(ExtendedFloatingActionButton fab, MultiPurposeHandler data) {
		super(fab, data);
		this.fab = fab;
	}
	
	@Override
	public final int getMotionSpecRes() {
		return R.animator.mtrl_extended_fab_hide_motion_spec;
	}

	@Override
	public final void onCancel() {
		super.onCancel();
		this.hidden = true;
	}

	@Override
	public final void onEnd() {
		MultiPurposeHandler anim = this.animatorTracker;
		anim.target = null;
		ExtendedFloatingActionButton button = this.fab;
		button.t = 0;
		// onCancel sets hidden, so a cancelled hide leaves visibility as it is; onStart clears the
		// flag for the next run.
		if (!this.hidden) {
			button.setVisibility(8);
		}
	}

	@Override
	public final void onStart(Animator animator) {
		MultiPurposeHandler anim = this.animatorTracker;
		Animator cur = (Animator) anim.target;
		if (cur != null) {
			cur.cancel();
		}
		anim.target = animator;
		this.hidden = false;
		ExtendedFloatingActionButton button = this.fab;
		button.setVisibility(0);
		button.t = 1;
	}

	@Override
	public final void applyImmediately() {
		ExtendedFloatingActionButton button = this.fab;
		button.setVisibility(8);
	}

	// true when the button is already hidden or being hidden
	@Override
	public final boolean isRedundant() {
		 check: {
	         DimensionProperty property = ExtendedFloatingActionButton.I;
	         ExtendedFloatingActionButton button = this.fab;
	         int visibility = button.getVisibility();
	         int state = button.t;
	         // Redundant when visible (0) with state 1, or when not visible with any state except
	         // 2.
	         if (visibility == 0) {
	            if (state == 1) {
	               break check;
	            }
	         } else if (state != 2) {
	            break check;
	         }

	         return false;
	      }

	      return true;
	}
}
