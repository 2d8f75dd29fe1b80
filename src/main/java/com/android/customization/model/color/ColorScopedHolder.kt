/*
 * Extends BaseColorHolder with a coroutine scope chosen once during construction. If the context
 * is an xu2, the scope comes from SizeTable.scopeFor; otherwise a new scope runs on
 * Dispatchers.Default with a SupervisorJob, so a failing child coroutine does not cancel its
 * siblings or the scope.
 */
package com.android.customization.model.color

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import unnamed.BaseColorHolder
import unnamed.ColorStyle
import unnamed.SizeTable
import unnamed.xu2

class ColorScopedHolder(context: Context, storageKey: String) : BaseColorHolder(
    context,
    storageKey
) {
    init {
        val style = ColorStyle.SPRITZ
    }

    // Scope tied to the context when it provides one, otherwise a standalone scope on the default dispatcher
    private fun getLifecycleScope(context: Context): CoroutineScope {
        if (context is xu2) {
            return SizeTable.scopeFor(context)
        }
        return CoroutineScope(Dispatchers.Default + SupervisorJob())
    }

    @JvmField
    val scope: CoroutineScope = getLifecycleScope(context)

    companion object {
        init {
            val styleCount = ColorStyle.values().size
        }
    }
}
