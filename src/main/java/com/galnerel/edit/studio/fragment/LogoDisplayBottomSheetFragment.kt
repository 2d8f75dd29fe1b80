/*
 * A bottom sheet that edits a logo's rotation, horizontal and vertical offset and size through
 * seekbars, and lets the user choose an icon pack. Every seekbar change is written straight into
 * the `logo` object the caller assigned, and then BaseRenderer.refresh redraws the result. The
 * caller must set `logo` before the view is created, because onCreateView reads it to seed the
 * bars. Choosing a pack goes from IconPackSelectFragment's callback into onPackSelected. That
 * method unpacks the pack on the IO dispatcher and then updates MainActivity's configFlow on the
 * main thread.
 */
package com.galnerel.edit.studio.fragment

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galnerel.edit.studio.bean.Logo

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.galnerel.edit.studio.MainActivity

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import newer.galaxya.launcher.R

import unnamed.BaseRenderer
import unnamed.IconPackItem
import unnamed.SeekbarPanelScreen
import unnamed.SettingChangeListener
import unnamed.ZipEntryGuard

class LogoDisplayBottomSheetFragment: BaseBottomSheetDialogFragment() {
    /**
     * This is the caller's object itself, not a copy, so every edit made here is visible to the
     * caller at once.
     */
    lateinit var logo: Logo
    lateinit var binding: SeekbarPanelScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lib_logo_edit_bottom_container, container, false)
        val listener = object : SettingChangeListener {
            override fun onSettingChanged(key: String, value: Float) {
                // The inverse of the seeding below: angle 270 gives 90, move 70 gives 0.2,
                // scale 80 gives 0.8. Unknown keys are ignored.
                when (key) {
                    "angle" -> logo.rotation = value - 180.0f
                    "horizon_dist" -> logo.offset.dx = (value - 50.0f) / 100.0f
                    "vertical_dist" -> logo.offset.dy = (value - 50.0f) / 100.0f
                    "scale" -> logo.size = value / 100.0f
                }
                // This runs for every key, including ones the when above ignores.
                BaseRenderer.refresh(requireContext())
            }
        }
        // Rotation is stored in degrees and shown shifted by 180. For example, a rotation of -45
        // seeds the bar at 135.
        binding.firstSeekbar.binding.seekbar.progress = logo.rotation.toInt() + 180
        // An offset is a fraction centred on 50. For example, dx 0.25 seeds 75. SeekBar clamps
        // progress to the max in force when progress is set, so an offset outside -0.5..0.5 lands
        // at one end of the bar.
        binding.secondSeekbar.binding.seekbar.progress = (50 + 100.0f * logo.offset.dx).toInt()
        binding.secondSeekbar.binding.seekbar.max = 100
        binding.thirdSeekbar.binding.seekbar.progress = (50 + 100.0f * logo.offset.dy).toInt()
        binding.thirdSeekbar.binding.seekbar.max = 100
        // A size of 1.5 seeds 150. toInt truncates, so 0.876 seeds 87.
        binding.fourthSeekbar.binding.seekbar.progress = (100.0f * logo.size).toInt()
        binding.firstSeekbar.setOnSeekbarChangeListener(listener)
        binding.fourthSeekbar.setOnSeekbarChangeListener(listener)
        binding.secondSeekbar.setOnSeekbarChangeListener(listener)
        binding.thirdSeekbar.setOnSeekbarChangeListener(listener)
        // The fifth and sixth bars share the listener. Any key they send that the when does not
        // match only triggers a refresh.
        binding.sixthSeekbar.setOnSeekbarChangeListener(listener)
        binding.fifthSeekbar.setOnSeekbarChangeListener(listener)
        binding.valueLabel.text = "当前IconPack: Default"
        binding.applyButton.setOnClickListener {
            val iconPackSelectFragment = IconPackSelectFragment()
            // The cast throws ClassCastException if the picker ever passes something other than an
            // IconPackItem.
            iconPackSelectFragment.callback = { arg ->
                onPackSelected(arg as IconPackItem)
            }
            iconPackSelectFragment.show(parentFragmentManager, "IconPackSelectFragment")
        }
        return binding.root
    }

    /**
     * Shows the picked pack and makes it the config's pack: "Default" at once; another pack after
     * its zip (icon_studio/iconpack/<name>.zip) is unpacked into icon_studio/iconpack/<name>, on the
     * IO dispatcher behind a progress dialog. A pack already unpacked is not unpacked again.
     */
    private fun onPackSelected(item: IconPackItem) {
        // The fragment must be hosted by MainActivity, or this cast throws.
        val activity = context as MainActivity
        // A null name throws here. nameWithoutExtension turns "Neon.zip" into "Neon" and leaves
        // "Default" unchanged.
        val packName = File(item.name!!).nameWithoutExtension
        binding.valueLabel.text = "当前IconPack: $packName"
        // The test uses the raw name, so only an exact "Default" clears the pack.
        if (item.name == "Default") {
            // configFlow must already hold a value, because of the `!!`.
            activity.configFlow.value = activity.configFlow.value!!.copy(iconPack = "")
            return
        }
        val packDir = File(BaseRenderer.packDirPath(requireContext(), packName))
        val zipFile = File(packDir.path + ".zip")
        // The dialog is indeterminate and cannot be cancelled, so it stays up until the coroutine
        // dismisses it on the main thread.
        val dialog = ProgressDialog.show(requireContext(), "请稍候", "正在加载图标包...", true, false)
        lifecycleScope.launch(Dispatchers.IO) {
            val unpacked = try {
                // When the directory already exists or there is no zip, nothing is read and the
                // result is still true, so the pack name is applied anyway.
                if (!packDir.exists() && zipFile.exists()) {
                    // This is the canonical target plus a trailing separator. It is passed,
                    // together with each entry's file, to ZipEntryGuard.check before anything for
                    // that entry is written.
                    val parentPath = packDir.canonicalPath + File.separator
                    ZipInputStream(zipFile.inputStream()).use { zip ->
                        var entry = zip.nextEntry
                        while (entry != null) {
                            val file = File(packDir, entry.name)
                            ZipEntryGuard.check(file, parentPath)
                            if (entry.isDirectory) {
                                file.mkdirs()
                            } else {
                                // An entry can arrive without a directory entry for its parent
                                // before it, so the parent folders are created on demand.
                                file.parentFile?.mkdirs()
                                // copyTo stops at the end of the current entry, because
                                // ZipInputStream reports end of stream there.
                                FileOutputStream(file).use { zip.copyTo(it) }
                            }
                            entry = zip.nextEntry
                        }
                    }
                }
                true
            } catch (e: Exception) {
                // A partly unpacked directory would otherwise count as unpacked next time.
                packDir.deleteRecursively()
                false
            }
            // The dialog is always dismissed; the config changes only when unpacking succeeded.
            withContext(Dispatchers.Main) {
                if (unpacked) {
                    activity.configFlow.value = activity.configFlow.value!!.copy(iconPack = packName)
                }
                dialog.dismiss()
            }
        }
    }

}
