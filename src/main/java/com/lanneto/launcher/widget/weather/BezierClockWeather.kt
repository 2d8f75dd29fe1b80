/*
 * Draws an animated Bezier clock on a translucent SurfaceView from its own render thread, beside
 * date and weekday TextClocks and a parallax layer. The surface callbacks control the thread's
 * life: surfaceCreated sets mCreate and starts the thread, and surfaceDestroyed clears it, wakes
 * the thread and joins it. Window visibility sets mStart under mLock, which pauses or resumes
 * drawing, and on becoming visible plays one parallax sweep. drawFrame clears the surface, lets
 * BezierClockDrawer paint when the surface has a size and the app drawer is hidden, and spaces
 * frames about mTimeInFrame ms apart. updateStyle sets the drawer's color and geometry.
 */
package com.lanneto.launcher.widget.weather

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.TextClock
import com.lanneto.launcher.Launcher
import com.weather.widget.LiuDigtalClock6
import com.weather.widget.ParallaxLayout
import java.lang.System.currentTimeMillis
import java.lang.Thread.sleep
import newer.galaxya.launcher.R
import unnamed.BezierClockDrawer
import unnamed.ParallaxParams

class BezierClockWeather : LiuDigtalClock6, SurfaceHolder.Callback, Runnable {
    lateinit var bezierClock: BezierClockDrawer
    lateinit var bezierView: SurfaceView
    lateinit var dateTextClock: TextClock
    lateinit var weekTextClock: TextClock

    /**
     * mStart is true while the window is visible and the thread may draw; mCreate is true between
     * surfaceCreated and surfaceDestroyed and ends the render loop when false.
     */
    var mStart: Boolean = false
    var mCreate: Boolean = false
    var mThread: Thread? = null
    /**
     * Monitor for wait and notify between the render thread and the UI callbacks that change
     * mStart.
     */
    val mLock = java.lang.Object()

    var surfaceWidth: Int = 0
    var surfaceHeight: Int = 0
    var mLastFrameTime = 0L
    /**
     * Integer division gives 25 ms per frame.
     */
    var mTimeInFrame = 1000 / 40 // 40fps

