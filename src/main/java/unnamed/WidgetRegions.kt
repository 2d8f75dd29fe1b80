package unnamed

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.welrovan.cmnwidgetsdk.bean.ViewInfo
import com.welrovan.cmnwidgetsdk.view.LetterCircleView

/** A tap area of a panel widget, in px of the widget container; layerType picks the action. */
data class PanelRegion(
    val layerType: String,
    val viewInfo: ViewInfo?,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)

/** A rectangle in px. */
data class RegionRect(val left: Float, val top: Float, val right: Float, val bottom: Float)

/** A tap area that launches the activity class named by className. */
data class ShortcutRegion(
    val className: String,
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)

/** Today's cell of a month grid, styled with a circle once it has a size. */
class TodayCellInfo(
    val cellView: TextView,
    val originalBackground: Drawable?,
    val circleColor: String,
    val textColor: String,
    val gridLayout: GridLayout,
    val dateRowCount: Int
)

/** One letter-circle view of a carousel: the words it cycles through and the one shown. */
class LetterCircleEntry(
    val view: LetterCircleView,
    val words: List<String>,
    val letterColor: Int,
    val circleColor: Int,
    val typeface: Typeface?,
    val index: Int
)

/** One image view of a photo carousel and the pictures it cycles through. */
class CarouselItem(val imageView: ImageView, val images: List<Drawable>) {
    var index = 0
}

/** A digit slot drawn by images: the view and the colour key of its digit pictures. */
class DigitImageHolder(val imageView: ImageView, val colorKey: String)
