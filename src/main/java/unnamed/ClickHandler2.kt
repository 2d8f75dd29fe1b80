/*
 * Dispatches clicks from many unrelated screens through one View.OnClickListener. The index given
 * at construction selects a branch of onClick, and that branch casts target to the one type it
 * handles. Indexes 0 through 25 each have their own branch, and any other index treats target as a
 * WeatherUnitOption. The handler keeps no state of its own: every branch reads and writes fields
 * of its target, shared preferences, files or broadcasts, and several start activities or
 * background tasks. Some branches wire up further listeners, as branch 17 does when it gives its
 * popup's cancel button a ClickHandler2 with index 18.
 */
package unnamed

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import androidx.appcompat.app.AlertDialog
import android.animation.ValueAnimator
import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.AsyncTask
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.media3.ui.TrackSelectionView

import com.da.config.activity.AppRecommendActivity
import com.solririo.iconshape.activity.IconShapeSettingActivity
import com.solririo.preferencelib.preferences.colorpicker.ColorPickerLayout
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener
import com.google.android.material.timepicker.MaterialTimePicker
import com.welrovan.select.activities.ChoseAppsActivity
import com.welrovan.theme.ThemeHelper
import com.welrovan.theme.store.DownLoadButton
import com.welrovan.theme.store.KKStoreTabHostActivity
import com.welrovan.theme.store.NewThemeTabActivity
import com.welrovan.theme.store.ThemeApplyActivity
import com.welrovan.theme.store.ThemeDownloadActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService
import com.welrovan.theme.store.util.FlowLayout
import com.midelor.colorpicker.ui.ColorPickerPalette
import com.midelor.freestyle.FreeStyleSelectStyleActivity
import com.midelor.freestyle.FreeStyleSettingActivity
import com.midelor.freestyle.util.FreeStyleAppInfo
import com.midelor.photoframe.CropPhotoActivity
import com.tortadex.search.SearchActivity
import com.tortadex.wallpaper.WallpaperListActivity
import com.material.widget.FloatingActionMenu
import com.evmeria.store.Wallpaper3dPreview
import com.evmeria.store.wallpaper3dStoreMain

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.util.Objects

import kotlinx.coroutines.launch

import newer.galaxya.launcher.R

import rounded.corners.roundcorner.CornerStyleActivity

/**
 * index is fixed for the life of the handler and picks the branch of onClick. target is cast with
 * as inside that branch, so pairing an index with an object of the wrong type throws
 * ClassCastException on the first click, not at construction.
 */
