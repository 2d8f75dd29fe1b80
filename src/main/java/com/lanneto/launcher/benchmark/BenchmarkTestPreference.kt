/*
 * A settings preference that inflates pref_layout_benchmark_with_close and, on each bind, attaches
 * a CloseClickListener built with this preference to the close image in that layout.
 */
package com.lanneto.launcher.benchmark

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import newer.galaxya.launcher.R
import unnamed.CloseClickListener

class BenchmarkTestPreference : Preference {
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Set in the constructor so the custom layout is in place before any view holder is bound.
        layoutResource = R.layout.pref_layout_benchmark_with_close
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val close = holder.itemView.findViewById<ImageView>(R.id.btn_benchmark_close)
        // The lookup returns null when the layout lacks that id, and then nothing is attached.
        if (close != null) {
            close.setOnClickListener(CloseClickListener(this))
        }
    }
}
