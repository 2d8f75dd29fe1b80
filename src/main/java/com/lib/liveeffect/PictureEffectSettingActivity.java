/*
 * Drives a settings screen for one picture-based live effect, with a live preview. onCreate reads
 * the effect name, screen count and home-screen index from the intent extras that launchSettings
 * puts there. It restores saved choices from the default SharedPreferences and BaseComponent,
 * builds option lists, and shows them in RecyclerView grids through PickerItemAdapter. Each
 * adapter listener writes its choice back into a field. The edge, size and shape listeners then
 * call updateLiveEffectItem, which builds a fresh effect object from those fields and pushes it
 * into both preview surfaces. Picture loading and applying run on BackgroundExecutor behind a
 * loading dialog, and the static helpers frame, mask, save and list bitmaps for those tasks.
 */
package com.lib.liveeffect;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import newer.galaxya.launcher.R;
import unnamed.PickerItemAdapter;
import unnamed.CubeLiveEffect;
import unnamed.StringUtil;
import unnamed.LiveEffectFactory;
import unnamed.LoadPicturesTask;
import unnamed.LiveEffect;
import com.lanneto.launcher.liveEffect.LiveEffectGLSurfaceView;
import com.lanneto.launcher.liveEffect.LiveEffectSurfaceView;
import unnamed.BackgroundExecutor;
import unnamed.PictureLiveEffect;
import unnamed.GradientSpec;
import unnamed.SettingItemSpacing;
import unnamed.BaseComponent;
import unnamed.RandomFloats;
import unnamed.StrokeAdapter;
import unnamed.BaseRenderer;
import unnamed.CubePhotoEffect;
import unnamed.RectangleMapper;
import unnamed.PickResultCallback;
import unnamed.PickerItem;
import unnamed.FileConstants;
import unnamed.ApplyChangesTask;
import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.DebugFlags;

/**
 * Only the done and cancel buttons are routed through onClick; the option grids report through
 * their adapter listeners instead.
 */
