/*
 * Draws a usage-time ring chart. setData turns per-package minutes into slice angles and starts an
 * animator whose frames set mRotate and redraw. onDraw scales every slice by mRotate / mDivide, so
 * the ring grows into place, and walks the slices clockwise from -90 degrees. It stops at the
 * slice cap, at the colour table's last entry or at a thin slice, and merges what is left into one
 * "other" slice. A white disc then covers the centre to leave a ring, with the total time written
 * inside.
 */
package com.example.application.usetime.View

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import java.util.concurrent.ExecutorService
import newer.galaxya.launcher.R
import unnamed.DisplayUnits
import unnamed.IntMath

class AnnularView : View {
    private var width1: Int = 0
    private var height1: Int = 0
    private var diameter1 = 0f
    private var radius = 0f
    /**
     * Set together with names and angles by setData; onDraw draws nothing until all three are
     * non-null.
     */
    private var datas: MutableList<Float>? = null
    private var names: MutableList<String>? = null
    /**
     * Animation step from 1 to mDivide; every drawn angle is multiplied by it and divided by
     * mDivide, so 75 draws each angle at half size.
     */
    private var mRotate = 1
    private val mContext: Context
    var isRunning: Boolean = false
    var lastTime: Long = 0

    private var executorService: ExecutorService? = null
    private var valueAnimator: ValueAnimator? = null

