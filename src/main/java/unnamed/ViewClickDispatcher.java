/*
 * One click-listener class shared by several screens. kind, fixed at construction, picks the
 * branch in onClick. target is the object whose state the branch reads or changes, and payload is
 * the data for the clicked item. Branches cast target and payload to the types they expect, so a
 * kind paired with the wrong objects fails with ClassCastException on click. A branch starts
 * another activity, shows a dialog or toast, or writes new values into the target and refreshes
 * it.
 */
package unnamed;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperLatestView;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.welrovan.theme.store.fragment.WallpaperTabFragment;
import com.lib.liveeffect.PictureEffectSettingActivity;
import com.midelor.photoframe.SelectRahmenActivity;
import com.tortadex.clock.OrdinaryClockSettingActivity;
import com.tortadex.clock.SimpleOrdinaryClockItem;
import com.tortadex.preview.PreviewActivity;
import com.tortadex.rgbLight.GL.RGBLightGLSettingActivity;
import com.tortadex.rgbLight.RGBLightSettingActivity;
import com.tortadex.search.SearchActivity;
import com.tortadex.views.AutoLineBreakLayout;

import java.io.File;
import java.util.ArrayList;

import newer.galaxya.launcher.R;

public final class ViewClickDispatcher implements View.OnClickListener {

    /**
     * Kinds 0 to 7 have their own case; any other value, negatives included, takes the wallpaper
     * branch.
     */
    public final int kind;
    public final Object payload;
    public final Object target;

