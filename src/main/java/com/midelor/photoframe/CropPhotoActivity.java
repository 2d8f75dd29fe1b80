/*
 * Lets the user place a photo behind a frame mask, then crops, masks and composes it and publishes
 * the result. onCreate reads the intent and loads the mask. The mask comes either from a file path
 * or from drawable tables chosen by frame name, theme position and photo slot. onCreate then hands
 * the incoming image to the panel through onImageSelected. New images arrive through the system
 * photo picker, whose launcher and pending listener live in a holder kept in LauncherHost.HOLDERS
 * under this activity from onCreate until onDestroy, or through onActivityResult. The action
 * button cuts the mask-sized centre out of the panel's bitmap, erases it with the mask, then lays
 * the frame over it or crops it to a computed rectangle, saves it, updates the stored widget slot
 * and broadcasts the path within this app's package.
 */
package com.midelor.photoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.view.MaskView;
import com.midelor.photoframe.util.MySurfaceView;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import newer.galaxya.launcher.R;

import unnamed.BaseRenderer;
import unnamed.CommonApps;
import unnamed.DebugFlags;
import androidx.activity.EdgeToEdge;
import unnamed.LauncherHolder;
import unnamed.LauncherHost;
import unnamed.LockZoomParam;
import unnamed.PickListener;
import unnamed.SlotData;
import unnamed.TypedHolder;
import unnamed.WidgetConstants;

/**
 * Implements LauncherHost so the activity can keep its picker launchers in the shared HOLDERS map;
 * the click and selection handlers below assume onCreate has already set the mask, the panel and,
 * for widget use, the slot.
 */
public class CropPhotoActivity extends AppCompatActivity implements LauncherHost {
    /**
     * Mask that fixes the crop size: the action step cuts a region exactly this wide and tall out
     * of the panel bitmap, and onImageSelected reads it, so it must be set before either runs.
     */
    public Bitmap maskBitmap;
    public ArrayList<String> selectedImagePaths;
    public Uri imageUri;
    /**
     * Uris of the PNG written to the external cache on each action; sent in the broadcast for
     * frames 12, 14, 17, 21, 25 and 26. Created empty in onCreate.
     */
    public ArrayList<Uri> pendingImages;
    public String frameName = "";
    /**
     * Parsed from a type_frame value that starts with Frame, otherwise 0; it chooses the broadcast
     * extras and whether the masked photo is scaled, which 16 skips.
     */
    public int frameNumber;
    /**
     * Frame drawable from the tables or resolveFrameResources; a value above 0 makes the action
     * overlay it, otherwise backFile is tried.
     */
    public int frameResId;
    public MySurfaceView rahmenPanel;
    /**
     * Path of a background image, shown in the rahmen view on the file-mask path and used as the
     * overlay when frameResId is not above 0.
     */
    public String backFile = "";
    public String maskFilePath = "";
    public int maskResId;
    /**
     * Default for integer extras and for the first entry of a drawable row; a widgetId equal to it
     * keeps the intent's frame name instead of the slot's.
     */
    public static final int DEFAULT_INDEX = 0;
    /**
     * Photo slot within the frame, from which_photo; picks the mask column in several frame rows.
     */
    public int photoIndex;
    public LockZoomParam frameConfig;
    public int widgetId;
    /**
     * Working bitmaps of the action step: tempBitmap goes from panel capture to cropped, masked
     * and possibly scaled photo, resultBitmap is the decoded frame, previewBitmap is what gets
     * saved.
     */
    public Bitmap tempBitmap, resultBitmap, previewBitmap;
    public TypedHolder widgetStore;
    /**
     * Stored slot for widgetId, loaded through widgetStore; when present it receives the new
     * source uri and the saved photo path.
     */
    public SlotData widgetInfo;
    public MaskView maskView;
    public ArrayList<Uri> selectedImageUris;

