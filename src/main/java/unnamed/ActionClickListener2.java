/*
 * Dispatches a view click to one of many unrelated actions. The actionId fixed at construction
 * picks the action, and target holds the object that action works on. Each case casts target to
 * the type it expects, so an id paired with a target of another type throws ClassCastException on
 * the first click. The cases read and write fields of their targets and helper objects directly.
 * Ids with no case of their own go to the wallpaper-loading default.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.slice.SliceItem;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.CustomizationPickerFragment;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.solririo.iconshape.activity.IconShapeSettingActivity;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.internal.NavigationMenuItemView;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.theme.ThemeHelper;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.fragment.ThemeTabFragment;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.lib.liveeffect.bezierclock.ClockSettingActivity;
import com.midelor.colorpicker.ColorPickerLayout;
import com.midelor.freestyle.FreeStyleSelectStyleActivity;
import com.midelor.freestyle.FreeStyleSettingActivity;
import com.midelor.notify.badge.setting.BadgeSettingActivity;
import com.midelor.notify.badge.setting.NotificationBadgeActivity;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.tortadex.clock.OrdinaryClockSettingActivity;
import com.tortadex.ui.ColorPickerPalette;
import com.evmeria.store.wallpaper3dStoreMain;
import com.weather.widget.WidgetWeatherActivity;
import com.weather.widget.galaxystylewidget.GalaxyWeatherWidget;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import newer.galaxya.launcher.R;

import rounded.corners.roundcorner.AboutActivity;

public final class ActionClickListener2 implements View.OnClickListener {
	/**
	 * Selects the switch branch in onClick and stays fixed for the listener's lifetime.
	 */
	public final int actionId;
	/**
	 * Object the chosen branch acts on; its runtime type must match the cast in that branch.
	 */
	public final Object target;

	public ActionClickListener2(int actionId, Object target) {
		this.actionId = actionId;
		this.target = target;
	}

	/**
	 * Binds the slice-row branch: actionId is fixed to 22 and the controller becomes the target.
	 */
	public ActionClickListener2(ImageEditorController imageEditorController, Button button) {
		actionId = 22;
		target = imageEditorController;
	}

	@Override
    public final void onClick(View view) {
        // Each id maps to a single action, so one click runs at most one branch.
        switch (this.actionId) {
            case 0: 
                // Opens the app page for the About screen's own package, using the clicked view's
                // context.
                MathUtils2.openAppPage(view.getContext(), ((AboutActivity) this.target).getPackageName());
                return;

            case 1: 
                ((ColorPickerCallback) this.target).call();
                return;

            case 2: 
            	// With a null context and intent, the slice item's stored action is sent as is; a
            	// cancelled PendingIntent is only printed.
            	try {
				((SliceItem) this.target).fireAction(null, null);
			} catch (PendingIntent.CanceledException e) {
				e.printStackTrace();
			}
            	
            	return;

            case 3: {
            	 MessageButtons buttons = (MessageButtons) target;
                 Message msg = null;
                 // The clicked view is matched by identity against the three buttons, and a button
                 // with no message sends nothing. Message.obtain sends a copy, so the stored
                 // template stays usable for later clicks after the queue takes the sent message.
                 if (view == buttons.firstButton && buttons.firstButtonMessage != null) {
                     msg = Message.obtain(buttons.firstButtonMessage);
                 } else if (view == buttons.secondButton && buttons.secondButtonMessage != null) {
                     msg = Message.obtain(buttons.secondButtonMessage);
                 } else if (view == buttons.thirdButton && buttons.thirdButtonMessage != null) {
                     msg = Message.obtain(buttons.thirdButtonMessage);
                 }

                 if (msg != null) {
                     msg.sendToTarget();
                 }
                 // Message 1, carrying the dialog as obj, is sent on every click, even when no
                 // button message went out, and is queued after the button's own message.
                 buttons.handler.obtainMessage(1, buttons.dialog).sendToTarget();
                 return;
            }

            case 4: 
                ((AppRecommendActivity) this.target).finish();
                return;

            case 5: {
            	 TouchCancelDialog dialog = (TouchCancelDialog) target;
                 // Emulates tap-outside-to-cancel, and only for a dialog that is both cancelable
                 // and showing.
                 if (dialog.cancelable && dialog.isShowing()) {
                     // windowCloseOnTouchOutside is read from the theme once and cached on the
                     // dialog. If the theme does not set it, getBoolean falls back to true, so the
                     // dialog cancels. The TypedArray is recycled and must not be used after that.
                     if (!dialog.cancelOnTouchOutsideSet) {
                         TypedArray attributes = dialog.getContext().obtainStyledAttributes(new int[]{
                             android.R.attr.windowCloseOnTouchOutside
                         });
                         dialog.cancelOnTouchOutside = attributes.getBoolean(0, true);
                         attributes.recycle();
                         dialog.cancelOnTouchOutsideSet = true;
                     }
                     if (dialog.cancelOnTouchOutside) {
                         dialog.cancel();
                     }
                 }
                 return;
            }
                 
            case 6: {
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) this.target;
                Intent resultIntent = new Intent();
                // Returns the selected apps and the position that opened the picker. -1 is
                // Activity.RESULT_OK, so the caller's onActivityResult sees success with these
                // extras.
                resultIntent.putParcelableArrayListExtra("intent_key_apps", choseAppsActivity.selectedApps);
                resultIntent.putExtra("extra_click_position", choseAppsActivity.clickPosition);
                choseAppsActivity.setResult(-1, resultIntent);
                choseAppsActivity.finish();
                return;
            }

            case 7: {
            	 ClockSettingActivity activity = (ClockSettingActivity) target;
                 // The callback wraps this listener, so the dialog's answer comes back through
                 // ColorPickerCallback2.
                 ColorPickerLayout.showColorPickerDialog(activity, -1, true, new ColorPickerCallback2(this));
                 return;
            }

            case 8: {
                // Builds and shows the advanced colour dialog for the palette's picker fragment,
                // starting from the fragment's current colour.
                ColorPickerDialogFragment pickerFragment = ((ColorPickerPalette) this.target).pickerFragment;
                Context pickerContext = pickerFragment.getActivity();
                int defaultColor = com.tortadex.colorpicker.ColorPickerLayout.defaultColor;
                com.tortadex.colorpicker.ColorPickerLayout layout = (com.tortadex.colorpicker.ColorPickerLayout) ((LayoutInflater) pickerContext.getSystemService("layout_inflater"))
                        .inflate(R.layout.advanced_colorpicker_layout, null);
                layout.setAlphaSliderVisible(pickerFragment.alphaSliderVisible);
                boolean alphaVisible = pickerFragment.alphaSliderVisible;
                int color = pickerFragment.color;
                if (alphaVisible) {
                    layout.setColor(color);
                } else {
                    // Without the alpha slider the colour is shown fully opaque
                    String hex = Integer.toHexString(color);
                    if (hex.length() == 7) {
                        hex = hex.substring(1);
                    } else if (hex.length() == 8) {
                        hex = hex.substring(2);
                    }
                    layout.setColor(Color.parseColor("#ff".concat(hex)));
                }
                Activity dialogActivity = pickerFragment.getActivity();
                // The dialog uses the theme from DialogThemes. Done hands the layout to
                // DialogButtonListener with id 1 and the fragment; cancel only closes the dialog.
                int dialogTheme = DialogThemes.getDialogTheme(pickerFragment.getActivity());
                new MaterialAlertDialogBuilder(dialogActivity, dialogTheme).setView(layout)
                        .setPositiveButton(R.string.done, new DialogButtonListener(1, pickerFragment, layout))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                return;
            }

            case 9: {
                CustomizationPickerFragment fragment = (CustomizationPickerFragment) target;
                int resultCode = CustomizationPickerActivity.d;
                
                Context context = fragment.getContext();
                // A fragment that is not attached returns a null context, and the click then does
                // nothing.
                if (context == null) {
                    return;
                }
                
                    context.getResources().getBoolean(R.bool.icon_back_dec_mask_enable);
                
                Context activityContext = fragment.getActivity();
                ExecutorService executor = ThemeCustomizationManager.executor;
                Context applicationContext = activityContext.getApplicationContext();
                new com.android.customization.model.color.b(applicationContext, applicationContext.getPackageName());
                ContentResolver contentResolver = applicationContext.getContentResolver();
                new ThemeCustomizationManager(applicationContext, contentResolver);
                throw null;
            }

            case 10: {
                FreeStyleSettingActivity freeStyleActivity = (FreeStyleSettingActivity) target;
                // Opens the style chooser for this widget id and icon size, marked as not a
                // dropped widget. The choice returns to the activity's onActivityResult under
                // request code 4003.
                int appWidgetId = freeStyleActivity.appWidgetId;
                int iconSize = freeStyleActivity.iconSize;
                
                int styleValue = FreeStyleSelectStyleActivity.DEFAULT_STYLE;
                Intent selectIntent = new Intent(freeStyleActivity, FreeStyleSelectStyleActivity.class);
                selectIntent.putExtra("appWidgetId", appWidgetId);
                selectIntent.putExtra("extra_is_drop_widget", false);
                selectIntent.putExtra("extra_desktop_icon_size", iconSize);
                freeStyleActivity.startActivityForResult(selectIntent, 4003);
                return;
            }

            case 11: {
            	GalaxyWeatherWidget widget = (GalaxyWeatherWidget) target;
                // The widget is stored in WidgetWeatherActivity first, and launch is then called
                // with the widget's host.
                WidgetWeatherActivity.setWeatherWidget(widget);
                widget.getContext();
                WidgetWeatherActivity.launch(widget.host);
                return;
            }

            case 12: 
            	 ((IconShapeSettingActivity) target).binding.switchView.toggle();
                 return;

            case 13: 
                ((ClickForwarder) this.target).targetView.performClick();
                return;

            case 14: {
                MaterialDatePicker datePicker = (MaterialDatePicker) target;
                // Every registered negative-button listener gets the clicked view before the
                // picker is dismissed.
                for (View.OnClickListener listener : datePicker.onNegativeButtonClickListeners) {
                    listener.onClick(view);
                }
                datePicker.dismissInternal(false, false);
                return;
            }

            case 15: 
            	((NativeRootView) target).setVisibility(8);
                return;

            case 16: {
                // The clicked view must be a NavigationMenuItemView, because its item data is what
                // the menu performs.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                NavigationPresenter navigationHandler = (NavigationPresenter) target;
                boolean handled = true;
                
                // The adapter's updateSuspended flag is set only for the span of performItemAction
                // and the checked-item change, and cleared right after.
                if (navigationHandler.adapter != null) {
                    navigationHandler.adapter.updateSuspended = true;
                }
                
                NavigationItem menuItem = itemView.getItemData();
                boolean menuPerformed = navigationHandler.menu.performItemAction(menuItem, navigationHandler, 0);
                
                // The item becomes the checked one only if it is checkable and the menu reported
                // performing it. Otherwise handled is false and the menu view is not refreshed.
                if (menuItem != null && menuItem.isCheckable() && menuPerformed) {
                    navigationHandler.adapter.setCheckedItem(menuItem);
                } else {
                    handled = false;
                }
                
                if (navigationHandler.adapter != null) {
                    navigationHandler.adapter.updateSuspended = false;
                }
                
                if (handled) {
                    navigationHandler.updateMenuView(false);
                }
                return;
            }

            case 17: {
            	NewCropPhotoActivity photoActivity = (NewCropPhotoActivity) target;
                // change_photo re-picks the photo and keeps the screen open. The action button
                // saves the crop and closes. Any other view id just closes.
                if (view.getId() == R.id.change_photo) {
                    int requestCode = NewCropPhotoActivity.REQUEST_CODE;
                    photoActivity.changePhoto();
                } else {
                    if (view.getId() == R.id.action) {
                        photoActivity.surfaceBitmap = photoActivity.cropView.getSurfaceViewBitmap();
                        
                        // Both the captured surface and the mask are required. If either is
                        // missing, a toast shows and the screen closes without setting a result.
                        if (photoActivity.surfaceBitmap == null || photoActivity.maskBitmap == null) {
                            Toasts.makeText(photoActivity, 0, "Something error happen").show();
                            photoActivity.finish();
                            return;
                        }
                        
                        // Cuts a mask-sized region from the centre of the surface. Example: a
                        // 1080x1920 surface and an 800x800 mask give x = 140 and y = 560. A mask
                        // larger than the surface makes the offset negative, and createBitmap
                        // throws.
                        photoActivity.croppedBitmap = Bitmap.createBitmap(photoActivity.surfaceBitmap, 
                            (photoActivity.surfaceBitmap.getWidth() - photoActivity.maskBitmap.getWidth()) / 2, 
                            (photoActivity.surfaceBitmap.getHeight() - photoActivity.maskBitmap.getHeight()) / 2, 
                            photoActivity.maskBitmap.getWidth(), photoActivity.maskBitmap.getHeight());
                        
                        photoActivity.maskBitmap.getWidth();
                        photoActivity.maskBitmap.getHeight();
                        
                        // Apply mask to crop
                        Bitmap maskedBitmap = photoActivity.croppedBitmap;
                        Bitmap maskBitmap = photoActivity.maskBitmap;
                        int maskWidth = maskBitmap.getWidth();
                        int maskHeight = maskBitmap.getHeight();
                        Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
                        
                        if (maskedBitmap != null && maskBitmap != null && !maskBitmap.isRecycled()) {
                            int width = maskedBitmap.getWidth();
                            int height = maskedBitmap.getHeight();
                            // The crop is drawn into a new ARGB bitmap of the same size. The mask
                            // is then drawn over it with DST_OUT, which erases the crop wherever
                            // the mask is opaque and keeps it where the mask is transparent.
                            Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(resultBitmap);
                            Paint paint = new Paint();
                            
                            int maskW = maskBitmap.getWidth();
                            int maskH = maskBitmap.getHeight();
                            Rect srcRect = new Rect(0, 0, width, height);
                            
                            canvas.drawBitmap(maskedBitmap, srcRect, maskRect, paint);
                            Rect destRect = new Rect(0, 0, maskW, maskH);
                            
                            resultBitmap.setHasAlpha(true);
                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            canvas.drawBitmap(maskBitmap, destRect, new Rect(0, 0, width, height), paint);
                            
                            // The unmasked crop, still referenced by croppedBitmap, is recycled
                            // here, so only the masked copy may be drawn from now on.
                            if (!maskedBitmap.isRecycled()) {
                                maskedBitmap.recycle();
                            }
                            
                            maskedBitmap = resultBitmap;
                        }
                        
                        photoActivity.surfaceBitmap = maskedBitmap;
                        
                        // Build the final bitmap, with the overlay or cut to the shape bounds
                        if (photoActivity.overlayBitmap != null) {
                            photoActivity.resultBitmap = Bitmap.createBitmap(photoActivity.overlayBitmap.getWidth(), 
                                photoActivity.overlayBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            
                            Bitmap finalBitmap = photoActivity.resultBitmap;
                            Canvas canvas = new Canvas(finalBitmap);
                            canvas.drawBitmap(photoActivity.surfaceBitmap, new Matrix(), null);
                            canvas.drawBitmap(photoActivity.overlayBitmap, new Matrix(), null);
                        } else {
                            // Shape type 16 keeps its size. Other shapes are scaled to fit
                            // shapeMask.size, minus 10 px in each dimension. Example: an 800x800
                            // crop with size 200 gives scale 0.25 and a 190x190 bitmap.
                            if (photoActivity.shapeType != 16) {
                                int targetSize = photoActivity.shapeMask.size;
                                int cropWidth = maskedBitmap.getWidth();
                                int cropHeight = maskedBitmap.getHeight();
                                float maxDimension = (float) targetSize;
                                float widthScale = maxDimension / cropWidth;
                                float heightScale = maxDimension / cropHeight;
                                float scale = Math.min(widthScale, heightScale);
                                int scaledWidth = (int) (cropWidth * scale) - 10;
                                int scaledHeight = (int) (cropHeight * scale) - 10;
                                photoActivity.surfaceBitmap = Bitmap.createScaledBitmap(maskedBitmap, scaledWidth, scaledHeight, true);
                            }
                            
                            Rect[] rects = photoActivity.shapeMask.computeRects(photoActivity.surfaceBitmap);
                            Rect cropRect = rects[0];
                            
                            // The rect from computeRects is divided by size over the larger side.
                            // Example: size 200 and a 190 px side give a factor of about 1.053, so
                            // a right edge at 190 becomes 180.
                            float scaleFactor = (float) photoActivity.shapeMask.size / Math.max(photoActivity.surfaceBitmap.getWidth(), photoActivity.surfaceBitmap.getHeight());
                            cropRect.top = (int) (cropRect.top / scaleFactor);
                            cropRect.right = (int) (cropRect.right / scaleFactor);
                            cropRect.left = (int) (cropRect.left / scaleFactor);
                            cropRect.bottom = (int) (cropRect.bottom / scaleFactor);
                            
                            Rect sourceRect = rects[1];
                            Rect finalRect = rects[2];
                            finalRect.width();
                            finalRect.height();
                            sourceRect.width();
                            sourceRect.height();
                            
                            photoActivity.resultBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
                            Bitmap finalBitmap = photoActivity.resultBitmap;
                            Canvas canvas = new Canvas(finalBitmap);
                            Rect destDst = new Rect(0, 0, cropRect.width(), cropRect.height());
                            Rect srcSrc = new Rect(cropRect.left, cropRect.top, cropRect.right, cropRect.bottom);
                            // With a null source rect, the whole surface bitmap is stretched to
                            // fill the cropRect-sized result.
                            canvas.drawBitmap(photoActivity.surfaceBitmap, null, destDst, null);
                        }
                        
                        // Save crop and source images
                        Bitmap finalBitmap = photoActivity.resultBitmap;
                        Uri sourceUri = photoActivity.sourceUri;
                        // One timestamp names both files, as millis_crop.png and millis_source.png
                        // in the external cache, so a crop and its source pair by prefix.
                        long timestamp = System.currentTimeMillis();
                        File cacheDir = photoActivity.getExternalCacheDir();
                        String cropFileName = timestamp + "_crop.png";
                        File cropFile = new File(cacheDir, cropFileName);
                        
                        try {
                            cropFile.createNewFile();
                            try (OutputStream outputStream = new FileOutputStream(cropFile)) {
                                // PNG is lossless, so the quality value of 100 has no effect.
                                // Write failures are only printed, and the steps after still run.
                                finalBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        File sourceCacheDir = photoActivity.getExternalCacheDir();
                        String sourceFileName = timestamp + "_source.png";
                        File sourceFile = new File(sourceCacheDir, sourceFileName);
                        
                        try {
                            sourceFile.createNewFile();
                            try (FileOutputStream fileOutputStream = new FileOutputStream(sourceFile)) {
                                Objects.toString(sourceUri);
                                try (InputStream inputStream = photoActivity.getContentResolver().openInputStream(sourceUri)) {
                                    // Copies the original picture byte for byte in 8 KiB chunks.
                                    // read returns -1 at end of stream, which ends the loop.
                                    byte[] buffer = new byte[8192];
                                    int read;
                                    while ((read = inputStream.read(buffer)) > 0) {
                                        fileOutputStream.write(buffer, 0, read);
                                    }
                                }
                                fileOutputStream.flush();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        
                        Uri sourceFileUri = Uri.fromFile(sourceFile);
                        Uri cropFileUri = Uri.fromFile(cropFile);
                        Uri[] uris = {sourceFileUri, cropFileUri};
                        
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("selected_photo_file_path", uris[0]);
                        resultIntent.putExtra("selected_crop_photo_path", uris[1]);
                        photoActivity.setResult(-1, resultIntent);
                        
                        // A further copy of the result is saved through
                        // CommonApps.saveBitmapToFile. Its path replaces the slot's first photo
                        // name, after the old file is removed with deleteFile, or is appended when
                        // the list is empty. The slot is then saved with the source file URI.
                        String croppedPhotoPath = CommonApps.saveBitmapToFile(photoActivity, photoActivity.resultBitmap);
                        SlotData slotData = photoActivity.slotData;
                        if (slotData != null) {
                            ArrayList<String> croppedPaths = (ArrayList) slotData.photoNames;
                            if (croppedPaths.size() > 0) {
                                photoActivity.deleteFile(croppedPaths.get(0));
                                croppedPaths.set(0, croppedPhotoPath);
                            } else {
                                croppedPaths.add(croppedPhotoPath);
                            }
                            SlotData updatedSlotData = photoActivity.slotData;
                            updatedSlotData.photoUri = uris[0];
                            updatedSlotData.photoNames = croppedPaths;
                            photoActivity.slotStore.save(updatedSlotData);
                        }
                        
                        int broadcastEvent = WidgetConstants.EVENT_UPDATE;
                        // setPackage limits the broadcast to this app's own receivers.
                        Intent broadcastIntent = new Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                        broadcastIntent.setPackage(photoActivity.getPackageName());
                        photoActivity.sendBroadcast(broadcastIntent);
                    }
                    
                    // Reached after a save, and also for any view id other than change_photo.
                    photoActivity.finish();
                }
                return;
            }

            case 18: {
            	Context context = ((BadgeSettingHolder) target).adapter.activity;
                int badgeSetting = BadgeSettingActivity.INITIAL_VALUE;
                // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000).
                Intent settingIntent = new Intent(context, BadgeSettingActivity.class);
                settingIntent.addFlags(268435456);
                context.startActivity(settingIntent);
                return;
            }

            case 19: {
            	NotificationSwitchHolder notificationBadge = (NotificationSwitchHolder) target;
                SwitchCompat masterSwitch = notificationBadge.masterSwitch;
                NotificationBadgeAdapter adapter = notificationBadge.adapter;
                NotificationBadgeActivity statusBarService = adapter.activity;
                
                // The master switch is toggled directly when notification access is granted.
                // Otherwise notification settings open and the static pendingMasterSwitch is set
                // instead. With a non-null activity, this check runs only when
                // AudioPlugState.isPaired is true, so an unpaired state does nothing.
                if (CommonUtils.isNotNull(statusBarService)) {
                    boolean isPaired = AudioPlugState.isPaired(statusBarService);
                    if (isPaired) {
                        boolean hasPermission = AudioPlugState.hasPermission(adapter.activity);
                        if (!hasPermission) {
                            NotificationBadgeAdapter.openNotificationSettings(adapter.activity);
                            NotificationBadgeActivity.pendingMasterSwitch = true;
                        } else {
                            masterSwitch.toggle();
                        }
                    }
                } else {
                    boolean hasPermission = AudioPlugState.hasPermission(statusBarService);
                    if (!hasPermission) {
                        NotificationBadgeAdapter.openNotificationSettings(adapter.activity);
                        NotificationBadgeActivity.pendingMasterSwitch = true;
                    } else {
                        masterSwitch.toggle();
                    }
                }
                return;
            }

            case 20: {
            	OrdinaryClockSettingActivity ordinaryActivity = (OrdinaryClockSettingActivity) target;
                int settingsId = ordinaryActivity.color;
                // Starts from the activity's current colour, with the alpha slider shown and hex
                // entry hidden. Results go to an AnimationParams listener with id 28 that holds
                // this listener.
                ClockColorDialog colorPicker = new ClockColorDialog(ordinaryActivity, settingsId);
                AnimationParams params = new AnimationParams(28, this);
                colorPicker.listener = params;
                colorPicker.setAlphaSliderVisible(true);
                colorPicker.setHexValueEnabled(false);
                colorPicker.show();
                return;
            }

            case 21: 
                ((Preference) this.target).performClick(view);
                return;

            case 22: {
            	 ImageEditorController imageEditorController = (ImageEditorController) target;
                 try {
                     // Fires the row's slice action with the controller's context. actionPending
                     // is cleared and the view refreshed only on success; a cancelled
                     // PendingIntent is logged and leaves the state unchanged.
                     imageEditorController.rowAction.actionItem.fireAction(imageEditorController.getContext(), null);
                     imageEditorController.actionPending = false;
                     imageEditorController.updateView();
                 } catch (PendingIntent.CanceledException pendingIntentCanceledException) {
                     Log.e("RowView", "PendingIntent for slice cannot be sent", pendingIntentCanceledException);
                 }
                 return;
            }

            case 23: {
            	 ThemeDownloadActivity downloadActivity = (ThemeDownloadActivity) target;
                 ThemeInfo themeInfo = downloadActivity.themeInfo;
                 String key = themeInfo.id;
                 // The stored count and like flag are reloaded first, and each branch then writes
                 // one new count to the text, the preferences and themeInfo. Example: 41 and not
                 // liked gives 42 with the filled heart; a second press gives 41 with the outline
                 // heart. The animation plays either way.
                 downloadActivity.likeNum = ThemeHelper.getThemeLikeNum(downloadActivity, themeInfo.likeNum, key);
                 downloadActivity.isLiked = ThemeHelper.getThemeIsLike(downloadActivity, downloadActivity.themeInfo.id);
                 
                 if (!downloadActivity.isLiked) {
                     ThemeHelper.setLikeNumAdd(downloadActivity.themeInfo);
                     downloadActivity.likeNumText.setText(String.valueOf(downloadActivity.likeNum + 1));
                     String key2 = downloadActivity.themeInfo.id;
                     ThemeHelper.setThemeLikeNum(downloadActivity, downloadActivity.likeNum + 1, key2);
                     downloadActivity.themeInfo.likeNum = downloadActivity.likeNum + 1;
                     downloadActivity.likeIcon.setImageResource(R.drawable.ic_love_selected);
                     ThemeHelper.setThemeIsLike(downloadActivity, downloadActivity.themeInfo.id, true);
                     downloadActivity.themeInfo.isLike = true;
                 } else {
                     ThemeHelper.setLikeNumMin(downloadActivity.themeInfo);
                     downloadActivity.likeNumText.setText(String.valueOf(downloadActivity.likeNum - 1));
                     String key3 = downloadActivity.themeInfo.id;
                     ThemeHelper.setThemeLikeNum(downloadActivity, downloadActivity.likeNum - 1, key3);
                     downloadActivity.themeInfo.likeNum = downloadActivity.likeNum - 1;
                     downloadActivity.likeIcon.setImageResource(R.drawable.ic_love);
                     ThemeHelper.setThemeIsLike(downloadActivity, downloadActivity.themeInfo.id, false);
                     downloadActivity.themeInfo.isLike = false;
                 }
                 downloadActivity.likeIcon.startAnimation(AnimationUtils.loadAnimation(downloadActivity, R.anim.like_icon_anim));
                 return;
            }

            case 24: {
            	 Activity activity = ((ThemeLatestAdapter) target).activity;
                 
                 // Acts only in the store tab host and only while page 0 is current. The fragment
                 // tagged "f" plus the page index is looked up, and if it is a ThemeTabFragment
                 // its tab 1 is selected; otherwise nothing happens.
                 if (activity instanceof KKStoreTabHostActivity) {
                     KKStoreTabHostActivity kkActivity = (KKStoreTabHostActivity) activity;
                     ThemeTabFragment themeTabFragment = null;
                     
                     if (kkActivity.tabAdapter != null && kkActivity.viewPager != null) {
                         int currentItem = kkActivity.viewPager.getCurrentItem();
                         if (currentItem == 0) {
                             Fragment fragment = kkActivity.getSupportFragmentManager()
                                 .findFragmentByTag("f" + currentItem);
                             if (fragment instanceof ThemeTabFragment) {
                                 themeTabFragment = (ThemeTabFragment) fragment;
                             }
                         }
                     }
                     
                     if (themeTabFragment != null) {
                         themeTabFragment.selectTab(1);
                     }
                 }
                 return;
            }

            case 25: {
                ThemeTabFragment fragment = (ThemeTabFragment) target;
                // A detached fragment has no activity, so no dialog is shown.
                if (fragment.getActivity() != null) {
                    MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                        fragment.getActivity(), R.style.LibTheme_MD_Dialog);
                    builder.setTitle(R.string.theme_sort);
                    
                    // Choices 0, 1 and 2 go with the fragment to ChoiceItemListener. The checked
                    // choice comes from theme_latest_sort in store_pref_file, defaulting to 2. A
                    // stored value of another type throws, and the default of 2 stays.
                    int[] sortOrder = new int[]{0, 1, 2};
                    String[] sortNames = fragment.getResources()
                        .getStringArray(R.array.theme_sort_array);
                    
                    Context sortContext = fragment.getActivity();
                    int sortMode = 2;
                    int defaultSort = ThemeLatestView.DEFAULT_SORT;
                    SharedPreferences prefs = sortContext.getSharedPreferences(
                        "store_pref_file", 0);
                    
                    try {
                        sortMode = prefs.getInt("theme_latest_sort", sortMode);
                    } catch (Exception e) {
                        prefs.edit().remove("theme_latest_sort");
                    }
                    
                    builder.setSingleChoiceItems(sortNames, sortMode, new ChoiceItemListener(1, fragment, sortOrder));
                    
                    // The dialog background's corners are set to theme_card_round_corner before
                    // the dialog is shown.
                    MaterialShapeDrawable themeCorner = (MaterialShapeDrawable) builder.getBackground();
                    if (themeCorner != null) {
                        themeCorner.setCornerSize(fragment.getResources()
                            .getDimension(R.dimen.theme_card_round_corner));
                    }
                    
                    builder.show();
                }
                return;
            }

            case 26: 
                ((com.google.android.material.timepicker.m) target)
                    .a((Integer) view.getTag(R.id.selection_type));
                return;

            case 27: 
                ((VideoPreviewActivity) target).finish();
                return;

            default: {
            	 // Any id without its own case starts a wallpaper load whose results go to the
            	 // store's handler.
            	 wallpaper3dStoreMain storeMain = (wallpaper3dStoreMain) target;
                 
                 LoadWallpaperTask loadTask = new LoadWallpaperTask();
                 loadTask.listener = storeMain.handler;
                 
                 File externalFilesDir = storeMain.getExternalFilesDir(null);
                 // getExternalFilesDir returns null when shared storage is unavailable; the task
                 // then runs with no targetFile set.
                 if (externalFilesDir != null) {
                     String filePath = externalFilesDir + File.separator + StoreFiles.STORE_DIR_NAME;
                     loadTask.targetFile = new File(filePath);
                 }
                 
                 loadTask.execute(new Void[0]);
            }
        }
    }
}
