/*
 * Routes the Global tab's tool taps to sheets that edit parts of iconConfig.global. It registers
 * itself as handler when constructed and opens a sheet chosen by the event's kind.
 */
package com.galnerel.edit.studio.fragment

import unnamed.ActionEvent
import unnamed.OnActionListener

/** The Global tab: gloss, texture and decorations over the whole icon. */
class GlobalFragment : BaseFragment(), OnActionListener {

    init {
        handler = this
    }

    override fun onAction(event: ActionEvent) {
        // iconConfig must be set before any tap; a null config throws here.
        val global = iconConfig.global
        // Kinds other than these three open nothing.
        when (event.kind) {
            "Glossy" -> {
                // The sheet gets the config's own object, so its edits land in place.
                val sheet = GlossyBottomSheetFragment()
                sheet.glossy = global.glossy
                sheet.show(childFragmentManager, "GlossyBottomSheetFragment")
            }
            "Texture" -> {
                val sheet = TextureBottomSheetFragment()
                sheet.texture = global.texture
                sheet.show(childFragmentManager, "TextureBottomSheetFragment")
            }
            "Decoration" -> {
                val sheet = DecorationBottomSheetFragment()
                sheet.global = global
                sheet.show(childFragmentManager, "DecorationBottomSheetFragment")
            }
        }
    }
}