    /**
     * Reads photo_frame_bg, photo_frame_mask and photo_frame_value as parallel arrays and returns
     * {frame, mask} for the first value equal to frame. For example, a frame equal to the third
     * value returns the third background id and the third mask id. If nothing matches, both
     * entries stay 0.
     */
    public static int[] resolveFrameResources(Context context, String frame) {
        int[] result = new int[2];
        TypedArray bgArray = context.getResources().obtainTypedArray(R.array.photo_frame_bg);
        int[] frameResIds = new int[bgArray.length()];
        for (int i = 0; i < frameResIds.length; i++)
            frameResIds[i] = bgArray.getResourceId(i, DEFAULT_INDEX);
        // Typed arrays are recycled once read, so the ids are copied into plain int arrays first
        // and the lookup below works on those copies.
        bgArray.recycle();
        TypedArray maskArray = context.getResources().obtainTypedArray(R.array.photo_frame_mask);
        int[] maskResIds = new int[maskArray.length()];
        for (int i = 0; i < maskResIds.length; i++)
            maskResIds[i] = maskArray.getResourceId(i, DEFAULT_INDEX);
        maskArray.recycle();
        String[] valueArray = context.getResources().getStringArray(R.array.photo_frame_value);
        // The break makes the first match win, so a duplicated value resolves to its earliest
        // index.
        for (int i = 0; i < valueArray.length; i++) {
            if (TextUtils.equals(frame, valueArray[i])) {
                result[0] = frameResIds[i];
                result[1] = maskResIds[i];
                break;
            }
        }
        return result;
    }

    /**
     * Draws srcBitmap stretched into puzzle on a new ARGB_8888 bitmap of the source size, then
     * draws the mask stretched over the whole bitmap with DST_OUT. That mode multiplies each
     * result pixel by one minus the mask's alpha: opaque mask pixels clear the photo, transparent
     * ones keep it, half-alpha ones halve it. The source is recycled, so callers must use only the
     * returned bitmap. A null source, or a null or recycled mask, returns the source untouched and
     * unrecycled.
     */
    public static Bitmap applyMask(Bitmap srcBitmap, Bitmap maskBitmap, Rect puzzle) {
        if (srcBitmap == null || maskBitmap == null || maskBitmap.isRecycled()) {
            return srcBitmap;
        }

        int width = srcBitmap.getWidth();
        int height = srcBitmap.getHeight();

        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Paint paint = new Paint();

        int maskWidth = maskBitmap.getWidth();
        int maskHeight = maskBitmap.getHeight();
        // Drawing the source first makes it the destination that the DST_OUT pass then cuts into.
        canvas.drawBitmap(srcBitmap, new Rect(0, 0, width, height), puzzle, paint);

        Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
        // Marks the result as carrying alpha so the holes cut by the mask count as transparent.
        resultBitmap.setHasAlpha(true);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(maskBitmap, maskRect, new Rect(0, 0, width, height), paint);

        // Recycled only after both draws, since the first draw still reads it.
        if (!srcBitmap.isRecycled()) {
            srcBitmap.recycle();
        }

        return resultBitmap;
    }

    /**
     * Opens the system photo picker for one image and stores request on this activity's holder,
     * where the callback registered in onCreate finds it. Nothing happens unless
     * DebugFlags.enabled is set and onCreate registered a holder; a missing launcher also skips
     * the call. A later request replaces any listener left by an earlier one.
     */
    public final void sendRequest(PickListener request) {
        LauncherHolder managerHolder = (LauncherHolder) LauncherHost.HOLDERS.get(this);
        LauncherHolder manager = managerHolder;
        if (!DebugFlags.enabled || manager == null) {
            return;
        }
        ActivityResultLauncher pickLauncher = manager.pickLauncher;
        if (pickLauncher != null) {
            // The request goes out as an image pick with the picker's default limit and tab.
            PickVisualMediaRequest pickRequest = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build();
            pickLauncher.launch(pickRequest, null);
            manager.pendingListener = request;
        }
    }

