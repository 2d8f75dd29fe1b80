/*
 * Routes editor actions for the logo layer to bottom sheets, giving each sheet the part of
 * iconConfig.logo it edits. The sheet changes that part in place, so nothing needs to be copied
 * back. The Stroke, Shadow, InnerShadow and LongShadow actions turn their effect on before the
 * sheet opens, and closing the sheet does not turn it off. Every sheet and the mode dialog are
 * shown from this fragment's context, with sheets on its child fragment manager.
 */
package com.galnerel.edit.studio.fragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galnerel.edit.studio.bean.ColorInfo

import unnamed.ActionEvent
import unnamed.OnActionListener
import unnamed.PermissionRequestListener

class LogoFragment : BaseFragment(), OnActionListener {

    /**
     * The inherited `handler` is set during construction, before any lifecycle callback can reach
     * it.
     */
    init {
        handler = this
    }

    override fun onAction(event: ActionEvent) {
        when (event.kind) {
            "Color" -> {
                // This guarantees that index 0 exists. Only the first colour of the logo is ever
                // edited from here.
                if (iconConfig.logo.colors.isEmpty()) {
                    val ci = ColorInfo()
                    iconConfig.logo.colors.add(ci)
                }
                val colorInfo = iconConfig.logo.colors[0]
                val sheet = ColorEditBottomSheetFragment()
                sheet.colorInfo = colorInfo
                sheet.show(
                    getChildFragmentManager(),
                    "ColorEditBottomSheetFragment"
                )
            }
            "Blur" -> {
                val blur = iconConfig.logo.blur
                val sheet = LogoBlurBottomSheetFragment()
                sheet.blur = blur
                sheet.show(getChildFragmentManager(), "BlurBottomSheetFragment")
            }
            "Stroke" -> {
                // The flag is set before the sheet opens, so opening the sheet is enough to enable
                // the stroke.
                iconConfig.logo.stroke.enabled = true
                val stroke = iconConfig.logo.stroke
                val sheet = StrokeBottomSheetFragment()
                sheet.storke = stroke
                sheet.show(getChildFragmentManager(), "StrokeBottomSheetFragment")
            }
            "Shadow" -> {
                iconConfig.logo.shadow.enabled = true
                val shadow = iconConfig.logo.shadow
                val sheet = ShadowBottomSheetFragment()
                sheet.shadow = shadow
                sheet.show(
                    getChildFragmentManager(),
                    "ShadowBottomSheetFragment"
                )
            }

            "第三方前景图" -> {
                // Seven labels, in the same order as the seven indexes 0..6 given to the listener
                // below. setItems reports the tapped position to that listener.
                val items = arrayOf<CharSequence>("只有描边", "轮廓提取前景图", "原图灰阶图上色", "Sobel白色背景线条", "Sobel提取描边", "第三方图标延伸裁剪", "第三方图标延伸裁剪，不取前景图")
                val builder = MaterialAlertDialogBuilder(
                    requireContext(),
                    0
                )
                builder.setTitle("Select Logo Mode")
                // The listener is built with 4, this fragment and the index array; only its use as
                // the dialog's item click handler is shown here.
                val listener = PermissionRequestListener(4, this, intArrayOf(0, 1, 2, 3, 4, 5, 6))
                builder.setItems(items, listener)
                builder.show()
            }

            "InnerShadow" -> {
                iconConfig.logo.innerShadow.enabled = true
                val shadow = iconConfig.logo.innerShadow
                // The inner shadow reuses the plain shadow sheet under the same tag, with
                // showInStroke left false.
                val sheet = ShadowBottomSheetFragment()
                sheet.shadow = shadow
                sheet.show(
                    getChildFragmentManager(),
                    "ShadowBottomSheetFragment"
                )
            }

            "LongShadow" -> {
                iconConfig.logo.longShadow.enabled = true
                val shadow = iconConfig.logo.longShadow
                // The long shadow uses its own sheet class, but under the same tag as the shadow
                // sheets.
                val sheet = LongShadowBottomSheetFragment()
                sheet.shadow = shadow
                sheet.show(
                    getChildFragmentManager(),
                    "ShadowBottomSheetFragment"
                )
            }
            
             "Logo" -> {
                val logo = iconConfig.logo
                val sheet = LogoDisplayBottomSheetFragment()
                // Unlike the effect actions, this hands over the whole logo, not one of its parts.
                sheet.logo = logo
                sheet.show(getChildFragmentManager(), "LogoDisplayBottomSheetFragment")
            }
        }
    }
}
