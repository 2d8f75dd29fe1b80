/*
 * Bundles many unrelated callbacks into one class whose role is fixed at construction. Each
 * constructor sets kind and target, and each method casts target to the one type it works on, so
 * calling a method meant for another role throws ClassCastException. The percent-layout methods
 * share PercentLayoutInfo: parsePercentLayout reads the fractions, and layoutChildren converts
 * them to pixels and saves the prior margins in savedParams. resizeWrapContent and
 * restoreLayoutParams then read that saved state. saveSlot and loadSlot round-trip slot data
 * through SharedPreferences, mergeState carries per-id state between events, and tryAcquire and
 * release guard an owner field under this instance's monitor.
 */
package unnamed;

import android.content.ClipDescription;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lanneto.H5game.game.Jumpone;
import com.lanneto.H5game.gamebox.fragment.MygameFragment;
import com.lanneto.kidzone.KidZoneActivity;
import com.lanneto.kidzone.KidZoneService;
import com.google.android.material.internal.ScrimInsetsFrameLayout;
import com.galnerel.edit.studio.bean.Logo;
import com.galnerel.edit.studio.fragment.LogoDisplayBottomSheetFragment;
import com.galnerel.edit.studio.fragment.LongShadowBottomSheetFragment;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.GL.RGBLightGLSettingActivity;
import com.tortadex.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.WeakHashMap;

