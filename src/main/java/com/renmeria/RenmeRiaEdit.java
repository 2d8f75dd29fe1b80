/*
 * Runs a wallpaper editing screen. onCreate sizes an editing area from the screen metrics, builds
 * an EditorView over a background taken from the launch path or a default, and fills a pick list
 * from a JSON file on disk. Sticker sprites are placed at the centre of that area, and
 * selectedItems holds them until confirm keeps them or cancel removes them from the editor. The
 * preview button rebuilds the editor's background and sprites as a StickerRenderer in a
 * full-screen dialog. A picked picture reaches the list through the temp folder:
 * onActivityResult(301) adds the newest temp file to diyWallpapers, onResume refreshes the adapter
 * that shares that list, and onPause deletes temp files that no entry's url points to.
 */
package com.renmeria;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmeria.ui.ImagePickRecycle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import newer.galaxya.launcher.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CategoryCheckListener;
import unnamed.DiyEditCallback;
import unnamed.RenmeRiaAdapter;
import unnamed.DebugFlags;
import unnamed.EditorView;
import unnamed.FadeAnimatorListener;
import unnamed.FadeUpdateListener;
import unnamed.FullScreenProgressDialog;
import unnamed.ImageCache;
import unnamed.ListUtils;
import unnamed.PathUtils;
import unnamed.SaveImageTask;
import unnamed.StaticStickerAdapter;
import unnamed.StickerClickHandler;
import unnamed.Sticker;
import unnamed.StickerItem;
import unnamed.StickerRenderer;
import unnamed.StickerSprite;
import unnamed.StickerSurfaceView;
import unnamed.ViewUtils;
import unnamed.WallpaperFiles;

public class RenmeRiaEdit extends AppCompatActivity implements View.OnClickListener {
    public static final int defaultValue = 0;
    /**
     * Placeholder size only; onCreate replaces the array with the string resource, whose length
     * sets the real count.
     */
    public String[] staticCategoryNames = new String[13];
    public DiyEditCallback contextHolder;
    public View.OnLayoutChangeListener layoutListener;
    public DisplayMetrics displayMetrics;
    /**
     * Pixel size of the editing area, computed once in onCreate; addSticker uses half of each as
     * the starting sticker position.
     */
    public int contentWidth;
    public int contentHeight;
    public StaticStickerAdapter staticStickerAdapter;
    public String[] liveCategoryNames = new String[6];
    public RadioGroup categoryRadioGroup;
    public StaticStickerAdapter liveStickerAdapter;
    public ImageView backButton;
    public TextView titleText;
    public TextView saveMenuText;
    public FrameLayout mainLayout;
    public int pickItemHeight;
    public int marginPx;
    public RenmeRiaAdapter wallpaperAdapter;
    /**
     * Replaced in onCreate by the list parsed from JSON, then shared by reference with
     * wallpaperAdapter.items, so later additions show once the adapter is notified.
     */
    public ArrayList diyWallpapers;
    public ImagePickRecycle imagePickList;
    public ImageView imageSwitchIcon;
    public EditorView editorView;
    public String liveStickerFolderPath;
    public LinearLayout titleBar;
    public ImageView eyesButton;
    public RecyclerView secondLevelList;
    public LinearLayout reContainer;
    public ImageView cancelButton;
    public ImageView confirmButton;
    /**
     * Sprites added since the last confirm or cancel; cancel removes every one of them from the
     * editor, confirm only forgets them.
     */
    public final ArrayList selectedItems = new ArrayList<>();
    public StickerRenderer previewRenderer;
    public StickerSurfaceView previewView;
    public FullScreenProgressDialog cachedState;
    public String extraPath;
    /**
     * A Boolean that onClick unboxes, so it must never be set to null or the back button throws.
     */
    public Boolean hasUnsavedChanges = Boolean.FALSE;
    public ActivityResultLauncher<String> activityResultLauncher;
    public FrameLayout toggleImageContainer;
    /**
     * Insert position for picked images; it advances by one per pick, so picks stay in the order
     * made, ahead of the entries loaded from JSON.
     */
    public int nextItemIndex = 0;
    public String stickerFolderPath;