    /**
     * Sets imageUri from the first path, then from the first uri, so a non-empty uri list wins
     * over paths; with both empty the previous imageUri is kept. The chosen uri goes to the panel
     * and, when a widget slot was loaded, into the slot. It needs rahmenPanel and maskBitmap set,
     * which is why onCreate calls it only after looking up the panel.
     */
    public final void onImageSelected(ArrayList<String> paths, ArrayList<Uri> uris) {
        if (BaseRenderer.isNotEmpty(paths)) {
            imageUri = Uri.fromFile(new File(paths.get(0)));
        }
        if (BaseRenderer.isNotEmpty(uris)) {
            imageUri = uris.get(0);
        }
        Objects.toString(imageUri);
        maskBitmap.getWidth();
        maskBitmap.getHeight();
        rahmenPanel.setImageUri(imageUri);
        if (widgetInfo != null) {
            // When a widget slot is loaded, the first path is stored if there is one, otherwise
            // the uri's text is stored.
            widgetInfo.sourceFile = BaseRenderer.isNotEmpty(paths) ? paths.get(0) : imageUri.toString();
            widgetInfo.uri = imageUri;
        }
    }

    /**
     * Handles results delivered through onActivityResult rather than the picker launchers: only
     * request code 230419 with RESULT_OK is used, reading paths from select_result and uris from
     * select_result_uri.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 230419 && resultCode == Activity.RESULT_OK) {
            onImageSelected(data.getStringArrayListExtra("select_result"), data.getParcelableArrayListExtra("select_result_uri"));
        }
    }

    /**
     * One listener serves action, cancel and change_photo; onButtonClick tells them apart by view
     * id.
     */
    public final View.OnClickListener clickListener = this::onButtonClick;

