/*
 * Draws concentric filled white circles that expand from the view centre and fade as they grow. A
 * countdown timer ticks every 16 ms; it is started on attach and cancelled on detach, and each
 * tick advances the radii in waveList and redraws. With the defaults, onDraw paints each radius
 * with an alpha falling from about 110 at the minimum to 0 at the maximum. After five minutes the
 * timer finishes, and reset rebuilds the list without restarting the timer.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View

class WaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private var waveColor = Color.WHITE
    /**
     * These radius fields are public and read on every tick, but the number of waves is fixed from
     * them only when the list is filled, at init or reset.
     */
    var mRadiusMin: Float = 90F
    var mRadiusMax: Float = 1080F
    var mWaveInterval: Float = 240F
    var speed: Float = 14F
    private val waveList: ArrayList<Float> = ArrayList<Float>()
    private val timer = WaveCountDownTimer()

    inner class WaveCountDownTimer : CountDownTimer(5 * 60 * 1000L, 16L) {
        override fun onFinish() {
            reset()
        }

        override fun onTick(millisUntilFinished: Long) {
            // advance waves until one is still within an interval of the start radius
            for (index in 0 until waveList.size) {
                waveList[index] += speed
                if (waveList[index] < mRadiusMin + mWaveInterval) {
                    break
                }
            }
            // the outermost wave restarts at the minimum radius and moves to the end
            if (waveList[0] > mRadiusMax) {
                waveList[0] = mRadiusMin
                val newList = ArrayList<Float>()
                for (i in 1 until waveList.size) {
                    newList.add(waveList[i])
                }
                newList.add(waveList[0])
                waveList.clear()
                waveList.addAll(newList)
            }
            invalidate()
        }
    }

    private inline fun ArrayList<Float>.fori(action: (Int) -> Unit) {
        for (it in 0 until size) {
            action(it)
        }
    }

    private fun fillWaveList(waves: ArrayList<Float>) {
        // With the defaults, (1080 - 90) / 240 truncates to 4, so 6 waves are added. The function
        // only appends, which is why reset clears the list first.
        val count = ((mRadiusMax - mRadiusMin) / mWaveInterval).toInt() + 2
        1.rangeTo(count).forEach {
            waves.add(mRadiusMin)
        }
    }

    fun reset() {
        timer.cancel()
        waveList.clear()
        fillWaveList(waveList)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        timer.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        timer.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas!!.drawColor(Color.TRANSPARENT)
        val x = (canvas.width / 2).toFloat()
        val y = (canvas.height / 2).toFloat()
        waveList.fori {
            // Alpha is set after the colour each time because it varies per circle.
            paint.alpha = ((mRadiusMax - waveList[it]) / mRadiusMax * 120).toInt()
            canvas.drawCircle(x, y, waveList[it], paint)
        }
    }

    init {
        fillWaveList(waveList)
        paint.color = waveColor
    }
}