    /**
     * Needs onCreate to have run, because contextHolder.activity is set there and editorView is
     * created there. The three control icons are decoded fresh from resources on every call. The
     * sprite starts at the centre of the content area: with 732 by 1626 it sits at (366, 813),
     * using integer division. The sprite is added to the editor and returned, but it is not put
     * into selectedItems here.
     */
    public static StickerSprite addSticker(RenmeRiaEdit edit, Bitmap bitmap, String imageName, Boolean isRemote) {
        DiyEditCallback contextHolder = edit.contextHolder;
        int wallpaperWidth = edit.contentWidth;
        int wallpaperHeight = edit.contentHeight;
        AppCompatActivity renmeRiaEdit1 = contextHolder.activity;
        Bitmap deleteIcon = BitmapFactory.decodeResource(renmeRiaEdit1.getResources(), R.drawable.wallpaper_edit_page_icon_delete_normal);
        Bitmap flipIcon = BitmapFactory.decodeResource(renmeRiaEdit1.getResources(), R.drawable.wallpaper_edit_page_icon_overturn_normal);
        Bitmap rotateIcon = BitmapFactory.decodeResource(renmeRiaEdit1.getResources(), R.drawable.wallpaper_edit_page_icon_rotate_normal);
        StickerSprite img = new StickerSprite(edit, bitmap, wallpaperWidth / 2, wallpaperHeight / 2, rotateIcon, flipIcon, deleteIcon);
        img.initControls();
        img.imageName = imageName;
        img.isRemote = isRemote;
        edit.editorView.addSprite(img);
        return img;
    }

    /**
     * Filters the caller's list in place, so entries whose category differs, ignoring case, are
     * gone from that list afterwards. Nothing happens when the folder path for the chosen kind is
     * null or empty: the list and the pick list stay as they were. Both branches show a two-row
     * horizontal grid. The static branch builds its callback with the three-argument constructor,
     * while the live branch sets the same three fields on a default instance.
     */
    public static void showStickerTab(RenmeRiaEdit renmeRiaEdit, String category, ArrayList stickers, Boolean isLive) {
        RenmeRiaAdapter adapter;
        if (!isLive) {
            String folderPath = renmeRiaEdit.stickerFolderPath;
            if (folderPath != null && folderPath.length() != 0) {
                Iterator iterator = stickers.iterator();
                while (iterator.hasNext()) {
                    StickerItem wallpaper = (StickerItem) iterator.next();
                    if (!wallpaper.category.equalsIgnoreCase(category)) {
                        iterator.remove();
                    }
                }
                adapter = new RenmeRiaAdapter(renmeRiaEdit, stickers);
                adapter.callback = new DiyEditCallback(renmeRiaEdit, stickers, isLive);
                renmeRiaEdit.imagePickList.setWallpaperTab("sticker_tab");
                renmeRiaEdit.imagePickList.setLayoutManager(new GridLayoutManager(renmeRiaEdit, 2, RecyclerView.HORIZONTAL, false));
                renmeRiaEdit.imagePickList.setAdapter(adapter);
                return;
            }
        } else {
            String folderPath = renmeRiaEdit.liveStickerFolderPath;
            if (folderPath != null && folderPath.length() != 0) {
                Iterator iterator2 = stickers.iterator();
                while (iterator2.hasNext()) {
                    StickerItem item = (StickerItem) iterator2.next();
                    if (!item.category.equalsIgnoreCase(category)) {
                        iterator2.remove();
                    }
                }
                adapter = new RenmeRiaAdapter(renmeRiaEdit, stickers);
                DiyEditCallback holder = new DiyEditCallback();
                holder.stickers = stickers;
                holder.isLive = isLive;
                holder.editor = renmeRiaEdit;
                adapter.callback = holder;
                renmeRiaEdit.imagePickList.setWallpaperTab("sticker_tab");
                renmeRiaEdit.imagePickList.setLayoutManager(new GridLayoutManager(renmeRiaEdit, 2, RecyclerView.HORIZONTAL, false));
                renmeRiaEdit.imagePickList.setAdapter(adapter);
            }
        }
    }

