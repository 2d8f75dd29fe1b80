/*
 * Keeps the four overlay views in mCorners for the service's lifetime. onStartCommand adds them
 * only when the list is empty, so repeated starts from the switch add no duplicates, and onDestroy
 * removes each one and clears the list. Each window is a square whose side is
 * R.dimen.round_corner_radius in pixels, placed by gravity, and CornerView derives its shape from
 * that gravity and its own width.
 */
package rounded.corners.roundcorner;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * Draws the four rounded screen corners over every screen: one small untouchable overlay window
 * in each corner, black outside a quarter circle. The corners go when the service stops.
 */
public class RoundCornerService extends Service {
    public final ArrayList<View> mCorners = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Guards against repeat starts, which would otherwise stack a second set of windows.
        if (mCorners.isEmpty()) {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int radius = getResources().getDimensionPixelSize(R.dimen.round_corner_radius);
            int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
                    Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT};
            for (int gravity : gravities) {
                // Adding an application overlay window needs the overlay permission that
                // MainActivity checks before it starts this service.
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(radius, radius,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
                params.gravity = gravity;
                View corner = new CornerView(this, gravity);
                windowManager.addView(corner, params);
                mCorners.add(corner);
            }
        }
        // The intent is never read, so a sticky restart's null intent is handled like any other
        // start.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        for (View corner : mCorners) {
            windowManager.removeView(corner);
        }
        mCorners.clear();
        super.onDestroy();
    }

    /**
     * Paints the part of its square outside the quarter circle that is centred on the square's
     * inner corner.
     */
    static final class CornerView extends View {
        final int mGravity;
        final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Path mPath = new Path();

        CornerView(Context context, int gravity) {
            super(context);
            mGravity = gravity;
            mPaint.setColor(Color.BLACK);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The width is used as both sides, since the window is a square.
            float size = getWidth();
            boolean left = (mGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT;
            boolean top = (mGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
            // For the top-left corner of size 40, the path starts at (0,0) and runs down to
            // (0,40). The arc centred at (40,40) starts at 180 degrees and sweeps +90, ending at
            // (40,0); close then returns to (0,0).
            float cornerX = left ? 0 : size;
            float cornerY = top ? 0 : size;
            float centerX = left ? size : 0;
            float centerY = top ? size : 0;
            mPath.reset();
            mPath.moveTo(cornerX, cornerY);
            mPath.lineTo(cornerX, centerY);
            mPath.arcTo(centerX - size, centerY - size, centerX + size, centerY + size,
                    angle(cornerX, centerY, centerX, centerY), left == top ? 90 : -90, false);
            mPath.close();
            canvas.drawPath(mPath, mPaint);
        }

        static float angle(float x, float y, float centerX, float centerY) {
            // Because screen y grows downward, atan2 gives degrees from -180 to 180 measured
            // clockwise, the same direction Path.arcTo uses.
            return (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX));
        }
    }
}
