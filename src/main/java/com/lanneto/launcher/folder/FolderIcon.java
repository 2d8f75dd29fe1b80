package com.lanneto.launcher.folder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.views.PreviewImageView;

import unnamed.PreferenceStore;

/**
 * The icon of a folder on the desktop or in the dock. It follows its folder's items and title.
 */
public class FolderIcon extends FrameLayout implements FolderInfo.FolderListener {
    private FolderInfo mInfo;
    private final PreviewItemManager mPreviewItemManager = new PreviewItemManager(this);
    private PreviewImageView mPreviewImage;

    private final FolderIcon$PreviewLayoutRule mPreviewLayoutRule;
    private final Paint mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mIconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final TextPaint mTitlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBackgroundRect = new RectF();
    private final RectF mItemRect = new RectF();
    private PreviewItemDrawingParams mItemParams;

    public FolderIcon(Context context) {
        this(context, null);
    }

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPreviewLayoutRule = new SquareFolderIconLayoutRule(context);
        mTitlePaint.setColor(Color.WHITE);
        mTitlePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Draws the folder like an app icon: a background of the icon's size, in the folder's colour
     * (pref_folder_background_color_<id>) and the shape of pref_folder_preview (a circle, or a
     * rounded square for "Square"), showing its first items in a 3 by 3 grid; the title below.
     * The icon and title together are centred in the cell.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mInfo == null) {
            return;
        }
        DeviceProfile grid = Launcher.getLauncher(getContext()).getDeviceProfile();
        float iconSize = grid.iconSizePx * grid.iconSizeScale;
        float textSize = grid.iconTextSizePx * grid.iconSizeScale;
        float contentHeight = iconSize + grid.iconDrawablePaddingPx + textSize;
        float left = (getWidth() - iconSize) / 2f;
        float top = Math.max(0, (getHeight() - contentHeight) / 2f);
        mBackgroundRect.set(left, top, left + iconSize, top + iconSize);

        mBackgroundPaint.setColor(LauncherPrefs.getPrefFolderBackgroundColor(getContext(), mInfo.id));
        String shape = PreferenceStore.getInstance(getContext()).getString(
                PreferenceStore.getPreferences(getContext()), "pref_folder_preview", "Circle");
        if ("Square".equals(shape)) {
            float radius = iconSize / 5f;
            canvas.drawRoundRect(mBackgroundRect, radius, radius, mBackgroundPaint);
        } else {
            canvas.drawOval(mBackgroundRect, mBackgroundPaint);
        }

        mPreviewLayoutRule.init(grid.iconSizePx, (int) iconSize, getLayoutDirection() == LAYOUT_DIRECTION_RTL);
        int count = Math.min(mInfo.contents.size(), mPreviewLayoutRule.maxNumItems());
        for (int i = 0; i < count; i++) {
            Bitmap icon = mInfo.contents.get(i).iconBitmap;
            if (icon == null) {
                continue;
            }
            mItemParams = mPreviewLayoutRule.computePreviewItemDrawingParams(i, count, mItemParams);
            float itemSize = mPreviewLayoutRule.getIconSize() * mItemParams.scale;
            mItemRect.set(left + mItemParams.transX, top + mItemParams.transY,
                    left + mItemParams.transX + itemSize, top + mItemParams.transY + itemSize);
            canvas.drawBitmap(icon, null, mItemRect, mIconPaint);
        }

        if (mInfo.title != null) {
            mTitlePaint.setTextSize(textSize);
            CharSequence title = TextUtils.ellipsize(mInfo.title, mTitlePaint, getWidth(),
                    TextUtils.TruncateAt.END);
            canvas.drawText(title, 0, title.length(), getWidth() / 2f,
                    top + iconSize + grid.iconDrawablePaddingPx - mTitlePaint.ascent(), mTitlePaint);
        }
    }

    public void applyFolderInfo(FolderInfo info) {
        removeListeners();
        mInfo = info;
        setTag(info);
        info.addListener(this);
        setContentDescription(info.title);
    }

    /**
     * A picture of this icon laid over it in the drag layer, at the icon's place; a folder opening
     * out of the icon or closing into it animates the picture. Its owner takes it away.
     */
    public PreviewImageView getPreviewImage() {
        DragLayer dragLayer = Launcher.getLauncher(getContext()).getDragLayer();
        if (mPreviewImage == null) {
            mPreviewImage = new PreviewImageView(getContext(), null);
        }
        mPreviewImage.copy(this);
        mPreviewImage.removeFromParent();
        Rect rect = new Rect();
        dragLayer.getDescendantRectRelativeToSelf(this, rect);
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(getMeasuredWidth(), getMeasuredHeight());
        lp.customPosition = true;
        lp.x = rect.left;
        lp.y = rect.top;
        dragLayer.addView(mPreviewImage, lp);
        return mPreviewImage;
    }

    /** This icon draws no circle left behind while its folder is open: there is none to clear. */
    public void clearLeaveBehindIfExists() {
    }

    /** The dragged item goes (back) into this folder, at the cell it holds, and is saved there. */
    public void onDrop(DropTarget$DragObject dragObject) {
        ShortcutInfo item = dragObject.dragInfo instanceof AppInfo
                ? ((AppInfo) dragObject.dragInfo).makeShortcut() : (ShortcutInfo) dragObject.dragInfo;
        if (!mInfo.contents.contains(item)) {
            mInfo.add(item, false);
        }
        Launcher.getLauncher(getContext()).getModelWriter().addOrMoveItemInDatabase(item, mInfo.id, 0,
                item.cellX, item.cellY);
    }

    public PreviewItemManager getPreviewItemManager() {
        return mPreviewItemManager;
    }

    /** Stops following the folder, as when the icon is removed. */
    public void removeListeners() {
        if (mInfo != null) {
            mInfo.removeListener(this);
        }
    }

    @Override
    public void onAdd(ShortcutInfo item, int rank) {
        invalidate();
    }

    @Override
    public void onRemove(ShortcutInfo item) {
        invalidate();
    }

    @Override
    public void onTitleChanged(CharSequence title) {
        setContentDescription(title);
        invalidate();
    }

    @Override
    public void onItemsChanged(boolean animate) {
        mPreviewItemManager.recomputePreviewDrawingParamsFocuse();
    }
}