public class PictureEffectSettingActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Static cache of the edge picker items, filled lazily by getEdgeItems and shared by every
     * instance and by the static applyEffect, so it outlives a single screen.
     */
    public static ArrayList edgeItems;

    public final ArrayList extraItems = new ArrayList();
    /**
     * Set in onCreate to a fraction of the screen width that depends on the effect name, for
     * example 540 for picture_disc on a 1080-pixel-wide screen; it stays 0 for any other name.
     */
    public int pictureSize;

    /**
     * Filled only for cube_photo in onCreate, in the order the stroke grid is built; other effects
     * leave it empty.
     */
    public final ArrayList strokeItems = new ArrayList();
    public GradientSpec currentStroke = null;

    /**
     * Number of launcher screens from the intent, 1 when the extra is absent; it sets how many
     * numbered screen items are built.
     */
    public int screenCount;
    /**
     * Selected shape ids as Integer values, restored from preferences; the shape adapter gets this
     * same list object as its selectedIds, so changes the adapter makes to it show up here.
     */
    public ArrayList shapeIds;

    /**
     * Parsed from the tapped screen item's value: -2 for all screens, -1 for the home screen,
     * otherwise the zero-based screen position.
     */
    public int screenIndex;

    /**
     * Value of the chosen edge item, 0 to 13; the preview applies it only to a CubeLiveEffect
     * while pictureNumber is -1.
     */
    public int edgeIndex;
    public int viewMode;

    public View strokeView;

    /**
     * Picture entries for the preview, loaded from BaseComponent; each rebuilt preview effect
     * receives this array.
     */
    public String effectParams[];

    /**
     * Restored from preferences, then overwritten with the value of the style item tapped just
     * before the photo picker opens.
     */
    public int pictureNumber;

    /**
     * Directory named after the effect under the app's external files directory, created in
     * onCreate if missing; it stays null when that directory is unavailable.
     */
    public String picturePath;

    public String effectName;

    /**
     * Registered during onCreate, because AndroidX only accepts result registrations before the
     * activity reaches STARTED.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> activityLauncher;

    /**
     * Built from the effect name; its runtime type picks the branch in updateLiveEffectItem, and
     * that method never replaces it, so each rebuild starts from this object.
     */
    public LiveEffect currentItem;
    public PickerItemAdapter screenAdapter;
    public PickerItemAdapter edgeAdapter;
    public PickerItemAdapter styleAdapter;
    public PickerItemAdapter shapeAdapter;
    public ArrayList pictureNames;
    public ArrayList loadedPictures;
    public ArrayList pendingPictures;

    /**
     * Draws targetBitmap shrunk and centred on a canvas enlarged by frameScale, then stretches the
     * frame bitmap over the whole canvas. For a 100x200 target with scale 0.04 and inset 0.04, the
     * output is 104x208 and the content is 96x192 at offset (4, 8).
     */
    public static Bitmap overlayScaledFrame(Bitmap targetBitmap, Bitmap placeholder, float frameScale, float contentInset) {
        float outputScale;
        Bitmap resultBitmap;
        Canvas canvas;
        int contentWidth;
        int contentHeight;
        int offsetX;
        int offsetY;
        Rect sourceRect = new Rect();
        Rect destRect = new Rect();
        // Negative frameScale is treated as 0, so the output is never smaller than the target.
        outputScale = 1.0f + Math.max(0.0f, frameScale);
        int outputWidth = (int)(targetBitmap.getWidth() * outputScale);
        int outputHeight = (int) (targetBitmap.getHeight() * outputScale);
        resultBitmap = Bitmap.createBitmap(outputWidth, outputHeight, targetBitmap.getConfig());
        canvas = new Canvas(resultBitmap);
        // The inset is clamped to 0..0.5, so the content keeps at least half of the target's width
        // and height.
        float normalizedInset = Math.min(Math.max(0.0f, contentInset), 0.5f);
        float actualInset = 1.0f - normalizedInset;
        contentWidth = (int)(targetBitmap.getWidth() * actualInset);
        contentHeight = (int)(targetBitmap.getHeight() * actualInset);
        // Integer division centres the content, so an odd leftover puts the extra pixel on the
        // right or bottom.
        offsetX = (outputWidth - contentWidth) / 2;
        offsetY = (outputHeight - contentHeight) / 2;
        sourceRect.set(0, 0, targetBitmap.getWidth(), targetBitmap.getHeight());
        destRect.set(offsetX, offsetY, contentWidth + offsetX, contentHeight + offsetY);
        canvas.drawBitmap(targetBitmap, sourceRect, destRect, null);
        // the frame is drawn over the whole enlarged bitmap
        sourceRect.set(0, 0, placeholder.getWidth(), placeholder.getHeight());
        destRect.set(0, 0, outputWidth, outputHeight);
        canvas.drawBitmap(placeholder, sourceRect, destRect, null);
        // Detaches the canvas so only the returned bitmap keeps the drawn pixels.
        canvas.setBitmap(null);
        return resultBitmap;
    }

    /**
     * Same flow as the done button, but the task gets mode 1 instead of 0.
     */
    public final void applyChanges() {
        final AlertDialog loadingDialog = showLoadingDialog();
        BackgroundExecutor.execute((new ApplyChangesTask(this, loadingDialog, 1)));
    }

    /**
     * Returns null once the activity is finishing or destroyed, so callers can pass a null dialog
     * on to their task. Otherwise the dialog cannot be cancelled and is half the shorter display
     * side wide, for example 540 pixels on a 1080x2340 display.
     */
    public final AlertDialog showLoadingDialog() {
        if (!isFinishing() && !isDestroyed()) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.LiveEffectLoadingDialog);
            builder.setView(R.layout.live_loading_layout);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                DisplayMetrics metrics = this.getResources().getDisplayMetrics();
                int minDimension = Math.min(metrics.widthPixels, metrics.heightPixels);
                params.width = (int) (minDimension * 0.5);
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(params);
            }
            // A failure to show is swallowed, and the dialog is still returned for the task to
            // dismiss later.
            try {
                dialog.show();
            } catch (Exception ignored) {
            }
            // The corner radius is set on the builder's background drawable after show, and only
            // when that drawable exists.
            MaterialShapeDrawable background = (MaterialShapeDrawable) builder.getBackground();
            if (background != null) {
                background.setCornerSize(this.getResources().getDimension(R.dimen.card_round_corner));
            }
            return dialog;
        }
        return null;
    }

    /**
     * Scales the source so its height matches the mask's aspect, crops the middle horizontally,
     * then cuts it to the mask shape. For a 300x200 source and a 100x100 mask, the factor is 2,
     * the target is 200x200, and source columns 50 to 250 are copied 1:1.
     */
    public static Bitmap maskWithCenterCrop(Bitmap sourceBitmap, Bitmap maskBitmap) {
        float scaleFactor;
        int targetWidth;
        int targetHeight;
        Bitmap result;
        Canvas canvas;
        Rect sourceRect = new Rect();
        Rect destRect = new Rect();
        scaleFactor = (float)sourceBitmap.getHeight() / maskBitmap.getHeight();
        targetWidth = (int)((float) maskBitmap.getWidth() * scaleFactor);
        targetHeight = sourceBitmap.getHeight();
        result = Bitmap.createBitmap(targetWidth, targetHeight, sourceBitmap.getConfig());
        canvas = new Canvas(result);
        int offsetX = (sourceBitmap.getWidth() - targetWidth) / 2;
        sourceRect.set(offsetX, 0, offsetX + targetWidth, sourceBitmap.getHeight());
        destRect.set(0, 0, targetWidth, targetHeight);
        canvas.drawBitmap(sourceBitmap, sourceRect, destRect, null);
        // keep only the pixels covered by the mask
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the photo pixels already drawn and multiplies them by the mask's alpha, so
        // transparent mask areas become transparent in the result.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        sourceRect.set(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
        destRect.set(0, 0, targetWidth, targetHeight);
        canvas.drawBitmap(maskBitmap, sourceRect, destRect, maskPaint);
        canvas.setBitmap(null);
        return result;
    }

    /**
     * Replaces the preview in both surface views with a new effect of the same kind as
     * currentItem, carrying effectParams and a size scale from sizeIndex. Any other runtime type
     * leaves the preview unchanged.
     */
    public final void updateLiveEffectItem() {
        if (currentItem instanceof CubeLiveEffect) {
            CubeLiveEffect originalItem = (CubeLiveEffect) currentItem;
            String effectKey = originalItem.name;
            int edgeType = originalItem.variant;

            // Name and variant are copied from the factory item so the preview keeps the same
            // effect identity while the other settings change.
            CubeLiveEffect effectView = new CubeLiveEffect(0, 0, edgeType, effectKey, true);
            effectView.pictures = effectParams;

            // small -> 0.8, large -> 1.2, anything else -> 1.0
            float zoomLevel = 1.2f;
            if (sizeIndex == 0) {
                zoomLevel = 0.8f;
            } else if (sizeIndex != 2) {
                zoomLevel = 1.0f;
            }
            effectView.scale = zoomLevel;

            // The custom edge is applied only in this state; otherwise the edge choice has no
            // effect on the preview.
            if (pictureNumber == -1) {
                effectView.customEdge = true;
                effectView.edgeIndex = edgeIndex;
            }

            surfaceView.setLiveEffectItem(effectView);
            glSurfaceView.setLiveEffectItem(effectView);
        } else if (currentItem instanceof PictureLiveEffect) {
            // The size-to-scale mapping matches the cube branch: 0 gives 0.8, 2 gives 1.2,
            // anything else 1.0.
            String effectKey = ((PictureLiveEffect) currentItem).name;
            PictureLiveEffect updatedEffect = new PictureLiveEffect(0, 0, effectKey, true);
            updatedEffect.pictures = effectParams;

            float sizeScale = 1.0f;
            if (sizeIndex == 0) {
                sizeScale = 0.8f;
            } else if (sizeIndex == 2) {
                sizeScale = 1.2f;
            }
            updatedEffect.scale = sizeScale;

            surfaceView.setLiveEffectItem(updatedEffect);
            glSurfaceView.setLiveEffectItem(updatedEffect);
        } else if (currentItem instanceof CubePhotoEffect) {
            // Built from a drawable rather than copied from currentItem; its pictures are replaced
            // only when effectParams is non-null, otherwise the constructor's contents stay.
            CubePhotoEffect effect = new CubePhotoEffect(R.drawable.ic_wave);
            effect.preview = true;

            String[] params = effectParams;
            if (params != null) {
                // The array is wrapped and its entries added into the effect's own list, and
                // picturesChanged marks that the pictures were swapped.
                List pictures = Arrays.asList(params);
                effect.pictures.clear();
                effect.pictures.addAll(pictures);
                effect.picturesChanged = true;
            }

            float scaleFactor = 1.0f;
            if (sizeIndex == 0) {
                scaleFactor = 0.8f;
            } else if (sizeIndex == 2) {
                scaleFactor = 1.2f;
            }
            effect.scale = scaleFactor;

            surfaceView.setLiveEffectItem(effect);
            glSurfaceView.setLiveEffectItem(effect);
        }
    }

    /**
     * Done shows the loading dialog and starts the apply task with mode 0; cancel finishes without
     * starting any task, and other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.done) {
            final AlertDialog dialog = showLoadingDialog();
            BackgroundExecutor.execute(new ApplyChangesTask(this, dialog, 0));
        } else if (viewId == R.id.cancel) {
            finish();
        }
    }

    public int screenWidth;
    public View sizeContainer;
    public View shapeContainer;
    public View cancelButton;
    public RecyclerView styleRecycler;
    public RecyclerView edgeRecycler;
    public RecyclerView sizeRecycler;
    public ArrayList screenItems;
    public View doneButton;
    public LiveEffectSurfaceView surfaceView;
    public PickerItemAdapter sizeAdapter;
    public RecyclerView shapeRecycler;
    public ArrayList shapeItems;
    public RecyclerView shapeStrokeRecycler;
    public View edgeContainer;
    public LiveEffectGLSurfaceView glSurfaceView;
    public RecyclerView screenRecycler;
    /**
     * One of 0, 1 or 2, matching the small, medium and large size items.
     */
    public int sizeIndex;
    public ArrayList sizeItems;
    /**
     * Position of the screen that gets the home item (value -1) instead of a numbered one.
     */
    public int homeScreenIndex;
    public ArrayList styleItems;

    /**
     * Back presses are consumed without calling super, so the screen can only be left through the
     * done or cancel button.
     */
    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        String label;
        String styleValue;
        PickerItem item;
        String itemValue;
        String nextValue;
        PickerItem quadItem;
        PickerItem eggItem;
        PickerItem appleItem;
        PickerItem item6;
        PickerItem item7;
        PickerItem item8;
        PickerItem item9;
        PickerItem item10;
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_picture_effect_setting);
        DebugFlags.setDecorViewFlag(getWindow().getDecorView(), true);

        screenWidth = getResources().getDisplayMetrics().widthPixels;
        this.effectName = getIntent().getStringExtra("extra_picture_effect_name");
        this.viewMode = 2;
        this.screenCount = (int) getIntent().getIntExtra("extra_screen_number", 1);
        this.homeScreenIndex = (int) getIntent().getIntExtra("extra_home_page_index", 0);
        this.currentItem = LiveEffectFactory.fromName(this.effectName);

        // getExternalFilesDir can return null when shared storage is unavailable; then only a
        // toast is shown and all option setup is skipped, but the views below are still bound.
        File externalStorageDir = getExternalFilesDir((String) null);
        if (externalStorageDir == null) {
            Toast.makeText(this, "SD card not ready", Toast.LENGTH_SHORT).show();
        } else {
            this.picturePath = externalStorageDir.getPath() + File.separator + this.effectName;

            String path = picturePath;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Looked up with the key prefix, the effect name, the default preferences and 0.
            this.pictureNumber = RandomFloats.getIntPref(
                    "pref_picture_effect_picture_number_",
                    this.effectName,
                    PreferenceManager.getDefaultSharedPreferences(this),
                    0
            );

            this.screenIndex = BaseComponent.getScreenIndex(this, this.effectName);
            this.edgeIndex = RandomFloats.getIntPref(
                    "pref_picture_effect_edge_",
                    this.effectName,
                    PreferenceManager.getDefaultSharedPreferences(this),
                    0
            );

            this.sizeIndex = BaseComponent.getSizeIndex(this, this.effectName);

            // shapes are stored as a ";"-separated list; older versions stored a single int
            final String effect = this.effectName;
            ArrayList shapeIds = new ArrayList();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // cube_photo defaults to "11;0;1" and other effects to "0". Parts that do not parse
            // are dropped, so "11;x;1" gives [11, 1].
            try {
                String defaultValue = TextUtils.equals(effect, "cube_photo") ? "11;0;1" : "0";
                String configValue = prefs.getString("pref_picture_effect_shape_" + effect, defaultValue);
                String[] parts = configValue.split(";");
                for (int i = 0; i < parts.length; i++) {
                    try {
                        shapeIds.add(Integer.parseInt(parts[i]));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
                // Reached when the stored value is not a String (SharedPreferences.getString then
                // throws); an int is read instead, and 0 is used if that fails too.
                try {
                    int singleValue = prefs.getInt("pref_picture_effect_shape_" + effect, 0);
                    shapeIds.add(singleValue);
                } catch (Exception e2) {
                    shapeIds.add(0);
                }
            }
            this.shapeIds = shapeIds;
            if (TextUtils.equals(this.effectName, "picture_disc")) {
                this.pictureSize = (int) (screenWidth * 0.5f);
            } else if (TextUtils.equals(this.effectName, "picture_paper")) {
                this.pictureSize = (int) (screenWidth * 0.25f);
            } else if (TextUtils.equals(this.effectName, "picture_bubbles")) {
                this.pictureSize = (int) (screenWidth * 0.25f);
            } else if (TextUtils.equals(this.effectName, "pendulums")) {
                this.pictureSize = (int) (screenWidth * 0.2f);
            } else if (TextUtils.equals(this.effectName, "cube_photo")) {
                this.pictureSize = (int) (screenWidth * 0.66f);
                // cube_photo always starts with at least one shape, the square value 11, for
                // example when every stored part failed to parse.
                if (BaseRenderer.isEmpty(shapeIds)) {
                    shapeIds.add(11);
                }
            }

            this.styleItems = new ArrayList();
            // The style value is 12 for cube_photo, 5 for pendulums and 3 otherwise. It is both
            // the value written into pictureNumber on tap and the maximum number of photos the
            // picker allows.
            int styleId;
            if (TextUtils.equals(this.effectName, "cube_photo")) {
                styleId = 12;
            } else {
                styleId = 3;
            }
            if (TextUtils.equals(this.effectName, "pendulums")) {
                styleId = 5;
            }

            label = getResources().getString(R.string.more_string);
            styleValue = StringUtil.concat(styleId, "");
            item = new PickerItem(R.drawable.ic_picture_cube_select, label, styleValue);
            this.styleItems.add(item);
            this.activityLauncher = this.registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(styleId),
                    new PickResultCallback(this, styleId));


            // The first item always covers all screens (-2). For 3 screens with home index 0, the
            // values are -2, -1, 1 and 2, and numbered labels use the 1-based position, so index 1
            // reads as screen 2.
            this.screenItems = new ArrayList();
            label = getResources().getString(R.string.picture_effect_all_screen);
            item = new PickerItem(R.drawable.ic_screen_all, label, "-2");
            this.screenItems.add(item);

            for (int i = 0; i < this.screenCount; i++) {
                if (i == this.homeScreenIndex) {
                    label = getResources().getString(R.string.picture_effect_home_screen);
                    item = new PickerItem(R.drawable.ic_screen_home, label, "-1");
                } else {
                    label = getResources().getString(R.string.picture_effect_screen, i + 1);
                    itemValue = StringUtil.concat(i, "");
                    nextValue = StringUtil.concat(i + 1, "");
                    item = new PickerItem();
                    item.iconRes = R.drawable.ic_screen_n;
                    item.label = label;
                    item.value = itemValue;
                    item.numbered = true;
                    item.nextValue = nextValue;
                }
                this.screenItems.add(item);
            }

            this.sizeItems = new ArrayList();
            label = getResources().getString(R.string.picture_effect_size_small);
            item = new PickerItem(R.drawable.ic_size_small, label, "0");
            this.sizeItems.add(item);
            label = getResources().getString(R.string.picture_effect_size_medium);
            item = new PickerItem(R.drawable.ic_size_medium, label, "1");
            this.sizeItems.add(item);
            label = getResources().getString(R.string.picture_effect_size_large);
            item = new PickerItem(R.drawable.ic_size_large, label, "2");
            this.sizeItems.add(item);

            // Fills the static edge cache before the edge adapter below is built from it.
            getEdgeItems(this);

            this.shapeItems = new ArrayList();
            // The square item, value 11, is offered only for cube_photo, matching that effect's
            // default shape list.
            if (TextUtils.equals(this.effectName, "cube_photo")) {
                label = getResources().getString(R.string.picture_effect_shape_square);
                item = new PickerItem(R.drawable.ic_picture_mask_square, label, "11");
                this.shapeItems.add(item);
            }

            label = getResources().getString(R.string.picture_effect_shape_round);
            item = new PickerItem(R.drawable.ic_picture_mask_round, label, "0");
            this.shapeItems.add(item);
            label = getResources().getString(R.string.picture_effect_shape_heart);
            item = new PickerItem(R.drawable.ic_picture_mask_heart, label, "1");
            this.shapeItems.add(item);
            label = getResources().getString(R.string.picture_effect_shape_star);
            item = new PickerItem(R.drawable.ic_picture_mask_star, label, "2");
            this.shapeItems.add(item);
            label = getResources().getString(R.string.picture_effect_shape_quadrilateral);
            quadItem = new PickerItem(R.drawable.ic_picture_mask_quadrilateral, label, "3");
            this.shapeItems.add(quadItem);
            label = getResources().getString(R.string.picture_effect_shape_egg);
            eggItem = new PickerItem(R.drawable.ic_picture_mask_egg, label, "4");
            this.shapeItems.add(eggItem);
            label = getResources().getString(R.string.picture_effect_shape_apple);
            appleItem = new PickerItem(R.drawable.ic_picture_mask_apple, label, "5");
            this.shapeItems.add(appleItem);
            // Shapes 6 to 10 have an icon but an empty label.
            item6 = new PickerItem(R.drawable.ic_picture_mask_6, "", "6");
            this.shapeItems.add(item6);
            item7 = new PickerItem(R.drawable.ic_picture_mask_7, "", "7");
            this.shapeItems.add(item7);
            item8 = new PickerItem(R.drawable.ic_picture_mask_8, "", "8");
            this.shapeItems.add(item8);
            item9 = new PickerItem(R.drawable.ic_picture_mask_9, "", "9");
            this.shapeItems.add(item9);
            item10 = new PickerItem(R.drawable.ic_picture_mask_10, "", "10");
            this.shapeItems.add(item10);

            // The adapter's selected value is built from the restored pictureNumber.
            this.styleAdapter = new PickerItemAdapter(
                    RandomFloats.appendAndBuild(new StringBuilder(), this.pictureNumber, ""),
                    this.styleItems
            );
            // Stores the tapped value, trimmed and parsed, then opens the system photo picker
            // limited to images; unlike the other listeners it returns false.
            this.styleAdapter.listener = value -> {
                pictureNumber = Integer.parseInt(value.trim());
                activityLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                return false;
            };

            this.screenAdapter = new PickerItemAdapter(
                    RandomFloats.appendAndBuild(new StringBuilder(), this.screenIndex, ""),
                    this.screenItems
            );
            // Only stores the choice; the preview is not rebuilt, since updateLiveEffectItem does
            // not use screenIndex.
            this.screenAdapter.listener = value -> {
                screenIndex = Integer.parseInt(value);
                return true;
            };

            this.edgeAdapter = new PickerItemAdapter(
                    RandomFloats.appendAndBuild(new StringBuilder(), this.edgeIndex, ""),
                    edgeItems
            );
            this.edgeAdapter.listener = value -> {
                edgeIndex = Integer.parseInt(value);
                updateLiveEffectItem();
                return true;
            };

            this.sizeAdapter = new PickerItemAdapter(
                    RandomFloats.appendAndBuild(new StringBuilder(), this.sizeIndex, ""),
                    this.sizeItems
            );
            this.sizeAdapter.listener = value -> {
                sizeIndex = Integer.parseInt(value);
                updateLiveEffectItem();
                return true;
            };
            // Built with the no-argument constructor and fields set directly, so that selection is
            // a shared list of ids rather than a single value string.
            final ArrayList items = this.shapeItems;
            final ArrayList selectedValues = this.shapeIds;
            PickerItemAdapter adapter = new PickerItemAdapter();
            new ArrayList();
            adapter.items = items;
            ArrayList selected = selectedValues;
            adapter.selectedIds = selected;
            this.shapeAdapter = adapter;
            // The tapped value is ignored here; the listener only rebuilds the preview.
            this.shapeAdapter.listener = value -> {
                updateLiveEffectItem();
                return true;
            };
            // loadedPictures is the list handed to LoadPicturesTask as its buffer, so the task and
            // this activity share that list object.
            this.pictureNames = new ArrayList();
            this.loadedPictures = new ArrayList();
            String[] pictureList = BaseComponent.getPictureNames(this, this.effectName);
            ArrayList picbuffer = this.loadedPictures;
            if (picbuffer == null) {
                picbuffer = new ArrayList();
            } else {
                picbuffer.clear();
            }
            this.pendingPictures = new ArrayList();
            AlertDialog loadingDialog = showLoadingDialog();
            BackgroundExecutor.execute(
                    new LoadPicturesTask(this, pictureList, picbuffer, loadingDialog)
            );
            // Runs on the UI thread right after the load task is submitted, so the task may still
            // be running when the preview is first built.
            this.effectParams = BaseComponent.getEffectParams(this, this.effectName);
        }

        // The factory item is set first, and updateLiveEffectItem then replaces it with a rebuilt
        // copy that carries the saved pictures and scale.
        this.glSurfaceView = (LiveEffectGLSurfaceView) this.findViewById(R.id.glsurface_view);
        this.surfaceView = (LiveEffectSurfaceView) this.findViewById(R.id.surface_view);
        this.glSurfaceView.setLiveEffectItem(this.currentItem);
        this.surfaceView.setLiveEffectItem(this.currentItem);
        this.updateLiveEffectItem();
        this.sizeContainer = this.findViewById(R.id.size_container);
        this.edgeContainer = this.findViewById(R.id.edge_container);
        this.shapeContainer = this.findViewById(R.id.shape_container);
        this.strokeView = this.findViewById(R.id.display_shape_stroke);
        this.styleRecycler = (RecyclerView) this.findViewById(R.id.recyclerview_style);
        this.screenRecycler = (RecyclerView) this.findViewById(R.id.recyclerview_screen);
        this.edgeRecycler = (RecyclerView) this.findViewById(R.id.recyclerview_edge);
        this.sizeRecycler = (RecyclerView) this.findViewById(R.id.recyclerview_size);
        this.shapeRecycler = (RecyclerView) this.findViewById(R.id.recyclerview_shape);
        this.shapeStrokeRecycler = (RecyclerView) this.findViewById(R.id.recyclerview_shape_stroke);
        // Four columns, with orientation 1 being RecyclerView.VERTICAL and no reversed layout.
        this.styleRecycler.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        this.styleRecycler.setAdapter(this.styleAdapter);
        this.screenRecycler.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
        this.screenRecycler.setAdapter(this.screenAdapter);

        // picture_disc offers the edge choice and hides size and shape. The four other listed
        // effects hide edge and offer size and shape. Any other name leaves all sections visible
        // without adapters on the edge, size or shape grids.
        if (TextUtils.equals(this.effectName, "picture_disc")) {
            this.sizeContainer.setVisibility(View.GONE);
            this.shapeContainer.setVisibility(View.GONE);
            this.edgeRecycler.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
            this.edgeRecycler.setAdapter(this.edgeAdapter);
        } else if (TextUtils.equals(this.effectName, "picture_paper") || TextUtils.equals(this.effectName, "picture_bubbles") || TextUtils.equals(this.effectName, "pendulums") || TextUtils.equals(this.effectName, "cube_photo")) {
            this.edgeContainer.setVisibility(View.GONE);
            this.sizeRecycler.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
            this.sizeRecycler.setAdapter(this.sizeAdapter);
            this.shapeRecycler.setLayoutManager(new GridLayoutManager(this, 4, 1, false));
            this.shapeRecycler.setAdapter(this.shapeAdapter);
            // Only cube_photo gets the stroke section.
            if (TextUtils.equals(this.effectName, "cube_photo")) {
                this.strokeView.setVisibility(View.VISIBLE);
                // move the shape section and the stroke section to fixed positions
                ViewGroup parent = (ViewGroup) this.strokeView.getParent();
                parent.removeView(this.shapeContainer);
                parent.removeView(this.strokeView);
                parent.addView(this.shapeContainer, 3);
                parent.addView(this.strokeView, 4);
                // 28 stroke options go in: 14 single-color specs, 13 two-stop gradients and a
                // final single-color spec, shown as four rows of seven.
                ArrayList strokes = this.strokeItems;
                strokes.add(new GradientSpec(0, new int[]{-16777216}));
                strokes.add(new GradientSpec(0, new int[]{-35139}));
                strokes.add(new GradientSpec(0, new int[]{-12301855}));
                strokes.add(new GradientSpec(0, new int[]{-9209601}));
                strokes.add(new GradientSpec(0, new int[]{-9510588}));
                strokes.add(new GradientSpec(0, new int[]{-9192961}));
                strokes.add(new GradientSpec(0, new int[]{-596166}));
                strokes.add(new GradientSpec(0, new int[]{-37009}));
                strokes.add(new GradientSpec(0, new int[]{-2014397}));
                strokes.add(new GradientSpec(0, new int[]{-9959231}));
                strokes.add(new GradientSpec(0, new int[]{-16722204}));
                strokes.add(new GradientSpec(0, new int[]{-3815995}));
                strokes.add(new GradientSpec(0, new int[]{-2105089}));
                strokes.add(new GradientSpec(3, new int[]{-2105089}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-40338, -16783}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-1128029, -1088865}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-4500111, -997707}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-4418106, -8534836}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-5064258, -13680558}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-10383128, -5783576}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-11689272, -9981329}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-2507082, -16609631}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-9963052, -27308}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-15872604, -3998508}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-15182758, -920907}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-457985, -16720930}));
                strokes.add(new GradientSpec(new float[]{0.0F, 1.0F}, new int[]{-25954, -596155}));
                strokes.add(new GradientSpec(4, new int[]{-2105089}));
                // Seven columns, so each row of the stroke grid holds seven options.
                this.shapeStrokeRecycler.setLayoutManager(new GridLayoutManager(this, 7, 1, false));
                this.shapeStrokeRecycler.setAdapter(new StrokeAdapter(2, this));
                SettingItemSpacing spacing = new SettingItemSpacing(this);
                this.shapeStrokeRecycler.addItemDecoration(spacing);
            }
        }

        this.doneButton = this.findViewById(R.id.done);
        this.cancelButton = this.findViewById(R.id.cancel);
        this.doneButton.setOnClickListener(this);
        this.cancelButton.setOnClickListener(this);
    }

    /**
     * The null checks cover an activity destroyed before the preview views were assigned.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        LiveEffectSurfaceView surface = this.surfaceView;
        if (surface != null) {
            surface.destroy();
        }
        LiveEffectGLSurfaceView glSurface = this.glSurfaceView;
        if (glSurface != null) {
            glSurface.destroy();
        }
    }

    /**
     * The previews pause before the activity's own onPause, and onResume resumes them after super,
     * mirroring that order.
     */
    @Override
    public final void onPause() {
        this.surfaceView.onPause();
        this.glSurfaceView.onPause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.surfaceView.onResume();
        this.glSurfaceView.onResume();
    }

    /**
     * Type 0 returns a mutable ARGB_8888 copy and type 1 a blurred bitmap. Any other type is
     * looked up among the edge items by value, and that item's icon drawable is used as a frame. A
     * type with no matching item, such as 14, returns null.
     */
    public static Bitmap applyEffect(Context context, Bitmap sourceBitmap, int effectType) {
        if (effectType == 0) {
            return sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        if (effectType == 1) {
            return RectangleMapper.blur(sourceBitmap, true);
        }

        ArrayList effects = getEdgeItems(context);
        String effectValue = StringUtil.concat(effectType, "");
        PickerItem matchedItem = null;

        Iterator iterator = effects.iterator();
        while (iterator.hasNext()) {
            PickerItem candidate = (PickerItem) iterator.next();
            if (!TextUtils.equals(effectValue, candidate.value)) {
                continue;
            }
            matchedItem = candidate;
            break;
        }

        if (matchedItem != null) {
            // The decoded drawable is copied into a mutable ARGB_8888 bitmap before it is used as
            // the frame.
            Bitmap effectBitmap = BitmapFactory.decodeResource(context.getResources(), matchedItem.iconRes)
                    .copy(Bitmap.Config.ARGB_8888, true);

            // each frame needs its own enlargement and inset
            float scale = 0.01f;
            // Types without a case (3, 4, 5, 7, 8, 10) keep scale 0.01 and inset 0. For type 9 and
            // a 200x200 photo, the output is 220x220 with the photo drawn at 188x188, offset 16.
            float adjust = 0.0f;
            switch (effectType) {
                case 2:
                    scale = 0.04f;
                    adjust = 0.04f;
                    break;
                case 6:
                    scale = 0.05f;
                    adjust = 0.04f;
                    break;
                case 9:
                    scale = 0.1f;
                    adjust = 0.06f;
                    break;
                case 11:
                case 12:
                    scale = 0.02f;
                    adjust = 0.01f;
                    break;
                case 13:
                    scale = 0.04f;
                    adjust = 0.01f;
                    break;
            }

            return overlayScaledFrame(sourceBitmap, effectBitmap, scale, adjust);
        }

        return null;
    }

    /**
     * Builds the 14 edge items with values "0" to "13" on the first call. Later calls return the
     * cached list whatever context they get, so labels come from the resources used on that first
     * call.
     */
    public static ArrayList getEdgeItems(Context context) {
        ArrayList edges = edgeItems;
        if (edges != null) {
            return edges;
        }

        edgeItems = new ArrayList();
        Resources resources = context.getResources();

        PickerItem item0 = new PickerItem(R.drawable.ic_edge_default,
                resources.getString(R.string.picture_effect_edge_default), "0");
        edgeItems.add(item0);

        PickerItem item1 = new PickerItem(R.drawable.ic_edge_blurry,
                resources.getString(R.string.picture_effect_edge_blurry), "1");
        edgeItems.add(item1);

        PickerItem item2 = new PickerItem(R.drawable.ic_picture_edge1,
                resources.getString(R.string.picture_effect_edge1), "2");
        edgeItems.add(item2);

        PickerItem item3 = new PickerItem(R.drawable.ic_picture_edge2,
                resources.getString(R.string.picture_effect_edge2), "3");
        edgeItems.add(item3);

        PickerItem item4 = new PickerItem(R.drawable.ic_picture_edge_dolphin,
                resources.getString(R.string.picture_effect_edge_dolphin), "4");
        edgeItems.add(item4);

        PickerItem item5 = new PickerItem(R.drawable.ic_picture_edge_ink_lotus,
                resources.getString(R.string.picture_effect_edge_ink_lotus), "5");
        edgeItems.add(item5);

        PickerItem item6 = new PickerItem(R.drawable.ic_picture_edge_old_manor,
                resources.getString(R.string.picture_effect_edge_old_manor), "6");
        edgeItems.add(item6);

        PickerItem item7 = new PickerItem(R.drawable.ic_picture_edge_charming,
                resources.getString(R.string.picture_effect_edge_charming), "7");
        edgeItems.add(item7);

        PickerItem item8 = new PickerItem(R.drawable.ic_picture_edge7,
                resources.getString(R.string.picture_effect_edge_7), "8");
        edgeItems.add(item8);

        PickerItem item9 = new PickerItem(R.drawable.ic_picture_edge8,
                resources.getString(R.string.picture_effect_edge_8), "9");
        edgeItems.add(item9);

        PickerItem item10 = new PickerItem(R.drawable.ic_picture_edge9,
                resources.getString(R.string.picture_effect_edge_9), "10");
        edgeItems.add(item10);

        PickerItem item11 = new PickerItem(R.drawable.ic_picture_edge10,
                resources.getString(R.string.picture_effect_edge_10), "11");
        edgeItems.add(item11);

        PickerItem item12 = new PickerItem(R.drawable.ic_picture_edge11,
                resources.getString(R.string.picture_effect_edge_11), "12");
        edgeItems.add(item12);

        PickerItem item13 = new PickerItem(R.drawable.ic_picture_edge12,
                resources.getString(R.string.picture_effect_edge_12), "13");
        edgeItems.add(item13);

        return edgeItems;
    }

    /**
     * Deletes any existing file, creates parent directories and a new file, then compresses at
     * quality 100, which PNG ignores as a lossless format. I/O errors are only printed, so the
     * caller gets no failure signal.
     */
    public static void saveBitmap(String outputPath, Bitmap sourceBitmap, Bitmap.CompressFormat format) {
        OutputStream outputStream = null;

        File outputFile = new File(outputPath);
        if (outputFile.exists()) {
            String tag = FileConstants.TAG;
            try {
                outputFile.delete();
            } catch (Throwable t) {
            }
        }

        try {
            outputFile.getParentFile().mkdirs();
            outputFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The stream is closed in finally, and only when it was opened, so a failed open leaves
        // nothing to close.
        try {
            outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
            sourceBitmap.compress(format, 100, outputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The three extras use the keys onCreate reads; the effect name also names the picture
     * directory and the preference keys.
     */
    public static void launchSettings(int screenNumber, int homeScreenIndex, Context context, String effectName) {
        Intent intent = new Intent(context, PictureEffectSettingActivity.class);
        intent.putExtra("extra_picture_effect_name", effectName);
        intent.putExtra("extra_screen_number", screenNumber);
        intent.putExtra("extra_home_page_index", homeScreenIndex);
        context.startActivity(intent);
    }
}
