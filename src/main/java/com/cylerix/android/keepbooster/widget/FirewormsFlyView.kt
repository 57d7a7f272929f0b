/*
 * Animates a few drawn dots over a see-through surface on a background thread. When the surface is
 * created, surfaceCreated places five BezierDotDrawer instances at random spots inside the
 * measured size, sets the running flag and starts a thread that executes run. Each pass of run
 * locks the canvas, clears it to transparent, lets every drawer paint, sleeps 50 ms and posts the
 * frame, so frames come at most about every 50 ms. surfaceDestroyed clears the flag and joins the
 * thread, and the dot list is kept so a recreated surface reuses the same dots.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.util.Random

class FirewormsFlyView : SurfaceView, SurfaceHolder.Callback, Runnable {
    /**
     * Set once by initSurface in every constructor; run and surfaceChanged dereference it with !!,
     * so they depend on that having happened.
     */
    private var holder: SurfaceHolder? = null
    private var canvas: Canvas? = null
    private var thread: Thread? = null

    private var width = 0
    private var height = 0

    /**
     * Volatile so the false written on the UI thread in surfaceDestroyed is seen by the drawing
     * thread at its next loop check.
     */
    @Volatile
    private var running = false
    private val random = Random()

    /**
     * Seeded only while empty, so the dots survive a surface being destroyed and created again.
     */
    private val fireworms = ArrayList<BezierDotDrawer>()

    constructor(context: Context) : super(context) {
        initSurface()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initSurface()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initSurface()
    }

    private fun initSurface() {
        holder = getHolder()
        holder?.addCallback(this)
        // Keeping the surface above the window and translucent lets the cleared pixels show the
        // content underneath.
        setZOrderOnTop(true)
        holder?.setFormat(PixelFormat.TRANSLUCENT)
    }

    override fun run() {
        while (running) {
            try {
                canvas = holder!!.lockCanvas(null)
                canvas?.let { canvas ->
                    synchronized(holder!!) {
                        // CLEAR mode wipes the previous frame to fully transparent pixels instead
                        // of painting a colour over it.
                        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                        fireworms.forEach {
                            it.draw(canvas)
                        }
                        // Sleeping while still holding the holder lock paces the loop to at least
                        // 50 ms per frame.
                        Thread.sleep(50)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Posting in finally releases the locked canvas even when drawing threw, so the
                // next lockCanvas can succeed.
                canvas?.let { c ->
                    holder!!.unlockCanvasAndPost(c)
                }
            }
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Paints the surface black on every format or size change; the drawing loop clears it to
        // transparent on its next frame.
        canvas = this.holder!!.lockCanvas()
        canvas?.drawColor(Color.BLACK)
        this.holder!!.unlockCanvasAndPost(canvas)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        // The size measured at creation bounds the random positions; later size changes do not
        // move existing dots.
        width = measuredWidth
        height = measuredHeight

        if (fireworms.size == 0) {
            for (i in 0 until 5) {
                // Each coordinate scales a 0..1 random float, e.g. 0.5 on a 1080 px width gives x
                // = 540.
                val fireworm = BezierDotDrawer(random.nextFloat() * width, random.nextFloat() * height, width, height)
                // nextInt(10) yields 0..9, so the radius lies between 1 and 10.
                fireworm.setRadius((random.nextInt(10) + 1).toFloat())
                fireworms.add(fireworm)
            }
        }

        running = true
        // A new Thread is made on each creation because a Thread object can be started only once.
        thread = Thread(this)
        thread?.start()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The drawing loop reads this flag and exits after its current frame; wait for it here.
        running = false
        try {
            thread?.join()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
        // Dropping the joined thread lets the next surfaceCreated start a fresh one.
        thread = null
    }
}