    public ViewClickDispatcher(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Does nothing unless the layout has an item click listener. That listener must be
                // a WindowInsetsHelper whose activity is a PreviewActivity.
                AutoLineBreakLayout autoLineBreakLayout = (AutoLineBreakLayout) target;
                ItemClickListener clickListener = autoLineBreakLayout.itemClickListener;
                if (clickListener != null) {
                    String mName = (String) this.payload;
                    WindowInsetsHelper windowInsetsHelper = (WindowInsetsHelper) clickListener;
                    PreviewActivity previewActivity = (PreviewActivity) windowInsetsHelper.activity;
                    ArrayList items = SearchActivity.items;
                    // Opens the search screen with the clicked text as key_word and is_tab set to
                    // true.
                    Intent intent = new Intent(previewActivity, SearchActivity.class);
                    intent.putExtra("key_word", mName);
                    intent.putExtra("is_tab", true);
                    previewActivity.startActivity(intent);
                    break;
                }
                break;
            case 1:
                Context context = (Context) this.payload;
                WidgetConstants widget = (WidgetConstants) target;
                // A null slot, a null uri, or both uri and path empty go straight to the frame
                // picker below.
                SlotData slotData = widget.holder.loadSlot(widget.widgetId);
                checkSlot:
                if (slotData != null) {
                    Uri targetUri = (Uri) slotData.uri;
                    if (targetUri != null && (!TextUtils.isEmpty(targetUri.toString()) || !TextUtils.isEmpty((String) slotData.path))) {
                        // Each descriptor is opened only to test that the content can be read, and
                        // is closed at once. The uri is tried first and then the path as a file.
                        // Only if both throw does break checkSlot skip the dialog.
                        try (ParcelFileDescriptor uriFd = context.getContentResolver().openFileDescriptor((Uri) slotData.uri, "r")) {
                        } catch (Exception ignored) {
                            try (ParcelFileDescriptor fileFd = context.getContentResolver().openFileDescriptor(Uri.fromFile(new File((String) slotData.path)), "r")) {
                            } catch (Exception ignored1) {
                                break checkSlot;
                            }
                        }
                        // A readable slot gets an options dialog from frame_items. The theme
                        // argument is 0 when usesDefaultDialogTheme is true, and the Lib_M3 dialog
                        // style otherwise.
                        MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, BaseRenderer.usesDefaultDialogTheme(context) ? 0 : R.style.Lib_M3_DayNight_Dialog);
                        SlotDialogListener listener = new SlotDialogListener(this, slotData, 0);
                        alertDialogBuilder.setItems(R.array.frame_items, listener);
                        alertDialogBuilder.create();
                        alertDialogBuilder.show();
                        // Returning here keeps the picker launch below from also running.
                        return;
                    }
                }
                // Picker path: starts SelectRahmenActivity from the widget's own context with the
                // widget id and is_drop_widget false, as a plain start, not for a result.
                Context context2 = widget.getContext();
                int frameRequestCode = SelectRahmenActivity.requestCode;
                Intent intent2 = new Intent(context2, SelectRahmenActivity.class);
                intent2.putExtra("widget_id", widget.widgetId);
                intent2.putExtra("is_drop_widget", false);
                context2.startActivity(intent2);
                return;
            case 2:
                ImageSelectAdapter feature = (ImageSelectAdapter) target;
                int max = feature.maxCount;
                ArrayList list = feature.selectedImages;
                // A maxCount of zero or less means no limit. Otherwise a click adds an image only
                // while fewer than max are selected: with max 9, the ninth click adds one and the
                // tenth shows the toast naming 9.
                if (max <= 0 || list.size() < max) {
                    Image image = (Image) this.payload;
                    list.add(image);
                    AdSuccessHolder callback = feature.selectListener;
                    if (callback != null) {
                        int selectedCount = list.size();

                        // The listener's host must be an ImageSelectorActivity; it receives the
                        // new image and the running count, then a preview.
                        ImageSelectorActivity activity = (ImageSelectorActivity) callback.host;
                        activity.selectedImage = image;
                        activity.selectedCount = selectedCount;
                        String path = image.path;
                        Uri contentUri = image.uri;
                        // Glide loads from the content uri when there is one, else from the file
                        // path, with disk caching off and no animation.
                        if (contentUri != null) {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(contentUri).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate()).into(activity.previewImage);
                        } else {
                            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity).load(path).skipMemoryCache(false)).diskCacheStrategy(DiskCacheStrategy.NONE)).dontAnimate()).into(activity.previewImage);
                        }

                        // Decodes the whole file on the click thread for previewBitmap;
                        // BitmapFactory.decodeFile returns null if the path cannot be decoded.
                        activity.previewBitmap = BitmapFactory.decodeFile(path);
                        activity.previewLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    AppCompatActivity appCompatActivity = feature.activity;
                    ToastHelper.makeText(appCompatActivity, 0, appCompatActivity.getResources().getString(R.string.toast_already_select_enough_pictures, Integer.valueOf(max))).show();
                }
                return;
            case 3:
                ThemeListAdapter host = (ThemeListAdapter) target;
                Activity activity = host.activity;
                ThemeInfo themeInfo = (ThemeInfo) this.payload;
                // Themes flagged needsDownload open the download screen with the ThemeInfo as
                // theme_data; the others are applied at once by package name.
                if (themeInfo.needsDownload) {
                    Intent intent3 = new Intent(activity, ThemeDownloadActivity.class);
                    intent3.putExtra("theme_data", themeInfo);
                    activity.startActivity(intent3);
                } else {
                    RoundRectSettings.applyTheme(activity, themeInfo.packageName);
                }
                return;
            case 4:
                OrdinaryClockSettingActivity clockActivity = (OrdinaryClockSettingActivity) target;
                int[] values = (int[]) this.payload;
                // Pair mode reads the first two payload values and so needs at least two. The
                // other mode copies as many values as fit in colors.
                if (clockActivity.pairMode) {
                    clockActivity.pairColors[0] = values[0];
                    clockActivity.pairColors[1] = values[1];
                    SimpleOrdinaryClockItem item = clockActivity.clockItem;
                    // The item gets the activity's array itself, not a copy, so later writes
                    // through pairColors also change the item.
                    if (clockActivity.pairColors.length == 2) {
                        item.pairColors = clockActivity.pairColors;
                    }
                    // A live clock has its own array updated element by element and then redrawn;
                    // without one, only the stored values change.
                    if (clockActivity.clockView.getSimpleOrdinaryClock() != null) {
                        SimpleOrdinaryClock clock = clockActivity.clockView.getSimpleOrdinaryClock();
                        clock.pairColors[0] = clockActivity.pairColors[0];
                        clock.pairColors[1] = clockActivity.pairColors[1];
                        clock.refreshColors();
                    }
                } else {
                    // Copies the shorter of the two lengths, so a three-value payload into four
                    // slots leaves colors[3] as it was.
                    System.arraycopy(values, 0, clockActivity.colors, 0, Math.min(values.length, clockActivity.colors.length));
                    // Only a four-entry array is handed to the item; the live clock below reads
                    // indices 0 to 3.
                    if (clockActivity.colors != null && clockActivity.colors.length == 4) {
                        clockActivity.clockItem.colors = clockActivity.colors;
                    }
                    if (clockActivity.clockView.getSimpleOrdinaryClock() != null) {
                        SimpleOrdinaryClock clock = clockActivity.clockView.getSimpleOrdinaryClock();
                        clock.colors[0] = clockActivity.colors[0];
                        clock.colors[1] = clockActivity.colors[1];
                        clock.colors[2] = clockActivity.colors[2];
                        clock.colors[3] = clockActivity.colors[3];
                        clock.refreshColors();
                    }
                }
                // Runs in both modes, after the new values are stored.
                clockActivity.refresh();
                return;
            case 5:
                // The adapter's activity must be a PictureEffectSettingActivity; the clicked
                // stroke becomes current and is applied at once.
                PictureEffectSettingActivity direction = (PictureEffectSettingActivity) ((EffectListAdapter) target).activity;
                direction.currentStroke = (StrokeStyle) this.payload;
                direction.applyChanges();
                return;
            case 6:
                RGBLightGLSettingActivity activity2 = (RGBLightGLSettingActivity) target;
                int[] values2 = (int[]) this.payload;
                int glRequestCode = RGBLightGLSettingActivity.requestCode;
                // Cloning gives the activity its own array, so later edits to the payload do not
                // reach it.
                activity2.colors = (int[]) values2.clone();
                activity2.refresh();
                // The renderer is updated only when the surface view and its renderer both exist;
                // otherwise only the activity's colors change.
                if (activity2.surfaceView != null && activity2.surfaceView.getRGBLightGL() != null) {
                    activity2.surfaceView.getRGBLightGL().setColors(activity2.colors);
                    return;
                }
                return;
            case 7:
                RGBLightSettingActivity activity3 = (RGBLightSettingActivity) target;
                int[] values3 = (int[]) this.payload;
                int lightRequestCode = RGBLightSettingActivity.requestCode;
                // Same steps as kind 6 for the non-GL light screen: a private copy, a refresh,
                // then the renderer if present.
                activity3.colors = (int[]) values3.clone();
                activity3.refresh();
                if (activity3.surfaceView != null && activity3.surfaceView.getRGBLight() != null) {
                    activity3.surfaceView.getRGBLight().setColors(activity3.colors);
                    return;
                }
                return;
            default:
                WallpaperData wallpaper = (WallpaperData) this.payload;
                Context context3 = ((WallpaperAdapter) target).context;
                // In select mode, the adapter's context must be an Activity. It returns the
                // preview and download URLs with result code -1 (RESULT_OK) and finishes.
                if (WallpaperLatestView.selectMode) {
                    Intent intent4 = new Intent();
                    intent4.putExtra("extra_wallpaper_preview_url", wallpaper.previewUrl);
                    intent4.putExtra("extra_wallpaper_download_url", wallpaper.downloadUrl);
                    ((Activity) context3).setResult(-1, intent4);
                    ((Activity) context3).finish();
                } else {
                    Intent otherIntent = new Intent();
                    // Otherwise the wallpaper opens in the cropper when isWinnerLauncher is set,
                    // else in the set screen, started for a result with request code 1.
                    if (WallpaperTabFragment.isWinnerLauncher) {
                        otherIntent.setClass(context3, WallpaperCropperActivity.class);
                    } else {
                        otherIntent.setClass(context3, WallpaperSetActivity.class);
                    }
                    otherIntent.putExtra("wallpaper_data", wallpaper);
                    ((Activity) context3).startActivityForResult(otherIntent, 1);
                }
                return;
        }
    }
}
