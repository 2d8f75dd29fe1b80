/*
 * Events that carry a ThemeInfo and report whether a theme was downloaded or installed.
 */
package com.welrovan.theme.store.data.model

import androidx.annotation.Keep
import unnamed.ThemeInfo

@Keep
sealed class ThemeEvent {

    @Keep
    data class Downloaded(val theme: ThemeInfo) : ThemeEvent()

    @Keep
    data class Installed(val theme: ThemeInfo) : ThemeEvent()

}