class ClickHandler2(val index: Int, val target: Any) : View.OnClickListener {
    /**
     * v is nullable, but branches 0, 2 and 7 read v!!.id, branch 16 casts v to MenuItemView, and
     * branch 22 reads its tag, so those branches need a real view. Branch 15 forwards v unchanged
     * and the remaining branches ignore it.
     */
    override fun onClick(v: View?) {
        when(index){
            // Branch 0 persists the free-style widget settings, but only when the clicked view is
            // the OK button. Any other id skips straight to finish without calling setResult, so
            // the caller gets whatever result was set before.
            0 -> { target as FreeStyleSettingActivity
                if (v!!.id == R.id.ok) {
                    // A CustomSwitch whose itemList is non-null has that list saved as JSON for
                    // the widget. Every other case saves an empty style string and instead keeps
                    // only the switch pattern number in free_style_share_pre.
                    if (target.freeStyle is CustomSwitch && (target.freeStyle as CustomSwitch).itemList != null) {
                        val listType = FreeStyleItemList()
                        // The list is serialized with the type taken from a new FreeStyleItemList,
                        // so the converter gets the declared list type and not only the runtime
                        // class.
                        val freeStyleItemList =
                            JsonConverter().toJson((target.freeStyle as CustomSwitch).itemList, listType.type)
                        SizeTable.saveStyle(target, target.widgetId, freeStyleItemList)
                    } else {
                        SizeTable.saveStyle(target, target.widgetId, "")
                        // Preference keys are the widget id as decimal text followed by a fixed
                        // suffix. For example, widget 37 stores its pattern under
                        // "37free_style_switch_pattern", which keeps each widget's values apart in
                        // the one shared file.
                        val patternKey: String = target.widgetId.toString()
                        val value = target.freeStyle.getSwitchPattern()
                        target
                            .getSharedPreferences("free_style_share_pre", 4)
                            .edit()
                            .putInt(patternKey + "free_style_switch_pattern", value).apply()
                    }
                    // The apps are saved in both style branches, after the style itself has been
                    // written.
                    SizeTable.saveApps(
                        target,
                        target.widgetId,
                        target.apps
                    )
                    // The app count comes from the free-style view, not from target.apps, so the
                    // two can be stored separately for the same widget.
                    target
                        .getSharedPreferences("free_style_share_pre", 4)
                        .edit()
                        .putInt(
                            target.widgetId.toString() + "free_style_apps_count",
                            target.freeStyle.getAppsCount()
                        ).apply()
                    // Seek bar progress is stored with 80 added: progress 0 saves 80 and progress
                    // 40 saves 120. Whatever reads this key receives the offset value, and the
                    // icon size below uses the same offset.
                    target
                        .getSharedPreferences("free_style_share_pre", 4)
                        .edit()
                        .putInt(
                            target.widgetId.toString() + "free_style_shape_size",
                            80 + target.shapeSizeSeekBar.progress
                        ).apply()
                    target.shapeSizeSeekBar.progress
                    target
                        .getSharedPreferences("free_style_share_pre", 4)
                        .edit()
                        .putInt(
                            target.widgetId.toString() + "free_style_icon_size",
                            80 + target.iconSizeSeekBar.progress
                        ).apply()
                    // Each of these preference writes opens its own editor and calls apply, so the
                    // writes are queued asynchronously one after another rather than committed
                    // together.
                    target
                        .getSharedPreferences("free_style_share_pre", 4)
                        .edit()
                        .putBoolean(
                            target.widgetId.toString() + "free_style_enable_app_title",
                            target.enableAppTitle
                        ).apply()
                    // -1 is Activity.RESULT_OK. It is set only on the OK path and before finish,
                    // so the caller can tell a save from a plain close.
                    target.setResult(-1)
                }
                // finish runs on every click handled by branch 0, whether or not the settings were
                // saved.
                target.finish()
            }

            // Branch 1 opens the recommended app's store listing, preferring the Play Store app
            // and falling back to a web URL. After that it records the click.
            1 -> { target as AppRecommendActivity
                val appPackage = target.appInfo.packageName
                val uri = Uri.parse("market://details?id=$appPackage")
                var intent = Intent(Intent.ACTION_VIEW, uri)
                // Because the intent is limited to the store package, resolveActivity returns null
                // when no activity in that package handles the market URI, and control then goes
                // to the web fallback in the else branch.
                intent.setPackage("com.android.vending")
                val info = intent.resolveActivity(target.packageManager)
                if (info != null) {
                    // The resolved component is pinned so startActivity targets exactly that
                    // activity. If the launch still throws, the catch below switches to the https
                    // page.
                    intent.component = info
                    try {
                        target.startActivity(intent)
                    } catch (e: Exception) {
                        // Component and package are both cleared so that the https URL can resolve
                        // to any handler, such as a browser, instead of staying bound to the store
                        // app. UiUtils.startActivitySafely then launches it.
                        intent.component = null
                        intent.data = Uri.parse(StringBuilder().apply {
                            append("https://play.google.com/store/apps/details?id=")
                        }.append(appPackage).toString())
                        intent.setPackage(null)
                        UiUtils.startActivitySafely(target, intent)
                    }
                } else {
                    // This is the same web fallback as in the catch above, used when nothing in
                    // the store package resolves at all.
                    intent.component = null
                    intent.data = Uri.parse(StringBuilder().apply {
                        append("https://play.google.com/store/apps/details?id=")
                    }.append(appPackage).toString())
                    intent.setPackage(null)
                    UiUtils.startActivitySafely(target, intent)
                }
                // The package is added to the set of clicked packages kept in mix_ad_pref. A
                // package that is already present leaves the set unchanged, so repeated clicks on
                // one app store it once.
                val pkg = target.appInfo.packageName
                val sp2 = target.getSharedPreferences("mix_ad_pref", 0)
                // The stored set is copied into a new HashSet before it is changed, because the
                // Android documentation says the instance returned by getStringSet must not be
                // modified. commit then writes the new set synchronously.
                val set = HashSet<String>(sp2.getStringSet("pref_last_click_pkg", HashSet<String>())!!)
                set!!.add(pkg)
                sp2.edit().putStringSet("pref_last_click_pkg", set).commit()
                // Reporting happens after the launch attempt and the preference write, and it runs
                // whichever store path was taken.
                Constraints.reportClick(target.appInfo.packageName)
            }

            // Branch 2 handles a slot click in a shape adapter. The clicked view id is stored as
            // clickedId before the mode is examined, so it is updated even when the mode matches
            // neither case below.
            2 -> {
                val id = v!!.id
                target as ShapeAdapterBase
                val mContext = target.context
                target.clickedId = id
                // Mode 0 always opens the app chooser. Mode 1 opens the chooser only when the view
                // has no ComponentName tag and otherwise launches that component. Any other mode
                // does nothing beyond recording clickedId.
                when (target.mode) {
                    0 -> {
                        // The chooser receives the package names of the currently assigned apps,
                        // in list order. Every entry of apps must be a FreeStyleAppInfo, or the
                        // cast throws.
                        val app_list = ArrayList<String>()
                        for (k in 0 until target.apps.size) {
                            Objects.toString(target.apps[k])
                            app_list.add((target.apps[k] as FreeStyleAppInfo).packageName)
                        }
                        // The adapter's context is cast to Activity for ChoseAppsActivity.start,
                        // so an adapter built with a non-Activity context throws here. The
                        // adapter's request code is passed along.
                        ChoseAppsActivity.start(
                            mContext as Activity,
                            app_list, target.getRequestCode()
                        )
                    }

                    1 -> {
                        // The tag may be absent: a null tag means an empty slot, and that case
                        // opens the chooser exactly as mode 0 does.
                        val componentName = v.tag as ComponentName?
                        if (componentName == null) {
                            val app_list2 = ArrayList<String>()
                            for (j in 0 until target.apps.size) {
                                app_list2.add((target.apps[j] as FreeStyleAppInfo).packageName)
                            }
                            ChoseAppsActivity.start(
                                mContext as Activity,
                                app_list2, target.getRequestCode()
                            )
                        } else {
                            // The tagged component is launched as a new-task MAIN intent. Any
                            // exception from startActivity is swallowed, so a component that
                            // cannot be started makes the click do nothing.
                            val intent = Intent()
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            intent.action = Intent.ACTION_MAIN
                            intent.component = componentName
                            try {
                                mContext.startActivity(intent)
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }

            // Closing the app chooser reports RESULT_CANCELED, so the caller sees no selection.
            3 -> { target as ChoseAppsActivity
                target.setResult(Activity.RESULT_CANCELED)
                target.finish()
            }

            4 -> { target as ColorPickerPalette
                target.listener.onMoreColorsClicked()
            }

            // Branch 5 opens the advanced color picker in a Material dialog. It is seeded with the
            // color dialog's current color and shows the alpha slider. The done button gets
            // ColorDialogClickListener with index 0, which receives both the dialog and the picker
            // layout.
            5 -> { target as com.solririo.preferencelib.preferences.colorpicker.ui.ColorPickerPalette
                val dialog = target.colorDialog
                Exception("test").printStackTrace()
                // getActivity must be non-null; the !! throws if the color dialog has no activity
                // at this point.
                val activity: Context = dialog.getActivity()!!
                val colorPickerLayout = (activity.getSystemService("layout_inflater") as LayoutInflater)
                    .inflate(R.layout.lib_advanced_colorpicker_layout, null) as ColorPickerLayout
                colorPickerLayout.setAlphaSliderVisible(true)
                colorPickerLayout.setColor(dialog.color)
                val context = dialog.getActivity()
                // The dialog theme is looked up from the same activity that inflated the layout,
                // so the picker and its dialog share one context.
                val themeId = DialogThemes.getThemeId(context)
                val builder = MaterialAlertDialogBuilder(context, themeId)
                builder
                    .setView(colorPickerLayout)
                    .setPositiveButton(R.string.done, ColorDialogClickListener(0, dialog, colorPickerLayout))
                builder.show()
            }

            // Branch 6 commits the selected corner style to the default shared preferences before
            // it updates the preview and finishes. Because commit is synchronous, the value is on
            // disk by the time finish runs.
            6 -> { target as CornerStyleActivity
                val selectedStyle = target.styleAdapter.selectedPosition
                PreferenceManager.getDefaultSharedPreferences(target).edit()
                    .putInt("pref_style_selected", selectedStyle).commit()
                target.preview.setStyle(target.styleAdapter.selectedPosition)
                target.finish()
            }

            // Branch 7 has three outcomes by view id. change_photo requests a new photo and keeps
            // the screen open. action builds the framed bitmap, saves it, updates the widget,
            // broadcasts and then finishes. Any other id only finishes.
            7 -> { target as CropPhotoActivity
                if(v!!.id == R.id.change_photo){
                    target.sendRequest(ChangePhotoCallback(target))
                }else {
                    if (v.id == R.id.action) {
                        try {
                            // When the surface yields no bitmap, the return leaves onClick
                            // entirely, so in that case the activity is not finished.
                            target.tempBitmap = target.rahmenPanel.getSurfaceViewBitmap()
                            if (target.tempBitmap == null) {
                                return
                            }

                            // The capture is center-cropped to the mask's size. For example, a
                            // 1080x1200 capture with an 800x800 mask keeps the region from
                            // (140,200) to (940,1000). A capture smaller than the mask makes
                            // createBitmap throw, which the outer catch logs.
                            target.tempBitmap = Bitmap.createBitmap(
                                target.tempBitmap,
                                (target.tempBitmap.width - target.maskBitmap.width) / 2,
                                (target.tempBitmap.height - target.maskBitmap.height) / 2,
                                target.maskBitmap.width,
                                target.maskBitmap.height
                            )
                            // The mask is applied over the whole cropped bitmap, since the rect
                            // spans the mask from its origin to its full size.
                            target.tempBitmap = CropPhotoActivity.applyMask(
                                target.tempBitmap, target.maskBitmap, Rect(
                                    0, 0, target.maskBitmap.width,
                                    target.maskBitmap.height
                                )
                            )
                            // A positive frame resource id takes precedence over backFile. If
                            // neither gives a bitmap, including when decoding fails and returns
                            // null, the frame-config path in the else branch is used.
                            if (target.frameResId > 0) {
                                target.resultBitmap =
                                    BitmapFactory.decodeResource(target.resources, target.frameResId)
                            } else if (!TextUtils.isEmpty(target.backFile)) {
                                target.resultBitmap =
                                    BitmapFactory.decodeFile(target.backFile)
                            }
                            if (target.resultBitmap != null) {
                                // The preview takes the overlay's size. The masked photo is drawn
                                // first at the origin without scaling, and the overlay is drawn
                                // over it, so opaque parts of the overlay cover the photo.
                                target.previewBitmap = Bitmap.createBitmap(
                                    target.resultBitmap.width,
                                    target.resultBitmap.height, Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(target.previewBitmap)
                                canvas.drawBitmap(
                                    target.tempBitmap,
                                    Matrix(),
                                    null
                                )
                                canvas.drawBitmap(
                                    target.resultBitmap,
                                    Matrix(),
                                    null
                                )
                            } else {
                                // Every frame except 16 scales the photo to fit a square of
                                // frameConfig.size and then takes 10 pixels off each axis.
                                // Example: size 600 and an 800x800 photo give scale 0.75 and
                                // 600x600, which ends up as 590x590.
                                if (target.frameNumber != 16) {
                                    val bitmap = target.tempBitmap
                                    val resource = target.frameConfig.size
                                    val width = bitmap.width
                                    val height = bitmap.height
                                    val wScale = resource.toFloat() / width.toFloat()
                                    val hScale = resource.toFloat() / height.toFloat()
                                    val scale = Math.min(wScale, hScale)
                                    val dw = (width * scale).toInt()
                                    val dh = (height * scale).toInt()
                                    val buffer = 10
                                    target.tempBitmap = Bitmap.createScaledBitmap(
                                        bitmap, dw - buffer,
                                        dh - buffer, true
                                    )
                                }
                                // The first rect from computeRects selects the region that is
                                // copied into the preview. computeRects must return at least three
                                // rects, because indexes 0 to 2 are read.
                                val rects: Array<Rect> = target.frameConfig.computeRects(
                                    target.tempBitmap
                                )
                                val squareRect = rects[0]
                                val canvasWidth = target.frameConfig.size
                                val longerSide: Int = Math.max(
                                    target.tempBitmap.width,
                                    target.tempBitmap.height
                                )
                                // When the longer side exceeds the canvas size, scalePixel is
                                // below 1 and the rect is divided by it. For example, canvas 600
                                // and a longer side of 1200 give 0.5, so left 100 becomes 200.
                                // After the scaling above the longer side is below the canvas
                                // size, so this happens only for frame 16.
                                val scalePixel: Float = canvasWidth.toFloat() / longerSide.toFloat()
                                if (scalePixel < 1) {
                                    squareRect.top = (squareRect.top / scalePixel).toInt()
                                    squareRect.right = (squareRect.right / scalePixel).toInt()
                                    squareRect.left = (squareRect.left / scalePixel).toInt()
                                    squareRect.bottom = (squareRect.bottom / scalePixel).toInt()
                                }
                                // right and bottom are widened by one pixel before being copied
                                // out. The copied source region and the preview size both come
                                // from the widened rect.
                                squareRect.right += 1
                                val mRight: Int = squareRect.right
                                squareRect.bottom += 1
                                val mBottom: Int = squareRect.bottom
                                val mLeft = squareRect.left
                                val mTop = squareRect.top
                                val rect1 = rects[1]
                                val rect2 = rects[2]
                                rect2.width()
                                rect2.height()
                                rect1.width()
                                rect1.height()
                                // The preview is exactly the widened rect's size, and the source
                                // region is drawn into it one to one from the origin.
                                target.previewBitmap = Bitmap.createBitmap(
                                    squareRect.width(),
                                    squareRect.height(), Bitmap.Config.ARGB_8888
                                )
                                val canvas = Canvas(target.previewBitmap)
                                val desRect = Rect(
                                    0, 0, squareRect
                                        .width(), squareRect.height()
                                )
                                val srcRect =
                                    Rect(mLeft, mTop, mRight, mBottom)
                                canvas.drawBitmap(
                                    target.tempBitmap, srcRect,
                                    desRect, null
                                )
                            }
                            // The preview is written as a full-quality PNG named four_bitmap.png
                            // in the external cache, and its file Uri is queued in pendingImages.
                            // An IOException is only logged, and the Uri is queued even then.
                            var out: OutputStream? = null
                            val photo = File(
                                target.externalCacheDir,
                                "four_bitmap.png"
                            )
                            try {
                                out = FileOutputStream(photo)
                                target.previewBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                                out.close()
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            val imageUri = Uri.fromFile(photo)
                            target.pendingImages.add(
                                imageUri
                            )
                            // The same preview is saved again through CommonApps.saveBitmap. The
                            // path it returns, not the cache file, is what goes to the widget
                            // record and the broadcast.
                            val photoPath =
                                CommonApps.saveBitmap(
                                    target, target.previewBitmap
                                )
                            target.previewBitmap.width
                            target.previewBitmap.height
                            val photoWidget = target.widgetInfo
                            // A widget's first photo path is replaced, and deleteFile is first
                            // called on the old path. With no paths yet, the new path is appended.
                            // The updated info is then written back through widgetStore.
                            if (photoWidget != null) {
                                val mPhotoPaths = photoWidget.photoPaths as ArrayList<String>
                                if (mPhotoPaths.size > 0) {
                                    target.deleteFile(mPhotoPaths[0])
                                    mPhotoPaths[0] = photoPath
                                } else {
                                    mPhotoPaths.add(photoPath)
                                }
                                val info = target.widgetInfo
                                info.photoPaths = mPhotoPaths
                                target.widgetStore.update(info)
                            }
                            // The broadcast carries the saved path and the frame name. The package
                            // is set further down, which limits delivery to receivers in this app.
                            val intent = Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")
                            intent.putExtra("photo_file_path", photoPath)
                            intent.putExtra("type_frame", target.frameName)
                            Objects.toString(target.pendingImages)
                            Objects.toString(target.selectedImageUris)
                            // Frame 12 and frames 14, 17, 21, 25 and 26 send pendingImages under
                            // both list keys. Every other frame sends selectedImageUris under
                            // selected_photo_file_path only.
                            when (target.frameNumber) {
                                12 -> {
                                    intent.putParcelableArrayListExtra(
                                        "selected_crop_photo_path",
                                        target.pendingImages
                                    )
                                    intent.putParcelableArrayListExtra(
                                        "selected_photo_file_path",
                                        target.pendingImages
                                    )
                                }
                                14, 17, 21, 25, 26 -> {
                                    intent.putParcelableArrayListExtra(
                                        "selected_crop_photo_path",
                                        target.pendingImages
                                    )
                                    intent.putParcelableArrayListExtra(
                                        "selected_photo_file_path",
                                        target.pendingImages
                                    )
                                }
                                else -> {
                                    intent.putParcelableArrayListExtra(
                                        "selected_photo_file_path",
                                        target.selectedImageUris
                                    )
                                }
                            }
                            intent.`package` = target.packageName
                            target.sendBroadcast(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    target.finish()
                }
            }

            8 -> { target as AlertDialog
                target.dismiss()
            }

            // Branch 9 does nothing when the button has no listener, and the listener must be a
            // ThemeDownloadActivity. After the network check, the button's state selects the work:
            // 0 downloads or opens the prime screen, 2 applies the theme, and any other state does
            // nothing.
            9 -> { target as DownLoadButton
                if (target.listener == null) {
                    return
                }
                val action = target.state
                val activity = target.listener as ThemeDownloadActivity

                if (!RoundRectSettings.isNetworkAvailable(activity.applicationContext)) {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                } else when (action) {
                    // Prime themes for non-prime users open the prime screen. It tries the
                    // "PrimeActivity" action first, then "com.welrovan.PrimeActivity", both within
                    // this package. If both fail, nothing happens.
                    0 -> {
                        if (activity.themeInfo.prime && !KKStoreTabHostActivity.sIsPrime) {
                            val intent = Intent("PrimeActivity")
                            intent.setPackage(activity.packageName)
                            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, the same flag used on
                            // the fallback intent.
                            intent.flags = 268435456
                            try {
                                activity.startActivity(intent)
                            } catch (e: Exception) {
                                val fallbackIntent = Intent("com.welrovan.PrimeActivity")
                                fallbackIntent.setPackage(activity.packageName)
                                fallbackIntent.flags = 268435456
                                try {
                                    activity.startActivity(fallbackIntent)
                                } catch (e: Exception) {
                                }
                            }
                        } else if (!RoundRectSettings.isNetworkAvailable(activity.applicationContext)
                            || TextUtils.isEmpty(activity.themeInfo.downloadUrl)
                        ) {
                            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                        } else {
                            // The state is read again from the activity's own download button, and
                            // the download is launched only when that reads 0.
                            val state = activity.downloadButton.getState()
                            if (state == 0) {
                                val viewModel = activity.viewModel
                                val f = activity.themeInfo
                                val downloadUrl = f.downloadUrl
                                val themeId = f.themeId
                                // downloadTheme runs in the coroutine scope that ScopeUtils
                                // returns for the view model, so the click returns without waiting
                                // for the download.
                                ScopeUtils.scopeOf(viewModel).launch {
                                    viewModel.downloadTheme(downloadUrl, themeId, f)
                                }
                            }
                        }
                    }
                    2 -> {
                        // isApplying is set to true before any apply work begins, so a second tap
                        // while the flag stays set skips this whole block.
                        if (!activity.themeInfo.isApplying) {
                            activity.themeInfo.isApplying = true
                            // Two in-app broadcasts are sent: first the download-and-apply action
                            // with the theme package, then the apply action with file name,
                            // package and name.
                            val intent = Intent("action_download_and_apply_theme")
                            intent.putExtra("extra_theme_package_name", activity.themeInfo.packageName)
                            intent.setPackage(activity.packageName)
                            activity.sendBroadcast(intent)
                            // The progress dialog is centered, and it can be cancelled by back or
                            // by a touch outside it.
                            activity.progressDialog = ThemeProgressDialog(
                                activity.activityContext,
                                R.style.ThemeCustomDialog, R.layout.theme_download_dialog
                            )
                            activity.progressDialog.setProgressStyle(0)
                            activity.progressDialog.setCancelable(true)
                            val window: Window? = activity.progressDialog.getWindow()
                            window?.attributes?.gravity = Gravity.CENTER
                            activity.progressDialog.setCanceledOnTouchOutside(true)
                            activity.progressDialog.show()
                            // The apply action name is the app package plus ".ACTION_APPLY_THEME".
                            // For example, package a.b gives "a.b.ACTION_APPLY_THEME".
                            val applyIntent = Intent(
                                StringBuilder().apply {
                                    append(activity.packageName)
                                }.append(".ACTION_APPLY_THEME").toString()
                            )
                            applyIntent.putExtra("EXTRA_THEME_FILE_NAME", activity.themeInfo.name)
                            applyIntent.putExtra("EXTRA_THEME_PKG", activity.themeInfo.packageName)
                            applyIntent.putExtra("EXTRA_THEME_NAME", activity.themeInfo.name)
                            applyIntent.`package` = activity.packageName
                            activity.sendBroadcast(applyIntent)
                            // The theme is recorded as applied, installed from themePath, and
                            // TaskRunnable 13 is posted on the download button to run 500 ms
                            // later.
                            ThemeRepository.appliedTheme.update(activity.themeInfo)
                            ThemeInstaller.install(activity.activityContext, LauncherFlags.themePath, activity.themeInfo.name)
                            activity.downloadButton.postDelayed(TaskRunnable(13, activity), 500L)
                            // The wallpaper path is themePath, then the trimmed name, then the
                            // file name, with no separator added after themePath. For example,
                            // name " Blue " gives themePath + "Blue/wallpaper.jpg".
                            val mThemeName = activity.themeInfo.name.trim()
                            val mExternalThemePath = StringBuilder().apply {
                                append(LauncherFlags.themePath)
                            }.apply {
                                append(mThemeName)
                            }.append("/wallpaper.jpg").toString()
                            val mWallpaperPNGPath = StringBuilder().apply {
                                append(LauncherFlags.themePath)
                            }.apply { append(mThemeName) }.append("/wallpaper.png").toString()
                            // wallpaper.jpg is preferred over wallpaper.png. The file found is
                            // loaded by LoaderTask 2 on the shared thread pool, and the task holds
                            // the activity only through a WeakReference. When neither file exists,
                            // finishApply is called directly.
                            if (LauncherFlags.fileExists(mExternalThemePath)) {
                                val loaderTask = LoaderTask(2)
                                loaderTask.activityRef = WeakReference(activity)
                                loaderTask.executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                    mExternalThemePath
                                )

                            } else if (LauncherFlags.fileExists(mWallpaperPNGPath)) {
                                val loaderTask = LoaderTask(2)
                                loaderTask.activityRef = WeakReference(activity)
                                loaderTask.executeOnExecutor(
                                    AsyncTask.THREAD_POOL_EXECUTOR,
                                    mWallpaperPNGPath
                                )

                            } else {
                                activity.finishApply()
                            }
                        }
                    }
                }
            }

            // Branch 10 closes the menu and stops when it is already open. Otherwise it marks the
            // menu open, restarts the open animation and reveals the child buttons in a staggered
            // sequence.
            10 -> { target as FloatingActionMenu
                if (target.isOpen) {
                    target.close()
                    return
                }
                target.isOpen = true
                val interval = target.animationDelay

                val animatorSet = target.openAnimation
                val duration = target.animationDuration

                // The animator is cancelled and then restarted from fromValue to toValue with the
                // menu's duration and interpolator, so each open replays from the beginning.
                val xValues = animatorSet.holder
                val cancelWrapper = xValues.wrapper as AnimatorWrapper
                val startWrapper = xValues.wrapper as AnimatorWrapper
                (cancelWrapper.animator as ValueAnimator).cancel()
                (startWrapper.animator as ValueAnimator).setFloatValues(animatorSet.fromValue, animatorSet.toValue)
                (startWrapper.animator as ValueAnimator).duration = duration.toLong()
                (startWrapper.animator as ValueAnimator).interpolator = animatorSet.interpolator
                (startWrapper.animator as ValueAnimator).start()
                // Children are walked from the last index down, and the menu button is skipped.
                // Each remaining child gets RunnableTask 11 posted after delay times
                // animationDelay ms. For example, with animationDelay 50 and three other children,
                // they run at 0, 50 and 100 ms.
                var delay = 0
                for (j in target.buttonCount - 1 downTo 0) {
                    val child = target.getChildAt(j)
                    if (child === target.menuButton) continue
                    val delayMillis = interval * delay
                    target.uiHandler.postDelayed(
                        RunnableTask(
                            11,
                            child
                        ), delayMillis.toLong()
                    )
                    delay++
                }
                // Focus is requested after the posts are queued, before any of the delayed tasks
                // has run.
                target.requestFocus()
            }

            // Branch 11 opens the style selection screen for this widget. It passes the widget id,
            // a drop flag set to true, and the value UiUtils.dpToPx returns for 48 with this
            // view's display metrics.
            11 -> { target as FreeStyleWidgetView
                val size = UiUtils.dpToPx(48.0f, target.resources.displayMetrics)
                val context = target.context
                val intent = Intent(context, FreeStyleSelectStyleActivity::class.java)
                intent.putExtra("appWidgetId", target.appWidgetId)
                intent.putExtra("extra_is_drop_widget", true)
                intent.putExtra("extra_desktop_icon_size", size)
                context.startActivity(intent)
            }

            12 -> { target as IconShapeSettingActivity
                target.finish()
            }

            // Branch 13 swaps g between 1 and 2 by passing the other value to l. Any other value
            // of g leaves everything unchanged.
            13 -> { target as MaterialCalendar<*>
                if (target.g == 2) {
                    target.l(1)
                } else if (target.g == 1) {
                    target.l(2)
                }
            }

            // Every listener in q gets the picked selection, then the picker is dismissed.
            14 -> { target as MaterialDatePicker<*>
                for (listener in target.q) {
                    (listener as MaterialPickerOnPositiveButtonClickListener<Any?>).onPositiveButtonClick(target.selection)
                }
                target.j(false, false)
            }

            // Every listener in r receives the same clicked view, in list order, before j(false,
            // false) is called.
            15 -> { target as MaterialTimePicker
                for (listener in target.r) {
                    (listener as View.OnClickListener).onClick(v)
                }
                target.j(false, false)
            }

            // The clicked view must be a MenuItemView. Its item is passed to performItemAction
            // with the controller's presenter and flags 0, and the item is set checked only when
            // that call returns false.
            16 -> {
                val itemData = (v as MenuItemView).getItemData()
                val controller = target as MenuItemsController
                val performed = controller.menu.performItemAction(itemData, controller.menuPresenter, 0)
                if (!performed) itemData.setChecked(true)
            }

            // Branch 17 builds a filter popup sized to 90 percent of the display width, with a
            // height 1.4 times that. For example, a 1080-pixel display gives 972x1360.
            17 -> { target as NewThemeTabActivity
                val width = (target.windowManager.defaultDisplay.width * 0.9f).toInt()
                val height = (width * 1.4f).toInt()
                val contentView = LayoutInflater.from(target)
                    .inflate(R.layout.new_theme_filter_popup, target.rootView, false)
                val bottomLayout = contentView.findViewById<LinearLayout>(R.id.pop_filter_bottom)
                val bottomCancel = contentView.findViewById<TextView>(R.id.pop_filter_bottom_cancel)
                val bottomConfirm =
                    contentView.findViewById<TextView>(R.id.pop_filter_bottom_confirm)
                val mStyleFlowLayout = contentView.findViewById<FlowLayout>(R.id.pop_filter_style_fl)
                val mShapeFlowLayout = contentView.findViewById<FlowLayout>(R.id.pop_filter_shape_fl)
                val mColorFlowLayout = contentView.findViewById<FlowLayout>(R.id.pop_filter_color_fl)
                val mLifeFlowLayout = contentView.findViewById<FlowLayout>(R.id.pop_filter_life_fl)

                // The four selections are reset. Each selected tag is then matched against the
                // style, shape, color and life lists in that order, and the first list containing
                // it gets the tag's index as a string. A tag found in no list is ignored, and when
                // several tags fall in one list the last one wins.
                target.selectedStyle = null
                target.selectedShape = null
                target.selectedColor = null
                target.selectedLife = null
                val mStyleSel = target.selectedTags
                for (i in 0 until mStyleSel.size) {
                    val item = target.selectedTags[i] as String
                    var haveSet = false
                    for (j in 0 until target.styleList.size) {
                        if (item.contentEquals(target.styleList[j] as String)) {
                            target.selectedStyle = j.toString() + ""
                            haveSet = true
                            break
                        }
                    }
                    if (!haveSet) {
                        for (k in 0 until target.shapeList.size) {
                            if (item.contentEquals(target.shapeList[k] as String)) {
                                target.selectedShape = k.toString() + ""
                                haveSet = true
                                break
                            }
                        }
                    }
                    if (!haveSet) {
                        for (m in 0 until target.colorList.size) {
                            if (item.contentEquals(target.colorList[m] as String)) {
                                target.selectedColor = m.toString() + ""
                                haveSet = true
                                break
                            }
                        }
                    }
                    if (!haveSet) {
                        for (n in 0 until target.lifeList.size) {
                            if (item.contentEquals(target.lifeList[n] as String)) {
                                target.selectedLife = n.toString() + ""
                                haveSet = true
                                break
                            }
                        }
                    }
                }

                // Each flow layout is filled from its list with the matched index, or with null
                // when no tag matched that category.
                target.fillFlowLayout(target.styleList, mStyleFlowLayout, target.selectedStyle)
                target.fillFlowLayout(target.shapeList, mShapeFlowLayout, target.selectedShape)
                target.fillFlowLayout(target.colorList, mColorFlowLayout, target.selectedColor)
                target.fillFlowLayout(target.lifeList, mLifeFlowLayout, target.selectedLife)

                // The bottom bar takes height divided by 9.66. For example, a height of 1360 gives
                // 140 pixels.
                bottomLayout.layoutParams.height = (height / 9.66f).toInt()
                // The popup is created focusable, shown centered over rootView, and given a
                // transparent ColorDrawable background.
                val popupWindow = PopupWindow(contentView, width, height, true)
                popupWindow.setBackgroundDrawable(ColorDrawable(0))
                popupWindow.animationStyle = R.style.animTranslate

                popupWindow.isOutsideTouchable = true
                popupWindow.isTouchable = true
                popupWindow.showAtLocation(target.rootView, Gravity.CENTER, 0, 0)
                val bgAlpha = true
                val pop = BackgroundDimRunnable(target, bgAlpha)
                // BackgroundDimRunnable receives true and runs on a new thread rather than the UI
                // thread.
                Thread(pop).start()

                // Confirm hands all four flow layouts and the popup to FilterConfirmListener.
                // Cancel uses branch 18 of this class to dismiss the popup, and any dismissal then
                // triggers PopupDismissListener 1.
                bottomConfirm.setOnClickListener(
                    FilterConfirmListener(
                        target,
                        mStyleFlowLayout,
                        mShapeFlowLayout,
                        mColorFlowLayout,
                        mLifeFlowLayout,
                        popupWindow
                    )
                )
                bottomCancel.setOnClickListener(ClickHandler2(18, popupWindow))
                popupWindow.setOnDismissListener(
                    PopupDismissListener(1, target)
                )
            }

            18 -> { target as PopupWindow
                target.dismiss()
            }

            19 -> { target as SearchActivity
                target.finish()
            }

            // Branch 20 toggles the like on a theme. A non-null downloadUrl keys the stored values
            // by theme name and uses onlineLikeNum; otherwise they are keyed by package name and
            // use localLikeNum. The count and liked flag are reloaded from storage before the
            // toggle.
            20 -> {
                val activity = target as ThemeApplyActivity
                val info = activity.themeInfo
                if (info.downloadUrl != null) {
                    val name = info.name
                    activity.likeNum = ThemeHelper.getThemeLikeNum(activity, info.onlineLikeNum, name)
                    activity.isLiked = ThemeHelper.getThemeIsLike(activity, activity.themeInfo.name)
                } else {
                    val pkg = info.packageName
                    activity.likeNum = ThemeHelper.getThemeLikeNum(activity, info.localLikeNum, pkg)
                    activity.isLiked = ThemeHelper.getThemeIsLike(activity, activity.themeInfo.packageName)
                }
                // Example: a stored count of 12 that is not yet liked shows 13, stores 13, sets
                // the count field to 13 and marks the theme liked. Liking it again moves
                // everything back to 11 with the same steps.
                if (!activity.isLiked) {
                    val likedInfo = activity.themeInfo
                    ThemeHelper.setLikeNumAdd(likedInfo)
                    activity.likeNumText.setText(((activity.likeNum + 1)).toString())
                    val savedInfo = activity.themeInfo
                    if (savedInfo.downloadUrl != null) {
                        val name = savedInfo.name
                        ThemeHelper.setThemeLikeNum(activity, (activity.likeNum + 1), name)
                    } else {
                        val pkg = savedInfo.packageName
                        ThemeHelper.setThemeLikeNum(activity, (activity.likeNum + 1), pkg)
                    }
                    val countedInfo = activity.themeInfo
                    if (countedInfo.downloadUrl != null) {
                        countedInfo.onlineLikeNum = (activity.likeNum + 1)
                    } else {
                        countedInfo.localLikeNum = (activity.likeNum + 1)
                    }
                    activity.likeIcon.setImageResource(R.drawable.ic_love_selected)
                    val markedInfo = activity.themeInfo
                    if (markedInfo.downloadUrl != null) {
                        ThemeHelper.setThemeIsLike(activity, markedInfo.name, true)
                    } else {
                        ThemeHelper.setThemeIsLike(activity, markedInfo.packageName, true)
                    }
                    activity.themeInfo.isLiked = true
                } else {
                    val likedInfo = activity.themeInfo
                    ThemeHelper.setLikeNumMin(likedInfo)
                    activity.likeNumText.setText(((activity.likeNum - 1)).toString())
                    val savedInfo = activity.themeInfo
                    if (savedInfo.downloadUrl != null) {
                        val name = savedInfo.name
                        ThemeHelper.setThemeLikeNum(activity, (activity.likeNum - 1), name)
                    } else {
                        val pkg = savedInfo.packageName
                        ThemeHelper.setThemeLikeNum(activity, (activity.likeNum - 1), pkg)
                    }
                    val countedInfo = activity.themeInfo
                    if (countedInfo.downloadUrl != null) {
                        countedInfo.onlineLikeNum = (activity.likeNum - 1)
                    } else {
                        countedInfo.localLikeNum = (activity.likeNum - 1)
                    }
                    activity.likeIcon.setImageResource(R.drawable.ic_love)
                    val markedInfo = activity.themeInfo
                    if (markedInfo.downloadUrl != null) {
                        ThemeHelper.setThemeIsLike(activity, markedInfo.name, false)
                    } else {
                        ThemeHelper.setThemeIsLike(activity, markedInfo.packageName, false)
                    }
                    activity.themeInfo.isLiked = false
                }
            }

            // Branch 21 calls collapseActionView on the expanded item only when M and its
            // expandedItem are both non-null; otherwise the click does nothing.
            21 -> { target as Toolbar
                val collapseActionView = target.M
                collapseActionView?.expandedItem?.collapseActionView()
            }

            // Branch 22: clicking view c sets l to true and clears g, and clicking view d sets l
            // to false and clears g. Any other view is treated as a track row whose TrackTag index
            // updates the override stored in g under the null key. a() runs after every click.
            22 -> {
                val trackView = target as TrackSelectionView

                when (v) {
                    trackView.c -> {
                        trackView.l = true
                        trackView.g.clear()
                    }
                    trackView.d -> {
                        trackView.l = false
                        trackView.g.clear()
                    }
                    else -> {
                        trackView.l = false
                        val trackIndex = (v!!.tag as TrackTag).trackIndex
                        val overrides = trackView.g
                        val override = overrides.get(null) as TrackOverride?
                        if (override == null) {
                            // With no override yet, entries already in g are cleared unless i is
                            // true, and then a single-track override is stored.
                            if (!trackView.i && overrides.size > 0) {
                                overrides.clear()
                            }
                            overrides.put(null, TrackOverride(null, IndexLists.single(trackIndex)))
                        } else {
                            val trackIndices = ArrayList(override.trackIndices)
                            val isCurrentlySelected = (v as CheckedTextView).isChecked
                            // haveSelection needs i to be true and more than one entry in f.
                            // Without it, a newly checked row replaces the selection with just
                            // that track, and tapping a checked row leaves it unchanged.
                            val haveSelection = trackView.i && trackView.f.size > 1
                            if (isCurrentlySelected && haveSelection) {
                                // Remove the track from the selection.
                                trackIndices.remove(Integer.valueOf(trackIndex))
                                // Removing the last index drops the override entirely instead of
                                // storing an empty list.
                                if (trackIndices.isEmpty()) {
                                    overrides.remove(null)
                                } else {
                                    overrides.put(null, TrackOverride(null, trackIndices))
                                }
                            } else if (!isCurrentlySelected) {
                                // Add the track to the selection.
                                if (haveSelection) {
                                    trackIndices.add(trackIndex)
                                    overrides.put(null, TrackOverride(null, trackIndices))
                                } else {
                                    overrides.put(null, TrackOverride(null, IndexLists.single(trackIndex)))
                                }
                            }
                        }
                    }
                }
                trackView.a()
            }

            // Branch 23 applies the video when it is already playing; when it is not playing, it
            // starts a download instead. Applying when the current live wallpaper is absent or
            // from another package saves the path and name, starts the service and shows the
            // first-set toast.
            23 -> {
                val preview = target as VideoPreviewActivity
                if (preview.videoView.isPlaying) {
                    val info =
                        WallpaperManager.getInstance(preview.applicationContext).wallpaperInfo

                    if (info == null || !info.packageName.equals(preview.packageName)) {
                        KKPermanentUtils.saveVideoPath(preview.context, preview.videoPath)
                        KKPermanentUtils.saveVideoName(preview.context, preview.videoName)

                        VideoWallpaperService.setVideoWallpaper(preview.context)

                        Toast.makeText(
                            preview.context, R.string.first_set,
                            Toast.LENGTH_LONG
                        ).show()

                    } else {
                        // When this app already owns the live wallpaper, a change_video broadcast
                        // is sent, and the path and name are saved.
                        val intent = Intent("change_video")
                        intent.`package` = preview.packageName
                        preview.sendBroadcast(intent)

                        KKPermanentUtils.saveVideoPath(preview.context, preview.videoPath)
                        KKPermanentUtils.saveVideoName(preview.context, preview.videoName)
                        val url = preview.thumbUrl
                        if (url != null) {
                            val pkgName = preview.videoName
                            // The old thumbnail is deleted before a new one is downloaded to the
                            // same name. For example, a video named sea maps to
                            // basePath/.ThemePlay/wallpaper/thumb/type_video_wallpapersea.png.
                            // Exceptions from starting the download are swallowed.
                            val fn = StringBuilder().apply {
                                append(KKStoreTabHostActivity.basePath)
                            }.apply {
                                append(File.separator)
                            }.apply {
                                append(".ThemePlay/wallpaper/thumb")
                            }.apply {
                                append(File.separator)
                            }.apply {
                                append("type_video_wallpaper")
                            }.append(pkgName).append(".png").toString()
                            val fp = File(fn)
                            if (fp.exists()) {
                                fp.delete()
                            }
                            val folderName = StringBuilder().apply {
                                append(
                                    KKStoreTabHostActivity.basePath
                                )
                            }.apply {
                                append(File.separator)
                            }.append(".ThemePlay/wallpaper/thumb").toString()
                            val fileName = "type_video_wallpaper" + pkgName + ".png"

                            try {
                                ThumbnailDownloadTask(
                                    url,
                                    folderName, fileName
                                ).execute()

                            } catch (e: Exception) {
                            }

                        }

                        Toast.makeText(
                            preview.context, R.string.second_set,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // The preview finishes only on the apply path; the download path keeps it
                    // open.
                    preview.finish()

                } else {
                    // The apply button stays unclickable while the download task runs. The task
                    // receives the video URL, thumbnail URL, name and button, and is kept in
                    // downloadTask.
                    preview.applyButton.isClickable = false
                    val task = VideoDownloadTask()
                    task.activity = preview
                    task.url = preview.videoUrl
                    task.thumbUrl = preview.thumbUrl
                    task.name = preview.videoName
                    task.button = preview.applyButton
                    task.activityRef = WeakReference(preview)
                    preview.downloadTask = task
                    task.execute()
                    preview.applicationContext
                }
            }

            // Branch 24: preview mode saves the URLs under picPreURL, sets applied, shows a toast
            // and stops. Otherwise, a missing item, a non-prime item or a prime user saves the
            // URLs under picURL, and only a prime item for a non-prime user falls through to the
            // PrimeActivity launch below.
            24 -> {
                val preview = target as Wallpaper3dPreview
                val intent: Intent
                try {
                    val item = preview.wallpaperItem
                    if (preview.isPreviewMode || item == null || !item.isPrime || wallpaper3dStoreMain.sIsPrime) {
                        if (preview.isPreviewMode) {
                            preview.applied = true
                            WallpaperPrefs.saveUrls(preview.urls, preview.prefs, "picPreURL")
                            KotlinNameUtils.makeText(preview.context, "Set wallpaper successfully", 0).show()
                            return
                        }
                        WallpaperPrefs.saveUrls(preview.urls, preview.prefs, "picURL")
                        // If the live wallpaper is not yet set, PermissionHelper is given
                        // CallbackRunnable 12 with this handler, and the click ends there.
                        if (!Wallpaper3dPreview.isLiveWallpaperSet(preview.context, preview.wallpaperPath)) {
                            val connectListener =
                                CallbackRunnable(12, this)

                            PermissionHelper.request(preview, connectListener)
                            return
                        }
                        KotlinNameUtils.makeText(preview.context, "Set wallpaper successfully", 0).show()
                        val urls = preview.urls
                        // With URLs present, they are saved again, a setWallpaper broadcast is
                        // sent, the item's type is committed as WALLPAPER_SET_TYPE, and the
                        // preview is marked applied.
                        if (urls != null) {
                            WallpaperPrefs.saveUrls(urls, preview.prefs, "picURL")
                            val setIntent = Intent()
                            setIntent.`package` = preview.packageName
                            setIntent.action = "setWallpaper"
                            preview.sendBroadcast(setIntent)
                            preview.prefs.edit()
                                .putInt(
                                    "WALLPAPER_SET_TYPE",
                                    preview.wallpaperItem.type
                                ).commit()
                            preview.markApplied()
                        }
                        return
                    }
                    intent = Intent("PrimeActivity")
                    intent.`package` = preview.packageName
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                } catch (e: ActivityNotFoundException) {
                    // If anything in the try throws ActivityNotFoundException, the system
                    // live-wallpaper chooser is opened instead and the click ends. A missing
                    // chooser is ignored.
                    try {
                        preview.context.startActivity(
                            Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                    } catch (ignored: ActivityNotFoundException) {
                    }
                    return
                }
                // A failure to open PrimeActivity is swallowed, so the click then has no visible
                // effect.
                try {
                    preview.startActivity(intent)
                } catch (e: Exception) {
                }
            }

            25 -> {
                val activity = target as WallpaperListActivity
                activity.onBackPressed()
            }

            else -> {
                // Any index other than 0 to 25 lands here. The check mark is toggled: checked puts
                // "C" and unchecked puts "F", both in the activity's editor and in its unit field.
                // Only putString is called on the editor here.
                val option = target as WeatherUnitOption
                val checkTextView = option.unitCheckView
                checkTextView.isChecked = !checkTextView.isChecked
                if (checkTextView.isChecked) {
                    option.activity.editor.putString("unit", "C")
                    option.activity.unit = "C"
                } else {
                    option.activity.editor.putString("unit", "F")
                    option.activity.unit = "F"
                }
            }
        }
    }

}
