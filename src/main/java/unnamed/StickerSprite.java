package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;

/**
 * A sticker placed in the DIY editor: its picture around center, scaled, turned by angle degrees
 * (clockwise) and maybe mirrored. While selected it shows three controls on its corners: delete
 * (top left), flip (top right) and rotate/scale (bottom right).
 */
public final class StickerSprite {
    public static final int CONTROL_NONE = 0;
    public static final int CONTROL_DELETE = 1;
    public static final int CONTROL_FLIP = 2;
    public static final int CONTROL_ROTATE = 3;

    public final Context context;
    public final Bitmap bitmap;
    public final Point center;
    public float scale = 1.0F;
    public float angle;
    public boolean flipped;
    /** The sticker's name in its sticker folder; a remote one is a live sticker's frames folder. */
    public String imageName;
    public Boolean isRemote = Boolean.FALSE;
    public final Bitmap rotateIcon;
    public final Bitmap flipIcon;
    public final Bitmap deleteIcon;
    private final Matrix matrix = new Matrix();
    /** The picture's corners on the view: top left, top right, bottom right, bottom left. */
    private final float[] corners = new float[8];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public StickerSprite(Context context, Bitmap bitmap, int x, int y, Bitmap rotateIcon, Bitmap flipIcon, Bitmap deleteIcon) {
        this.context = context;
        this.bitmap = bitmap;
        this.center = new Point(x, y);
        this.rotateIcon = rotateIcon;
        this.flipIcon = flipIcon;
        this.deleteIcon = deleteIcon;
    }

    /** Places the picture and the controls for the current center, scale, angle and flip. */
    public void initControls() {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        matrix.reset();
        matrix.postTranslate(-width / 2.0F, -height / 2.0F);
        matrix.postScale(flipped ? -scale : scale, scale);
        matrix.postRotate(angle);
        matrix.postTranslate(center.x, center.y);
        float[] points = {-width / 2.0F, -height / 2.0F, width / 2.0F, -height / 2.0F,
                width / 2.0F, height / 2.0F, -width / 2.0F, height / 2.0F};
        Matrix placement = new Matrix();
        placement.postScale(scale, scale);
        placement.postRotate(angle);
        placement.postTranslate(center.x, center.y);
        placement.mapPoints(corners, points);
    }

    public void draw(Canvas canvas, boolean withControls) {
        canvas.drawBitmap(bitmap, matrix, paint);
        if (withControls) {
            drawIcon(canvas, deleteIcon, corners[0], corners[1]);
            drawIcon(canvas, flipIcon, corners[2], corners[3]);
            drawIcon(canvas, rotateIcon, corners[4], corners[5]);
        }
    }

    private void drawIcon(Canvas canvas, Bitmap icon, float x, float y) {
        if (icon != null) {
            canvas.drawBitmap(icon, x - icon.getWidth() / 2.0F, y - icon.getHeight() / 2.0F, paint);
        }
    }

    /** The control under (x, y), CONTROL_NONE when there is none. */
    public int controlAt(float x, float y) {
        if (near(deleteIcon, corners[0], corners[1], x, y)) {
            return CONTROL_DELETE;
        }
        if (near(flipIcon, corners[2], corners[3], x, y)) {
            return CONTROL_FLIP;
        }
        if (near(rotateIcon, corners[4], corners[5], x, y)) {
            return CONTROL_ROTATE;
        }
        return CONTROL_NONE;
    }

    private static boolean near(Bitmap icon, float cornerX, float cornerY, float x, float y) {
        float radius = icon != null ? Math.max(icon.getWidth(), icon.getHeight()) / 2.0F : 0.0F;
        return Math.abs(x - cornerX) <= radius && Math.abs(y - cornerY) <= radius;
    }

    /** Whether (x, y) falls on the picture. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
    }
}
