/*
 * Edits a DIY wallpaper: sprites holds the stickers in drawing order, while selected, control and
 * the start values carry a touch gesture from DOWN to MOVE. create rebuilds a saved layout,
 * addSprite adds one sticker, and onTouchEvent reorders, drags, flips, deletes, turns and scales
 * them, then invalidates so onDraw repaints.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

/**
 * The DIY editor's canvas: the background stretched over the view and the stickers on top, the
 * last added uppermost. A touch on a sticker selects and drags it; the selected sticker's
 * controls delete it, mirror it, or turn and scale it around its centre.
 */
public class EditorView extends View {
    /**
     * Drawing order is list order, so the last entry is painted uppermost and is hit-tested first.
     */
    public final ArrayList<StickerSprite> sprites = new ArrayList<>();
    private Bitmap bgBmp;
    private boolean multiAdd;
    /**
     * The sticker whose controls are tested on a touch down; null when none is selected.
     */
    private StickerSprite selected;
    /**
     * The control the current gesture began on, kept until the gesture ends so MOVE events know
     * whether to turn and scale.
     */
    private int control = StickerSprite.CONTROL_NONE;
    private boolean dragging;
    private float lastX;
    private float lastY;
    /**
     * Distance, scale, finger angle and sticker angle captured when a gesture starts on the rotate
     * control; every MOVE is measured against these, not against the previous event.
     */
    private float startDistance;
    private float startScale;
    private double startAngle;
    private float startRotation;

    public EditorView(Context context, Bitmap bgBmp, int width, int height) {
        super(context);
        this.bgBmp = bgBmp;
        setMinimumWidth(width);
        setMinimumHeight(height);
    }

    /**
     * The editor for a saved wallpaper's folder (WallpaperFiles.unzipDir/name): its background
     * from WallpaperFiles.wallpaperDir and its stickers where they were saved. Null when the
     * background is gone; a folder without its sticker list throws.
     */
    public static EditorView create(Context context, String folderPath, int width, int height) throws Exception {
        String name = new File(folderPath).getName();
        Bitmap background = BitmapFactory.decodeFile(new File(WallpaperFiles.wallpaperDir, name + ".png").getPath());
        if (background == null) {
            return null;
        }
        EditorView view = new EditorView(context, background, width - 1, height - 1);
        // The three control icons are decoded once and shared by every restored sticker.
        Bitmap deleteIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_edit_page_icon_delete_normal);
        Bitmap flipIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_edit_page_icon_overturn_normal);
        Bitmap rotateIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.wallpaper_edit_page_icon_rotate_normal);
        // Stickers are added in the parsed order, so later entries are drawn above earlier ones;
        // entries whose bitmap failed to load are skipped.
        for (Object item : StickerConfigParser.parse(width, height, context, folderPath)) {
            StickerInfo info = (StickerInfo) item;
            if (info.bitmap == null) {
                continue;
            }
            StickerSprite sprite = new StickerSprite(context, info.bitmap, info.position.x, info.position.y, rotateIcon, flipIcon, deleteIcon);
            sprite.scale = info.scale;
            sprite.angle = info.rotation;
            sprite.imageName = info.name;
            sprite.isRemote = info.isFolder;
            sprite.initControls();
            view.sprites.add(sprite);
        }
        return view;
    }

    public Bitmap getBgBmp() {
        return bgBmp;
    }

    public void setBgBmp(Bitmap bitmap) {
        bgBmp = bitmap;
        invalidate();
    }

    public ArrayList<StickerSprite> getImgLists() {
        return sprites;
    }

    /** With multiAdd off a new sticker replaces the ones placed before. */
    public void setMultiAdd(boolean multiAdd) {
        this.multiAdd = multiAdd;
    }

    /** Adds the sticker on top and selects it. */
    public void addSprite(StickerSprite sprite) {
        if (!multiAdd) {
            sprites.clear();
        }
        sprites.add(sprite);
        selected = sprite;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgBmp != null) {
            // A null source rect takes the whole bitmap and scales it to the view's current
            // bounds, whatever their aspect ratio.
            canvas.drawBitmap(bgBmp, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        for (StickerSprite sprite : sprites) {
            sprite.draw(canvas, sprite == selected);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only the selected sticker's controls are tested; with no selection the touch
                // goes straight to the sticker hit test below.
                control = selected != null ? selected.controlAt(x, y) : StickerSprite.CONTROL_NONE;
                dragging = false;
                if (control == StickerSprite.CONTROL_DELETE) {
                    // Deleting clears the selection, so the following MOVE events change nothing
                    // until a new touch down.
                    sprites.remove(selected);
                    selected = null;
                } else if (control == StickerSprite.CONTROL_FLIP) {
                    selected.flipped = !selected.flipped;
                    selected.initControls();
                } else if (control == StickerSprite.CONTROL_ROTATE) {
                    // Example: a touch 100 px from the centre at 30 degrees on a sticker of scale
                    // 1 and angle 10 sets the base for the MOVE branch.
                    startDistance = (float) Math.hypot(x - selected.center.x, y - selected.center.y);
                    startScale = selected.scale;
                    startAngle = Math.toDegrees(Math.atan2(y - selected.center.y, x - selected.center.x));
                    startRotation = selected.angle;
                } else {
                    // The uppermost sticker under the finger is selected and brought to the top.
                    selected = null;
                    for (int i = sprites.size() - 1; i >= 0; i--) {
                        if (sprites.get(i).contains(x, y)) {
                            selected = sprites.remove(i);
                            sprites.add(selected);
                            dragging = true;
                            break;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger then at 150 px and 75 degrees gives scale 1 * 150 / 100 = 1.5 and angle
                // 10 + 75 - 30 = 55; the startDistance check avoids dividing by zero when the
                // gesture began on the centre.
                if (selected != null && control == StickerSprite.CONTROL_ROTATE && startDistance > 0) {
                    float distance = (float) Math.hypot(x - selected.center.x, y - selected.center.y);
                    double angle = Math.toDegrees(Math.atan2(y - selected.center.y, x - selected.center.x));
                    selected.scale = startScale * distance / startDistance;
                    selected.angle = (float) (startRotation + angle - startAngle);
                    selected.initControls();
                } else if (selected != null && dragging) {
                    // Offsets are truncated to whole pixels because the centre is moved by an int
                    // offset.
                    int dx = (int) (x - lastX);
                    int dy = (int) (y - lastY);
                    selected.center.offset(dx, dy);
                    // Keep the sub-pixel remainder so slow drags accumulate.
                    x = lastX + dx;
                    y = lastY + dy;
                    selected.initControls();
                }
                break;
            // Up, cancel and any other action, including extra pointers, end the gesture.
            default:
                control = StickerSprite.CONTROL_NONE;
                dragging = false;
                break;
        }
        // Stored on every event, so the next drag offset is measured from this one.
        lastX = x;
        lastY = y;
        invalidate();
        // Consuming every event keeps the MOVE and UP events of the gesture coming to this view.
        return true;
    }
}