import newer.galaxya.launcher.R;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class WidgetRepository implements PreviewErrorListener, PictureCountListener, KidZoneListener, ThemeChangeListener, SettingChangeListener, SelectionListener, LayoutCallback, ChildBoundsCallback, WindowInsetsListener {
    public static WidgetRepository instance;
    // Selects which role this instance serves; the target's type depends on it.
    public final int kind;
    /**
     * Declared as Object, so each method's cast is the only check that the instance was built for
     * that role.
     */
    public Object target;

    /**
     * Builds the collection-backed roles: kind 20 gets ObjectMap(null), used by mergeState, and
     * kind 28 a LinkedHashSet, used by removeListener. Every other kind gets a LinkedHashMap in
     * access order, where each get moves the entry to the end.
     */
    public WidgetRepository(int i) {
        this.kind = i;
        switch (i) {
            case 20:
                this.target = new ObjectMap(null);
                return;
            case 28:
                this.target = new LinkedHashSet();
                return;
            default:
                this.target = new LinkedHashMap(0, 0.75f, true);
                return;
        }
    }

    /**
     * Used when the role's target already exists; the kind and the object passed must match the
     * methods that will be called.
     */
    public WidgetRepository(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Kind 17 role: the target is the preferences file that loadSlot and saveSlot read and write.
     */
    public WidgetRepository(Context context) {
        this.kind = 17;
        this.target = context.getSharedPreferences("rahmen_share_pre", 4);
    }

    /**
     * Kind 4 role: on API 25 and up the two uris and the description go into ContentInfoApi25, and
     * below that into ResultDialogHolder.
     */
    public WidgetRepository(Uri uri, ClipDescription clipDescription, Uri uri2) {
        this.kind = 4;
        if (Build.VERSION.SDK_INT >= 25) {
            this.target = new ContentInfoApi25(uri, clipDescription, uri2);
        } else {
            this.target = new ResultDialogHolder(uri, clipDescription, uri2);
        }
    }

    /**
     * Returns null when none of the percent attributes is present, so a plain child can be told
     * apart from a percent one. With base and parent base 1, a value written as 50% reads back as
     * 0.5. Because -1 is the absent marker, an attribute of exactly -100% is treated as missing.
     */
    public static PercentLayoutInfo parsePercentLayout(Context context, AttributeSet attributeSet) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, LayoutStyleables.PERCENT_LAYOUT);
        PercentLayoutInfo percentLayoutInfo = null;
        float fraction = obtainStyledAttributes.getFraction(9, 1, 1, -1.0f);
        if (fraction != -1.0f) {
            percentLayoutInfo = new PercentLayoutInfo();
            percentLayoutInfo.widthPercent = fraction;
        }
        float fraction2 = obtainStyledAttributes.getFraction(1, 1, 1, -1.0f);
        if (fraction2 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.heightPercent = fraction2;
        }
        // The all-sides margin is read before the per-side ones, so a specific side overrides it.
        // For example, margin 10% with left margin 5% leaves left at 0.05 and the other three
        // sides at 0.1.
        float fraction3 = obtainStyledAttributes.getFraction(5, 1, 1, -1.0f);
        if (fraction3 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.leftMarginPercent = fraction3;
            percentLayoutInfo.topMarginPercent = fraction3;
            percentLayoutInfo.rightMarginPercent = fraction3;
            percentLayoutInfo.bottomMarginPercent = fraction3;
        }
        float fraction4 = obtainStyledAttributes.getFraction(4, 1, 1, -1.0f);
        if (fraction4 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.leftMarginPercent = fraction4;
        }
        float fraction5 = obtainStyledAttributes.getFraction(8, 1, 1, -1.0f);
        if (fraction5 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.topMarginPercent = fraction5;
        }
        float fraction6 = obtainStyledAttributes.getFraction(6, 1, 1, -1.0f);
        if (fraction6 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.rightMarginPercent = fraction6;
        }
        float fraction7 = obtainStyledAttributes.getFraction(2, 1, 1, -1.0f);
        if (fraction7 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.bottomMarginPercent = fraction7;
        }
        // Start and end percentages are kept apart from left and right; layoutChildren resolves
        // them against the child's layout direction.
        float fraction8 = obtainStyledAttributes.getFraction(7, 1, 1, -1.0f);
        if (fraction8 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.startMarginPercent = fraction8;
        }
        float fraction9 = obtainStyledAttributes.getFraction(3, 1, 1, -1.0f);
        if (fraction9 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.endMarginPercent = fraction9;
        }
        float fraction10 = obtainStyledAttributes.getFraction(0, 1, 1, -1.0f);
        if (fraction10 != -1.0f) {
            if (percentLayoutInfo == null) {
                percentLayoutInfo = new PercentLayoutInfo();
            }
            percentLayoutInfo.aspectRatio = fraction10;
        }
        // recycle hands the TypedArray back for reuse, so it must not be read after this line.
        obtainStyledAttributes.recycle();
        return percentLayoutInfo;
    }

    @Override
    public boolean onPictureCountInput(String str) {
        // Integer.parseInt throws NumberFormatException on empty or non-numeric text; such input
        // is rejected by returning false.
        int parseInt;
        try {
            parseInt = Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return false;
        }
        // The count is stored as parsed, with no range check, so zero or negative values are kept
        // too.
        PictureEffectSettingActivity pictureEffectSettingActivity = (PictureEffectSettingActivity) this.target;
        pictureEffectSettingActivity.pictureNumber = parseInt;
        // The request caps the selection at PickerLimits.getMaxItems(), not at the typed count;
        // the second mediaType assignment replaces the first.
        int maxItems = PickerLimits.getMaxItems();
        MediaPickerOption option = MediaPickerOption.DEFAULT;
        MediaPickRequest request = new MediaPickRequest();
        request.mediaType = DefaultMediaType.INSTANCE;
        PickerLimits.getMaxItems();
        request.mediaType = PickerMediaType.INSTANCE;
        request.maxItems = maxItems;
        request.option = option;
        pictureEffectSettingActivity.activityLauncher.launch(request, null);
        // When neither the system photo picker nor a fallback picker exists, a toast shows the
        // typed count. Every path through this method returns false.
        if (!PhotoPickerSupport.isAvailable() && PhotoPickerSupport.getFallbackPicker(pictureEffectSettingActivity) == null) {
            Toast.makeText(pictureEffectSettingActivity, pictureEffectSettingActivity.getResources().getString(R.string.picture_effect_most_picture, Integer.valueOf(parseInt)), Toast.LENGTH_SHORT).show();
            return false;
        }
        return false;
    }

    @Override
    public void onSettingChanged(String str, float f) {
        // Kind 10 edits a logo and every other kind a long shadow; str names the slider and f is
        // its raw value.
        switch (this.kind) {
            case 10: {
                LogoDisplayBottomSheetFragment fragment = (LogoDisplayBottomSheetFragment) this.target;
                switch (str) {
                    case "vertical_dist":
                        // Slider values centred on 50 become signed offsets: f = 75 gives dy 0.25,
                        // and f = 0 gives -0.5.
                        fragment.getLogo().getOffset().setDy((f - 50.0f) / 100.0f);
                        break;
                    case "angle":
                        // The slider is shifted by 180, so a value of 180 means no rotation and 0
                        // means -180.
                        fragment.getLogo().setRotation(f - 180.0f);
                        break;
                    case "scale": {
                        Logo logo = fragment.getLogo();
                        float size = f / 100.0f;
                        // Scale is a percentage with a floor of 0.1: f = 150 gives 1.5, while f =
                        // 5 gives 0.05, which is raised to 0.1.
                        logo.setSize(size < 0.1f ? 0.1f : size);
                        break;
                    }
                    case "threshold_max":
                    // Threshold keys reach this role but change nothing on the logo.
                    case "threshold_min":
                        break;
                    case "horizon_dist":
                        fragment.getLogo().getOffset().setDx((f - 50.0f) / 100.0f);
                        break;
                    default:
                        break;
                }
                fragment.getLogo().toString();
                return;
            }
            default: {
                LongShadowBottomSheetFragment fragment = (LongShadowBottomSheetFragment) this.target;
                switch (str) {
                    case "angle":
                        fragment.getShadow().setAngle(f - 180.0f);
                        break;
                    case "radius":
                        // Radius and opacity are passed through unscaled, unlike the logo values
                        // above.
                        fragment.getShadow().setRadius(f);
                        break;
                    case "opacity":
                        fragment.getShadow().setOpacity(f);
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }

    /**
     * Synchronized on this instance. getClass() throws NullPointerException for a null subscriber
     * before the set is touched. Needs the kind 28 LinkedHashSet as target.
     */
    public synchronized void removeListener(Subscriber subscriber) {
        subscriber.getClass();
        ((LinkedHashSet) this.target).remove(subscriber);
    }

    /**
     * Needs a profile store as target and returns the profile registered under the given name,
     * created if absent. When the multi-profile WebView feature is unsupported, it throws the
     * exception from WebViewFeatures instead of returning null.
     */
    public ProfileAdapter getProfile(String str) {
        if (WebViewFeatures.MULTI_PROFILE.isSupported()) {
            return new ProfileAdapter((ProfileBoundaryInterface) LauncherFlags.castToBoundary(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.target).getOrCreateProfile(str)));
        }
        throw WebViewFeatures.unsupportedException();
    }

    @Override
    public void onImageSelected(Uri uri) {
        // A null uri is ignored, so the widget view is only called with an actual selection.
        if (uri != null) {
            ((WidgetPhotoView) this.target).widgetView.onImageSelectorResultCompat(uri);
        }
    }

    @Override
    public void onPreviewError() {
        // Puts the progress bar back in state 0 and makes it clickable again, so another tap is
        // accepted after the failure.
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        previewActivity.progressBar.setClickable(true);
        previewActivity.progressBar.setState(0);
        Toast.makeText(previewActivity, "error", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLiveEffectsLoaded(ArrayList list) {
        PreviewActivity previewActivity = (PreviewActivity) this.target;
        previewActivity.progressBar.setClickable(true);
        // Visibility 8 is View.GONE, so the bar leaves the layout once the effects are loaded.
        previewActivity.progressBar.setState(3);
        previewActivity.progressBar.setVisibility(8);
        WallpaperItem item = previewActivity.wallpaperItem;
        ArrayList items = CloseableUtils.getLiveEffectItems(previewActivity, item.config, item.name);
        boolean primary = CloseableUtils.isPrimaryEffect(items);
        // Only one of the two effect views receives the list, chosen by isPrimaryEffect; the other
        // is set to null, so it shows no effects.
        previewActivity.liveEffectView.setLiveEffectItems(primary ? items : null);
        previewActivity.liveEffectView2.setLiveEffectItems(primary ? null : items);
        WallpaperItem wallpaperItem = previewActivity.wallpaperItem;
        // The item is marked downloaded and given its local path before saveItem, so the saved
        // record holds both values.
        wallpaperItem.downloaded = true;
        String localPath = CloseableUtils.getLocalPath(previewActivity, wallpaperItem.name);
        WallpaperItem current = previewActivity.wallpaperItem;
        current.localPath = localPath;
        CloseableUtils.saveItem(previewActivity, current);
        // The item is applied only when WallpaperChecks reports it as installed; otherwise it
        // stays saved but unapplied.
        if (WallpaperChecks.isInstalled(previewActivity, previewActivity.wallpaperItem.name)) {
            CloseableUtils.applyItem(previewActivity, previewActivity.wallpaperItem);
        }
    }

    @Override
    public void onJumponeClick() {
        ((Jumpone) this.target).handleAction();
    }

    @Override
    public void onDownloadProgress(int progress) {
        ((PreviewActivity) this.target).progressBar.setProgress("", progress);
    }

    @Override
    public void onValueChanged(int value) {
        RGBLightGLSettingActivity activity = (RGBLightGLSettingActivity) this.target;
        activity.secondColor = value;
        // Both colours are sent together, so the first colour is re-applied each time the second
        // changes.
        activity.rgbLightView.getRGBLightGL().setColors(activity.firstColor, activity.secondColor);
    }

    @Override
    public void closeKidZone() {
        KidZoneActivity kidZoneActivity = (KidZoneActivity) this.target;
        // The static running flag is cleared before the stop request, so it already reads false
        // even if stopService throws.
        KidZoneService.running = false;
        Intent intent = new Intent(kidZoneActivity, KidZoneService.class);
        intent.setPackage(kidZoneActivity.getPackageName());
        try {
            kidZoneActivity.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean active = KidZoneActivity.active;
        // Dropping every pending callback and message keeps delayed handler work from running
        // after finish.
        kidZoneActivity.handler.removeCallbacksAndMessages(null);
        // setPackage limits the finish broadcast to a single receiving package.
        kidZoneActivity.sendBroadcast(new Intent("launcher.pie.launcher.ACTION_KIDZONE_FINISH").setPackage("newer.galaxya.launcher"));
        kidZoneActivity.finish();
    }

    @Override
    public void showPasswordWrong() {
        Toast.makeText((KidZoneActivity) this.target, R.string.input_pwd_wrong, Toast.LENGTH_SHORT).show();
    }

    /**
     * Converts percentages into pixels against the measure-spec size minus padding. For example, a
     * width spec of 1080 with 40 px padding on each side gives 1000, so a left margin of 0.1
     * becomes 100 px. Margins are only overwritten after being copied into savedParams for
     * restoreLayoutParams.
     */
    public void layoutChildren(int i, int i2) {
        ViewGroup viewGroup = (ViewGroup) this.target;
        int size = (View.MeasureSpec.getSize(i) - viewGroup.getPaddingLeft()) - viewGroup.getPaddingRight();
        int size2 = (View.MeasureSpec.getSize(i2) - viewGroup.getPaddingTop()) - viewGroup.getPaddingBottom();
        int childCount = viewGroup.getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View childAt = viewGroup.getChildAt(i3);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            if (layoutParams instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) layoutParams).getPercentLayoutInfo();
                if (info != null) {
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        info.fillLayoutParams(marginLayoutParams, size, size2);
                        // The current margins are saved before they are replaced; without this
                        // copy, restoreLayoutParams could not put the declared margins back.
                        ViewGroup.MarginLayoutParams marginLayoutParams2 = info.savedParams;
                        marginLayoutParams2.leftMargin = marginLayoutParams.leftMargin;
                        marginLayoutParams2.topMargin = marginLayoutParams.topMargin;
                        marginLayoutParams2.rightMargin = marginLayoutParams.rightMargin;
                        marginLayoutParams2.bottomMargin = marginLayoutParams.bottomMargin;
                        marginLayoutParams2.setMarginStart(marginLayoutParams.getMarginStart());
                        marginLayoutParams2.setMarginEnd(marginLayoutParams.getMarginEnd());
                        float f = info.leftMarginPercent;
                        // A negative percentage counts as unset and keeps the existing margin.
                        // Left, right, start and end scale with the width, while top and bottom
                        // scale with the height.
                        if (f >= 0.0f) {
                            marginLayoutParams.leftMargin = Math.round(size * f);
                        }
                        float f2 = info.topMarginPercent;
                        if (f2 >= 0.0f) {
                            marginLayoutParams.topMargin = Math.round(size2 * f2);
                        }
                        float f3 = info.rightMarginPercent;
                        if (f3 >= 0.0f) {
                            marginLayoutParams.rightMargin = Math.round(size * f3);
                        }
                        float f4 = info.bottomMarginPercent;
                        if (f4 >= 0.0f) {
                            marginLayoutParams.bottomMargin = Math.round(size2 * f4);
                        }
                        float f5 = info.startMarginPercent;
                        boolean z = f5 >= 0.0f;
                        if (z) {
                            marginLayoutParams.setMarginStart(Math.round(size * f5));
                        }
                        float f6 = info.endMarginPercent;
                        boolean z2 = f6 >= 0.0f;
                        if (z2) {
                            marginLayoutParams.setMarginEnd(Math.round(size * f6));
                        }
                        // Start and end margins depend on layout direction, so the params are
                        // resolved with the child's direction to update left and right.
                        if (z || z2) {
                            WeakHashMap weakHashMap = ViewTagStore.tags;
                            marginLayoutParams.resolveLayoutDirection(childAt.getLayoutDirection());
                        }
                    } else {
                        // Params without margins only go through fillLayoutParams; no margin state
                        // is saved for them.
                        info.fillLayoutParams(layoutParams, size, size2);
                    }
                }
            }
        }
    }

    /**
     * Stores the inset edges in field b and passes the insets to e. It returns the insets with
     * system insets consumed, so they are not passed on again.
     */
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        ScrimInsetsFrameLayout scrimInsetsFrameLayout = (ScrimInsetsFrameLayout) this.target;
        if (scrimInsetsFrameLayout.b == null) {
            scrimInsetsFrameLayout.b = new Rect();
        }
        WindowInsetsImpl impl = insets.impl;
        scrimInsetsFrameLayout.b.set(insets.getLeftInset(), insets.getTopInset(), insets.getRightInset(), insets.getBottomInset());
        scrimInsetsFrameLayout.e(insets);
        // Drawing is turned off when all system insets are zero or when field a is null.
        scrimInsetsFrameLayout.setWillNotDraw((impl.getSystemInsets().equals(InsetsCompat.ZERO)) || scrimInsetsFrameLayout.a == null);
        WeakHashMap weakHashMap = ViewTagStore.tags;
        // postInvalidateOnAnimation schedules a redraw on the next frame, so the new inset
        // rectangle is drawn.
        scrimInsetsFrameLayout.postInvalidateOnAnimation();
        return impl.consumeSystemInsets();
    }

    @Override
    public int getChildStart(View view) {
        // Positions are measured on the vertical axis: a child starts at its decorated top minus
        // its top margin. For example, a decorated top of 120 with margin 8 gives 112.
        androidx.recyclerview.widget.RecyclerView.LayoutParams lp = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        return androidx.recyclerview.widget.p.getDecoratedTop(view) - ((ViewGroup.MarginLayoutParams) lp).topMargin;
    }

    @Override
    public int getParentEnd() {
        androidx.recyclerview.widget.p layoutManager = (androidx.recyclerview.widget.p) this.target;
        // The usable end is the height minus the bottom padding, so height 800 with padding 20
        // gives 780.
        return layoutManager.getHeight() - layoutManager.getPaddingBottom();
    }

    @Override
    public int getChildEnd(View view) {
        androidx.recyclerview.widget.RecyclerView.LayoutParams lp = (androidx.recyclerview.widget.RecyclerView.LayoutParams) view.getLayoutParams();
        // The child end adds the bottom margin to the decorated bottom, mirroring getChildStart.
        return androidx.recyclerview.widget.p.getDecoratedBottom(view) + ((ViewGroup.MarginLayoutParams) lp).bottomMargin;
    }

    @Override
    public int getParentStart() {
        return ((androidx.recyclerview.widget.p) this.target).getPaddingTop();
    }

    @Override
    public View getChildAt(int index) {
        return ((androidx.recyclerview.widget.p) this.target).getChildAt(index);
    }

    /**
     * Each game item is an int array: selection 0 starts the game with the value at index 1, and
     * selection 1 the value at index 3. Any other selection does nothing, and i2 must be a valid
     * position in gameItems.
     */
    public void onSelectionChanged(int i, int i2) {
        MygameFragment mygameFragment = (MygameFragment) this.target;
        ArrayList arrayList = mygameFragment.gameItems;
        if (i == 0) {
            mygameFragment.getString(((int[]) arrayList.get(i2))[1]);
            MygameFragment.startGame(mygameFragment, ((int[]) arrayList.get(i2))[1]);
        }
        if (i == 1) {
            mygameFragment.getString(((int[]) arrayList.get(i2))[3]);
            MygameFragment.startGame(mygameFragment, ((int[]) arrayList.get(i2))[3]);
        }
    }

    /**
     * Reads back a slot written by saveSlot from keys i, i_uri and i_sourceFile. It returns null
     * whenever the main value is empty or missing, whatever the other two keys hold.
     */
    public SlotData loadSlot(int i) {
        SharedPreferences sharedPreferences = (SharedPreferences) this.target;
        String string = sharedPreferences.getString(i + "", "");
        Uri parse = Uri.parse(sharedPreferences.getString(i + "_uri", ""));
        String string2 = sharedPreferences.getString(i + "_sourceFile", "");
        if (!string.equals("")) {
            SlotData slotData = new SlotData();
            slotData.id = i;
            slotData.uri = parse;
            slotData.sourceFile = string2;
            // Stored as "|item|item|...|name"; the part after the last separator is the name.
            int lastIndexOf = string.lastIndexOf("|");
            // When there is no separator (-1) or only a leading one (0), the tail becomes the name
            // and items are left unset. For example, "|n" gives the name n.
            if (lastIndexOf <= 0) {
                slotData.name = string.substring(lastIndexOf + 1);
            } else {
                slotData.name = string.substring(lastIndexOf + 1);
                // For example, "|a|b|n" has the head "|a|b", which splits into "", a and b. The
                // loop starts at 1 to skip the empty piece before the leading separator, giving
                // the items a and b.
                String[] split = string.substring(0, lastIndexOf).split("\\|");
                ArrayList arrayList = new ArrayList();
                for (int i2 = 1; i2 < split.length; i2++) {
                    arrayList.add(split[i2]);
                }
                slotData.items = arrayList;
            }
            return slotData;
        }
        return null;
    }

    /**
     * After a measure pass, sets a percent width or height back to WRAP_CONTENT (-2) for each
     * child that was measured too small and whose savedParams size is wrap_content. Returns true
     * if any child was changed.
     */
    public boolean resizeWrapContent() {
        ViewGroup viewGroup = (ViewGroup) this.target;
        int childCount = viewGroup.getChildCount();
        boolean z = false;
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            ViewGroup.LayoutParams layoutParams = childAt.getLayoutParams();
            if (layoutParams instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) layoutParams).getPercentLayoutInfo();
                if (info != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = info.savedParams;
                    // The top byte of the measured value holds state bits; comparing it to
                    // 0x01000000 tests for View.MEASURED_STATE_TOO_SMALL with no other state bit
                    // set.
                    if ((childAt.getMeasuredWidthAndState() & (-16777216)) == 16777216 && info.widthPercent >= 0.0f && marginLayoutParams.width == -2) {
                        layoutParams.width = -2;
                        z = true;
                    }
                    if ((childAt.getMeasuredHeightAndState() & (-16777216)) == 16777216 && info.heightPercent >= 0.0f && marginLayoutParams.height == -2) {
                        layoutParams.height = -2;
                        z = true;
                    }
                }
            }
        }
        return z;
    }

    /**
     * Pairs each entry of the next state with its previous values from the id-keyed cache in
     * target, then updates the cache. An uncached entry uses its own time and position as previous
     * values, with previous pressed set to false. A cached entry uses the stored time and pressed
     * flag, plus the stored raw position passed through mapper.
     */
    public AnimationState mergeState(AnimationState next, PositionMapper mapper) {
        List list = (List) next.entries;
        ObjectMap map = new ObjectMap(list.size());
        int size = list.size();
        for (int i = 0; i < size; i++) {
            InputEntry entry = (InputEntry) list.get(i);
            long idVal = entry.id;
            CacheEntry cached = (CacheEntry) ((ObjectMap) this.target).get(idVal);
            long prevValue;
            boolean cachedLock;
            long cachedValue;
            if (cached == null) {
                prevValue = entry.time;
                cachedValue = entry.position;
                cachedLock = false;
            } else {
                prevValue = cached.time;
                cachedLock = cached.pressed;
                cachedValue = mapper.mapPosition(cached.rawPosition);
            }
            map.put(entry.id, new UpdatedEntry(entry.id, entry.time, entry.position, entry.pressed, entry.pressure, prevValue, cachedValue, cachedLock, entry.type, entry.historical, entry.scrollDelta, entry.originalPosition));
            boolean active = entry.pressed;
            // Only pressed entries stay cached; a released entry is removed, so the next event
            // with that id finds no previous record.
            if (active) {
                ((ObjectMap) this.target).put(idVal, new CacheEntry(entry.time, entry.rawPosition, active));
            } else {
                ((ObjectMap) this.target).remove(idVal);
            }
        }
        // The result carries the merged map together with the unchanged next state.
        return new AnimationState(map, next, false);
    }

    /**
     * Undoes layoutChildren with the values it saved: margins always come back from savedParams,
     * but width and height come back only while their computed flag is false. Both flags are then
     * cleared, so a computed size is skipped for one pass only.
     */
    public void restoreLayoutParams() {
        ViewGroup viewGroup = (ViewGroup) this.target;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup.LayoutParams layoutParams = viewGroup.getChildAt(i).getLayoutParams();
            if (layoutParams instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) layoutParams).getPercentLayoutInfo();
                if (info != null) {
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        SavedLayoutParams savedLayoutParams = info.savedParams;
                        if (!savedLayoutParams.widthComputed) {
                            marginLayoutParams.width = savedLayoutParams.width;
                        }
                        if (!savedLayoutParams.heightComputed) {
                            marginLayoutParams.height = savedLayoutParams.height;
                        }
                        savedLayoutParams.widthComputed = false;
                        savedLayoutParams.heightComputed = false;
                        marginLayoutParams.leftMargin = savedLayoutParams.leftMargin;
                        marginLayoutParams.topMargin = savedLayoutParams.topMargin;
                        marginLayoutParams.rightMargin = savedLayoutParams.rightMargin;
                        marginLayoutParams.bottomMargin = savedLayoutParams.bottomMargin;
                        marginLayoutParams.setMarginStart(savedLayoutParams.getMarginStart());
                        marginLayoutParams.setMarginEnd(savedLayoutParams.getMarginEnd());
                    } else {
                        SavedLayoutParams savedLayoutParams2 = info.savedParams;
                        if (!savedLayoutParams2.widthComputed) {
                            layoutParams.width = savedLayoutParams2.width;
                        }
                        if (!savedLayoutParams2.heightComputed) {
                            layoutParams.height = savedLayoutParams2.height;
                        }
                        savedLayoutParams2.widthComputed = false;
                        savedLayoutParams2.heightComputed = false;
                    }
                }
            }
        }
    }

    /**
     * Writes the value that loadSlot parses: it starts with the separator, appends each item
     * through PathUtils.appendAndGet and ends with the name.
     */
    public void saveSlot(SlotData slotData) {
        ArrayList arrayList = (ArrayList) slotData.items;
        String str = (String) slotData.name;
        int i = slotData.id;
        String str2 = "|";
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            str2 = PathUtils.appendAndGet((String) arrayList.get(i2), "|", MathUtils.newBuilder(str2));
        }
        String value = CommonUtils.concat(str2, str);
        SharedPreferences.Editor editor = ((SharedPreferences) this.target).edit();
        // A null uri or an empty source file writes nothing under that key, so any value stored
        // there earlier is left in place.
        if (((Uri) slotData.uri) != null) {
            editor.putString(PrefKeys.join(i, "_uri"), ((Uri) slotData.uri).toString());
        }
        if (!TextUtils.isEmpty((String) slotData.sourceFile)) {
            editor.putString(PrefKeys.join(i, "_sourceFile"), (String) slotData.sourceFile);
        }
        // commit writes synchronously and also applies the uri and source-file puts made on the
        // same editor.
        editor.putString(i + "", value).commit();
    }

    // Takes ownership when it is free or already held by the caller.
    public synchronized boolean tryAcquire(RenderThread node) {
        RenderThread renderThread;
        renderThread = (RenderThread) this.target;
        // The owner is stored on the target RenderThread and guarded by this instance's monitor,
        // which both tryAcquire and release hold.
        RenderThread renderThread2 = renderThread.owner;
        if (renderThread2 != node && renderThread2 != null) {
            return false;
        }
        renderThread.owner = node;
        // notifyAll wakes every thread waiting on this instance's monitor.
        notifyAll();
        return true;
    }

    /**
     * Marks the node exited even if it never held ownership. The owner is cleared only when this
     * node holds it, so a release by another node leaves the current owner in place.
     */
    public synchronized void release(RenderThread node) {
        node.exited = true;
        RenderThread renderThread = (RenderThread) this.target;
        if (renderThread.owner == node) {
            renderThread.owner = null;
        }
        notifyAll();
    }
}
