package com.lanneto.launcher;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.util.ItemInfoMatcher;
import com.lanneto.launcher.util.PackageUserKey;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * The desktop: one CellLayout page for each screen id, in screen order. Item views are added
 * at their item's page and cells, or to the dock for dock items.
 */
public class Workspace extends PagedView implements Insettable {
    /** Whether a double tap on an empty part of the desktop runs its gesture action. */
    public static boolean mDoubleTapGestureOn = false;

    final Launcher mLauncher;
    WallpaperManager mWallpaperManager;
    private final LongSparseArray<CellLayout> mWorkspaceScreens = new LongSparseArray<>();
    private final ArrayList<Long> mScreenOrder = new ArrayList<>();
    private final Rect mInsets = new Rect();

    Runnable mRemoveEmptyScreenRunnable;
    Runnable mDelayedResizeRunnable;
    Runnable mDeferredAction;
    boolean mAnimatingViewIntoPlace = false;
    boolean mDeferRemoveExtraEmptyScreen = false;
    boolean isSearchWidget;
    boolean isComposeWidget;
    /** The cell of the current drop, as {x, y}. */
    int[] mTargetCell = new int[2];

    public Workspace(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Workspace(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mLauncher = Launcher.getLauncher(context);
        setMotionEventSplittingEnabled(true);
    }

    /**
     * Whether a double tap on the desktop may run its gesture: only while no page is moving
     * and the drawer is not shown.
     */
    static boolean h(Workspace workspace) {
        return !workspace.mIsPageInTransition && !workspace.mLauncher.isAppsViewVisible();
    }

    @Override
    public void setInsets(Rect insets) {
        mInsets.set(insets);
        Rect padding = mLauncher.mDeviceProfile.getTotalWorkspacePadding();
        setPadding(padding.left + insets.left, padding.top + insets.top,
                padding.right + insets.right, padding.bottom + insets.bottom);
    }

    /** Axis of a move of the desktop's parts. */
    public enum Direction {
        X(View.TRANSLATION_X),
        Y(View.TRANSLATION_Y);

        private final Property<View, Float> viewProperty;

        Direction(Property<View, Float> viewProperty) {
            this.viewProperty = viewProperty;
        }
    }

    /** Moves the dock and the page indicator along the axis and fades them, as the drawer opens. */
    public void setHotseatTranslationAndAlpha(Direction direction, float translation, float alpha) {
        View hotseat = mLauncher.getHotseat();
        direction.viewProperty.set(hotseat, translation);
        hotseat.setAlpha(alpha);
        if (mPageIndicator != null) {
            direction.viewProperty.set(mPageIndicator, translation);
            mPageIndicator.setAlpha(alpha);
        }
    }

    /** Moves every page up or down and fades it, as the drawer opens. */
    public void setWorkspaceYTranslationAndAlpha(float translation, float alpha) {
        for (int i = 0; i < getChildCount(); i++) {
            View page = getChildAt(i);
            page.setTranslationY(translation);
            page.setAlpha(alpha);
        }
    }

    /** Asks for the wallpaper size the pages scroll over; done off the main thread. */
    void setWallpaperDimension() {
        mWallpaperManager = WallpaperManager.getInstance(getContext());
        Utilities.THREAD_POOL_EXECUTOR.execute(new Workspace$12(this, 0));
    }

    public CellLayout insertNewWorkspaceScreen(long screenId) {
        return insertNewWorkspaceScreen(screenId, getChildCount());
    }

    public CellLayout insertNewWorkspaceScreen(long screenId, int insertIndex) {
        if (mWorkspaceScreens.get(screenId) != null) {
            throw new RuntimeException("Screen id " + screenId + " already exists!");
        }
        CellLayout newScreen = new CellLayout(getContext());
        newScreen.setOnClickListener(mLauncher);
        newScreen.setSoundEffectsEnabled(false);
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex, new PagedView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return newScreen;
    }

    /** Removes every page, and with them every item view. */
    public void removeAllWorkspaceScreens() {
        mapOverItems(new Workspace$25());
        removeAllViews();
        mScreenOrder.clear();
        mWorkspaceScreens.clear();
    }

    public CellLayout getScreenWithId(long screenId) {
        return mWorkspaceScreens.get(screenId);
    }

    public ArrayList<Long> getScreenOrder() {
        return mScreenOrder;
    }

    public int getHomePageScreenIndex() {
        return 0;
    }

    /** Pages that hold at least one item. */
    public int getPageCountExceptEmpty() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (((CellLayout) getChildAt(i)).getShortcutsAndWidgets().getChildCount() > 0) {
                count++;
            }
        }
        return count;
    }

    public void moveToDefaultScreen(boolean animate) {
        int page = getHomePageScreenIndex();
        if (animate) {
            snapToPage(page);
        } else {
            setCurrentPage(page);
        }
    }

    /**
     * Adds the item's view at its place: the dock cell for dock items, else the cells of its
     * page. Items whose page does not exist are not added.
     */
    public void addInScreen(View child, ItemInfo info) {
        CellLayout layout;
        int cellX = info.cellX;
        int cellY = info.cellY;
        if (info.container == LauncherSettings.Favorites.CONTAINER_HOTSEAT) {
            layout = mLauncher.getHotseat().getLayout();
            cellX = (int) info.screenId;
            cellY = 0;
        } else {
            layout = getScreenWithId(info.screenId);
        }
        if (layout == null) {
            return;
        }
        ViewGroup.LayoutParams genericLp = child.getLayoutParams();
        CellLayout.LayoutParams lp;
        if (!(genericLp instanceof CellLayout.LayoutParams)) {
            lp = new CellLayout.LayoutParams(cellX, cellY, info.spanX, info.spanY);
        } else {
            lp = (CellLayout.LayoutParams) genericLp;
            lp.cellX = cellX;
            lp.cellY = cellY;
            lp.cellHSpan = info.spanX;
            lp.cellVSpan = info.spanY;
        }
        int childId = (int) info.id;
        if (!layout.addViewToCellLayout(child, -1, childId, lp, true)) {
            return;
        }
        child.setHapticFeedbackEnabled(false);
    }

    public void addInScreenFromBind(View child, ItemInfo info) {
        addInScreen(child, info);
    }

    /** Removes the view of an item from the page or dock it is on. */
    public void removeWorkspaceItem(View v) {
        if (v.getParent() instanceof ShortcutAndWidgetContainer) {
            ((ShortcutAndWidgetContainer) v.getParent()).getCellLayout().removeView(v);
        }
    }

    /** The pages and the dock, each a CellLayout. */
    ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            containers.add(((CellLayout) getChildAt(i)).getShortcutsAndWidgets());
        }
        Hotseat hotseat = mLauncher.getHotseat();
        if (hotseat != null && hotseat.getLayout() != null) {
            containers.add(hotseat.getLayout().getShortcutsAndWidgets());
        }
        return containers;
    }

    /** Runs the operator on every item view until it returns true. */
    public void mapOverItems(Workspace$ItemOperator op) {
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View item = container.getChildAt(i);
                Object tag = item.getTag();
                if (op.evaluate(item, tag instanceof ItemInfo ? (ItemInfo) tag : null)) {
                    return;
                }
            }
        }
    }

    public View getFirstMatch(final ItemInfoMatcher matcher) {
        final View[] value = new View[1];
        mapOverItems((view, info) -> {
            if (info != null && matcher.matches(info, view)) {
                value[0] = view;
                return true;
            }
            return false;
        });
        return value[0];
    }

    private View getFirstMatch(Workspace$ItemOperator operator) {
        final View[] value = new View[1];
        mapOverItems((view, info) -> {
            if (operator.evaluate(view, info)) {
                value[0] = view;
                return true;
            }
            return false;
        });
        return value[0];
    }

    public View getHomescreenIconByItemId(long id) {
        return getFirstMatch(new Workspace$26(id));
    }

    public View getWidgetForAppWidgetId(int appWidgetId) {
        return getFirstMatch(new Workspace$28(appWidgetId));
    }

    /** Shows the badges of the packages that changed on their icons. */
    public void updateIconBadges(Set<PackageUserKey> updatedBadges) {
        PackageUserKey packageUserKey = new PackageUserKey(null, null);
        HashSet<Long> folderIds = new HashSet<>();
        mapOverItems(new Workspace$33(packageUserKey, updatedBadges, folderIds));
    }

    public void updateChildrenLayersEnabled(boolean force) {
        boolean enableChildLayers = force || mIsPageInTransition || mAnimatingViewIntoPlace;
        for (int i = 0; i < getPageCount(); i++) {
            View page = getChildAt(i);
            page.setLayerType(enableChildLayers ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
        }
    }

    /** Redraws the current page's items, so clock items show the new minute. */
    public void updateTimeTickView() {
        View page = getPageAt(getCurrentPage());
        if (page instanceof CellLayout) {
            ShortcutAndWidgetContainer container = ((CellLayout) page).getShortcutsAndWidgets();
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).invalidate();
            }
        }
    }

    @Override
    protected void onPageEndTransition() {
        super.onPageEndTransition();
        updateChildrenLayersEnabled(false);
    }
}