    lateinit var parallaxView: ParallaxLayout
    var parallaxAnimator: ValueAnimator? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
    }

    override fun getLayoutResourcesID(): Int {
        return R.layout.app_custom_weather_widget_bezier_clock_layout
    }

    override fun initViews() {
        super.initViews()
        parallaxView = findViewById(R.id.parallax_view)!!
        bezierClock = BezierClockDrawer(context)
        bezierView = findViewById<SurfaceView>(R.id.bezier_view)!!
        dateTextClock = findViewById<TextClock>(R.id.date_tv)!!
        weekTextClock = findViewById<TextClock>(R.id.week_tv)!!
        // Putting the surface on top with TRANSLUCENT format lets the pixels cleared each frame
        // show the views beneath.
        bezierView.setZOrderOnTop(true)
        val holder = bezierView.holder
        holder.setFormat(PixelFormat.TRANSLUCENT)
        holder.addCallback(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        val visible = visibility == View.VISIBLE
        synchronized(mLock) {
            mStart = visible
            mLock.notifyAll()
        }
        if (visible) {
            // Ending the previous sweep first stops two animators from writing child translations
            // at once.
            parallaxAnimator?.end()
            // The value runs 0 to -1 to 0 over 2 s, so a child with factorX 40 reaches
            // translationX -40 at one second and returns to 0.
            parallaxAnimator = ValueAnimator.ofFloat(0f, -1f, 0f).apply {
                duration = 2000
                addUpdateListener { valueAnimator ->
                    val value = valueAnimator.animatedValue as Float
                    var i = 0
                    while (i < parallaxView.childCount) {
                        val child = parallaxView.getChildAt(i++) ?: throw IndexOutOfBoundsException()
                        // Every child of parallaxView must carry ParallaxParams, or this cast
                        // throws.
                        val lp = child.layoutParams as ParallaxParams
                        child.setTranslationX(lp.factorX * value)
                        child.setTranslationY(lp.factorY * value)
                    }
                }
                start()
            }
        } else {
            parallaxAnimator?.end()
            parallaxAnimator = null
        }
    }

    private fun drawFrame() {
        try {
            synchronized(bezierView.holder) {
                /*
                 * draw a frame
                 */
                val canvas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        bezierView.holder.lockHardwareCanvas()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        bezierView.holder.lockCanvas()
                    }
                } else {
                    bezierView.holder.lockCanvas()
                }
                // CLEAR mode wipes the previous frame to full transparency before anything is
                // drawn.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                /*
                 * draw the clock unless the app drawer is visible
                 */
                run {
                    val context = context
                    // While the app drawer is visible the clock is skipped, but the cleared canvas
                    // is still posted, so the surface shows empty.
                    if (context is Launcher && context.isAppsViewVisible()) {
                        return@run
                    }
                    try {
                        // surfaceHeight stays 0 until surfaceChanged has given the drawer its
                        // size.
                        if (surfaceHeight != 0) {
                            bezierClock.draw(canvas)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                bezierView.holder.unlockCanvasAndPost(canvas)
            }
            /*
             * try invoke the next frame after mTimeInFrame
             */
            if (mLastFrameTime != 0L) {
                val toSleep = mTimeInFrame - (currentTimeMillis() - mLastFrameTime)
                if (toSleep > 0) {
                    try {
                        sleep(toSleep)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                    currentTimeMillis()
                }
            }
            mLastFrameTime = currentTimeMillis()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun run() {
        while (mCreate) {
            // While paused the thread waits on mLock; notifyAll from a visibility change or from
            // surfaceDestroyed wakes it, and mStart is checked again.
            while (!mStart) {
                synchronized(mLock) {
                    try {
                        mLock.notify()
                        mLock.wait()
                    } catch (ignored: Throwable) {
                    }
                }
            }
            drawFrame()
        }
        // Cleared on exit so the next surfaceCreated can start a new thread.
        mThread = null
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        mCreate = true
        // A thread that is still running is reused rather than started twice.
        if (mThread == null) {
            mThread = Thread(this)
            mThread!!.start()
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // mCreate is cleared first; if the thread is paused, mStart is forced true and it is
        // notified so it leaves the wait, sees mCreate false and exits, and join then blocks until
        // it has finished.
        mCreate = false
        if (!mStart) {
            synchronized(mLock) {
                mStart = true
                mLock.notifyAll()
            }
        }
        try {
            mThread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    override fun updateStyle(color: Int) {
        super.updateStyle(color)
        // Sets the text color, background bitmap, curve points, clip rect, stroke width and draw
        // mode on the drawer.
        if (bezierClock != null) {
            bezierClock.textColor = color
            bezierClock.paint.color = color
            dateTextClock.setTextColor(color)
            weekTextClock.setTextColor(color)
            bezierClock.clockBackground = BitmapFactory.decodeResource(
                getResources(),
                R.drawable.bezier_view_clock_bg
            )
            bezierClock.curvePoints = floatArrayOf(
                0f, 300f,
                1000f, 1300f,
                2000f, 2300f
            )
            bezierClock.clipRect = RectF(0f, 0f, 2780f, 550f)
            bezierClock.paint.strokeWidth = 20f
            bezierClock.drawMode = 2
            // refresh is called after drawMode and again after each offset change.
            bezierClock.refresh()
            bezierClock.offsetX = 0.5f
            bezierClock.refresh()
            bezierClock.offsetY = 0.5f
            bezierClock.refresh()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // The drawer is resized only when the size changes; the stored height being nonzero is
        // what lets drawFrame draw.
        if (width != surfaceWidth || height != surfaceHeight) {
            bezierClock.setSize(width, height)
        }
        surfaceWidth = width
        surfaceHeight = height
    }

}
