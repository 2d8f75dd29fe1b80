package com.lanneto.launcher;

import android.animation.ValueAnimator;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.LongSparseArray;
import android.util.Property;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.lanneto.launcher.color.LauncherPrefs;
import com.lanneto.launcher.color.LauncherPrefsHelper;
import com.lanneto.launcher.dragndrop.DragController;
import com.lanneto.launcher.dragndrop.DragOptions;
import com.lanneto.launcher.effect.EffectManager;
import com.lanneto.launcher.effect.IEffect;
import com.lanneto.launcher.folder.FolderIcon;
import com.lanneto.launcher.gesture.FlingGesture;
import com.lanneto.launcher.popup.QuickAction;
import com.lanneto.launcher.util.ItemInfoMatcher;
import com.lanneto.launcher.util.PackageUserKey;
import com.lanneto.launcher.widget.SearchWidget;
import com.lanneto.launcher.widget.WeatherWidget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import newer.galaxya.launcher.R;

/**
 * The desktop: one CellLayout page for each screen id, in screen order. Item views are added
 * at their item's page and cells, or to the dock for dock items.
 */
public class Workspace extends PagedView implements Insettable, DropTarget, DragSource {
    /** Whether a double tap on an empty part of the desktop runs its gesture action. */
    public static boolean mDoubleTapGestureOn = false;
    /** Whether a swipe up/down, pinch, two-finger up/down or two-finger rotate gesture has an action. */
    public static boolean mSwipeGestureOn = false;
    public static boolean mPinchGestureOn = false;
    public static boolean sTwoFingersUpDownOn = false;
    public static boolean sTwoFingersRotateOn = false;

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
        mGestureDetector = new GestureDetector(context, new Workspace$1(this));
        mFlingGesture.setListener(this);
        // A swipe gesture is on while one of its actions is not 0 ("nothing"); the double tap's
        // default "15" is on but does nothing.
        mSwipeGestureOn = LauncherPrefsHelper.getGestureSwipeUp(context) != 0
                || LauncherPrefsHelper.getGestureSwipeDown(context) != 0;
        mDoubleTapGestureOn = LauncherPrefsHelper.getGestureDesktopDoubleTap(context) != 0;
        mPinchGestureOn = LauncherPrefsHelper.getGesturePinchIn(context) != 0
                || LauncherPrefsHelper.getGesturePinchOut(context) != 0;
        sTwoFingersUpDownOn = LauncherPrefsHelper.getGestureTwoFingersUp(context) != 0
                || LauncherPrefsHelper.getGestureTwoFingersDown(context) != 0;
        sTwoFingersRotateOn = LauncherPrefsHelper.getGestureTwoFingersRotateCW(context) != 0
                || LauncherPrefsHelper.getGestureTwoFingersRotateCCW(context) != 0;
        mScaleDetector = new ScaleGestureDetector(context,
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    private float mScale;

                    @Override
                    public boolean onScaleBegin(ScaleGestureDetector detector) {
                        mScale = 1f;
                        return true;
                    }

                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        mScale *= detector.getScaleFactor();
                        return true;
                    }

