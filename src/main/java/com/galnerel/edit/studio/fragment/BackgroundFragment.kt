/*
 * Turns each action event of the Background tab into the bottom sheet for one part of
 * iconConfig.background, handing the sheet the live object from the config, so the sheet's edits
 * land there directly. Kinds other than the five matched here do nothing.
 */
package com.galnerel.edit.studio.fragment

import com.galnerel.edit.studio.bean.ColorInfo

import unnamed.ActionEvent
import unnamed.OnActionListener

/** The Background tab: opens the sheet that edits the tapped part of the background plate. */
class BackgroundFragment : BaseFragment(), OnActionListener {

    init {
        handler = this
    }

    override fun onAction(event: ActionEvent) {
        val background = iconConfig.background
        when (event.kind) {
            "Shape" -> {
                val sheet = BackgroundShapeBottomSheetFragment()
                sheet.background = background
                sheet.show(childFragmentManager, "BackgroundShapeBottomSheetFragment")
            }
            "Color" -> {
                // The sheet edits the first fill; an empty list gets one first.
                if (background.colors.isEmpty()) {
                    background.colors.add(ColorInfo())
                }
                val sheet = ColorEditBottomSheetFragment()
                sheet.colorInfo = background.colors[0]
                sheet.show(childFragmentManager, "ColorEditBottomSheetFragment")
            }
            "Stroke" -> {
                // Opening the stroke sheet switches the stroke on, even if the sheet is then
                // closed unchanged.
                background.stroke.enabled = true
                val sheet = StrokeBottomSheetFragment()
                sheet.storke = background.stroke
                sheet.show(childFragmentManager, "StrokeBottomSheetFragment")
            }
            "InnerShadow" -> {
                // The inner shadow is enabled as soon as its sheet opens; it uses the same sheet
                // class as the outer shadow, without showInStroke set here.
                background.innerShadow.enabled = true
                val sheet = ShadowBottomSheetFragment()
                sheet.shadow = background.innerShadow
                sheet.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
            "Shadow" -> {
                // The plate's outer shadow may also be cast by its stroke.
                background.shadow.enabled = true
                val sheet = ShadowBottomSheetFragment()
                sheet.shadow = background.shadow
                sheet.showInStroke = true
                sheet.show(childFragmentManager, "ShadowBottomSheetFragment")
            }
        }
    }
}