    /**
     * change_photo requests a new photo and keeps the activity open. Any other view finishes it,
     * but only the action view builds, saves and broadcasts the result first.
     */
    private void onButtonClick(View v) {
        if (v.getId() == R.id.change_photo) {
            sendRequest(uri -> onPhotoPicked(uri));
            return;
        }
        if (v.getId() == R.id.action) {
            try {
                // Capturing may give null; returning here also skips finish below, so the activity
                // stays open.
                tempBitmap = rahmenPanel.getSurfaceViewBitmap();
                if (tempBitmap == null) {
                    return;
                }
                // Cuts a mask-sized region centred in the capture. For a 1080x1200 capture and an
                // 800x800 mask the offsets are 140 and 200. A capture smaller than the mask gives
                // a negative offset, createBitmap throws, and the catch below leads to finish with
                // nothing saved or broadcast.
                tempBitmap = Bitmap.createBitmap(tempBitmap,
                        (tempBitmap.getWidth() - maskBitmap.getWidth()) / 2,
                        (tempBitmap.getHeight() - maskBitmap.getHeight()) / 2,
                        maskBitmap.getWidth(), maskBitmap.getHeight());
                // The puzzle rectangle equals the crop size, so the photo is drawn unscaled;
                // applyMask recycles the crop and returns a new bitmap.
                tempBitmap = applyMask(tempBitmap, maskBitmap,
                        new Rect(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight()));
                // A frame drawable takes priority over backFile; if neither applies or decodes,
                // resultBitmap stays null and the crop branch runs.
                if (frameResId > 0) {
                    resultBitmap = BitmapFactory.decodeResource(getResources(), frameResId);
                } else if (!TextUtils.isEmpty(backFile)) {
                    resultBitmap = BitmapFactory.decodeFile(backFile);
                }
                // With a frame, the output takes the frame's size: the masked photo at the
                // top-left, then the frame drawn over it so its opaque parts cover the photo.
                if (resultBitmap != null) {
                    previewBitmap = Bitmap.createBitmap(resultBitmap.getWidth(),
                            resultBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(previewBitmap);
                    canvas.drawBitmap(tempBitmap, new Matrix(), null);
                    canvas.drawBitmap(resultBitmap, new Matrix(), null);
                } else {
                    // Frame 16 keeps its size; the others are fitted into a frameConfig.size
                    // square by the smaller ratio, then lose 10 pixels of width and height. With
                    // size 300 and an 800x600 photo the scale is 0.375, giving 300x225 and then
                    // 290x215.
                    if (frameNumber != 16) {
                        Bitmap maskedPhoto = tempBitmap;
                        int size = frameConfig.size;
                        float scale = Math.min((float) size / maskedPhoto.getWidth(),
                                (float) size / maskedPhoto.getHeight());
                        int scaledWidth = (int) (maskedPhoto.getWidth() * scale);
                        int scaledHeight = (int) (maskedPhoto.getHeight() * scale);
                        int buffer = 10;
                        tempBitmap = Bitmap.createScaledBitmap(maskedPhoto, scaledWidth - buffer, scaledHeight - buffer, true);
                    }
                    // Only the first rectangle from computeRects is used as the crop area.
                    Rect[] rects = frameConfig.computeRects(tempBitmap);
                    Rect squareRect = rects[0];
                    int canvasWidth = frameConfig.size;
                    int longerSide = Math.max(tempBitmap.getWidth(), tempBitmap.getHeight());
                    // The rectangle is divided by this scale only when the longer side exceeds the
                    // canvas width. With canvas 300 and longer side 600, the scale is 0.5, so left
                    // 10 becomes 20.
                    float scalePixel = (float) canvasWidth / (float) longerSide;
                    if (scalePixel < 1) {
                        squareRect.top = (int) (squareRect.top / scalePixel);
                        squareRect.right = (int) (squareRect.right / scalePixel);
                        squareRect.left = (int) (squareRect.left / scalePixel);
                        squareRect.bottom = (int) (squareRect.bottom / scalePixel);
                    }
                    // Right and bottom grow by one, so the copied source rectangle and the preview
                    // size both include that extra column and row.
                    squareRect.right += 1;
                    squareRect.bottom += 1;
                    // The output is exactly the rectangle's size, and the rectangle's pixels are
                    // copied into it one to one.
                    previewBitmap = Bitmap.createBitmap(squareRect.width(), squareRect.height(),
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(previewBitmap);
                    canvas.drawBitmap(tempBitmap, new Rect(squareRect),
                            new Rect(0, 0, squareRect.width(), squareRect.height()), null);
                }
                // The cache name is fixed, so each action overwrites the previous file; a write
                // failure is only logged and the uri is still added.
                File photo = new File(getExternalCacheDir(), "four_bitmap.png");
                try (OutputStream out = new FileOutputStream(photo)) {
                    previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                pendingImages.add(Uri.fromFile(photo));
                // Second copy saved through CommonApps; its returned path, not the cache file,
                // goes into the slot and the broadcast.
                String photoPath = CommonApps.saveBitmap(this, previewBitmap);
                // Only the first stored photo is replaced, and its old file is deleted first. With
                // no stored photos, the new one is appended.
                if (widgetInfo != null) {
                    ArrayList<String> mPhotoPaths = widgetInfo.items;
                    if (mPhotoPaths.size() > 0) {
                        deleteFile(mPhotoPaths.get(0));
                        mPhotoPaths.set(0, photoPath);
                    } else {
                        mPhotoPaths.add(photoPath);
                    }
                    // Writes the updated slot back through the same store that loaded it in
                    // onCreate.
                    widgetStore.saveSlot(widgetInfo);
                }
                // setPackage below limits delivery to receivers in this app.
                Intent intent = new Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                intent.putExtra("photo_file_path", photoPath);
                intent.putExtra("type_frame", frameName);
                // Frames 12, 14, 17, 21, 25 and 26 send the cache uris under both keys; the rest
                // send the uris the activity was started with, which are null if that extra was
                // absent.
                switch (frameNumber) {
                    case 12:
                    case 14:
                    case 17:
                    case 21:
                    case 25:
                    case 26:
                        intent.putParcelableArrayListExtra("selected_crop_photo_path", pendingImages);
                        intent.putParcelableArrayListExtra("selected_photo_file_path", pendingImages);
                        break;
                    default:
                        intent.putParcelableArrayListExtra("selected_photo_file_path", selectedImageUris);
                        break;
                }
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached by cancel, by a finished action and after caught failures; only a null capture
        // and change_photo return before it.
        finish();
    }

    /** A photo from the system picker replaces the one in the panel; no pick changes nothing. */
    private void onPhotoPicked(Uri uri) {
        if (uri != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            uris.add(uri);
            onImageSelected(null, uris);
        }
    }

    /**
     * Registers picker launchers, reads the intent, loads the mask and frame, wires the buttons
     * and shows the incoming photo. Order matters: launchers must be registered before the
     * activity starts, and the panel must be found before onImageSelected uses it.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);
        try {
            // The holder goes into HOLDERS before registering, so the callbacks and sendRequest
            // find it under this activity; onDestroy removes it.
            LauncherHolder managerHolder = new LauncherHolder();
            LauncherHost.HOLDERS.put(this, managerHolder);
            LauncherHolder manager = managerHolder;
            // Each pick goes to the listener sendRequest left on the holder, if any.
            manager.pickLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
                LauncherHolder holder = LauncherHost.HOLDERS.get(this);
                if (holder != null && holder.pendingListener != null) {
                    holder.pendingListener.onResult(uri);
                }
            });
            if (DebugFlags.enabled) {
                // The multiple picker allows up to 30 items, but only the first is forwarded and
                // an empty selection is ignored.
                manager.extraLauncher = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(30), (List<Uri> uris) -> {
                    LauncherHolder holder = LauncherHost.HOLDERS.get(this);
                    if (holder != null && holder.pendingListener != null && !uris.isEmpty()) {
                        holder.pendingListener.onResult(uris.get(0));
                    }
                });
            }
        } catch (Exception e) {
        }
        setContentView(R.layout.lib_rahmen_crop_photo);
        // Read once here; the action step takes its square size and crop rectangles from it.
        frameConfig = LockZoomParam.from(this);
        Intent intent = getIntent();
        int defaultWidgetId = WidgetConstants.widgetId;
        selectedImagePaths = intent.getStringArrayListExtra("is_select_images");
        selectedImageUris = intent.getParcelableArrayListExtra("is_select_images_uri");
        backFile = intent.getStringExtra("back_file");
        maskFilePath = intent.getStringExtra("maskFile");
        pendingImages = new ArrayList<>();
        // Mask supplied as a file path
        if (!TextUtils.isEmpty(maskFilePath)) {
            // A file mask bypasses the frame tables, so frameResId stays 0 and the action step
            // uses backFile as the overlay, or the crop branch when that is empty too.
            maskBitmap = BitmapFactory.decodeFile(maskFilePath);

            // Without a mask nothing can be cropped, so the activity closes.
            if (maskBitmap == null){
                finish();
                return;
            }
            if (!TextUtils.isEmpty(backFile)) {
                ((ImageView) findViewById(R.id.rahmen)).setImageBitmap(BitmapFactory.decodeFile(backFile));
            }
        } else {
            Objects.toString(selectedImageUris);
            String frameValue = intent.getStringExtra("type_frame");
            if (!TextUtils.isEmpty(frameValue)) {
                // Only values starting with Frame set the field; for Frame12, removing the prefix
                // leaves 12.
                if (frameValue.startsWith("Frame")) {
                    frameNumber = Integer.parseInt(frameValue.replace("Frame", ""));
                }
            }

            intent.getStringExtra("f2_photo");
            photoIndex = intent.getIntExtra("which_photo", DEFAULT_INDEX);
            // A theme_frame of -1 or an absent one selects the name lookup through
            // resolveFrameResources; 0 or more selects the drawable tables.
            int positionLocation = intent.getIntExtra("theme_frame", -1);
            widgetId = intent.getIntExtra("widget_id", DEFAULT_INDEX);
            widgetStore = new TypedHolder(this);
            widgetInfo = widgetStore.loadSlot(widgetId);
            Objects.toString(widgetInfo);
            // Closes when there is neither a stored slot nor a frame name to pick resources from.
            if (widgetInfo == null && TextUtils.isEmpty(frameValue)) {

                finish();
                return;
            }
            // A non-default widget id takes the frame name from the slot, replacing the intent
            // value.
            if (widgetId != DEFAULT_INDEX) {
                frameValue = widgetInfo.name;
            }
            frameName = frameValue;
            int[] frameAndMask;
            if (positionLocation > -1) {
                int which = photoIndex;
                // This local shadows the field: the table lookup below uses it, while the action
                // step still sees the field set by the Frame prefix parse. A name that does not
                // parse keeps 15, and X_Panel4 becomes 18.
                int frameNumber = 15;
                try {
                    frameNumber = Integer.parseInt(frameValue.replace("Frame", ""));
                } catch (NumberFormatException e) {
                }
                if (frameValue.equals("X_Panel4")) {
                    frameNumber = 18;
                }

                frameAndMask = new int[2];
                // Frame drawables, one row per frame number minus one; a 0 entry leaves frameResId
                // at 0, so the action step skips the frame overlay.
                int[][] mFrame = {{R.drawable.photo_frame_1_1, R.drawable.photo_frame_1_2, R.drawable.photo_frame_heart_front, R.drawable.photo_frame_rectangle_front, R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3, R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1, R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2, R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3, R.drawable.photo_frame_5_4}, {R.drawable.photo_frame_2_2, R.drawable.photo_frame_2_1, R.drawable.photo_frame_2_4, R.drawable.photo_frame_2_3}, {R.drawable.photo_frame_3_3, R.drawable.photo_frame_3_2, R.drawable.photo_frame_3_1}, {R.drawable.photo_frame_4_1, R.drawable.photo_frame_4_2}, {R.drawable.photo_frame_5_1, R.drawable.photo_frame_5_2, R.drawable.photo_frame_5_3}, {R.drawable.photo_frame_6_1, R.drawable.photo_frame_6_2, R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4, R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3, R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3}, {R.drawable.photo_frame_7_1, R.drawable.photo_frame_7_2, R.drawable.photo_frame_7_3}, {R.drawable.photo_frame_8_1, R.drawable.photo_frame_8_2, R.drawable.photo_frame_8_3, R.drawable.photo_frame_8_4}, {R.drawable.photo_frame_9_1, R.drawable.photo_frame_9_2, R.drawable.photo_frame_9_3}, {R.drawable.photo_frame_10_1, R.drawable.photo_frame_10_2, R.drawable.photo_frame_10_3}, {R.drawable.photo_frame_11_1, R.drawable.photo_frame_11_2, R.drawable.photo_frame_11_3, R.drawable.photo_frame_11_4, R.drawable.photo_frame_11_5, R.drawable.photo_frame_11_6}, {0, R.drawable.photo_frame_13_1, 0}, {R.drawable.photo_frame_13_1, R.drawable.photo_frame_13_1}, {0, 0}, {R.drawable.photo_frame_mask_15_1}, {0}, {0, 0, 0, 0}, {0}, {0}, {0}, {0, 0, 0, 0}, {0}, {0}, {0}, {0, 0}, {0, 0, 0}, {R.drawable.photo_frame_27_1}, {R.drawable.photo_frame_28_1}, {R.drawable.photo_frame_29_1}, {R.drawable.photo_frame_30_1}, {0}, {0}, {0}, {0}, {R.drawable.photo_frame_35_1}, {R.drawable.photo_frame_36_1}, {0}};
                // Mask drawables, one row per frame number minus one; some rows are longer than
                // the matching frame row because they are indexed by photo slot.
                int[][] mask = {{R.drawable.photo_frame_mask_1_1, R.drawable.photo_frame_mask_1_2, R.drawable.photo_frame_heart_mask, R.drawable.photo_frame_rectangle_mask, R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3, R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1, R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2, R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3, R.drawable.photo_frame_mask_5_4, R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2}, {R.drawable.photo_frame_mask_2_2, R.drawable.photo_frame_mask_2_1, R.drawable.photo_frame_mask_2_4, R.drawable.photo_frame_mask_2_3}, {R.drawable.photo_frame_mask_3_3, R.drawable.photo_frame_mask_3_2, R.drawable.photo_frame_mask_3_1}, {R.drawable.photo_frame_mask_4_1, R.drawable.photo_frame_mask_4_2}, {R.drawable.photo_frame_mask_5_1, R.drawable.photo_frame_mask_5_2, R.drawable.photo_frame_mask_5_3}, {R.drawable.photo_frame_mask_6_1, R.drawable.photo_frame_mask_6_2, R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2, R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4, R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3, R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3}, {R.drawable.photo_frame_mask_7_1, R.drawable.photo_frame_mask_7_2, R.drawable.photo_frame_mask_7_3}, {R.drawable.photo_frame_mask_8_1, R.drawable.photo_frame_mask_8_2, R.drawable.photo_frame_mask_8_3, R.drawable.photo_frame_mask_8_4}, {R.drawable.photo_frame_mask_9_1, R.drawable.photo_frame_mask_9_2, R.drawable.photo_frame_mask_9_3}, {R.drawable.photo_frame_mask_10_1, R.drawable.photo_frame_mask_10_2, R.drawable.photo_frame_mask_10_3}, {R.drawable.photo_frame_mask_11_1, R.drawable.photo_frame_mask_11_2, R.drawable.photo_frame_mask_11_3, R.drawable.photo_frame_mask_11_4, R.drawable.photo_frame_mask_11_5, R.drawable.photo_frame_mask_11_6}, {R.drawable.photo_frame_mask_12_1, R.drawable.photo_frame_mask_12_2, R.drawable.photo_frame_mask_12_3, R.drawable.photo_frame_mask_12_4, R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2}, {R.drawable.photo_frame_mask_13_1, R.drawable.photo_frame_mask_13_1}, {R.drawable.photo_frame_mask_14_1, R.drawable.photo_frame_mask_14_2}, {R.drawable.photo_frame_mask_15_1}, {R.drawable.photo_frame_mask_16_1}, {R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_17_1, R.drawable.photo_frame_mask_18_1, R.drawable.photo_frame_mask_18_2, R.drawable.photo_frame_mask_19_1, R.drawable.photo_frame_mask_19_2, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1, R.drawable.photo_frame_mask_20_1}, {R.drawable.photo_frame_mask_21_1}, {R.drawable.photo_frame_mask_21_1}, {R.drawable.photo_frame_mask_21_1}, {R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_2, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_3, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_4, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_1, R.drawable.photo_frame_mask_21_5}, {R.drawable.photo_frame_mask_22_1}, {R.drawable.photo_frame_mask_15_1}, {R.drawable.photo_frame_mask_24_1}, {R.drawable.photo_frame_mask_25_1, R.drawable.photo_frame_mask_25_2}, {R.drawable.photo_frame_mask_26_1, R.drawable.photo_frame_mask_26_2, R.drawable.photo_frame_mask_26_3}, {R.drawable.photo_frame_mask_27_1}, {R.drawable.photo_frame_mask_28_1}, {R.drawable.photo_frame_mask_29_1}, {R.drawable.photo_frame_mask_30_1}, {R.drawable.photo_frame_mask_15_1}, {R.drawable.photo_frame_mask_15_1}, {R.drawable.photo_frame_mask_15_1}, {R.drawable.photo_frame_mask_15_1}, {R.drawable.photo_frame_mask_35_1}, {R.drawable.photo_frame_mask_36_1}, {R.drawable.xpanel_photo_mask}};

                // Pick frame and mask drawables by frame number, theme and photo slot
                int index = frameNumber - 1;
                // Frame 12 picks the frame by theme position and the mask by photo slot. For
                // position 1 and slot 2 that is mFrame[11][1] and mask[11][2].
                if (index == 11) {
                    frameAndMask[0] = mFrame[index][positionLocation];
                    frameAndMask[1] = mask[index][which];
                } else if (index == 12) {
                    frameAndMask[0] = mFrame[11][positionLocation];
                    frameAndMask[1] = mask[11][which];
                } else if (index == 13) {
                    frameAndMask[0] = mFrame[11][positionLocation];
                    frameAndMask[1] = mask[11][which];
                } else if (index == 14 || index == 21) {
                    frameAndMask[0] = mFrame[index][DEFAULT_INDEX];
                    frameAndMask[1] = mask[index][DEFAULT_INDEX];
                } else if (index == 16) {
                    frameAndMask[0] = mFrame[16][positionLocation];
                    frameAndMask[1] = mask[16][which];
                } else if (index == 20) {
                    frameAndMask[0] = mFrame[20][positionLocation];
                    // Row 20 holds four mask slots per theme position, so the mask index is
                    // positionLocation * 4 + which. For example, position 1 and photo 1 give
                    // mask[20][5]. mFrame row 20 has four entries, so positionLocation runs 0 to 3
                    // and the mask index stays within 0 to 15 while which is 0 to 3.
                    frameAndMask[1] = mask[20][(positionLocation * 4) + which];
                } else if (index == 23) {
                    frameAndMask[0] = mFrame[24][DEFAULT_INDEX];
                    frameAndMask[1] = R.drawable.photo_frame_mask_24_1;
                } else if (index == 24) {
                    frameAndMask[0] = mFrame[24][DEFAULT_INDEX];
                    frameAndMask[1] = mask[24][which];
                } else if (index == 25) {
                    frameAndMask[0] = mFrame[25][DEFAULT_INDEX];
                    frameAndMask[1] = mask[25][which];
                } else if (index == 26) {
                    frameAndMask[0] = R.drawable.photo_frame_27_1;
                    frameAndMask[1] = R.drawable.photo_frame_mask_27_1;
                } else if (index == 27) {
                    frameAndMask[0] = R.drawable.photo_frame_28_1;
                    frameAndMask[1] = R.drawable.photo_frame_mask_28_1;
                } else if (index == 28) {
                    frameAndMask[0] = R.drawable.photo_frame_29_1;
                    frameAndMask[1] = R.drawable.photo_frame_mask_29_1;
                } else if (index == 29) {
                    frameAndMask[0] = R.drawable.photo_frame_30_1;
                    frameAndMask[1] = R.drawable.photo_frame_mask_30_1;
                } else if (index == 34) {
                    frameAndMask[0] = R.drawable.photo_frame_35_1;
                    frameAndMask[1] = R.drawable.photo_frame_mask_35_1;
                } else if (index == 35) {
                    frameAndMask[0] = R.drawable.photo_frame_36_1;
                    frameAndMask[1] = R.drawable.photo_frame_mask_36_1;
                } else {
                    frameAndMask[0] = mFrame[index][positionLocation];
                    frameAndMask[1] = mask[index][positionLocation];
                }
            } else {
                // Name lookup; an unknown name gives 0 for both ids.
                frameAndMask = resolveFrameResources(this, frameValue);

            }
            frameResId = frameAndMask[0];
            this.maskResId = frameAndMask[1];
            // The decoded mask sizes the crop in the action step and is also handed to maskView
            // below.
            maskBitmap = BitmapFactory.decodeResource(getResources(), this.maskResId);
            ImageView rahmenView = (ImageView) findViewById(R.id.rahmen);
            rahmenView.setImageResource(frameResId);
            maskView = findViewById(R.id.mask_view);
            rahmenView.getTop();
            maskView.setMaskBitmap(maskBitmap);
            // Layout and redraw are requested so the view picks up the new mask's size and
            // content.
            maskView.requestLayout();
            maskView.invalidate();
        }
        // Found after both mask paths, since onImageSelected below passes the uri to it.
        rahmenPanel = findViewById(R.id.rahmen_panel);
        ((TextView) findViewById(R.id.action)).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.cancel)).setOnClickListener(clickListener);
        findViewById(R.id.change_photo).setOnClickListener(clickListener);
        // Shows the photo passed in; a uri extra wins over a path extra.
        onImageSelected(selectedImagePaths, selectedImageUris);
        rahmenPanel.setDrawingCacheEnabled(true);
        rahmenPanel.setModifyMySurfaceViewListener(() -> { });
        // extra_change_photo opens the picker at once; a picked photo then replaces the one just
        // shown.
        if (intent.getBooleanExtra("extra_change_photo", false)) {
            sendRequest(uri -> onPhotoPicked(uri));
        }
    }

    /**
     * Unregisters both launchers and removes this activity's holder, so HOLDERS drops its
     * reference to the finished activity. Any exception here is ignored.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            HashMap holders = LauncherHost.HOLDERS;
            LauncherHolder managerHolder = (LauncherHolder) holders.get(this);
            LauncherHolder manager = managerHolder;
            if (managerHolder != null) {
                ActivityResultLauncher pickLauncher = manager.pickLauncher;
                if (pickLauncher != null) {
                    pickLauncher.unregister();
                }
                ActivityResultLauncher extraLauncher = manager.extraLauncher;
                if (extraLauncher != null) {
                    extraLauncher.unregister();
                }
                holders.remove(this);
            }
        } catch (Exception e) {
        }
    }
}
