/*
 * Shows every workspace folder as a page of a swipeable pager with a tab strip, and handles
 * opening, closing, drag-and-drop reordering and renaming. Opening loads all folders from the
 * model sorted by position, sizes one four-column grid page per folder but fills only the opened
 * one, and animates from the folder icon's rect to full size while the workspace fades.
 * mCurrentPageIndex, mCurrentPage, mCurrentInfo and mCurrentAddAppsView describe the selected page
 * and are set together in initViews and onPageSelected. A drag that starts here by long click
 * passes through onDragStart, onDragOver (which schedules reorders), onDrop and onDropCompleted,
 * and the last can be deferred until an uninstall or to-desktop target reports back. Each filled
 * page ends with an add-apps tile that is taken out before items are re-laid out and put back
 * after the last item.
 */
package com.lanneto.launcher.folder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanneto.launcher.Alarm;
import com.lanneto.launcher.AppInfo;
import com.lanneto.launcher.BubbleTextView;
import com.lanneto.launcher.CellLayout;
import com.lanneto.launcher.DeviceProfile;
import com.lanneto.launcher.DragSource;
import com.lanneto.launcher.DropTarget;
import com.lanneto.launcher.DropTarget$DragObject;
import com.lanneto.launcher.ExtendedEditText;
import com.lanneto.launcher.FolderInfo;
import com.lanneto.launcher.Insettable;
import com.lanneto.launcher.ItemInfo;
import com.lanneto.launcher.Launcher;
import com.lanneto.launcher.LauncherAnimUtils;
import com.lanneto.launcher.LauncherAppState;
import com.lanneto.launcher.LauncherModel;
import com.lanneto.launcher.OnAlarmListener;
import com.lanneto.launcher.PagedView;
import com.lanneto.launcher.ShortcutAndWidgetContainer;
import com.lanneto.launcher.ShortcutInfo;
import com.lanneto.launcher.ToDesktopDropTarget;
import com.lanneto.launcher.UninstallDropTarget;
import com.lanneto.launcher.Utilities;
import com.lanneto.launcher.Workspace;
import com.lanneto.launcher.accessibility.DragViewStateAnnouncer;
import com.lanneto.launcher.anim.AnimationLayerSet;
import com.lanneto.launcher.compat.UserHandleCompat;
import com.lanneto.launcher.dragndrop.DragController;
import com.lanneto.launcher.dragndrop.DragLayer;
import com.lanneto.launcher.dragndrop.DragOptions;
import com.lanneto.launcher.graphics.FolderBgImageView;
import com.lanneto.launcher.graphics.LauncherIcons;
import com.lanneto.launcher.interpolator.BezierInterpolator;
import com.lanneto.launcher.userevent.nano.LauncherLogProto$Target;
import com.lanneto.launcher.util.OsUtil;
import com.lanneto.launcher.views.PreviewImageView;
import com.lanneto.launcher.widget.PendingAddShortcutInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import newer.galaxya.launcher.R;

import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