                    /** Fingers drawn together are a pinch in (5), spread apart a pinch out (6). */
                    @Override
                    public void onScaleEnd(ScaleGestureDetector detector) {
                        if (mPinchGestureOn && canRunGesture(Workspace.this) && (mScale < 0.8f || mScale > 1.25f)) {
                            LauncherPrefs.startGestureAction(mScale < 1f ? 5 : 6, mLauncher);
                        }
                    }
                });
    }

    private final ScaleGestureDetector mScaleDetector;

    private final FlingGesture mFlingGesture = new FlingGesture();
    private final GestureDetector mGestureDetector;

    /** Where a two-finger touch started: the fingers' mean y, their angle and their distance. */
    private float mTwoFingerStartY;
    private double mTwoFingerStartAngle;
    private double mTwoFingerStartSpan;
    /** Whether the touch under way has had two fingers down; it then runs no swipe. */
    private boolean mTwoFingerTouch;

    /**
     * Every touch of the desktop also goes to the double-tap, pinch and fling detectors, and a
     * touch with two fingers to the two-finger move and turn.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mTwoFingerTouch = false;
        } else if (ev.getPointerCount() == 2 && action == MotionEvent.ACTION_POINTER_DOWN) {
            mTwoFingerTouch = true;
            mTwoFingerStartY = (ev.getY(0) + ev.getY(1)) / 2;
            mTwoFingerStartAngle = Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)));
            mTwoFingerStartSpan = Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
        } else if (ev.getPointerCount() == 2 && action == MotionEvent.ACTION_POINTER_UP && mTwoFingerTouch) {
            onTwoFingerTouchEnd(ev);
        }
        mGestureDetector.onTouchEvent(ev);
        mScaleDetector.onTouchEvent(ev);
        mFlingGesture.ForwardTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Two fingers that kept their distance (else it is a pinch) and turned by more than 45° run
     * the turn's action (13 clockwise, 12 counter-clockwise); else, moved together by more than
     * 100dp, the move's action (10 up, 11 down).
     */
    private void onTwoFingerTouchEnd(MotionEvent ev) {
        double span = Math.hypot(ev.getX(1) - ev.getX(0), ev.getY(1) - ev.getY(0));
        if (!canRunGesture(this) || span < mTwoFingerStartSpan * 0.8 || span > mTwoFingerStartSpan * 1.25) {
            return;
        }
        // Screen y grows downward, so a growing angle is a clockwise turn.
        double turn = Math.toDegrees(Math.atan2(ev.getY(1) - ev.getY(0), ev.getX(1) - ev.getX(0)))
                - mTwoFingerStartAngle;
        turn = (turn + 540) % 360 - 180;
        float moveY = (ev.getY(0) + ev.getY(1)) / 2 - mTwoFingerStartY;
        if (Math.abs(turn) > 45) {
            if (sTwoFingersRotateOn) {
                LauncherPrefs.startGestureAction(turn > 0 ? 13 : 12, mLauncher);
            }
        } else if (Math.abs(moveY) > 100 * getResources().getDisplayMetrics().density && sTwoFingersUpDownOn) {
            LauncherPrefs.startGestureAction(moveY < 0 ? 10 : 11, mLauncher);
        }
    }

    /** A vertical fling (3 up, 4 down, 0 none) of one finger runs the action stored for that swipe. */
    public void OnFling(int gesture) {
        if (gesture != 0 && mSwipeGestureOn && !mTwoFingerTouch && canRunGesture(this)) {
            LauncherPrefs.startGestureAction(gesture, mLauncher);
        }
    }

    /**
     * Whether a desktop gesture may run: only while no page is moving
     * and the drawer is not shown.
     */
    static boolean canRunGesture(Workspace workspace) {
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
        newScreen.setOnLongClickListener(mLauncher);
        // In the overview the items of a page take no touch.
        newScreen.setOnInterceptTouchListener((page, ev) -> mLauncher.isInOverviewMode());
        newScreen.setSoundEffectsEnabled(false);
        mWorkspaceScreens.put(screenId, newScreen);
        mScreenOrder.add(insertIndex, screenId);
        addView(newScreen, insertIndex, new PagedView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return newScreen;
    }

    /** Screen id of the custom content page, which sits left of every other page. */
    public static final long CUSTOM_CONTENT_SCREEN_ID = -301;
    Launcher.CustomContentCallbacks mCustomContentCallbacks;

    /**
     * Puts the view on the custom content page, spanning all its cells; the page is made at the
     * far left when there is none yet.
     */
    public void addToCustomContentPage(View customContent, Launcher.CustomContentCallbacks callbacks) {
        CellLayout page = getScreenWithId(CUSTOM_CONTENT_SCREEN_ID);
        if (page == null) {
            page = insertNewWorkspaceScreen(CUSTOM_CONTENT_SCREEN_ID, 0);
        }
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(0, 0, page.getCountX(), page.getCountY());
        page.addViewToCellLayout(customContent, 0, 0, lp, true);
        mCustomContentCallbacks = callbacks;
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

    /**
     * Whether the desktop is between two of its states. It changes state at once, so no change
     * is ever under way.
     */
    public boolean isSwitchingState() {
        return false;
    }

    private DragController mDragController;
    /** The item being dragged from this desktop or dock, while a drag is on. */
    CellLayout$CellInfo mDragInfo;
    /** The long-press menu shown over an item, if any. */
    QuickAction mQuickAction;
    private final Rect mTempRect = new Rect();
    /** The edge the drag last switched pages at: -1 left, 1 right, 0 none. */
    private int mDragEdge;
    /** The page a drag added past the last one, or -1; it goes again if nothing was dropped on it. */
    private long mScreenAddedForDrag = -1;

    public void setup(DragController dragController) {
        mDragController = dragController;
    }

    static QuickAction getQuickAction(Workspace workspace) {
        return workspace.mQuickAction;
    }

    static void setDragInfo(Workspace workspace, CellLayout$CellInfo dragInfo) {
        workspace.mDragInfo = dragInfo;
    }

    /** Starts dragging the item of the cell from where it lies. */
    public void startDrag(CellLayout$CellInfo cellInfo, DragOptions options) {
        View child = cellInfo.cell;
        mDragInfo = cellInfo;
        mDragEdge = 0;
        if (options.preDragCondition == null && child.getTag() instanceof LauncherAppWidgetInfo) {
            showWidgetQuickAction(child, (LauncherAppWidgetInfo) child.getTag());
            options.preDragCondition = new Workspace$15(this, child);
        }
        mDragController.startDrag(child, this, (ItemInfo) child.getTag(), options);
    }

    /**
     * The long-press menu of a widget, pointing at it: remove, the widget list, resize for a
     * widget whose resize mode allows it, and style for the search widget (its style screen) and
     * the weather widgets (the weather type picker). Moving the finger on past the drag threshold
     * closes it and drags the widget.
     */
    private void showWidgetQuickAction(View child, LauncherAppWidgetInfo info) {
        String provider = info.providerName != null ? info.providerName.getClassName() : "";
        isSearchWidget = SearchWidget.class.getName().equals(provider);
        isComposeWidget = com.lanneto.launcher.widget.ComposeWidget.class.getName().equals(provider);
        Rect anchor = new Rect();
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(child, anchor);
        mQuickAction = new QuickAction(mLauncher, child, anchor, mLauncher.getDragLayer(),
                new Workspace$14(this, child, info));
        mQuickAction.addItem(102, R.drawable.quick_action_remove, R.string.quick_action_remove);
        mQuickAction.addItem(110, R.drawable.quick_action_widgets, R.string.quick_action_widgets);
        com.lanneto.launcher.widget.CustomAppWidget widget =
                com.lanneto.launcher.widget.CustomAppWidgetLoader.load(mLauncher, info.providerName);
        if (widget != null && widget.getResizeMode() != 0) {
            mQuickAction.addItem(104, R.drawable.quick_action_resize, R.string.quick_action_resize);
        }
        if (isSearchWidget || isComposeWidget || provider.startsWith(WeatherWidget.class.getName())) {
            mQuickAction.addItem(105, R.drawable.quick_action_style, R.string.quick_action_style);
        }
        mQuickAction.show();
    }

    /**
     * Gives a widget's host view spanX by spanY cells from the cell it is at and saves it. The
     * view stays on its page (it is not taken off and put back), so what it shows keeps running.
     * Refused (false, nothing changed) when the cells leave the page or cover another item.
     */
    public boolean adjustWidgetSpan(LauncherAppWidgetHostView hostView, int spanX, int spanY) {
        if (!(hostView.getParent() instanceof ShortcutAndWidgetContainer)
                || !(hostView.getParent().getParent() instanceof CellLayout)) {
            return false;
        }
        CellLayout cellLayout = (CellLayout) hostView.getParent().getParent();
        ItemInfo info = (ItemInfo) hostView.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) hostView.getLayoutParams();
        if (spanX < 1 || spanY < 1 || lp.cellX + spanX > cellLayout.getCountX()
                || lp.cellY + spanY > cellLayout.getCountY()) {
            return false;
        }
        for (int x = lp.cellX; x < lp.cellX + spanX; x++) {
            for (int y = lp.cellY; y < lp.cellY + spanY; y++) {
                View occupant = cellLayout.getChildAt(x, y);
                if (occupant != null && occupant != hostView) {
                    return false;
                }
            }
        }
        lp.cellHSpan = info.spanX = spanX;
        lp.cellVSpan = info.spanY = spanY;
        // Setting the same grid size marks the page's taken cells again from its items.
        cellLayout.setGridSize(cellLayout.getCountX(), cellLayout.getCountY());
        hostView.requestLayout();
        mLauncher.getModelWriter().updateItemInDatabase(info);
        return true;
    }

    @Override
    public boolean isDropEnabled() {
        return true;
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(this, outRect);
    }

    /** The dock when the drag's point is over it, else the page shown. */
    private CellLayout getDropLayout(DropTarget$DragObject dragObject) {
        Hotseat hotseat = mLauncher.getHotseat();
        if (hotseat != null && hotseat.isShown()) {
            mLauncher.getDragLayer().getDescendantRectRelativeToSelf(hotseat, mTempRect);
            if (mTempRect.contains(dragObject.x, dragObject.y)) {
                return hotseat.getLayout();
            }
        }
        View page = getPageAt(getNextPage());
        return page instanceof CellLayout ? (CellLayout) page : null;
    }

    /**
     * The cell under the centre of the dragged picture, moved inside the grid so the item's
     * span fits.
     */
    private int[] findDropCell(CellLayout layout, DropTarget$DragObject dragObject) {
        mLauncher.getDragLayer().getDescendantRectRelativeToSelf(layout.getShortcutsAndWidgets(), mTempRect);
        int centerX = dragObject.x;
        int centerY = dragObject.y;
        if (dragObject.dragView != null) {
            centerX += dragObject.dragView.getWidth() / 2 - dragObject.xOffset;
            centerY += dragObject.dragView.getHeight() / 2 - dragObject.yOffset;
        }
        int cellWidth = Math.max(1, mTempRect.width() / layout.getCountX());
        int cellHeight = Math.max(1, mTempRect.height() / layout.getCountY());
        ItemInfo info = dragObject.dragInfo;
        int cellX = (centerX - mTempRect.left) / cellWidth - (info.spanX - 1) / 2;
        int cellY = (centerY - mTempRect.top) / cellHeight - (info.spanY - 1) / 2;
        cellX = Math.max(0, Math.min(cellX, layout.getCountX() - info.spanX));
        cellY = Math.max(0, Math.min(cellY, layout.getCountY() - info.spanY));
        return new int[] {cellX, cellY};
    }

    /** The other item's view covering the cells, or null when they are free. */
    private View findOccupant(CellLayout layout, int[] cell, ItemInfo info) {
        View dragged = mDragInfo != null ? mDragInfo.cell : null;
        for (int x = cell[0]; x < cell[0] + info.spanX; x++) {
            for (int y = cell[1]; y < cell[1] + info.spanY; y++) {
                View occupant = layout.getChildAt(x, y);
                if (occupant != null && occupant != dragged) {
                    return occupant;
                }
            }
        }
        return null;
    }

    /**
     * Free cells take the item; an app dropped on another app makes a folder of the two, on a
     * folder joins it. Other occupied cells refuse the drop.
     */
    @Override
    public boolean acceptDrop(DropTarget$DragObject dragObject) {
        CellLayout layout = getDropLayout(dragObject);
        if (layout == null || dragObject.dragInfo == null) {
            return false;
        }
        mTargetCell = findDropCell(layout, dragObject);
        View occupant = findOccupant(layout, mTargetCell, dragObject.dragInfo);
        if (occupant == null) {
            return true;
        }
        Object tag = occupant.getTag();
        return (dragObject.dragInfo instanceof ShortcutInfo || dragObject.dragInfo instanceof AppInfo)
                && (tag instanceof ShortcutInfo || tag instanceof FolderInfo);
    }

    @Override
    public void onDrop(DropTarget$DragObject dragObject) {
        CellLayout layout = getDropLayout(dragObject);
        ItemInfo info = dragObject.dragInfo;
        // An app dragged out of the drawer is put here as a new shortcut to it.
        if (info instanceof AppInfo) {
            info = ((AppInfo) info).makeShortcut();
        }
        int[] cell = findDropCell(layout, dragObject);
        long container = layout.isHotseat() ? LauncherSettings.Favorites.CONTAINER_HOTSEAT
                : LauncherSettings.Favorites.CONTAINER_DESKTOP;
        long screenId = layout.isHotseat() ? cell[0] : getIdForScreen(layout);
        View child = mDragInfo != null ? mDragInfo.cell : null;
        View occupant = findOccupant(layout, cell, info);
        if (occupant != null) {
            if (occupant.getTag() instanceof FolderInfo) {
                addToFolder((FolderInfo) occupant.getTag(), (ShortcutInfo) info);
            } else {
                ShortcutInfo target = (ShortcutInfo) occupant.getTag();
                removeWorkspaceItem(occupant);
                FolderInfo folder = new FolderInfo();
                folder.title = "";
                mLauncher.getModelWriter().addItemToDatabase(folder, container, screenId,
                        cell[0], cell[1]);
                addInScreen(mLauncher.createFolderIcon(folder), folder);
                addToFolder(folder, target);
                addToFolder(folder, (ShortcutInfo) info);
            }
            if (child != null) {
                removeWorkspaceItem(child);
            }
            return;
        }
        mLauncher.getModelWriter().addOrMoveItemInDatabase(info, container, screenId, cell[0], cell[1]);
        if (child != null) {
            removeWorkspaceItem(child);
            addInScreen(child, info);
        } else if (info instanceof ShortcutInfo) {
            addInScreen(mLauncher.createShortcut((ShortcutInfo) info), info);
        }
    }

    /** Puts the app in the folder at the next rank and saves the folder as its container. */
    private void addToFolder(FolderInfo folder, ShortcutInfo item) {
        int rank = folder.contents.size();
        item.rank = rank;
        mLauncher.getModelWriter().addOrMoveItemInDatabase(item, folder.id, 0, rank, 0);
        folder.add(item, false);
    }

    public long getIdForScreen(CellLayout layout) {
        int index = mWorkspaceScreens.indexOfValue(layout);
        return index < 0 ? -1 : mWorkspaceScreens.keyAt(index);
    }

    @Override
    public void onDragEnter(DropTarget$DragObject dragObject) {
        mDragEdge = 0;
    }

    /**
     * Held at the left or right edge of the desktop, the drag turns to the page beyond it; a new
     * empty page is added past the last one.
     */
    @Override
    public void onDragOver(DropTarget$DragObject dragObject) {
        getHitRectRelativeToDragLayer(mTempRect);
        int edgeWidth = mTempRect.width() / 10;
        int edge = dragObject.x < mTempRect.left + edgeWidth ? -1
                : dragObject.x > mTempRect.right - edgeWidth ? 1 : 0;
        if (edge == mDragEdge) {
            return;
        }
        mDragEdge = edge;
        int page = getNextPage() + edge;
        if (edge == 0 || page < 0 || mIsPageInTransition) {
            return;
        }
        if (page >= getPageCount()) {
            if (getScreenWithId(mScreenAddedForDrag) != null) {
                return;
            }
            long newId = 0;
            for (Long id : mScreenOrder) {
                newId = Math.max(newId, id + 1);
            }
            insertNewWorkspaceScreen(newId);
            mScreenAddedForDrag = newId;
        }
        snapToPage(page);
    }

    @Override
    public void onDragExit(DropTarget$DragObject dragObject) {
        mDragEdge = 0;
    }

    /**
     * The dragged view goes away when the item went to another target; otherwise it shows
     * again at its place.
     */
    @Override
    public void onDropCompleted(View target, DropTarget$DragObject dragObject, boolean isFlingToDelete,
            boolean success) {
        if (mDragInfo != null) {
            View cell = mDragInfo.cell;
            if (success && target != this) {
                removeWorkspaceItem(cell);
            }
            cell.setVisibility(View.VISIBLE);
        }
        mDragInfo = null;
        CellLayout added = getScreenWithId(mScreenAddedForDrag);
        if (added != null && added.getShortcutsAndWidgets().getChildCount() == 0) {
            int index = indexOfChild(added);
            removeView(added);
            mWorkspaceScreens.remove(mScreenAddedForDrag);
            mScreenOrder.remove(Long.valueOf(mScreenAddedForDrag));
            setCurrentPage(Math.min(getCurrentPage(), Math.max(0, index - 1)));
        }
        mScreenAddedForDrag = -1;
    }

    /** The page transition picked in pref_transition_effect; read on the first scroll. */
    private IEffect mEffect;
    private boolean mEffectLoaded;
    private String mEffectName;

    /**
     * Reads the page transition from pref_transition_effect again; reset, or an effect other
     * than the last one read, also puts every page back flat.
     */
    public void resetEffect(boolean reset) {
        String name = mLauncher.getSharedPrefs().getString("pref_transition_effect",
                getResources().getString(newer.galaxya.launcher.R.string.default_desktop_trans_effect));
        mEffect = EffectManager.getInstance().getEffect(name);
        mEffectLoaded = true;
        if (reset || !name.equals(mEffectName)) {
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                page.setRotation(0);
                page.setRotationY(0);
                page.setTranslationX(0);
            }
        }
        mEffectName = name;
    }

    /** While the pages scroll, the transition sets their transforms. */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!mEffectLoaded) {
            resetEffect(false);
        }
        if (mEffect != null) {
            mEffect.screenScrolled(this, getScrollX() + getViewportWidth() / 2);
        }
    }

    /* The full-screen folder (Folder2) */

    /** The icon of the folder with this id, on the desktop or in the dock; null when none. */
    public FolderIcon getFolderIconForId(long folderId) {
        return (FolderIcon) getFirstMatch((Workspace$ItemOperator) (view, info) ->
                info != null && info.id == folderId && view instanceof FolderIcon);
    }

    /** Starts dragging the first view of the list, which belongs to the source. */
    public void beginDragShared(ArrayList<View> views, DragSource source, DragOptions options) {
        View child = views.get(0);
        mDragController.startDrag(child, source, (ItemInfo) child.getTag(), options);
    }

    /** Fades the dock, and with withPageIndicator the page indicator, to the alpha. */
    public ValueAnimator createHotseatAlphaAnimator(float alpha, boolean withPageIndicator) {
        final View hotseat = mLauncher.getHotseat();
        ValueAnimator animator = ValueAnimator.ofFloat(hotseat.getAlpha(), alpha);
        animator.addUpdateListener(animation -> {
            float value = (Float) animation.getAnimatedValue();
            hotseat.setAlpha(value);
            if (withPageIndicator && mPageIndicator != null) {
                mPageIndicator.setAlpha(value);
            }
        });
        return animator;
    }

    /**
     * Called when a full-screen folder opens or closes: while it is open, a swipe from the left
     * edge does not open the sidebar.
     */
    public void updateSlidingMenuTouchMode() {
        mLauncher.mSlidingMenu.setSlidingEnabled(!mLauncher.getFolder2().getFolderIsOpen());
    }
}
