/*
 * Sends an "onMediaViewFullyVisible" event for each entry of the inherited map b when a visibility
 * check finds the media view fully covered. checkFullyVisible compares two rectangles from the
 * params against the reference rectangle d. Only when both match it in width and height, and both
 * of their flags are set, does it launch one coroutine per entry on the inherited scope a.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import ads_mobile_sdk.kj3
import ads_mobile_sdk.mk0
import ads_mobile_sdk.qk1
import ads_mobile_sdk.sd3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MediaViewVisibilityHandler(scope: CoroutineScope, map: Map<String, Any?>) : mk0(scope, map), VisibilityListener {
    override suspend fun checkFullyVisible(visibilityParams: kj3) {
        val width = visibilityParams.d.width()
        val height = visibilityParams.d.height()
        // Only size is compared, not position. For example, with d at 300x200, a g of 300x200
        // passes whenever h is true, but a g of 300x199 fails.
        val fullyVisible = visibilityParams.h && visibilityParams.g.height() == height && visibilityParams.g.width() == width
        val fullyExposed = visibilityParams.j && visibilityParams.i.height() == height && visibilityParams.i.width() == width
        // Listeners are only notified when both areas cover the whole media view
        if (fullyVisible && fullyExposed) {
            for (entry in b.entries) {
                // Keys are cast to String, so a map holding any other key type throws here.
                val key = entry.key as String
                val value = entry.value
                val coroutineScope = a
                val mediaViewEvent = qk1("onMediaViewFullyVisible", key, value, null)
                coroutineScope.launch(DispatcherHolder.dispatcher, block = sd3(mediaViewEvent, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
}