    /**
     * Per-entry angles in degrees, proportional to the minutes and totalling 360 when any minute
     * is positive.
     */
    private var angles: Array<Float?>? = null
    /**
     * _start and _sweep hold the slice being drawn, and drawText reads them to choose label
     * alignment.
     */
    private var _start: Float = Companion.DEFAULT_START.toFloat()  //扇形起始的正切角(对应的虚拟圆)
    private var _sweep: Float = 0f            //扇形扫过的角度(对应的虚拟圆)
    private var mCR = 0
    private var mOthers = 0f
    private val mPaint = Paint()
    private val mPaintCircle = Paint()
    private val mPaintDetail = Paint()
    private val mPaintDetail1 = Paint()
    private val mPaintLabel = Paint()
    private val mRect = Rect()
    /**
     * Package name to display label; filled by setData, kept across calls and cleared on detach.
     */
    private val mNames: MutableMap<String, String> = HashMap()
    private var mTotal = 0
    /**
     * Slice cap set by setMaxNum; onDraw lowers it when it stops early, and that lower value stays
     * for later frames.
     */
    private var mPlotCount = 0
    private val mDivide = 150
    /**
     * One colour per slice in order; the final entry colours the merged slice when there are more
     * entries than colours.
     */
    private val mPlotColor = arrayOf(
        "#FF5885C1",
        "#FFB14643",
        "#FFECB831",
        "#FF319A6E",
        "#FF884F90",
        "#FFE27F61",
        "#FF29A9B5",
        "#FF9EA449",
        "#FF04F414",
        "#FFEDD606",
        "#cccccc"
    )

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        mContext = context
        // Paints are configured only for a non-null attribute set; otherwise they keep Paint
        // defaults.
        if (null != attr) {
            mPaint.setColor(Color.BLACK)
            mPaint.style = Paint.Style.FILL
            mPaint.strokeWidth = 1f
            mPaint.isAntiAlias = true


            mPaintCircle.setColor(Color.WHITE)
            mPaintCircle.style = Paint.Style.STROKE
            mPaintCircle.strokeWidth = 2.2f
            mPaintCircle.isAntiAlias = true


            mPaintDetail.setColor(Color.BLACK)
            mPaintDetail.style = Paint.Style.FILL
            mPaintDetail.textSize = DisplayUnits.spToPx(mContext, 38f).toFloat()
            mPaintDetail.isAntiAlias = true
            mPaintDetail.strokeWidth = 0.8f

            mPaintDetail1.setColor(-0xe99222)
            mPaintDetail1.style = Paint.Style.FILL
            mPaintDetail1.textSize = DisplayUnits.spToPx(mContext, 30f).toFloat()
            mPaintDetail1.isAntiAlias = true

            mPaintDetail1.flags = Paint.UNDERLINE_TEXT_FLAG

            mPaintDetail1.strokeWidth = 0.8f


            mPaintLabel.isAntiAlias = true
            mPaintLabel.style = Paint.Style.FILL
            mPaintLabel.textSize = DisplayUnits.spToPx(mContext, 30f).toFloat()
            mPaintLabel.color = mContext.resources.getColor(R.color.text_dark_gray)
            mPaintLabel.strokeWidth = 2.0f
        }
    }


    /**
     * Draws a slice label at (x, y) relative to the centre. When the slice midpoint, _start +
     * _sweep / 2, is below 90 degrees, the label is on the right half and starts at the anchor.
     * Otherwise it is shifted left by its own width so it ends at the anchor, and moved by an
     * offset from IntMath.divideWithOffset on the font metrics. Example: _start 60 and _sweep 50
     * give 180 - 60 = 120 above 110, so the text starts at the anchor.
     */
    private fun drawText(canvas: Canvas?, text: String, x: Float, y: Float) {
        val len = text.length
        val tx: Float
        val ty: Float


        mPaintLabel.getTextBounds(text, 0, len, mRect)
        ty = (IntMath.divideWithOffset(
            mPaintLabel.fontMetricsInt.bottom,
            mPaintLabel.fontMetricsInt.top,
            2,
            -mPaintLabel.fontMetricsInt.descent
        )).toFloat()


        tx = -mPaintLabel.measureText(text)

        if ((_start < 90)) {
            if ((_start + _sweep > 90)) {
                if ((180 - _start > _start + _sweep)) {
                    canvas!!.drawText(text, x, y, mPaintLabel)
                } else {
                    canvas!!.drawText(text, x + tx, y + ty, mPaintLabel)
                }
            } else {
                canvas!!.drawText(text, x, y, mPaintLabel)
            }
        } else {
            canvas!!.drawText(text, x + tx, y + ty, mPaintLabel)
        }
    }


    /**
     * Draws three lines centred on the origin. The total is drawn with its baseline at minus
     * descent, just above centre. The use_today string follows one mPaintDetail line height
     * (bottom - top) lower, and the use_detail string one more line height below that.
     */
    private fun drawCenterText(canvas: Canvas?, cText: String) {
        val len = cText.length
        val tx: Float
        val ty: Float

        mPaintDetail.getTextBounds(cText, 0, len, mRect)
        tx = -mPaintDetail.measureText(cText) / 2
        val fm = mPaintDetail.fontMetricsInt
        ty = (-fm.descent).toFloat()

        val todayText = mContext.resources.getString(R.string.use_today)
        mPaintLabel.getTextBounds(todayText, 0, todayText.length, mRect)
        val tx1 = -mPaintLabel.measureText(todayText) / 2
        val ty1 = fm.bottom - fm.top - fm.descent

        // 可以查看详情
        val detailText = mContext.resources.getString(R.string.use_detail)
        mPaintDetail1.getTextBounds(detailText, 0, detailText.length, mRect)
        val tx2 = -mPaintDetail1.measureText(detailText) / 2
        val ty2 = fm.bottom - fm.top + ty1

        canvas!!.drawText(cText, tx, ty, mPaintDetail)
        canvas.drawText(todayText, tx1, ty1.toFloat(), mPaintLabel)
        canvas.drawText(detailText, tx2, ty2.toFloat(), mPaintDetail1)
    }


    /**
     * Stops the animator so its listener no longer invalidates a detached view, shuts down the
     * executor if one was set, and empties the label map, so later frames show package names until
     * setData supplies labels again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        if (valueAnimator != null && valueAnimator!!.isRunning) {
            valueAnimator!!.cancel()
        }

        this.isRunning = false

        if (null != executorService) {
            executorService!!.shutdown()
        }

        executorService = null
        mNames.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.translate(width1 / 2f, height1 / 2f)//the point translate origin to the center of View

        if (null == angles || null == datas || null == names) {
            return
        }

        val mDummy = RectF()
        // Labels sit at 0.4 of this, which is 80 dp plus 0.4 of the diameter; with 412 dp that is
        // about 245 dp, beyond the 206 dp radius.
        val labelRadius = DisplayUnits.dpToPx(mContext, 200f) + diameter1
        // At most mPlotCount slices are drawn, so the default of 0 sends every entry into the
        // merged slice below.
        val total = if (mPlotCount < datas!!.size) mPlotCount else datas!!.size
        var start = 0f
        var i = 0
        var text: String

        while (i < total) {
            if (i >= angles!!.size
                || i >= mPlotColor.size
                || i >= names!!.size
            ) break
            // Past the last colour the rest merge, which then takes that colour.
            if (i == mPlotColor.size - 1 && datas!!.size > mPlotColor.size) {
                mPlotCount = i
                break
            }

            // Each slice starts where the previous one ended; the first starts at -90, which the
            // canvas places at 12 o'clock.
            if (0 < i) {
                start += java.lang.Float.valueOf(angles!![i - 1]!!)
            } else {
                start = -90f
            }
            _start = start
            _sweep = java.lang.Float.valueOf(angles!![i]!!).toFloat()

            // A slice under 17 degrees ends the loop, and it and every later entry are merged.
            // Example: minutes 50, 8 and 2 give 300, 48 and 12 degrees, so the third starts the
            // merged slice.
            if (_sweep < 17) {
                mPlotCount = i
                break
            }
            mCR = Color.parseColor(mPlotColor[i])


            // Start and sweep both scale with the animation: at mRotate 75, a slice at 30 with
            // sweep 60 is drawn at 15 with sweep 30.
            val mAngle = _start * mRotate / mDivide
            val mPie = _sweep * mRotate / mDivide

            mDummy[-radius, -radius, radius] = radius //绘制进度
            mPaint.setColor(mCR)
            // Filled in the slice colour, then outlined by the white stroke so neighbouring slices
            // stay apart.
            canvas.drawArc(mDummy, mAngle, mPie, true, mPaint)
            canvas.drawArc(mDummy, mAngle, mPie, true, mPaintCircle)


            text = names!![i]
            val name = mNames[text] //得到显示名称

            if (null != name) {
                text = name
            }

            // 名称过长时截断
            if ((text.length >= 12)) {
                // Example: a 12-character name keeps its first 10 characters plus three dots.
                text = text.substring(0, 10) + "..."
            }


            // The anchor lies on the slice's middle angle.
            drawText(
                canvas,
                text,
                (Math.cos(Math.toRadians((_sweep / 2 + _start).toDouble()))).toFloat() * labelRadius * 4f / 10f,
                (Math.sin(Math.toRadians((_sweep / 2 + _start).toDouble()))).toFloat() * labelRadius * 4f / 10f
            )

            ++i
        }


        //剩余的统计合并为“其他”
        if (mPlotCount < datas!!.size && mPlotCount < angles!!.size && mPlotCount < mPlotColor.size) {
            var i = mPlotCount
            mOthers = 0f
            while (i < datas!!.size && i < angles!!.size) {
                mOthers += java.lang.Float.valueOf(angles!![i]!!) //其他饼状图大小

                i++
            }

            // Continues from the running start plus the angle at mPlotCount - 1, or from -90 when
            // mPlotCount is 0.
            _start = if (mPlotCount > 0) start + java.lang.Float.valueOf(angles!![mPlotCount - 1]!!) else -90f
            _sweep = mOthers //饼状图大小

            // Uses the colour at mPlotCount, which is the table's last entry when the loop stopped
            // on the colour limit.
            mCR = Color.parseColor(mPlotColor[mPlotCount])

            val mAngle = _start * mRotate / mDivide.toFloat()
            val mPie = _sweep * mRotate / mDivide.toFloat()

            mDummy[-radius, -radius, radius] = radius //绘制剩余进度

            mPaint.setColor(mCR)
            canvas.drawArc(mDummy, mAngle, mPie, true, mPaint)
            canvas.drawArc(mDummy, mAngle, mPie, true, mPaintCircle)


            text = mContext.resources.getString(R.string.use_other)
            drawText(
                canvas,
                text,
                (Math.cos(Math.toRadians((_sweep / 2 + _start).toDouble()))).toFloat() * labelRadius * 4f / 10f,
                (Math.sin(Math.toRadians((_sweep / 2 + _start).toDouble()))).toFloat() * labelRadius * 4f / 10f
            )
        }
        mPaint.setColor(Color.WHITE)
        // The white disc has a radius of 0.474 of the diameter and covers the slice centres; with
        // 412 dp the remaining ring is about 10.7 dp wide.
        canvas.drawCircle(0f, 0f, diameter1 * 3 / 10 * 1.58f, mPaint)
        // Above 60 minutes the total reads as hours and minutes, so 135 gives 2 and 15; exactly 60
        // stays in minutes.
        if (mTotal > 60) {
            drawCenterText(
                canvas,
                ((mTotal / 60).toString() + " " + mContext.resources.getString(R.string.use_hour) + " "
                        + (mTotal % 60) + " " + mContext.resources.getString(R.string.use_mins))
            )
        } else {
            val cText: String? =
                mTotal.toString() + " " + mContext.resources.getString(R.string.use_mins) + " "
            drawCenterText(canvas, cText!!)
        }
    }

    /**
     * Shows one slice per entry of minutes (largest first) labelled by its package name, or by
     * its label in labels; the slices then sweep open from 12 o'clock.
     */
    fun setData(packages: MutableList<String>, minutes: MutableList<Float>, labels: Map<String, String>) {
        val sum = minutes.sum()
        // Example: minutes 30, 15 and 15 give 180, 90 and 90 degrees; a zero sum gives all zeros.
        angles = Array(minutes.size) { if (sum > 0) minutes[it] * 360f / sum else 0f }
        datas = minutes
        names = packages
        // Truncates the summed minutes to a whole number for the centre text.
        mTotal = sum.toInt()
        // Adds to labels from earlier calls rather than replacing them.
        mNames.putAll(labels)
        // Restarts the grow-in; each frame from 1 to mDivide sets mRotate and redraws.
        valueAnimator?.cancel()
        valueAnimator = ValueAnimator.ofInt(1, mDivide).apply {
            addUpdateListener {
                mRotate = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    /**
     * Sets the slice cap read by onDraw and redraws; entries past the cap are merged into the
     * other slice.
     */
    fun setMaxNum(maxNum: Int) {
        mPlotCount = maxNum
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Takes the spec sizes whatever the mode; they only fix the centre the canvas is moved to.
        width1 = MeasureSpec.getSize(widthMeasureSpec)
        height1 = MeasureSpec.getSize(heightMeasureSpec)

        // The ring size is a fixed 412 dp, independent of the measured size.
        diameter1 = DisplayUnits.dpToPx(mContext, 412f).toFloat()//直径

        radius = diameter1 / 2
        DisplayUnits.dpToPx(mContext, 60f)
    }

    companion object {
        const val DEFAULT_START: Int = 0
    }
}
