/*
 * Builds the shape sheet in code as a radio group over the fixed names in shapes. Both the first
 * check and the change listener read background, so it must be set before the view is created. A
 * change writes the picked name into background.shape and then calls BaseRenderer.refresh.
 */
package com.galnerel.edit.studio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.galnerel.edit.studio.bean.Background
import unnamed.BaseRenderer

/** Sheet of the plate's shape: one choice per shape name; the plate's current shape is checked. */
class BackgroundShapeBottomSheetFragment : BaseBottomSheetDialogFragment() {
    lateinit var background: Background

    val shapes = arrayListOf("square_round", "circle", "square", "squircle")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val group = RadioGroup(requireContext())
        group.setPadding(48, 32, 48, 32)
        for (shape in shapes) {
            val button = RadioButton(requireContext())
            // Each button needs a unique id, because RadioGroup.check and the listener's
            // findViewById look buttons up by it.
            button.id = View.generateViewId()
            button.text = shape
            button.tag = shape
            group.addView(button)
            // A shape that is not in the list leaves no button checked.
            if (shape == background.shape) {
                group.check(button.id)
            }
        }
        // The listener is attached after the first check, so that check neither writes back nor
        // refreshes. If a button's tag cannot be read, the current shape is kept.
        group.setOnCheckedChangeListener { radioGroup, checkedId ->
            background.shape = radioGroup.findViewById<View>(checkedId)?.tag as String? ?: background.shape
            BaseRenderer.refresh(requireContext())
        }
        return group
    }
}