public class Folder2 extends LinearLayout
        implements DragSource, View.OnClickListener, View.OnLongClickListener, DropTarget, FolderInfo.FolderListener,
        TextView.OnEditorActionListener, View.OnFocusChangeListener, DragController.DragListener, UninstallDropTarget.DropTargetSource,
        ExtendedEditText.OnBackKeyListener, Insettable, OnPageChangeListener, PagerSlidingTabStrip.OnTitleTextClickListener, ToDesktopDropTarget.DropTargetToDesktopCallBack {

    public static boolean USE_3D_FOLDER = Utilities.IS_3D_LAUNCHER || Utilities.IS_ANIME_LAUNCHER;
    /**
     * Scratch buffer shared by all instances, filled with the column and row that onDragOver finds
     * under the drag.
     */
    private static final int[] sTmpArray = new int[2];
    /**
     * Scratch rect that calculateScaleAndTranslation fills with the icon bounds and shrinks in
     * place, so the start offsets it reads afterwards are those of the shrunk rect.
     */
    private static final Rect sTempRect = new Rect();
    /**
     * Orders by screen, then rank, then row, then column; used both for the folder list and for
     * each folder's contents.
     */
    public static final Comparator<ItemInfo> ITEM_POS_COMPARATOR = new ItemPosComparator();

    @ViewDebug.ExportedProperty(category = "launcher", mapping = {@ViewDebug.IntToString(from = -1, to = "STATE_NONE"), @ViewDebug.IntToString(from = 0, to = "STATE_SMALL"), @ViewDebug.IntToString(from = 1, to = "STATE_ANIMATING"), @ViewDebug.IntToString(from = 2, to = "STATE_OPEN")})
    int mState = -1;
    private FrameLayout flEdit;
    private View headerContainer;
    private int headerHeight;
    /**
     * Fills every page not yet filled; created in onFinishInflate, and close removes it from
     * mHandler's queue.
     */
    private Runnable initAllPageRunnable;

    private ExtendedEditText mEditText;
    /**
     * Start as the display size and are replaced by the measured size once onMeasure sees a
     * positive size; they divide the icon size to get the start scale.
     */
    private float mWidth;
    private float mHeight;
    /**
     * With pEndScaleX, pEndScaleY and pEndTranslationX this is the end transform that grows the
     * folder icon's preview to the folder width; FolderAnimationUpdateListener reads it on each
     * frame.
     */
    private float pEndTranslationY;
    /**
     * One flag per entry of mFolderInfos, true once that page has been filled; getFolderInfos
     * reallocates it as all false.
     */
    private boolean[] isInit;
    private BezierInterpolator mCloseInterpolator;
    private BezierInterpolator mOpenInterpolator;
    /**
     * The running open, close or background animator, recorded by FolderStateAnimListener so that
     * a newly started one can cancel it first.
     */
    private AnimatorSet mCurrentAnimator;
    /**
     * Add-apps tile of each filled page, keyed by page index.
     */
    private HashMap<Integer, View> mAddAppsViews;
    private PreviewImageView mPreviewImageView;
    private ImageView mChangeFolderOk;
    private ImageView mPrefFolderStyle;

    /**
     * mFolderInfos, mFolderPages and mScrollViews are indexed alike: folder i is shown by page i
     * inside scroll view i, though mScrollViews can hold more views than there are folders because
     * it is reused across rebuilds.
     */
    private ArrayList<FolderInfo> mFolderInfos;
    private ArrayList<CellLayout> mFolderPages;
    private ArrayList<View> mScrollViews;
    protected final Launcher mLauncher;
    private final InputMethodManager mInputMethodManager;
    private float mCellOverlap;
    /**
     * Set while an uninstall must finish before the drop can complete; onDropCompleted defers
     * while it is true.
     */
    private boolean mDeferDropAfterUninstall;
    private boolean mUninstallSuccessful;
    /**
     * Pending drop completion stored by onDropCompleted while an uninstall or to-desktop result is
     * awaited; the matching callback runs it.
     */
    Runnable mDeferredAction;
    protected DragController mDragController;
    private Handler mHandler;
    /**
     * Workspace folder icons by folder id, filled by getFolderIcon and cleared by every initViews.
     */
    private final HashMap<Long, FolderIcon> mFolderIconMap = new HashMap<>();
    private View mCurrentAddAppsView;
    private View mCurrentDragView;
    private FolderBgImageView mFolderBg;
    private Drawable mFolderLongClickBg;
    private FolderIcon mOpenFolderIcon;
    private FolderIcon mCloseFolderIcon;
    private FolderIcon mCurrentFolderIcon;
    private CellLayout mCurrentPage;
    private FolderViewPager mViewPager;
    private FolderInfo mCurrentInfo;
    private float mStartScaleX = 1.0f;
    private float mStartScaleY = 1.0f;
    private float startTranslationX;
    private float startTranslationY;
    private float pEndScaleX;
    private float pEndScaleY;
    private float pEndTranslationX;
    private PagerSlidingTabStrip tabStrip;
    private int mCurrentPageIndex = -1;
    /**
     * True when the dragged item was the folder's only item, so onDragStart left it in the model
     * and onDropCompleted removes it only after a successful drop outside the page.
     */
    private boolean mNeedRemoveFinalItem = false;
    /**
     * Rank the dragged item was picked up from; a drop back into the folder puts the view at this
     * rank.
     */
    int mEmptyCellRank;
    /**
     * The last rank a reorder was scheduled for; -1 after onDragEnter so the next rank found
     * differs from it.
     */
    int mPrevTargetRank;
    int mTargetRank;
    /**
     * Pager bounds captured at long click; onDragOver measures its edge-scroll zones from them.
     */
    private final Rect mHitRec = new Rect();
    /**
     * Global visible bounds of the current page captured at long click; a drag center outside it
     * closes the folder.
     */
    private final Rect mPageRec = new Rect();
    private boolean mIsOutSide = false;
    private final Alarm mReorderAlarm = new Alarm();
    private final Alarm mOnExitAlarm = new Alarm();
    /**
     * Cache of the current page's views in row-major order, rebuilt on the next
     * getItemsInReadingOrder call after mItemsInvalidated is set.
     */
    final ArrayList<View> mItemsInReadingOrder = new ArrayList<>();
    /**
     * True from a long click until onDragStart sees this folder as the drag source; onDragEnd
     * re-lays out and saves the items only while it is still true.
     */
    private boolean mIsNotStartDrag = true;
    private boolean mIsEditingName = false;
    private boolean mDragInProgress = false;
    boolean mItemsInvalidated = false;
    private boolean mSuppressFolderDeletion = false;
    private boolean mToDesktopEnter = false;
    private boolean mToDesktopSuccess = false;
    private boolean mIsOpen = false;
    /**
     * Fired by mOnExitAlarm 400 ms after the drag leaves the folder.
     */
    final OnAlarmListener mOnExitAlarmListener = this::completeDragExit;
    /**
     * Fired by mReorderAlarm 250 ms after onDragOver finds a new target rank.
     */
    final OnAlarmListener mReorderAlarmListener = new FolderReorderAlarmListener(this, 1);

    public Folder2(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources res = getResources();
        res.getInteger(R.integer.config_folderExpandDuration);
        res.getInteger(R.integer.config_materialFolderExpandDuration);
        res.getInteger(R.integer.config_materialFolderExpandStagger);
        mInputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        mLauncher = Launcher.getLauncher(context);
        setFocusableInTouchMode(true);
        // Both -1 values are MATCH_PARENT, so the folder spans the whole drag layer.
        DragLayer.LayoutParams lp = new DragLayer.LayoutParams(-1, -1);
        lp.customPosition = true;
        setLayoutParams(lp);
        // Display size is used until the first measure pass reports a real size.
        mWidth = res.getDisplayMetrics().widthPixels;
        mHeight = res.getDisplayMetrics().heightPixels;
    }

    public static Runnable getInitAllPageRunnable(Folder2 folder) {
        return folder.initAllPageRunnable;
    }

    /**
     * Places the add-apps tile at the cell for position in a four-column grid, so position 6 lands
     * at column 2, row 1; callers pass the item count so that the tile follows the last item.
     */
    private static void addAddAppsView(CellLayout layout, View addAppsView, int position) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) addAppsView.getLayoutParams();
        lp.cellX = (position) % 4;
        lp.cellY = (position) / 4;
        layout.addViewToCellLayout(addAppsView, -1, 0, lp, true);
    }

    /**
     * Clears the current page and re-adds the listed views in order, putting entry i at column i %
     * 4, row i / 4 and giving it rank i. A null entry leaves its cell empty but still uses a rank,
     * which is how onAdd reserves a slot. With saveOrder, each item whose cell or rank changed is
     * written to the database under the current folder.
     */
    @SuppressLint("RtlHardcoded")
    private void arrangeChildren(int itemCount, ArrayList<View> list, boolean saveOrder) {
        if (mCurrentPage == null) {
            return;
        }
        mCurrentPage.removeAllViews();
        // One row more than the full rows so there is room for the add-apps tile: 8 items give 3
        // rows.
        int maxRankOnPage = list.size() / 4 + 1;
        mCurrentPage.setGridSize(4, maxRankOnPage);
        // Items that appear in the folder icon's preview get their high-resolution icon loaded.
        FolderIconPreviewVerifier verifier = new FolderIconPreviewVerifier(
                Launcher.getLauncher(getContext()).mDeviceProfile.inv);

        int rank = 0;
        for (int i = 0; i < itemCount; i++) {
            View v = null;
            if (list.size() > i) {
                v = list.get(i);
            }

            if (v != null) {
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();

                int newX = (i) % 4;
                int newY = (i) / 4;
                ItemInfo si = (ItemInfo) v.getTag();
                if (si.cellX != newX || si.cellY != newY || si.rank != rank) {
                    si.cellX = newX;
                    si.cellY = newY;
                    si.rank = rank;
                    if (saveOrder) {
                        mLauncher.getModelWriter().addOrMoveItemInDatabase(si,
                                mCurrentInfo.id, 0, si.cellX, si.cellY);
                    }
                }
                lp.cellX = si.cellX;
                lp.cellY = si.cellY;
                mCurrentPage.addViewToCellLayout(v, -1, (int) si.id, lp, true);
                if (verifier.isItemInPreview(0, rank) && v instanceof BubbleTextView) {
                    ((BubbleTextView) v).verifyHighRes();
                }
            }
            rank++;
        }
    }

    public static FolderIcon getCloseFolderIcon(Folder2 folder) {
        return folder.mCloseFolderIcon;
    }

    public static BezierInterpolator getCloseInterpolator(Folder2 folder) {
        return folder.mCloseInterpolator;
    }

    /**
     * Computes the folder's start transform, shrunk onto the icon, and the preview image's end
     * transform, grown to the folder width, for both the open and the close animator. The icon
     * rect is first cut down to the icon drawable by taking off the label and the side margins.
     * With a null icon every transform becomes identity, so the folder only fades.
     */
    private void calculateScaleAndTranslation(FolderIcon folderIcon) {

        DeviceProfile grid = mLauncher.mDeviceProfile;
        // iconTop is the icon, its padding and its label stacked; the vertical gap is split around
        // this height.
        int iconSize = (int) (grid.iconSizePx * grid.iconSizeScale);
        int iconTop = (int) ((((float) grid.iconSizePx) * grid.iconSizeScale + ((float) grid.iconDrawablePaddingPx)) + ((float) grid.iconTextSizePx) * grid.iconTextSizeScale);
        if (folderIcon != null) {
            DragLayer dl = mLauncher.getDragLayer();
            Rect iconRect = sTempRect;
            dl.getDescendantRectRelativeToSelf(folderIcon, iconRect);
            // Shrink the rect to the icon itself, leaving out the label
            int marginTop = (iconRect.height() - iconTop) / 2;
            // For a 200 px tall view with iconTop 150 and iconSize 100, marginTop is 25 and
            // marginBottom 75, leaving a 100 px rect starting 25 px down.
            int marginBottom = (iconRect.height() - marginTop) - iconSize;
            iconRect.top = marginTop + iconRect.top;
            iconRect.bottom = iconRect.bottom - marginBottom;
            int marginLeft = (iconRect.width() - iconSize) / 2;
            iconRect.left = marginLeft + iconRect.left;
            iconRect.right = iconRect.right - marginLeft;

            // A quarter of the icon width, added to both start offsets.
            float scaleX = ((float) iconRect.width() * 0.5f) / 2.0f;
            // Start scale is half the icon size over the folder size: a 100 px icon on a 1000 px
            // wide folder starts at 0.05.
            this.mStartScaleX = ((float) iconRect.width() * 0.5f) / this.mWidth;
            this.mStartScaleY = ((float) iconRect.height() * 0.5f) / this.mHeight;
            this.startTranslationX = ((float) sTempRect.left) + scaleX;
            this.startTranslationY = ((float) sTempRect.top) + scaleX;

            // With top-left pivots, scaling keeps the top-left corner fixed, so the translations
            // place that corner.
            setPivotX(0.0f);
            setPivotY(0.0f);
            mPreviewImageView = folderIcon.getPreviewImage();
            bringToFront();
            mPreviewImageView.setPivotX(0.0f);
            mPreviewImageView.setPivotY(0.0f);
            DragLayer.LayoutParams layoutParams = (DragLayer.LayoutParams) mPreviewImageView.getLayoutParams();
            // The preview grows uniformly until the icon's width spans the folder's width.
            this.pEndScaleX = this.mWidth * 1.0f / iconRect.width();
            this.pEndScaleY = this.pEndScaleX;

            // Moves the preview so its icon corner meets the folder's left edge and sits just
            // below the header.
            this.pEndTranslationX = -layoutParams.x - ((float) marginLeft) * this.pEndScaleX;
            this.pEndTranslationY = -layoutParams.y - ((float) marginTop) * this.pEndScaleY + ((float) this.headerHeight);
            return;
        }
        this.startTranslationX = 0.0f;
        this.startTranslationY = 0.0f;
        this.mStartScaleX = 1.0f;
        this.mStartScaleY = 1.0f;
        this.pEndTranslationX = 0.0f;
        this.pEndTranslationY = 0.0f;
        this.pEndScaleX = 1.0f;
        this.pEndScaleY = 1.0f;
    }

    public static FolderInfo getCurrentInfo(Folder2 folder) {
        return folder.mCurrentInfo;
    }

    public static CellLayout getCurrentPage(Folder2 folder) {
        return folder.mCurrentPage;
    }

    public static ExtendedEditText getEditText(Folder2 folder) {
        return folder.mEditText;
    }

    public static FolderBgImageView getFolderBg(Folder2 folder) {
        return folder.mFolderBg;
    }

    /**
     * Runs 1 to 0 over 300 ms. Update listener mode 1 maps this value onto the folder and preview
     * transforms. At the end the icon is shown again and the preview detached. The
     * interpolator is created once and reused.
     */
    private AnimatorSet getClosingAnimator() {
        AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
        if (this.mCloseInterpolator == null) {
            this.mCloseInterpolator = new BezierInterpolator(new PointF(0.0f, 0.0f), new PointF(0.78f, 0.12f));
        }
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(new float[]{1.0f, 0.0f});
        positionAnimator.addUpdateListener(new FolderAnimationUpdateListener(this, 1));
        positionAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mCloseFolderIcon != null) {
                    mCloseFolderIcon.setVisibility(View.VISIBLE);
                }
                if (mPreviewImageView != null) {
                    mPreviewImageView.removeFromParent();
                }
            }
        });
        animatorSet.play(positionAnimator);
        animatorSet.setDuration(300);
        AnimationLayerSet layerSet = new AnimationLayerSet();
        layerSet.addView(this);
        layerSet.addView(mFolderBg);
        animatorSet.addListener(layerSet);
        return animatorSet;
    }

    /**
     * Fades the long-press page background in when show is true and out otherwise over 150 ms;
     * FolderUpdateListener mode 2 receives each animated value with the drawable. When hiding,
     * FolderBgAnimListener mode 0 replaces the background with a transparent one at the end.
     * mCurrentPage must be set before this is called.
     */
    private AnimatorSet getFolderBgAnimator(boolean show) {
        AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
        Drawable pageBackground = mCurrentPage.getBackground();
        if (pageBackground != null) {
            pageBackground.setAlpha(show ? 255 : 0);
        }
        ValueAnimator va = ValueAnimator.ofFloat(new float[]{show ? 0.0f : 1.0f, !show ? 0.0f : 1.0f});
        va.setInterpolator(new DecelerateInterpolator());
        va.addUpdateListener(new FolderUpdateListener(2, pageBackground));
        animatorSet.play(va);
        animatorSet.setDuration(150);
        if (!show) {
            animatorSet.addListener(new FolderBgAnimListener(this, 0));
        }
        return animatorSet;
    }

    /**
     * Reloads all folders from the background model sorted by screen and rank, and resets every
     * page's fill flag. This order fixes the page order, so indexes into mFolderInfos,
     * mFolderPages and isInit are valid only after initViews has run on the new list.
     */
    private void getFolderInfos() {
        HashMap<Long, FolderInfo> mWorkspaceFolders = LauncherModel.sBgDataModel.folders;
        mFolderInfos.clear();
        for (FolderInfo fi : mWorkspaceFolders.values()) {
            this.mFolderInfos.add(fi);
        }
        Collections.sort(mFolderInfos, ITEM_POS_COMPARATOR);
        this.isInit = new boolean[mFolderInfos.size()];
    }

    /**
     * Makes the folder visible at alpha 0 and builds a 0-to-1 animator over 300 ms that
     * FolderAnimationUpdateListener mode 0 maps onto the folder and preview transforms.
     */
    private AnimatorSet getOpeningAnimator() {
        // State returns to 0 here; FolderStateAnimListener sets it to 1 once the animation starts.
        mState = 0;
        setAlpha(0.0f);
        setVisibility(View.VISIBLE);
        AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
        // The open curve is created once and reused for every later open.
        if (this.mOpenInterpolator == null) {
            this.mOpenInterpolator = new BezierInterpolator(new PointF(0.15f, 0.97f), new PointF(0.52f, 0.97f));
        }
        ValueAnimator positionAnimator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        positionAnimator.addUpdateListener(new FolderAnimationUpdateListener(this, 0));
        positionAnimator.addListener(new OpenAnimationListener());
        animatorSet.play(positionAnimator);
        animatorSet.setDuration(300);
        AnimationLayerSet layerSet = new AnimationLayerSet();
        layerSet.addView(this);
        layerSet.addView(mFolderBg);
        return animatorSet;
    }

    public static Handler getUiHandler(Folder2 folder) {
        return folder.mHandler;
    }

    public static FolderIcon getOpenFolderIcon(Folder2 folder) {
        return folder.mOpenFolderIcon;
    }

    /**
     * Fills a page with the folder's contents sorted by position, placing each item at the cell
     * for its rank and writing that cell back into the item, then adds a new add-apps tile after
     * the last item and stores it under pageIndex.
     */
    private void initOnePage(CellLayout page, FolderInfo folderInfo, int pageIndex) {

        page.removeAllViews();
        ArrayList<ShortcutInfo> children = folderInfo.contents;
        Collections.sort(children, ITEM_POS_COMPARATOR);
        for (int i = 0; i < children.size(); i++) {
            ShortcutInfo child = (ShortcutInfo) children.get(i);
            View newView = createNewView(child);
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) newView.getLayoutParams();
            // Rank 5 gives column 1, row 1 in the four-column grid.
            int cellCoordinate = child.rank % 4;
            lp.cellX = cellCoordinate;
            child.cellX = cellCoordinate;
            cellCoordinate = child.rank / 4;
            lp.cellY = cellCoordinate;
            child.cellY = cellCoordinate;

            page.addViewToCellLayout(newView, -1, (int) child.id, lp, true);
        }

        // The "add apps" tile goes after the last item of the page
        BubbleTextView addAppsView = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.folder_application, null, false);
        ShortcutInfo addAppsInfo = new ShortcutInfo();
        addAppsInfo.title = getResources().getString(R.string.folder_add_apps);
        addAppsInfo.iconBitmap = LauncherIcons.createBadgedIconBitmap(getResources().getDrawable(R.drawable.folder_apps_add), UserHandleCompat.myUserHandle().getUser(), getContext(), 23);
        // onClick finds the tile by this intent's data URI, which must have the package name as
        // scheme and add_apps as host.
        addAppsInfo.intent = OsUtil.getIntentURI(getContext().getPackageName(), "add_apps");
        addAppsView.applyFromShortcutInfo(addAppsInfo, false);
        addAppsView.setHapticFeedbackEnabled(false);
        addAppsView.setOnClickListener(this);
        addAppsView.setTextColor(Color.WHITE);
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(1, 1, 1, 1);
        addAppsView.setLayoutParams(lp);
        addAddAppsView(page, addAppsView, children.size());
        this.mAddAppsViews.put(pageIndex, addAppsView);
    }

    /**
     * Builds one page per folder, reusing inflated scroll pages by index and detaching them from
     * any previous parent, then installs a new adapter and sets up the tab strip. Every page is
     * sized for its item count now, but only the page of folderInfo is filled; the others are
     * filled when selected or by initAllPages. A folderInfo that is not in the list, including
     * null, selects page 0. The current-page fields change only when at least one folder exists.
     */
    private void initViews(FolderInfo folderInfo) {
        FolderPageAdapter mFolderPageAdapter;
        mFolderPageAdapter = new FolderPageAdapter();
        mFolderPageAdapter.list = new ArrayList<>();
        mFolderPageAdapter.titles = new ArrayList<>();
        Launcher launcher = Launcher.getLauncher(getContext());
        DeviceProfile grid = launcher.mDeviceProfile;
        this.mFolderPages.clear();
        this.mAddAppsViews.clear();
        this.mFolderIconMap.clear();
        int pageIndex = this.mFolderInfos.indexOf(folderInfo);
        if (pageIndex < 0) {
            pageIndex = 0;
        }

        ArrayList<CharSequence> titles = new ArrayList<>();
        for (int i = 0; i < mFolderInfos.size(); i++) {
            View v = null;
            int size = mScrollViews.size();

            if (i >= size) {
                // Runs at most once per new index, since i grows by one each pass and the list is
                // grown up to i.
                for (int j = size; j <= i; j++) {
                    v = LayoutInflater.from(getContext()).inflate(R.layout.folder_scroll_page, null, false);
                    this.mScrollViews.add(v);
                }
                v = mScrollViews.get(i);
            } else {
                v = mScrollViews.get(i);
                if (v.getParent() != null) {
                    ((ViewGroup) v.getParent()).removeView(v);
                }
            }

            View lineView = v.findViewById(R.id.line);
            lineView.setOnClickListener(this);
            CellLayout page = v.findViewById(R.id.page);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) page.getLayoutParams();
            // Cells split the free width into four columns and are 1.2 times the folder cell
            // height tall.
            int availableWidth = ((grid.widthPx - (lp.leftMargin + page.getPaddingLeft())) - (lp.rightMargin + page.getPaddingRight()));
            int availableHeight = (int) (1.2f * (float) grid.folderCellHeightPx);
            int paddingVerticalSum = page.getPaddingTop() + page.getPaddingBottom();
            page.setCellDimensions(availableWidth / 4, availableHeight);
            page.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
            page.setInvertIfRtl(true);
            ArrayList<ShortcutInfo> shortcuts = mFolderInfos.get(i).contents;
            Collections.sort(shortcuts, ITEM_POS_COMPARATOR);
            int rowCount = shortcuts.size() / 4 + 1;
            page.setGridSize(4, rowCount);
            // Fixed size is four cells plus horizontal padding wide and all rows plus vertical
            // padding tall: 5 items in 200 px rows give 2 rows, 400 px plus padding.
            page.setFixedSize(page.getPaddingLeft() + (availableWidth / 4 * 4) + page.getPaddingRight(), rowCount * availableHeight + paddingVerticalSum);

            // Only the page being opened is filled now, the others on demand
            if (pageIndex == i) {
                initOnePage(page, mFolderInfos.get(i), i);
                isInit[i] = true;
            }
            mFolderPages.add(page);
            CharSequence item = mFolderInfos.get(i).title;
            mFolderPageAdapter.list.add(v);
            mFolderPageAdapter.titles.add(item);
            titles.add(mFolderInfos.get(i).title);
        }
        if (mFolderInfos.size() > 0) {
            mViewPager.setAdapter(mFolderPageAdapter);
            tabStrip.setViewPager(mViewPager, titles);
            mCurrentPageIndex = pageIndex;
            mCurrentPage = mFolderPages.get(mCurrentPageIndex);
            mCurrentAddAppsView = mAddAppsViews.get(mCurrentPageIndex);
            mCurrentInfo = mFolderInfos.get(mCurrentPageIndex);
            mViewPager.setCurrentItem(mCurrentPageIndex, false);
        }
        mItemsInvalidated = true;
    }

    public static BezierInterpolator getOpenInterpolator(Folder2 folder) {
        return folder.mOpenInterpolator;
    }

    public static PreviewImageView getPreviewImageView(Folder2 folder) {
        return folder.mPreviewImageView;
    }

    public static float getStartScaleX(Folder2 folder) {
        return folder.mStartScaleX;
    }

    public static float getStartScaleY(Folder2 folder) {
        return folder.mStartScaleY;
    }

    public static float getPEndScaleX(Folder2 folder) {
        return folder.pEndScaleX;
    }

    public static float getPEndScaleY(Folder2 folder) {
        return folder.pEndScaleY;
    }

    public static float getPEndTranslationX(Folder2 folder) {
        return folder.pEndTranslationX;
    }

    public static float getPEndTranslationY(Folder2 folder) {
        return folder.pEndTranslationY;
    }

    public static float getStartTranslationX(Folder2 folder) {
        return folder.startTranslationX;
    }

    public static float getStartTranslationY(Folder2 folder) {
        return folder.startTranslationY;
    }

    public static PagerSlidingTabStrip getTabStrip(Folder2 folder) {
        return folder.tabStrip;
    }

    public static void setCurrentAnimator(Folder2 folder, AnimatorSet animator) {
        folder.mCurrentAnimator = animator;
    }

    /**
     * Runs when the close animation ends: shows the opened and closed icons again and drops their
     * leave-behinds, unregisters the folder as a drop target, and hides the folder and its
     * background at alpha 0 with state 0.
     */
    public static void finishClose(Folder2 folder) {
        if (folder.mOpenFolderIcon != null) {
            folder.mOpenFolderIcon.clearLeaveBehindIfExists();
            folder.mOpenFolderIcon.setVisibility(View.VISIBLE);
        }
        folder.mOpenFolderIcon = null;

        if (folder.mCloseFolderIcon != null) {
            folder.mCloseFolderIcon.clearLeaveBehindIfExists();
            folder.mCloseFolderIcon.setVisibility(View.VISIBLE);
        }
        folder.mCloseFolderIcon = null;

        // Undoes the addDropTarget call made by animateOpen.
        folder.mDragController.removeDropTarget(folder);
        folder.clearFocus();
        if (folder.getItemCount() <= 2 && !folder.mDragInProgress) {
            if (!folder.mSuppressFolderDeletion) {
            }
        }
        folder.mSuppressFolderDeletion = false;
        folder.mCurrentDragView = null;

        folder.mState = 0;
        folder.setAlpha(0);
        folder.mFolderBg.setAlpha(0);
        folder.setVisibility(View.GONE);
        folder.mFolderBg.setVisibility(View.GONE);

        folder.mLauncher.mWorkspace.updateSlidingMenuTouchMode();
    }

    /**
     * Relies on isInit and mFolderPages holding one entry per folder, as getFolderInfos followed
     * by initViews sets them up.
     */
    public static void initAllPages(Folder2 folder) {
        for (int i = 0; i < folder.mFolderPages.size(); i++) {
            if (!folder.isInit[i]) {
                CellLayout v = folder.mFolderPages.get(i);
                folder.initOnePage(v, folder.mFolderInfos.get(i), i);
                folder.isInit[i] = true;
            }
        }
    }

    @Override
    public final boolean acceptDrop(DropTarget$DragObject dragObject) {
        ItemInfo item = dragObject.dragInfo;
        int itemType = item.itemType;
        return itemType == 0 || itemType == 1 || itemType == 6;
    }

    /**
     * Writes rank and its four-column cell (rank 9 gives column 1, row 2) into both the item and
     * the view's layout params and adds the view to the current page; nothing is saved to the
     * database here.
     */
    public final void addViewForRank(View view, ShortcutInfo info, int rank) {
        info.rank = rank;
        info.cellX = info.rank % 4;

        info.cellY = info.rank / 4;
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        lp.cellX = info.cellX;
        lp.cellY = info.cellY;
        mCurrentPage.addViewToCellLayout(view, -1, (int) info.id, lp, true);
    }

    /**
     * Opens the folder on folderInfo's page. The transforms are computed from the icon and the
     * open animation is started before the folder list and pages are rebuilt. An ongoing drag gets
     * a forced touch move once the new pages exist.
     */
    public final void animateOpen(FolderInfo folderInfo) {
        if (this.mCurrentAnimator != null && this.mCurrentAnimator.isRunning()) {
            this.mCurrentAnimator.cancel();
        }
        mIsOpen = true;
        mDragController.addDropTarget(this);
        mCurrentInfo = folderInfo;
        // This lookup fills mFolderIconMap, which the initViews call further down clears again.
        mOpenFolderIcon = getFolderIcon(mCurrentInfo.id);
        mCurrentFolderIcon = mOpenFolderIcon;

        if (this.mFolderBg == null) {
            this.mFolderBg = (FolderBgImageView) mLauncher.findViewById(R.id.folder_bg);
        }

        bringToFront();
        mFolderBg.setAlpha(0);
        mFolderBg.setVisibility(View.VISIBLE);

        mLauncher.getDropTargetBar().bringToFront();
        // Fades the workspace pages and hotseat out behind the folder.
        setWorkspaceAlpha(0.0f);

        View view = mLauncher.getDragLayer();
        // Must run before the animator starts, because the update listener reads these fields on
        // every frame.
        calculateScaleAndTranslation(mOpenFolderIcon);
        AnimatorSet openingAnimator = getOpeningAnimator();
        openingAnimator.addListener(new FolderAnimRunnableListener(this, () -> mLauncher.getUserEventDispatcher().resetElapsedContainerMillis(), 2));
        if (this.mCurrentAnimator != null && this.mCurrentAnimator.isRunning()) {
            this.mCurrentAnimator.cancel();
        }
        // On start this listener sets state 1 and records the animator as current.
        openingAnimator.addListener(new FolderStateAnimListener(this, openingAnimator, 0));
        openingAnimator.start();

        long currentTimeMillis = System.currentTimeMillis();
        getFolderInfos();
        initViews(folderInfo);
        currentTimeMillis = System.currentTimeMillis();
        if (mDragController.isDragging()) {
            mDragController.forceTouchMove();
        }
        sendAccessibilityEvent(32);
        view.sendAccessibilityEvent(2048);

        mLauncher.mWorkspace.updateSlidingMenuTouchMode();
    }

    /**
     * While the name editor is open this only ends editing through the back key. Otherwise it
     * animates the folder back onto the icon of the currently selected folder, which can differ
     * from the one that was opened.
     */
    public final void close(boolean animate) {
        if (this.mIsEditingName) {
            this.mEditText.dispatchBackKey();
        } else {
            mIsOpen = false;
            // The closing icon is hidden so the growing preview stands in for it, and the opened
            // icon is shown again when the two differ.
            mCloseFolderIcon = mCurrentFolderIcon;
            // Stops a pending fill of the remaining pages.
            mHandler.removeCallbacks(initAllPageRunnable);
            if (mOpenFolderIcon != null) {
                mOpenFolderIcon.clearLeaveBehindIfExists();
                if (mCloseFolderIcon != mOpenFolderIcon) {
                    mOpenFolderIcon.setVisibility(View.VISIBLE);
                }
                if (mCloseFolderIcon != null) {
                    mCloseFolderIcon.setVisibility(View.INVISIBLE);
                }
            }

            setWorkspaceAlpha(1.0f);
            if (this.mCurrentAnimator != null && this.mCurrentAnimator.isRunning()) {
                this.mCurrentAnimator.cancel();
            }
            // Falls back to a lookup by id when no icon was resolved for the current page.
            if (this.mCloseFolderIcon == null) {
                this.mCloseFolderIcon = getFolderIcon(mCurrentInfo.id);
            }
            calculateScaleAndTranslation(mCloseFolderIcon);
            AnimatorSet closingAnimator = getClosingAnimator();
            // FolderBgAnimListener mode 1 announces the close when the animation starts and runs
            // finishClose when it ends.
            closingAnimator.addListener(new FolderBgAnimListener(this, 1));
            if (this.mCurrentAnimator != null && this.mCurrentAnimator.isRunning()) {
                this.mCurrentAnimator.cancel();
            }
            closingAnimator.addListener(new FolderStateAnimListener(this, closingAnimator, 0));
            closingAnimator.start();

            ((DragLayer) getParent()).sendAccessibilityEvent(32);
        }
    }

    /**
     * Scheduled 400 ms after a drag leaves the folder; rearranges only when the folder is already
     * closed and not animating.
     */
    public final void completeDragExit() {
        if (!mIsOpen && mState != 1) {
            rearrangeChildren();
            mCurrentDragView = null;
        }
    }

    /**
     * Inflates a folder cell for the item, loading a full icon first when the item has a low-res
     * one and is of type 0, and routes its clicks and long clicks to this folder.
     */
    public final BubbleTextView createNewView(ShortcutInfo shortcutInfo) {
        BubbleTextView newView = (BubbleTextView) LayoutInflater.from(getContext()).inflate(R.layout.folder_application, null, false);

        if (shortcutInfo.usingLowResIcon && shortcutInfo.itemType == 0) {
            LauncherAppState.getInstance(mLauncher).getIconCache().getTitleAndIcon(shortcutInfo, false);
        }
        newView.applyFromShortcutInfo(shortcutInfo, false);
        if (Launcher.mNeedChangeThemeBeforeRecreate) {
            newView.verifyThemeRes();
        }
        newView.setHapticFeedbackEnabled(false);
        newView.setOnClickListener(this);
        newView.setOnLongClickListener(this);
        newView.setTextColor(Color.WHITE);
        newView.setLayoutParams(new CellLayout.LayoutParams(shortcutInfo.cellX, shortcutInfo.cellY, shortcutInfo.spanX, shortcutInfo.spanY));
        return newView;
    }

    @Override
    public final void deferCompleteDropAfterUninstallActivity() {
        this.mDeferDropAfterUninstall = true;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return true;
    }

    /**
     * Called when the to-desktop target finishes. mToDesktopEnter is cleared first so the replayed
     * onDropCompleted does not defer again, and it reads mToDesktopSuccess to decide success.
     */
    public final void dropTargetToDesktop(boolean success) {
        this.mToDesktopEnter = false;
        this.mToDesktopSuccess = success;
        if (this.mDeferredAction != null) {
            this.mDeferredAction.run();
        }
    }

    public final void dropTargetToDesktopEnter() {
        this.mToDesktopEnter = true;
    }

    public final void fillInLogContainerData(View view, ItemInfo itemInfo, LauncherLogProto$Target target, LauncherLogProto$Target targetParent) {
        target.gridX = itemInfo.cellX;
        target.gridY = itemInfo.cellY;
        targetParent.containerType = 3;
    }

    public String getAccessibilityDescription() {
        return getContext().getString(R.string.folder_opened, 4, 4);
    }

    /**
     * Children in container order, which need not match reading order; onDragEnd uses this when
     * the drag never started.
     */
    public ArrayList<View> getAllItemView() {
        ArrayList<View> views = new ArrayList<>();
        ViewGroup group = mCurrentPage.getShortcutsAndWidgets();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    /**
     * Returns the cached icon or looks it up on the workspace; only non-null results are cached,
     * so a failed lookup is retried next time and null can be returned.
     */
    public final FolderIcon getFolderIcon(long folderInfoId) {
        if (mFolderIconMap.containsKey(folderInfoId) && mFolderIconMap.get(folderInfoId) != null) {
            return mFolderIconMap.get(folderInfoId);
        }

        Workspace workspace = (Workspace) mLauncher.mWorkspace;
        FolderIcon folderIcon = workspace.getFolderIconForId(folderInfoId);
        if (folderIcon != null) {
            mFolderIconMap.put(folderInfoId, folderIcon);
        }

        return folderIcon;
    }

    public boolean getFolderIsOpen() {
        return mIsOpen;
    }

    @Override
    public final void getHitRectRelativeToDragLayer(Rect rect) {
        mViewPager.getHitRect(rect);
    }

    public float getIntrinsicIconScaleFactor() {
        return 1.0f;
    }

    /**
     * Counts all children of the current page, including the add-apps tile while it is attached,
     * and returns 0 before any page is selected.
     */
    public int getItemCount() {
        if (mCurrentPage == null) {
            return 0;
        }
        return mCurrentPage.getShortcutsAndWidgets().getChildCount();
    }

    /**
     * Rebuilds the cache row by row, left to right, only when mItemsInvalidated is set, and
     * otherwise returns the same list instance, so callers that insert into it, as onDropCompleted
     * does, change the cache until the next rebuild.
     */
    public ArrayList<View> getItemsInReadingOrder() {
        if (this.mItemsInvalidated) {
            this.mItemsInReadingOrder.clear();
            for (int j = 0; j < mCurrentPage.getCountY(); j++) {
                for (int i = 0; i < mCurrentPage.getCountX(); i++) {
                    View v = mCurrentPage.getChildAt(i, j);
                    if (v != null) {
                        ItemInfo info = (ItemInfo) v.getTag();
                        this.mItemsInReadingOrder.add(v);
                    }
                }
            }
            this.mItemsInvalidated = false;
        }
        return this.mItemsInReadingOrder;
    }

    /**
     * Assumes children fill cells in rank order without gaps: with 6 children and 4 columns it
     * returns the view at column 1, row 1. With no columns it falls back to the child index.
     */
    public View getLastItem() {
        if (mCurrentPage == null) {
            return null;
        }
        ShortcutAndWidgetContainer children = mCurrentPage.getShortcutsAndWidgets();
        int lastItemPos = children.getChildCount() - 1;
        int countX = mCurrentPage.getCountX();
        if (countX > 0) {
            return children.getChildAt(lastItemPos % countX, lastItemPos / countX);
        }
        return children.getChildAt(lastItemPos);
    }

    /**
     * Reloads the folder list and rebuilds the pages while keeping the selected index. When the
     * list has shrunk below that index, the pages are rebuilt from the first folder.
     */
    public final void initViewWithSetCurrentPage() {
        getFolderInfos();
        // With a negative index, meaning no page was ever selected, the list is reloaded but no
        // page is rebuilt.
        if (this.mCurrentPageIndex >= 0 && mCurrentPageIndex < mFolderInfos.size()) {
            initViews(mFolderInfos.get(mCurrentPageIndex));
        } else if (this.mCurrentPageIndex >= 0) {
            initViews(null);
        }
    }

    @Override
    public final boolean isDropEnabled() {
        return mState != 1;
    }

    @Override
    public final void onAdd(ShortcutInfo shortcutInfo, int rank) {
        View newView = createNewView(shortcutInfo);
        boolean hadAddApps = mCurrentAddAppsView != null && mCurrentAddAppsView.getParent() != null;
        if (hadAddApps) {
            mCurrentPage.removeView(mCurrentAddAppsView);
            mItemsInvalidated = true;
        }

        ArrayList<View> items = getItemsInReadingOrder();
        ArrayList<View> list = new ArrayList<>(items);
        // The null placeholder pushes later items one cell on: inserting at rank 2 of 5 moves
        // ranks 2 to 4 to ranks 3 to 5.
        list.add(rank, null);
        arrangeChildren(list.size(), list, false);
        addViewForRank(newView, shortcutInfo, rank);
        mLauncher.getModelWriter().addOrMoveItemInDatabase(shortcutInfo, mCurrentInfo.id, 0, shortcutInfo.cellX, shortcutInfo.cellY);
        // Nothing invalidated the cache since the call above, so this returns the same list
        // without the new view, which is why the new view is inserted at rank by hand.
        ArrayList<View> reorderedItems = getItemsInReadingOrder();
        ArrayList<View> itemsWithNewView = new ArrayList<>(reorderedItems);
        itemsWithNewView.add(rank, newView);
        arrangeChildren(itemsWithNewView.size(), itemsWithNewView, true);
        if (hadAddApps) {
            addAddAppsView(mCurrentPage, mCurrentAddAppsView, getItemCount());
        }
        mItemsInvalidated = true;
    }

    @Override
    public final boolean onBackKey() {
        if (this.mIsEditingName) {
            this.mIsEditingName = false;
            this.flEdit.setVisibility(GONE);
            tabStrip.setVisibility(View.VISIBLE);
            mPrefFolderStyle.setVisibility(View.VISIBLE);
            mViewPager.setCanDrag(true);
            this.mEditText.clearFocus();
            IBinder windowToken = this.mEditText.getWindowToken();

            mInputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
        return true;
    }

    @Override
    public final void onClick(View view) {
        if (this.mIsEditingName) {
            mEditText.dispatchBackKey();
        } else if (view.getId() == R.id.folder_edit_style) {
            Launcher.showFolderStyleSelectDialog(mLauncher);
        } else if (view.getId() == R.id.line) {
            close(true);
        } else {
            if (mIsOpen) {
                Object tag = view.getTag();
                if (tag != null) {
                    if (tag instanceof ShortcutInfo) {
                        Uri intentUri = ((ShortcutInfo) tag).intent.getData();
                        if (intentUri != null && TextUtils.equals(getContext().getPackageName(), intentUri.getScheme()) && !TextUtils.isEmpty(intentUri.getHost())) {
                            String host = intentUri.getHost();
                            // The "add apps" tile opens the app picker for this folder
                            if (host.equals("add_apps")) {
                                mLauncher.requestAddAppsToFolder(mCurrentInfo);
                                return;
                            }
                        }
                        mLauncher.onClick(view);
                    }
                }
            }
        }
    }

    @Override
    public final void onDragEnd() {
        tabStrip.animateToVisibility(true);
        mPrefFolderStyle.animate().alpha(1.0f).setDuration(175)
                .setInterpolator(PagerSlidingTabStrip.DEFAULT_INTERPOLATOR).start();
        // The tile is detached before counting so its new position follows the items only.
        mCurrentPage.removeView(this.mCurrentAddAppsView);
        if (this.mIsNotStartDrag) {
            ArrayList<View> items = getAllItemView();
            arrangeChildren(Math.max(0, items.size()), items, true);
        }
        addAddAppsView(mCurrentPage, this.mCurrentAddAppsView, getItemCount());
        AnimatorSet folderBgAnimator = getFolderBgAnimator(false);
        if (this.mCurrentAnimator != null && this.mCurrentAnimator.isRunning()) {
            this.mCurrentAnimator.cancel();
        }
        folderBgAnimator.addListener(new FolderStateAnimListener(this, folderBgAnimator, 1));
        folderBgAnimator.start();

        mDragInProgress = false;
        mDragController.removeDragListener(this);
    }

    @Override
    public final void onDragEnter(DropTarget$DragObject dragObject) {
        mPrevTargetRank = -1;
        mOnExitAlarm.cancelAlarm();
    }

    @Override
    public final void onDragExit(DropTarget$DragObject dragObject) {
        if (!dragObject.dragComplete) {
            OnAlarmListener onAlarmListener = this.mOnExitAlarmListener;
            mOnExitAlarm.setOnAlarmListener(onAlarmListener);
            mOnExitAlarm.setAlarm(400);
        }
        this.mReorderAlarm.cancelAlarm();
    }

    @Override
    public final void onDragObjectRemoved(boolean success) {
        this.mDeferDropAfterUninstall = false;
        this.mUninstallSuccessful = success;
        if (this.mDeferredAction != null) {
            this.mDeferredAction.run();
        }
    }

    @Override
    public final void onDragOver(DropTarget$DragObject dragObject) {
        float[] visualCenter = new float[2];
        dragObject.getVisualCenter(visualCenter);
        float y = visualCenter[1];
        // Scroll the page when the drag nears its top or bottom edge
        boolean nearTop = y - mHitRec.top < this.mCellOverlap;
        boolean nearBottom = mHitRec.bottom - y < this.mCellOverlap;
        // Scrolls 10 px per drag event while within mCellOverlap, half a cell height set in
        // onDragStart, of the pager's top or bottom.
        if (nearTop) {
            ((View) mCurrentPage.getParent().getParent()).scrollBy(-10, -10);
        } else if (nearBottom) {
            ((View) mCurrentPage.getParent().getParent()).scrollBy(10, 10);
        }
        float[] tmpXY = dragObject.getVisualCenter(new float[2]);
        View p = (View) mCurrentPage.getParent().getParent();
        // Converts the center to page content coordinates: y 300 with scrollY 120 and no
        // translation becomes 420.
        int scrollOffset = p.getScrollY() - (int) p.getTranslationY();
        tmpXY[1] = tmpXY[1] + ((float) scrollOffset);
        int x = (int) tmpXY[0];
        int scrolledY = (int) tmpXY[1];
        CellLayout v = mFolderPages.get(mCurrentPageIndex);
        // The cell is searched one cell height above the drag center.
        v.findNearestArea(x, scrolledY - (mCurrentPage.getCellHeight()), 1, 1, sTmpArray);
        // In right-to-left layouts the column is mirrored: column 0 of 4 becomes 3.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            sTmpArray[0] = (v.getCountX() - sTmpArray[0]) - 1;
        }
        // Rank is row times columns plus column: row 2, column 1 with 4 columns gives rank 9.
        this.mTargetRank = sTmpArray[1] * v.getCountX() + sTmpArray[0];
        if (this.mTargetRank != this.mPrevTargetRank) {
            mReorderAlarm.cancelAlarm();
            OnAlarmListener onAlarmListener = this.mReorderAlarmListener;
            mReorderAlarm.setOnAlarmListener(onAlarmListener);
            mReorderAlarm.setAlarm(250);
            this.mPrevTargetRank = this.mTargetRank;

            if (dragObject.stateAnnouncer != null) {
                DragViewStateAnnouncer dragViewStateAnnouncer = dragObject.stateAnnouncer;
                Context context = getContext();
                // Announced positions count from 1.
                dragViewStateAnnouncer.announce(context.getString(R.string.move_to_position, Integer.valueOf(this.mTargetRank + 1)));
            }
        }
        int centerX = (int) visualCenter[0];
        int centerY = (int) visualCenter[1];
        // Compares the center against the page's global visible rect captured at long click.
        if (!this.mPageRec.contains(centerX, centerY) && this.mIsOpen) {
            this.mIsOutSide = true;
            close(true);
            mLauncher.enterSpringLoadedDragMode();
        }
    }

    @Override
    public final void onDragStart(DropTarget$DragObject dragObject, DragOptions dragOptions) {
        if (dragObject.dragSource == this) {
            this.mIsNotStartDrag = false;
            this.mNeedRemoveFinalItem = false;
            // The edge-scroll zone in onDragOver is half a cell height.
            this.mCellOverlap = ((float) mCurrentPage.getCellHeight()) * 0.5f;
            tabStrip.animateToVisibility(false);
            mPrefFolderStyle.animate().alpha(0.0f).setDuration(175)
                    .setInterpolator(PagerSlidingTabStrip.DEFAULT_INTERPOLATOR).start();
            mCurrentPage.removeView(mCurrentAddAppsView);

            View currentDragView = this.mCurrentDragView;
            for (int i = 0; i < mFolderPages.size(); i++) {
                CellLayout v = mFolderPages.get(i);
                v.removeView(currentDragView);
            }
            if (dragObject.dragInfo instanceof ShortcutInfo) {
                mItemsInvalidated = true;
                if (mCurrentInfo.contents.size() > 1) {
                    mCurrentInfo.remove((ShortcutInfo) dragObject.dragInfo, true);
                } else {
                    mNeedRemoveFinalItem = true;
                }
            }
            mDragInProgress = true;
        }
    }

    @Override
    public final void onDrop(DropTarget$DragObject dragObject) {
        final DragSource source = dragObject.dragSource;
        Launcher launcher = mLauncher;
        Workspace workspace = (Workspace) launcher.mWorkspace;

        Runnable onCompleteRunnable = null;
        // For drops that come from neither the workspace nor a folder, spring-loaded mode ends 500
        // ms after the drag view settles.
        if (source != workspace && !(dragObject.dragSource instanceof Folder2)) {
            onCompleteRunnable = new FolderDeferredRunnable(this, 1);
        }

        ItemInfo info = (ItemInfo) dragObject.dragInfo;
        PendingAddShortcutInfo addShortcutInfo = null;
        if (info instanceof PendingAddShortcutInfo) {
            addShortcutInfo = (PendingAddShortcutInfo) info;
        }

        ShortcutInfo shortcutInfo = null;
        if (addShortcutInfo != null) {
            shortcutInfo = addShortcutInfo.activityInfo.createShortcutInfo();
        }
        if (addShortcutInfo != null && shortcutInfo == null) {
            addShortcutInfo.container = this.mCurrentInfo.id;
            addShortcutInfo.rank = this.mEmptyCellRank;
            mLauncher.addPendingItem(
                    addShortcutInfo,
                    addShortcutInfo.container,
                    addShortcutInfo.screenId,
                    null,
                    addShortcutInfo.spanX,
                    addShortcutInfo.spanY);
            dragObject.deferDragViewCleanupPostAnimation = false;
        } else {
            if (shortcutInfo == null) {
                ItemInfo itemInfo = (ItemInfo) dragObject.dragInfo;
                if (itemInfo instanceof AppInfo) {
                    shortcutInfo = new ShortcutInfo((AppInfo) itemInfo);
                } else {
                    shortcutInfo = (ShortcutInfo) itemInfo;
                }
            }
            View currentDragView = this.mCurrentDragView;
            ShortcutInfo shortcutInfo2 = shortcutInfo;
            // mCurrentDragView is set only by a long click in this folder, so drops from elsewhere
            // place no view here.
            if (this.mCurrentDragView != null) {
                addViewForRank(currentDragView, shortcutInfo2, this.mEmptyCellRank);
            }
            shortcutInfo = shortcutInfo2;
            if (dragObject.dragView.hasDrawn()) {

                float scaleX = getScaleX();
                float scaleY = getScaleY();
                // Scale is 1 while the animation target is measured and is restored right after.
                setScaleX(1.0f);
                setScaleY(1.0f);
                shortcutInfo = shortcutInfo2;
                View v = mCurrentDragView;
                if (v != null) {
                    launcher = mLauncher;
                    launcher.getDragLayer().animateViewIntoPosition(dragObject.dragView, v, -1, onCompleteRunnable, null);
                }
                setScaleX(scaleX);
                setScaleY(scaleY);
                shortcutInfo = shortcutInfo2;
            } else {
                dragObject.deferDragViewCleanupPostAnimation = false;
                shortcutInfo = shortcutInfo2;
                if (mCurrentDragView != null) {
                    mCurrentDragView.setVisibility(View.VISIBLE);
                }
            }
            mItemsInvalidated = true;
            rearrangeChildren();
            // The last item was never removed at drag start, so it is not added again.
            if (!mNeedRemoveFinalItem) {
                mCurrentInfo.add(shortcutInfo, false);
            }
        }
        this.mDragInProgress = false;
        if (dragObject.stateAnnouncer != null) {
            dragObject.stateAnnouncer.completeAction();
        }
    }

    @Override
    public final void onDropCompleted(View target, DropTarget$DragObject dragObject, boolean isFlingToDelete, boolean success) {
        if (!mDeferDropAfterUninstall && !mToDesktopEnter) {
            // When a deferred action exists, which is the case during its replay, success also
            // requires the uninstall or to-desktop result.
            final boolean dropSucceeded = success && (this.mDeferredAction == null || mUninstallSuccessful || mToDesktopSuccess);
            if (dropSucceeded) {
                if (this.mNeedRemoveFinalItem && mIsOutSide) {
                    this.mCurrentInfo.remove((ShortcutInfo) dragObject.dragInfo, true);
                }
                rearrangeChildren();
            } else {
                // Put the dragged item back into the folder
                mCurrentPage.removeView(mCurrentAddAppsView);
                ShortcutInfo info = (ShortcutInfo) dragObject.dragInfo;
                BubbleTextView view = createNewView(info);
                ArrayList<View> items = getItemsInReadingOrder();
                items.add(info.rank, view);
                arrangeChildren(items.size(), items, true);
                mItemsInvalidated = true;

                FolderIcon folderIcon = getFolderIcon(mCurrentInfo.id);
                if (folderIcon != null) {
                    folderIcon.onDrop(dragObject);
                }
            }
            if (target != this) {
                // A still-pending exit alarm is cancelled and the exit completed now; a failed
                // drop first suppresses folder deletion.
                if (this.mOnExitAlarm.alarmPending()) {
                    this.mOnExitAlarm.cancelAlarm();
                    if (!dropSucceeded) {
                        mSuppressFolderDeletion = true;
                    }
                    completeDragExit();
                }
            }
            this.mDragInProgress = false;
            mCurrentDragView = null;
            ArrayList<View> items = getItemsInReadingOrder();
            ArrayList<ItemInfo> itemInfos = new ArrayList<>();
            // Each item's rank becomes its reading-order position, so the third cell gets rank 2.
            for (int itemCount = 0; itemCount < items.size(); itemCount++) {
                ItemInfo info = (ItemInfo) items.get(itemCount).getTag();
                info.rank = itemCount;
                itemInfos.add(info);
            }
            mLauncher.getModelWriter().moveItemsInDatabase(itemInfos, mCurrentInfo.id);

            // On failure the tile goes back after the last item here.
            if (!dropSucceeded) {
                addAddAppsView(mCurrentPage, mCurrentAddAppsView, getItemCount());
            }

            if (!isFlingToDelete) {
                mLauncher.exitSpringLoadedDragModeDelayed(500, null, dropSucceeded);
            }

        } else {
            this.mDeferredAction = new DeferredDropRunnable(this, target, dragObject, isFlingToDelete, success);
        }
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        headerContainer = findViewById(R.id.header_container);
        // A single unconstrained measure gives the header height, which offsets the preview's end
        // position downward.
        headerContainer.measure(0, 0);
        headerHeight = headerContainer.getMeasuredHeight();
        mViewPager = findViewById(R.id.viewpager);
        tabStrip = findViewById(R.id.folder_tab);
        flEdit = findViewById(R.id.fl_edit);
        mEditText = findViewById(R.id.edit);
        mChangeFolderOk = findViewById(R.id.iv_ok);
        mPrefFolderStyle = findViewById(R.id.folder_edit_style);

        mViewPager.addOnPageChangeListener(this);
        tabStrip.setOnTitleTextClickListener(this);
        mEditText.setOnBackKeyListener(this);
        mPrefFolderStyle.setOnClickListener(this);

        mHandler = new Handler(Looper.myLooper());
        initAllPageRunnable = new FolderDeferredRunnable(this, 0);
        mScrollViews = new ArrayList<>();
        mFolderPages = new ArrayList<>();
        mAddAppsViews = new HashMap<>();
        mFolderInfos = new ArrayList<>();
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }

    @Override
    public final void onItemsChanged(boolean animate) {
    }

    @Override
    public final boolean onLongClick(View view) {
        if (this.mIsEditingName) {
            mEditText.dispatchBackKey();
        } else {
            final Launcher launcher = mLauncher;

            if (launcher.isDraggingEnabled()) {
                final DragOptions dragOptions = new DragOptions();
                Object itemInfo = view.getTag();
                // Only ShortcutInfo tags start a drag; the add-apps tile has no long-click
                // listener.
                if (itemInfo instanceof ShortcutInfo) {
                    mEmptyCellRank = ((ShortcutInfo) itemInfo).rank;
                    this.mCurrentDragView = view;
                    this.mIsNotStartDrag = true;
                    mViewPager.getHitRect(mHitRec);
                    mFolderLongClickBg = getResources().getDrawable(R.drawable.folder_long_click_bg);
                    mFolderLongClickBg.setAlpha(0);
                    mCurrentPage.setBackground(mFolderLongClickBg);
                    AnimatorSet folderBgAnimator = getFolderBgAnimator(true);
                    if (this.mCurrentAnimator != null && this.mCurrentAnimator.isRunning()) {
                        this.mCurrentAnimator.cancel();
                    }
                    folderBgAnimator.addListener(new FolderStateAnimListener(this, folderBgAnimator, 1));
                    folderBgAnimator.start();

                    mCurrentPage.getGlobalVisibleRect(mPageRec);
                    this.mIsOutSide = false;
                    mDragController.addDragListener(this);
                    if (dragOptions.isAccessibleDrag) {
                        mDragController.addDragListener(new AccessibleFolderDragListener(mViewPager, 1));
                    }
                    ArrayList<View> list = new ArrayList<>();
                    list.add(view);
                    Workspace workspace = (Workspace) launcher.mWorkspace;
                    workspace.beginDragShared(list, this, dragOptions);
                }
            }
        }
        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            this.mWidth = (float) width;
            this.mHeight = (float) height;
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        mCurrentPageIndex = position;
        mCurrentPage = mFolderPages.get(position);
        mCurrentInfo = mFolderInfos.get(position);
        mCurrentFolderIcon = getFolderIcon(mCurrentInfo.id);
        if (!isInit[position]) {
            initOnePage(mCurrentPage, mCurrentInfo, position);
            isInit[position] = true;
        }
        this.mCurrentAddAppsView = this.mAddAppsViews.get(position);
        // A folder on the desktop: show the workspace screen it lives on
        if (mCurrentInfo.container == -100) {
            long screen = mCurrentInfo.screenId;
            Workspace workspace = mLauncher.mWorkspace;
            int screenIndex = workspace.getScreenOrder().indexOf(screen);
            Workspace launcherWorkspace = mLauncher.mWorkspace;
            launcherWorkspace.setCurrentPage(screenIndex);
        }
        mItemsInvalidated = true;
    }

    @Override
    public final void onRemove(ShortcutInfo shortcutInfo) {
        mItemsInvalidated = true;
        View viewToRemove = null;
        CellLayout v = mCurrentPage;
        int i = 0;
        int j = 0;
        while (j < v.getCountY()) {
            int k = 0;
            while (true) {
                if (k >= v.getCountX()) {
                    break;
                }

                View cellV = v.getChildAt(k, j);
                if (cellV != null && (ItemInfo) cellV.getTag() == shortcutInfo) {
                    viewToRemove = cellV;
                    break;
                }
                k++;
            }
            if (viewToRemove != null) {
                break;
            }
            j++;
        }

        while (i < mFolderPages.size()) {
            CellLayout folderPage = mFolderPages.get(i);
            folderPage.removeView(viewToRemove);
            i++;
        }
        if (mState != 1) {
            rearrangeChildren();
        }

        // The count includes an attached add-apps tile, so this closes only when no child at all
        // remains.
        if (getItemCount() < 1 && mIsOpen) {
            close(true);
        }
    }

    @Override
    public final void onTitleChanged(CharSequence charSequence) {

    }

    /**
     * Switches the header into name editing for the folder at position: hides the tab strip and
     * style button, stops paging, fills and focuses the editor with the keyboard shown, and points
     * the OK button at that position.
     */
    public final void onTitleClick(int position) {
        this.mIsEditingName = true;
        tabStrip.setVisibility(GONE);
        mPrefFolderStyle.setVisibility(GONE);
        flEdit.setVisibility(View.VISIBLE);
        mViewPager.setCanDrag(false);
        ItemInfo title = (FolderInfo) mFolderInfos.get(position);
        mEditText.setText(((FolderInfo) title).title);
        mEditText.requestFocus();
        mEditText.showKeyboard();
        mChangeFolderOk.setOnClickListener(new TitleSaveClickListener(this, position));
    }

    /**
     * Runs a pending reorder at once instead of waiting for its alarm.
     */
    public final void prepareAccessibilityDrop() {
        if (this.mReorderAlarm.alarmPending()) {
            mReorderAlarm.cancelAlarm();
            FolderReorderAlarmListener reorderListener = (FolderReorderAlarmListener) mReorderAlarmListener;
            reorderListener.onAlarm();
        }
    }

    public final void prepareAutoUpdate() {
    }

    /**
     * Moves each item between from and to one cell toward from, filling the gap at from: with from
     * 1 and to 3, ranks 2 and 3 move to 1 and 2. Each move takes 230 ms; when a move starts an
     * animation, the next start delay grows by a step that shrinks by 10 percent each time, giving
     * delays 0, 30, 57 and 81 ms.
     */
    public final void realTimeReorder(int from, int to) {
        int delay = 230;
        float oldDelay = 30.0f;
        int change = 0;
        if (to != from) {
            int startDelay;
            int newPos;
            int oldX;
            int oldY;
            if (to > from) {
                change = 1;
            } else {
                change = -1;
            }
            int pos = from;
            if ((to - from) * change > 0) {
                CellLayout cl = mCurrentPage;

                for (startDelay = 0; pos != to; pos = newPos) {
                    newPos = pos + change;
                    oldX = newPos % 4;
                    oldY = newPos / 4;
                    View view = cl.getChildAt(oldX, oldY);
                    if (view != null) {
                        ((ItemInfo) view.getTag()).rank -= change;
                    }
                    if (cl.animateChildToPosition(view, pos % 4, pos / 4, delay, startDelay, true, true)) {
                        startDelay = (int) (((float) startDelay) + oldDelay);
                        oldDelay *= 0.9f;
                    }
                }
            }
        }
    }

    /**
     * Re-lays out the current page from the cached reading order, saves changed positions and
     * invalidates the cache.
     */
    public final void rearrangeChildren() {
        ArrayList<View> items = getItemsInReadingOrder();
        arrangeChildren(Math.max(-1, items.size()), items, true);
        mItemsInvalidated = true;
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    @Override
    public void setInsets(Rect rect) {
    }

    /**
     * Fades each workspace page's shortcuts and the hotseat to alpha over 100 ms. Pages already at
     * that alpha are skipped, and CellVisibilityListener hides pages faded to 0.
     */
    public void setWorkspaceAlpha(float alpha) {
        Workspace workspace = mLauncher.mWorkspace;
        AnimatorSet animatorSet = LauncherAnimUtils.createAnimatorSet();
        int n = workspace.getChildCount();
        for (int i = 0; i < n; i += 1) {
            CellLayout cl = (CellLayout) workspace.getChildAt(i);
            if (cl.getShortcutsAndWidgets().getAlpha() == alpha) {
                continue;
            }
            Animator animator = ObjectAnimator.ofFloat(cl.getShortcutsAndWidgets(), View.ALPHA, alpha);
            animator.setDuration(100);
            animator.addListener(new CellVisibilityListener(alpha, cl));
            animatorSet.play(animator);
        }

        ValueAnimator hotseatAnimator = workspace.createHotseatAlphaAnimator(alpha, true);
        hotseatAnimator.setDuration(100);
        animatorSet.play(hotseatAnimator);
        animatorSet.start();
    }

    /**
     * Shows or hides the workspace, page indicator and hotseat at once; when hiding, the hotseat
     * becomes invisible rather than gone.
     */
    public void setWorkspaceVisible(boolean visible) {

        final Launcher launcher = mLauncher;
        Workspace workspace = launcher.mWorkspace;
        View hotseat = launcher.getHotseat();
        PagedView pagedView = launcher.mWorkspace;
        View pageIndicator = pagedView.getPageIndicator();

        if (visible) {
            hotseat.setVisibility(View.VISIBLE);
            workspace.setVisibility(View.VISIBLE);
            pageIndicator.setVisibility(View.VISIBLE);
            mLauncher.showPrimeTips(-1);
        } else {
            workspace.setVisibility(View.GONE);
            pageIndicator.setVisibility(View.GONE);
            hotseat.setVisibility(View.INVISIBLE);
            mLauncher.hidePrimeTips();
        }
    }

    /**
     * With supportsDeleteDropTarget and supportsToDesktopDropTarget, this tells drop targets what
     * a drag from this folder allows: no app info, but delete and to-desktop.
     */
    public final boolean supportsAppInfoDropTarget() {
        return false;
    }

    public final boolean supportsDeleteDropTarget() {
        return true;
    }

    @Override
    public final boolean supportsToDesktopDropTarget() {
        return true;
    }
}