    /**
     * Mirror of createShowAnimator: the value runs from 1 to 0 over 200 ms, and the listeners get
     * mode 0 instead of 1. The caller must start the returned set.
     */
    public static AnimatorSet createHideAnimator(RenmeRiaEdit edit) {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new FadeUpdateListener(edit, 0));
        animator.addListener(new FadeAnimatorListener(edit, animator, 0));
        set.play(animator);
        return set;
    }

    /**
     * Creates only the last level of each directory with mkdir, so directoryPath's parent must
     * already exist. Errors from opening the file or compressing are caught and printed, so the
     * method can return without having written anything. An IOException can still escape from
     * flush or close in the finally block. The quality value 100 has no effect on PNG, which is
     * lossless.
     */
    public static void saveBitmapToPng(Bitmap bitmap, String directoryPath, String fileName) throws IOException {
        FileOutputStream fos = null;
        File dir = new File(directoryPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File rootDir = new File(WallpaperFiles.rootDir);
        if (!rootDir.exists()) {
            rootDir.mkdir();
        }
        // The name gets ".png" appended, so "a" becomes a.png in dir, and an existing file of that
        // name is overwritten.
        File file = new File(dir, String.valueOf(new StringBuilder().append(fileName).append(".png").toString()));
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        } finally {
            if (fos != null) {
                fos.flush();
                fos.close();
            }
        }
    }

    /**
     * Instance form of the fade: 0 to 1 over 200 ms with a decelerating curve. It is used when
     * confirm or cancel brings the category row back.
     */
    public final AnimatorSet createShowAnimator() {
        AnimatorSet set = new AnimatorSet();
        ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(200L);
        animator.addUpdateListener(new FadeUpdateListener(this, 1));
        animator.addListener(new FadeAnimatorListener(this, animator, 1));
        set.play(animator);
        return set;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The launcher callback in onCreate calls this with 301 directly and a null intent, so the
        // intent is never read here. Any other request code is ignored.
        if (requestCode == 301) {
            String rootDir = WallpaperFiles.rootDir;
            File[] files = new File(WallpaperFiles.tempDir).listFiles();
            String path;
            // listFiles returns null when tempDir does not exist or is not a directory, and that
            // case is handled the same as an empty folder.
            if (files != null && files.length > 0) {
                // Takes the newest file as the picked image. Changing the comparator changes which
                // temp file becomes the background.
                Arrays.sort(files, (first, second) -> Long.compare(second.lastModified(), first.lastModified()));
                path = files[0].getPath();
            } else {
                path = null;
            }
            if (path != null) {
                // decodeFile returns null for an unreadable image, and that null is passed to the
                // editor as the background.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                EditorView view = this.editorView;
                if (view != null) {
                    view.setBgBmp(bitmap);
                }
                StickerItem item = new StickerItem();
                // Both URLs use the file: URI form from Uri.fromFile. isListed compares against
                // exactly this form, so onPause keeps this file.
                item.previewUrl = String.valueOf(Uri.fromFile(new File(path)));
                item.url = String.valueOf(Uri.fromFile(new File(path)));
                // Inserting at nextItemIndex puts the first pick at 0 and the second at 1, so
                // picks stay in the order made, ahead of the JSON entries. The adapter is not
                // notified here; onResume does that.
                diyWallpapers.add(nextItemIndex++, item);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {
            // The dialog cannot be dismissed by tapping outside, so the user has to choose OK,
            // which finishes, or cancel.
            if (hasUnsavedChanges) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
                builder.setMessage(R.string.confirm_to_exit);
                builder.setCancelable(false);
                builder.setPositiveButton(R.string.diy_ok, (dialog, which) -> finish())
                        .setNegativeButton(R.string.diy_cancel, (dialog, which) -> dialog.cancel()).show();
                return;
            }
            finish();
            return;
        }
        if (id == R.id.text_menu_3) {
            // Disabled before the task starts so that repeated taps cannot start a second save
            // while one is running.
            this.saveMenuText.setClickable(false);
            new SaveImageTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            return;
        }
        if (id == R.id.toggle_image_view) {
            // 0 is View.VISIBLE: a hidden list is shown. A visible list is hidden, and the
            // category selection is cleared as it goes.
            if (imagePickList.getVisibility() != 0) {
                imageSwitchIcon.setImageResource(R.drawable.edit_page_button_switch_icon_down);
                imagePickList.setVisibility(View.VISIBLE);
                return;
            }
            categoryRadioGroup.clearCheck();
            imageSwitchIcon.setImageResource(R.drawable.edit_page_button_switch_icon_up);
            imagePickList.setVisibility(View.GONE);
            return;
        }
        if (id == R.id.edit_eyes_button) {
            // Build a live preview dialog from the current background and stickers
            previewView = new StickerSurfaceView(this);
            this.previewRenderer = new StickerRenderer();
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            View previewLayout = LayoutInflater.from(this).inflate(R.layout.live_wallpaper_edit_preview, null);
            ImageView closeView = (ImageView) previewLayout.findViewById(R.id.live_wallpaper_edit_preview);
            ViewGroup previewRoot = (FrameLayout) previewLayout.findViewById(R.id.live_wallpaper_edit_root);
            closeView.setOnClickListener(v -> dialog.dismiss());
            EditorView editor = this.editorView;
            if (editor != null) {
                this.previewRenderer.background = editor.getBgBmp();
                // Each sprite becomes one Sticker layer. A sprite whose frames cannot be found is
                // skipped after a toast, so the preview can show fewer stickers than the editor.
                for (StickerSprite sprite : this.editorView.getImgLists()) {
                    Sticker layer = new Sticker(this);
                    ArrayList frames = layer.bitmaps;
                    frames.clear();
                    ArrayList paths = new ArrayList<>();
                    if (sprite.isRemote) {
                        try {
                            // Exceptions are swallowed, so a failed lookup counts as an empty list
                            // and takes the toast path below.
                            paths = WallpaperFiles.listFramePaths(sprite.imageName);
                        } catch (Exception e) {}
                        if (ListUtils.isNullOrEmpty(paths)) {
                            Toast.makeText(this, R.string.network_error_toast, Toast.LENGTH_SHORT).show();
                            continue;
                        }
                    } else {
                        String stickerDir = WallpaperFiles.stickerDir;
                        String separator = File.separator;
                        // Looks for the image under stickerDir, first by its exact name and then
                        // with ".png" appended. If neither exists, the sprite's in-memory bitmap
                        // becomes the only frame.
                        String path = stickerDir + separator + sprite.imageName;
                        File file = new File(path);
                        if (!file.exists()) {
                            StringBuilder builder = new StringBuilder().append(WallpaperFiles.stickerDir).append(separator);
                            String pngPath = PathUtils.appendToString(sprite.imageName, ".png", builder);
                            file = new File(pngPath);
                        }
                        if (file.exists()) {
                            paths.add(file.getAbsolutePath());
                        } else {
                            frames.add(sprite.bitmap);
                        }
                    }
                    layer.scale = sprite.scale;
                    Point center = sprite.center;
                    float x = center.x;
                    float y = center.y;
                    // Map view coordinates to normalized renderer coordinates
                    layer.glX = (x - this.editorView.getWidth() / 2.0F) / this.editorView.getWidth() * 2.0F;
                    // The y value is flipped so that up is positive, and it is scaled by height
                    // over width so it uses the same unit as x. With a width of 732, a height of
                    // 1626 and y = 406.5: 0.5 * 1626 / 732 ≈ 1.11.
                    layer.glY = (this.editorView.getHeight() / 2.0F - y) / this.editorView.getHeight() * 2.0F * this.editorView.getHeight()
                            / this.editorView.getWidth();
                    // Negated because the y axis points the other way in the renderer than in the
                    // view.
                    layer.rotation = -sprite.angle;
                    Iterator iterator = paths.iterator();
                    while (iterator.hasNext()) {
                        // For local stickers, paths is empty whenever the in-memory bitmap was
                        // used, so a layer never gets both the bitmap and decoded frames.
                        frames.add(BitmapFactory.decodeFile((String) iterator.next()));
                    }
                    this.previewRenderer.stickers.add(layer);
                }
            }
            // The surface view is attached only when at least one layer exists. Otherwise the
            // dialog shows just the inflated layout.
            if (this.previewRenderer.stickers.size() != 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
                previewView.setOnClickListener(v -> dialog.dismiss());
                previewView.setLayoutParams(params);
                previewView.setRenderer(this.previewRenderer);
                previewView.onResume();
                previewRoot.addView(previewView);
            }
            dialog.setView(previewLayout);
            dialog.show();
            // A fully transparent background with match-parent size makes the dialog cover the
            // whole screen.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.getWindow().setLayout(-1, -1);
            dialog.setOnDismissListener(new PreviewDismissListener(this));
            return;
        }
        // Reached only for the confirm and cancel buttons, since every earlier branch returns.
        ArrayList list = selectedItems;
        if (id == R.id.iv_confirm) {
            list.clear();
            // 8 is View.GONE. The category row and its fade-in come back only while the pick list
            // is still showing.
            if (imagePickList.getVisibility() != 8) {
                categoryRadioGroup.setVisibility(View.VISIBLE);
                createShowAnimator().start();
                return;
            }
        } else if (id == R.id.iv_cancel) {
            // Each sprite selected since the last confirm is removed from the editor, and the
            // editor is invalidated after every removal.
            for (StickerSprite sprite : (ArrayList<StickerSprite>) list) {
                EditorView editor = this.editorView;
                editor.sprites.remove(sprite);
                editor.invalidate();
            }
            list.clear();
            if (imagePickList.getVisibility() != 8) {
                categoryRadioGroup.setVisibility(View.VISIBLE);
                createShowAnimator().start();
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EdgeToEdge.enable(this);
        setContentView(R.layout.live_wallpaper_edit_layout);
        DebugFlags.apply(getWindow().getDecorView(), true);
        // Background image path from the launching intent. When it is empty, or loading from it
        // fails, the editor falls back to the default wallpaper.
        extraPath = getIntent().getStringExtra("extra_path");
        titleBar = (LinearLayout) findViewById(R.id.live_wallpaper_edit_title);
        backButton = (ImageView) titleBar.findViewById(R.id.img_back);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.saveMenuText = (TextView) titleBar.findViewById(R.id.text_menu_3);
        this.mainLayout = (FrameLayout) findViewById(R.id.mainLayout);
        eyesButton = (ImageView) findViewById(R.id.edit_eyes_button);
        this.categoryRadioGroup = (RadioGroup) findViewById(R.id.diy_first_level_radio_group);
        this.secondLevelList = (RecyclerView) findViewById(R.id.diy_second_level_rv);
        reContainer = (LinearLayout) findViewById(R.id.ll_re_container);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);
        confirmButton = (ImageView) findViewById(R.id.iv_confirm);
        imagePickList = (ImagePickRecycle) findViewById(R.id.edit_pick_recyle);
        toggleImageContainer = (FrameLayout) findViewById(R.id.toggle_image_view);
        imageSwitchIcon = (ImageView) findViewById(R.id.edit_page_button_switch_icon);
        // Created here but not registered anywhere in this class; whatever attaches it gets a
        // redraw of the editor on each layout change.
        layoutListener = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> editorView.invalidate();
        displayMetrics = getResources().getDisplayMetrics();
        // The area is the screen width less 116 dp, with the height taken from the screen's aspect
        // ratio. On a 1080 by 2400 screen where dpToPx returns 348: width 732, height 2400 / 1080
        // * 732 ≈ 1626.67, truncated to 1626.
        contentWidth = displayMetrics.widthPixels - ViewUtils.dpToPx(this, 116.0F);
        float width = contentWidth;
        DisplayMetrics metrics = displayMetrics;
        contentHeight = (int) ((float) metrics.heightPixels / metrics.widthPixels * width);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.mainLayout.getLayoutParams();
        layoutParams.width = contentWidth;
        layoutParams.height = contentHeight;
        this.mainLayout.setLayoutParams(layoutParams);
        this.diyWallpapers = new ArrayList<>();
        staticCategoryNames = getResources().getStringArray(R.array.static_sticker_categories_name);
        liveCategoryNames = getResources().getStringArray(R.array.live_sticker_categories_name);
        String listPath = WallpaperFiles.wallpaperListPath;
        InputStream stream = null;
        // If the list file cannot be opened, stream stays null, json stays empty, and
        // diyWallpapers stays the empty list created above.
        try {
            stream = new FileInputStream(listPath);
        } catch (Exception e) {}
        String json = "";
        if (stream != null) {
            try {
                InputStreamReader reader = new InputStreamReader(stream, "UTF-8");
                BufferedReader bufferedReader = new BufferedReader(reader);
                StringBuffer buffer = new StringBuffer();
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    // Lines are joined without their line breaks, which JSON parsing tolerates
                    // between tokens.
                    buffer.append(line);
                }
                json = buffer.toString();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    stream.close();
                } catch (IOException e) {}
            }
        }
        if (json != null && json.length() != 0) {
            ArrayList list = new ArrayList<>();
            try {
                // If parsing stops partway, for example when getString finds no "name", the
                // entries read so far are still kept, because the list is assigned below either
                // way. Missing "url" or "preview_url" values become empty strings through
                // optString.
                JSONArray jsonArray = new JSONObject(json).getJSONArray("diy_wallpapers");
                for (int i = 0; i < jsonArray.length(); i++) {
                    StickerItem item = new StickerItem();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    item.name = jsonObject.getString("name");
                    item.url = jsonObject.optString("url");
                    item.previewUrl = jsonObject.optString("preview_url");
                    // The cache name is taken from the preview URL before encoding, so localPath
                    // depends on the raw value from the JSON.
                    String cacheName = WallpaperFiles.netCacheName(item.previewUrl);
                    // Uri.encode escapes every character except letters, digits and those in the
                    // allow string. "%" is kept, so sequences that are already escaped are not
                    // escaped a second time.
                    item.url = Uri.encode(item.url, "-![.:/,%?&=]");
                    item.previewUrl = Uri.encode(item.previewUrl, "-![.:/,%?&=]");
                    item.localPath = WallpaperFiles.rootDir + "Net/" + cacheName + ".png";
                    list.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.diyWallpapers = list;
        }
        stickerFolderPath = WallpaperFiles.getValidPath(WallpaperFiles.staticStickerConfig);
        liveStickerFolderPath = WallpaperFiles.getValidPath(WallpaperFiles.liveStickerConfig);
        pickItemHeight = (int) getResources().getDimension(R.dimen.image_pick_item_height);
        marginPx = ViewUtils.dpToPx(this, 68.0F);
        DiyEditCallback callback = new DiyEditCallback();
        callback.activity = this;
        contextHolder = callback;
        this.saveMenuText.setVisibility(View.VISIBLE);
        this.saveMenuText.setText(R.string.menuitem_save);
        this.titleText.setText(R.string.menuitem_edit);
        backButton.setOnClickListener(this);
        this.saveMenuText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // The adapter takes the same list object, so later inserts into diyWallpapers appear in it
        // after notifyDataSetChanged.
        ArrayList wallpapers = this.diyWallpapers;
        RenmeRiaAdapter adapter = new RenmeRiaAdapter();
        adapter.callback = null;
        adapter.context = this;
        adapter.items = wallpapers;
        adapter.thumbCache = new LruCache<>(12);
        adapter.inflater = LayoutInflater.from(this);
        wallpaperAdapter = adapter;
        // Fourteen icon IDs are set here. The category names come from a separate string array,
        // and the adapter reads the two in its own code.
        StaticStickerAdapter staticAdapter = new StaticStickerAdapter(2);
        staticAdapter.iconIds = new int[]{R.drawable.sticker_zhu, R.drawable.wenzi, R.drawable.sticker_emoji,
                R.drawable.sticker_chaiquan2, R.drawable.sticker_huangmao, R.drawable.sticker_chaiquan,
                R.drawable.sticker_others, R.drawable.sticker_xiaotu, R.drawable.sticker_xiaobai,
                R.drawable.sticker_huangtu, R.drawable.sticker_heimao, R.drawable.sticker_zhu2,
                R.drawable.sticker_xiaobaitu, R.drawable.sticker_shaonv};
        staticAdapter.listener = null;
        staticAdapter.inflater = LayoutInflater.from(this);
        getResources().getStringArray(R.array.static_sticker_categories_name);
        staticStickerAdapter = staticAdapter;
        StaticStickerAdapter liveAdapter = new StaticStickerAdapter(0);
        liveAdapter.iconIds = new int[]{R.drawable.live_xiaozhu, R.drawable.live_xiaohong, R.drawable.live_dabai, R.drawable.live_tuzi,
                R.drawable.live_aoteman, R.drawable.live_dazhu};
        liveAdapter.listener = null;
        liveAdapter.inflater = LayoutInflater.from(this);
        getResources().getStringArray(R.array.live_sticker_categories_name);
        liveStickerAdapter = liveAdapter;
        if (editorView == null) {
            this.mainLayout.removeAllViews();
            if (!TextUtils.isEmpty(extraPath)) {
                try {
                    // Any exception leaves editorView null, which sends control to the default
                    // wallpaper below.
                    editorView = EditorView.create(this, extraPath, contentWidth, contentHeight);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (editorView == null) {
                Bitmap bitmap = WallpaperFiles.getDefaultWallpaper(this);
                int viewWidth = contentWidth - 1;
                int viewHeight = contentHeight - 1;
                // Built one pixel smaller than the content area in each direction, unlike the
                // extraPath route, which gets the full size.
                editorView = new EditorView(this, bitmap, viewWidth, viewHeight);
            }
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            editorView.setLayoutParams(params);
            editorView.setMultiAdd(true);
            this.mainLayout.addView(editorView);
        }
        // Listeners are attached only after editorView exists. Until this point,
        // wallpaperAdapter.callback and the sticker adapters' listeners are null.
        wallpaperAdapter.callback = new DiyEditCallback(this);
        staticStickerAdapter.listener = new StickerClickHandler(this);
        liveStickerAdapter.listener = new DiyEditCallback(this);
        imagePickList.setVisibility(View.VISIBLE);
        imageSwitchIcon.setImageResource(R.drawable.edit_page_button_switch_icon_down);
        toggleImageContainer.setAlpha(1.0F);
        imagePickList.setWallpaperTab("wallpaper_tab");
        // The wallpaper tab uses a one-row horizontal grid, while showStickerTab switches the same
        // list to two rows.
        imagePickList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        imagePickList.setAdapter(wallpaperAdapter);
        this.categoryRadioGroup.setOnCheckedChangeListener(new CategoryCheckListener(this));
        eyesButton.setOnClickListener(this);
        toggleImageContainer.setOnClickListener(this);
        // Activity result launchers have to be registered before the activity reaches STARTED,
        // which is why this happens in onCreate.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> {
            // The picked picture goes into the temp folder, where the 301 result takes it from.
            if (uri != null && WallpaperFiles.copyToTemp(this, uri)) {
                onActivityResult(301, RESULT_OK, null);
            }
        });
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityResultLauncher<String> launcher = activityResultLauncher;
        if (launcher != null) {
            // The launcher is unregistered so the registry drops its callback along with the
            // activity.
            launcher.unregister();
        }
        try {
            // Clears a static cache shared beyond this activity. Exceptions are ignored so that
            // destroy always completes.
            ImageCache.cache.clear();
        } catch (Exception e) {}
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clear temporary files that no wallpaper list entry points to
        File file = new File(WallpaperFiles.tempDir);
        if (file.isDirectory()) {
            String[] names = file.list();
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    File temp = new File(WallpaperFiles.tempDir + File.separator + names[i]);
                    // A temp file whose file: URI matches no entry's url is deleted. Picks
                    // recorded in onActivityResult survive, while copies that never reached the
                    // list are removed.
                    if (!isListed(temp)) {
                        temp.delete();
                    }
                }
            }
        }
    }

    /**
     * Linear scan with exact string equality against each entry's url. JSON entries hold encoded
     * http-style URLs, so only entries added from temp files can match.
     */
    private boolean isListed(File file) {
        String url = String.valueOf(Uri.fromFile(file));
        if (diyWallpapers != null) {
            for (Object item : diyWallpapers) {
                if (url.equals(((StickerItem) item).url)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        RecyclerView.Adapter adapter = this.wallpaperAdapter;
        if (adapter != null) {
            // Shows entries inserted by onActivityResult while the picker was in front, since the
            // adapter shares the diyWallpapers list.
            adapter.notifyDataSetChanged();
        }
    }
}
