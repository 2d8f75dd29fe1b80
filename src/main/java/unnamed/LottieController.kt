package unnamed

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import java.io.File
import java.io.FileInputStream

/**
 * Lottie views of a widget: each plays the animation file its bg names, looping; pendingCount
 * counts animations still loading and onAllLoaded runs when the last one is in.
 */
class LottieController(val host: WidgetHost) {
    @Volatile
    var pendingCount = 0
    var onAllLoaded: (() -> Unit)? = null

    fun bind(view: LottieAnimationView, info: ViewInfo, resParentFile: File) {
        val file = File(resParentFile, info.bg)
        if (info.bg.isEmpty() || !file.exists()) return
        pendingCount++
        LottieCompositionFactory.fromJsonInputStream(FileInputStream(file), file.absolutePath)
            .addListener { composition ->
                view.setComposition(composition)
                view.repeatCount = -1
                view.playAnimation()
                loaded()
            }
            .addFailureListener { loaded() }
    }

    private fun loaded() {
        pendingCount--
        if (pendingCount <= 0) {
            onAllLoaded?.invoke()
        }
    }

    fun collectLottieViews(root: View, list: MutableList<LottieAnimationView>) {
        if (root is LottieAnimationView) list.add(root)
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) collectLottieViews(root.getChildAt(i), list)
        }
    }
}
