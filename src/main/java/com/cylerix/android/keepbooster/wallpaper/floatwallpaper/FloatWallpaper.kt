/*
 * A live wallpaper service whose engine draws a saved copy of the user's previous wallpaper, or
 * black when there is none, with a three-layer boost ball near the right edge whose middle layer
 * spins while the wallpaper is visible. startWallpaper saves that copy and sets pendingComplete
 * before it opens the system picker. The engine that is then created reads the copy, and if it is
 * not a preview it uses up the flag to open the completion screen once. onSurfaceChanged places
 * the ball and publishes boostTop. Animator frames redraw the ball, and a tap on the ball opens
 * the boost screen. The companion fields are process-wide, so every engine and every static call
 * shares them.
 */
package com.cylerix.android.keepbooster.wallpaper.floatwallpaper

import android.animation.ValueAnimator
import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.animation.LinearInterpolator
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.wallpaper.WallpaperActivity
import com.cylerix.android.keepbooster.wallpaper.WallpaperCompleteActivity
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream

/**
 * The app's live wallpaper: the wallpaper the user had (saved when it is set) with the boost ball
 * at the right edge; a tap on the ball opens WallpaperActivity (the boost animation, which starts
 * where the ball sits: boostTop).
 */
class FloatWallpaper : WallpaperService() {

