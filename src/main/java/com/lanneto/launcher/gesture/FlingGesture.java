/*
 * Feeds touch events into a VelocityTracker and, when the finger lifts, classifies the motion as a
 * vertical swipe or none and reports it to the Workspace set through setListener. The tracker is
 * obtained on the first event after a release and recycled on ACTION_UP, so each gesture starts
 * with fresh data.
 */
package com.lanneto.launcher.gesture;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.lanneto.launcher.Workspace;

public final class FlingGesture {

	private VelocityTracker mVelocityTracker = null;
	private Workspace mListener = null;
	private final int mMaximumVelocity = ViewConfiguration.getMaximumFlingVelocity();

	public final void ForwardTouchEvent(MotionEvent event) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		int action = event.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP:
			// 1000 gives velocity in pixels per second, capped at the system's maximum fling
			// speed.
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
			int vX = (int)mVelocityTracker.getXVelocity();
			int vY = (int)mVelocityTracker.getYVelocity();

			if (mListener != null) {
				// 0: no gesture, 4: swipe down, 3: swipe up
				int gesture = 0;
				// The swipe must be mostly vertical and faster than 200 px/s, with positive Y
				// meaning down. For example, vY 900 and vX 100 gives 4, while vX 300 and vY 250
				// gives 0.
				if (Math.abs(vY) > Math.abs(vX) && vY > 200) {
					gesture = 4;
				} else if (Math.abs(vY) > Math.abs(vX) && vY < -200) {
					gesture = 3;
				}
				// The listener is called even when no gesture is recognised, with 0.
				mListener.OnFling(gesture);
			}
			if (mVelocityTracker != null) {
				mVelocityTracker.recycle();
				mVelocityTracker = null;
			}
		default:
			break;
		}
	}

	public final void setListener(Workspace listener) {
		mListener = listener;
	}

}
