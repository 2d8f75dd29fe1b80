/*
 * A LinearLayout that keeps one GradientOption and draws a preview of it into a
 * ColorGradientBinding that is assigned from outside. When the layout is attached to a window, it
 * paints the first two colours onto the stop views. It also wires the stop views, the pick buttons
 * and three pairs of sliders to listener objects, each given this layout and an index, and then
 * redraws the preview. showColorPicker is a separate path: it opens a dialog around an inflated
 * ColorPickerLayout and passes the caller's callback to the Done button's listener.
 */
package com.lib.liveeffect.views

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.midelor.colorpicker.ColorPickerLayout
import newer.galaxya.launcher.R
import unnamed.CallbackHandler
import unnamed.ColorConfirmListener
import unnamed.ColorGradientBinding
import unnamed.ColorSeekBarListener
import unnamed.ColorStopClickListener
import unnamed.ColorStopPickerListener
import unnamed.ColorSwatchDrawable
import unnamed.DrawImage
import unnamed.GradientOption
import unnamed.GradientSeekBarListener
import unnamed.GradientSwatchDrawable

class ColorGradientPickerLayout : LinearLayout {
    /**
     * The two-argument form is the one used for XML inflation, and it passes 0 as the default
     * style attribute.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, i: Int) : super(context, attributeSet, i) {
        // colorOption is a val, so this is its only assignment. It starts from the float pair 0
        // and 1 and the colour pair red and green. onAttachedToWindow reads colors[0] and
        // colors[1], so colors needs at least two entries.
        this.colorOption = GradientOption(floatArrayOf(0.0f, 1.0f), intArrayOf(Color.RED, Color.GREEN))
    }

    val colorOption: GradientOption
    /**
     * Must be set before the view is attached. If it is still null then, no listeners are wired
     * and refreshPreview returns without drawing anything.
     */
    var binding: ColorGradientBinding? = null

    fun showColorPicker(callback: CallbackHandler) {
        val context = this.context
        // The layout is inflated with no parent because setView places it in the dialog later. Its
        // root must be a ColorPickerLayout, or the cast throws.
        val pickerLayout =
            (context.getSystemService("layout_inflater") as LayoutInflater)
                .inflate(
                    R.layout.lib_color_picker_advanced_colorpicker_layout,
                    null,
                ) as ColorPickerLayout
        pickerLayout.setAlphaSliderVisible(true)
        // -1 is 0xFFFFFFFF, which is opaque white, so the picker opens on white with the alpha
        // slider shown.
        pickerLayout.setColor(-1)
        // If the theme supplies materialAlertDialogTheme, passing 0 lets the builder take that
        // theme. Otherwise a fixed light Material alert style is used.
        val builder = if (DrawImage.hasAttribute(context.theme, R.attr.materialAlertDialogTheme, true)) {
            MaterialAlertDialogBuilder(context, 0)
        } else {
            MaterialAlertDialogBuilder(context, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
        }
        // Only a positive button is set. Its ColorConfirmListener holds the callback and the
        // picker view, so the listener has access to the picker when Done is pressed.
        builder.setView(pickerLayout)
            .setPositiveButton(R.string.done, ColorConfirmListener(0, callback, pickerLayout))

        // Corners are rounded with card_round_corner only when the builder has a background
        // drawable. A null background is left alone.
        val background = builder.backgroundDrawable
        if (background != null) {
            background.setCornerRadius(context.resources.getDimension(R.dimen.card_round_corner))
        }
        builder.show()
    }

    /**
     * The drawable is chosen by mode. Mode 0 gives a plain swatch of colors[0]; mode 1 gives a
     * gradient swatch with stops and radius; mode 2 gives one with a centre and angle; any other
     * mode gives a white ColorDrawable. For example, mode 2 with centerX 0.5 and centerY 0.3 sets
     * the centre to [0.5, 0.3]. Modes 0 to 2 read colors[0], so an empty colour array throws.
     */
    fun refreshPreview() {
        val b = binding ?: return
        val drawable: Drawable
        val gradientOption = colorOption
        val mode = gradientOption.mode
        val colors = gradientOption.colors
        drawable =
            if (mode != 0) {
                if (mode != 1) {
                    if (mode != 2) {
                        ColorDrawable(-1)
                    } else {
                        // colors[0] only seeds the constructor; the full colours array is assigned
                        // afterwards.
                        GradientSwatchDrawable(resources, colors[0]).apply {
                            val fArr = floatArrayOf(gradientOption.centerX, gradientOption.centerY)
                            val angle = gradientOption.angle
                            this.mode = 2
                            center = fArr
                            this.angle = angle
                            this.colors = colors
                        }
                    }
                } else {
                    GradientSwatchDrawable(resources, colors[0]).apply {
                        val stops = gradientOption.stops
                        val radius = gradientOption.radius
                        this.mode = 1
                        this.colors = colors
                        this.stops = stops
                        this.radius = radius
                    }
                }
            } else {
                ColorSwatchDrawable(resources, colors[0], 0)
            }
        b.previewView.setImageDrawable(drawable)
    }

    /**
     * Listeners are set again on every attachment, which replaces any set on an earlier one.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val colorGradientBinding = binding
        if (colorGradientBinding != null) {
            val secondStopView = colorGradientBinding.secondStopView
            val firstStopView = colorGradientBinding.firstStopView
            firstStopView.setImageDrawable(ColorSwatchDrawable(resources, colorOption.colors[0], 0))
            secondStopView.setImageDrawable(ColorSwatchDrawable(resources, colorOption.colors[1], 0))
            // The stop views and the pick buttons share the two listener classes: the stop views
            // pass index 0 and the buttons pass index 1.
            firstStopView.setOnClickListener(ColorStopClickListener(this, 0))
            secondStopView.setOnClickListener(ColorStopPickerListener(this, 0))

            // The sliders come in three pairs indexed 0 to 2. In each pair, the first slider gets
            // a ColorSeekBarListener and the second a GradientSeekBarListener, both given the
            // binding.
            colorGradientBinding.slider0First.setOnSeekBarChangeListener(ColorSeekBarListener(this, colorGradientBinding, 0))
            colorGradientBinding.slider0Second.setOnSeekBarChangeListener(GradientSeekBarListener(this, colorGradientBinding, 0))
            colorGradientBinding.slider1First.setOnSeekBarChangeListener(ColorSeekBarListener(this, colorGradientBinding, 1))
            colorGradientBinding.slider1Second.setOnSeekBarChangeListener(GradientSeekBarListener(this, colorGradientBinding, 1))
            colorGradientBinding.slider2First.setOnSeekBarChangeListener(ColorSeekBarListener(this, colorGradientBinding, 2))
            colorGradientBinding.slider2Second.setOnSeekBarChangeListener(GradientSeekBarListener(this, colorGradientBinding, 2))
            colorGradientBinding.firstPickButton.setOnClickListener(ColorStopClickListener(this, 1))
            colorGradientBinding.secondPickButton.setOnClickListener(ColorStopPickerListener(this, 1))
        }
        // This runs even without a binding, in which case refreshPreview returns at once.
        refreshPreview()
    }

    companion object {
        /**
         * Equal to the mode that refreshPreview draws as a single plain swatch.
         */
        const val defaultMode: Int = 0
    }
}