    companion object {
        /** Top of the ball in the wallpaper; BoostView starts its icon there. */
        @JvmField
        var boostTop: Int = 0

        /** Where the wallpaper was set from (2 the function tab, 3 the me tab); the completion screen gets it as "from". */
        private var wallpaperType: Int = 0

        /** Set by startWallpaper: the completion screen opens once the wallpaper runs. */
        private var pendingComplete = false

        /**
         * Call this before the wallpaper is confirmed, because the engine's onCreate reads the
         * value when it opens the completion screen.
         */
        @JvmStatic
        fun setWallpaperType(type: Int) {
            wallpaperType = type
        }

        @JvmStatic
        fun isWallpaperSet(): Boolean {
            // It returns false when there is no app context.
            val context = com.pelrivik.android.base.BaseApp.getInstance().getContext() ?: return false
            return try {
                // A static wallpaper has no wallpaperInfo, and null never equals the component, so
                // this returns false; any error also counts as not set.
                WallpaperManager.getInstance(context).wallpaperInfo?.component == ComponentName(context, FloatWallpaper::class.java)
            } catch (e: Throwable) {
                false
            }
        }

        /** Saves the current wallpaper (stopWallpaper restores it) and opens the system's live wallpaper picker on this one. */
        @JvmStatic
        fun startWallpaper(activity: Activity) {
            // The copy is saved before the picker opens, so that the engine the picker creates can
            // load it as its background.
            saveDefaultWallpaper(activity)
            pendingComplete = true
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, FloatWallpaper::class.java))
            try {
                activity.startActivity(intent)
            } catch (e: Throwable) {
                // The flag is cleared when the picker cannot open, so a later engine does not show
                // the completion screen without reason.
                pendingComplete = false
                e.printStackTrace()
            }
        }

        /** Puts back the saved wallpaper (WallpaperApplier). */
        @JvmStatic
        fun stopWallpaper(activity: Activity) {
            // Runs on the io scheduler, away from the main thread; a failure is only printed.
            Observable.just("").map(WallpaperApplier(activity)).subscribeOn(Schedulers.io()).subscribe({}, { it.printStackTrace() })
        }

        private fun saveDefaultWallpaper(context: Context) {
            try {
                // Only a bitmap wallpaper is saved; any other kind returns and leaves an older
                // file in place.
                val drawable = WallpaperManager.getInstance(context).drawable as? BitmapDrawable ?: return
                val dir = File(context.filesDir.path, "/wallpaper")
                dir.mkdirs()
                FileOutputStream(File(dir, "default_wallpaper.png")).use {
                    // PNG is lossless, so the quality argument has no effect.
                    drawable.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /** Gets each animator frame (WallpaperAnimListener). */
    interface AnimationOwner {
        fun onAnimationFrame(animation: ValueAnimator)

        companion object {
            @JvmStatic
            fun handleAnimationUpdate(owner: AnimationOwner, target: AnimationOwner, animation: ValueAnimator) {
                target.onAnimationFrame(animation)
            }
        }
    }

    override fun onCreateEngine(): Engine = FloatEngine()

    inner class FloatEngine : Engine(), AnimationOwner {
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        private var background: Bitmap? = null
        // Holds the background, rotating and foreground layers in that order, each scaled to the
        // same square size.
        private val ball = ArrayList<Bitmap>()
        private var rotation = 0f
        private var animator: ValueAnimator? = null
        private var width = 0
        private var height = 0
        private var ballLeft = 0

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            setTouchEventsEnabled(true)
            val file = File(filesDir.path, "/wallpaper/default_wallpaper.png")
            if (file.exists()) background = BitmapFactory.decodeFile(file.absolutePath)
            // The ball is 64 dp in pixels, for example 176 px at density 2.75.
            val size = (64 * resources.displayMetrics.density).toInt()
            for (id in intArrayOf(R.drawable.float_ic_boost_bg, R.drawable.float_ic_boost_rotate, R.drawable.float_ic_boost_fg)) {
                BitmapFactory.decodeResource(resources, id)?.let { ball.add(Bitmap.createScaledBitmap(it, size, size, true)) }
            }
            // isPreview excludes the picker's preview engine, and clearing the flag makes the
            // completion screen open only once.
            if (!isPreview && pendingComplete) {
                pendingComplete = false
                // NEW_TASK is needed to start an activity from a service context.
                startActivity(Intent(this@FloatWallpaper, WallpaperCompleteActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("from", wallpaperType))
            }
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            this.width = width
            this.height = height
            val size = ball.firstOrNull()?.width ?: 0
            // With width 1080 and size 176, ballLeft = 1080 − 352/3 = 1080 − 117 = 963, so one
            // third of the ball hangs past the right edge.
            ballLeft = width - size * 2 / 3
            // The ball is centred at 60% of the height: with height 2340, 1404 − 88 gives 1316.
            boostTop = (height * 0.6f - size / 2).toInt()
            draw()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) {
                // A new 2-second linear 0–360° loop starts each time the wallpaper becomes
                // visible. It is cancelled and dropped when the wallpaper is hidden, so no frames
                // are drawn off screen.
                animator = ValueAnimator.ofFloat(0f, 360f).apply {
                    duration = 2000
                    repeatCount = ValueAnimator.INFINITE
                    interpolator = LinearInterpolator()
                    addUpdateListener(WallpaperAnimListener(this@FloatEngine))
                    start()
                }
            } else {
                animator?.cancel()
                animator = null
            }
        }

        override fun onAnimationFrame(animation: ValueAnimator) {
            rotation = animation.animatedValue as Float
            draw()
        }

        override fun onTouchEvent(event: MotionEvent) {
            // If the ball bitmaps failed to decode, touches are ignored.
            val size = ball.firstOrNull()?.width ?: return
            // Only a finger lift counts. Because the ball runs to the right edge, x needs no upper
            // bound, while y must fall inside the ball's height.
            if (event.action == MotionEvent.ACTION_UP && event.x >= ballLeft && event.y >= boostTop && event.y <= boostTop + size) {
                startActivity(Intent(this@FloatWallpaper, WallpaperActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }

        override fun onDestroy() {
            // Cancelling stops frame callbacks from drawing on a destroyed surface.
            animator?.cancel()
            super.onDestroy()
        }

        private fun draw() {
            val holder = surfaceHolder
            var canvas: Canvas? = null
            try {
                // lockCanvas can return null before the surface is ready; the finally block then
                // has nothing to unlock.
                canvas = holder.lockCanvas() ?: return
                val bg = background
                if (bg != null) {
                    // The saved copy is stretched to the whole surface, whatever its aspect ratio.
                    canvas.drawBitmap(bg, null, android.graphics.Rect(0, 0, width, height), paint)
                } else {
                    canvas.drawColor(Color.BLACK)
                }
                // The ball is drawn only when all three layers decoded.
                if (ball.size == 3) {
                    val top = boostTop.toFloat()
                    val half = ball[1].width / 2f
                    canvas.drawBitmap(ball[0], ballLeft.toFloat(), top, paint)
                    canvas.save()
                    // Rotates about the centre of the middle layer, for example (ballLeft + 88,
                    // top + 88) when size is 176.
                    canvas.rotate(rotation, ballLeft + half, top + half)
                    canvas.drawBitmap(ball[1], ballLeft.toFloat(), top, paint)
                    canvas.restore()
                    canvas.drawBitmap(ball[2], ballLeft.toFloat(), top, paint)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            } finally {
                // Unlocking in finally posts the canvas even if drawing throws.
                if (canvas != null) holder.unlockCanvasAndPost(canvas)
            }
        }
    }
}
