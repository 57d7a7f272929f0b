/*
 * Ties Android animators, view Animations and Lottie views to a Lifecycle, and wraps their pause,
 * resume, cancel and release calls. Each addObserver registers an observer that sends ON_RESUME to
 * onResume, ON_PAUSE to onPause and ON_DESTROY to release, so a caller attaches once after
 * building the animation. Every helper catches any Throwable and ignores it. A failing call
 * therefore leaves the animation as it was and never reaches the caller.
 */
package com.android.pelrivik.baseui.utils

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.Animation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

/**
 * 释放动画时先清除掉动画的所有监听器和更新器，之后再取消动画
 */

fun LottieAnimationView.addObserver(lifecycle: Lifecycle?, context: Context?) {
    // A null lifecycle skips registration, so pausing and releasing must then be done by hand. The
    // context is passed through to release, which clears the composition cache only when a context
    // is given.
    lifecycle?.addObserver(object : LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    release(context)
                }
                else -> {
                }
            }
        }
    })
}

fun AnimatorSet.addObserver(lifecycle: Lifecycle?) {
    lifecycle?.addObserver(object : LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    release()
                }
                else -> {
                }
            }
        }
    })
}

fun ObjectAnimator.addObserver(lifecycle: Lifecycle?) {
    lifecycle?.addObserver(object : LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    release()
                }
                else -> {
                }
            }
        }
    })
}

fun ValueAnimator.addObserver(lifecycle: Lifecycle?) {
    lifecycle?.addObserver(object : LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    release()
                }
                else -> {
                }
            }
        }
    })
}

/**
 * A view Animation reacts only to ON_DESTROY. Pause and resume events fall into the empty branch
 * because no pause or resume helpers exist for Animation here.
 */
fun Animation.addObserver(lifecycle: Lifecycle?) {
    lifecycle?.addObserver(object : LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when(event) {
                Lifecycle.Event.ON_DESTROY -> {
                    release()
                }
                else -> {
                }
            }
        }
    })
}

fun AnimatorSet.cancelAnimAndRemoveListeners() {
    try {
        // Removing listeners before cancel() means their onAnimationCancel and onAnimationEnd
        // callbacks are not called during this cancellation.
        removeAllListeners()
        // isStarted also covers the start-delay period, when isRunning is still false, so a
        // delayed animator is cancelled too. An animator that was never started skips cancel.
        if (isRunning || isStarted) {
            cancel() //调用cancel()方法会将动画终止而不是等待其执行完毕
        }
    } catch (e: Throwable) {
    }
}

fun ObjectAnimator.cancelAnimAndRemoveListeners() {
    try {
        // Both update and lifecycle listeners are cleared, so no frame or end callback reaches
        // code that holds them after the cancel.
        removeAllUpdateListeners()
        removeAllListeners()
        if (isRunning || isStarted) {
            cancel()
        }
    } catch (e: Throwable) {
    }
}

fun ValueAnimator.cancelAnimAndRemoveListeners() {
    try {
        removeAllUpdateListeners()
        removeAllListeners()
        if (isRunning || isStarted) {
            cancel()
        }
    } catch (e: Throwable) {
    }
}

fun Animation.cancelAnimAndRemoveListeners() {
    try {
        cancel()
    } catch (e: Throwable) {
    }
}

fun LottieAnimationView.cancelAnimAndRemoveListeners() {
    try {
        removeAllUpdateListeners()
        removeAllAnimatorListeners()
        // cancelAnimation runs only while the view is playing. The listeners are still cleared
        // when the view is idle.
        if (isAnimating) {
            cancelAnimation()
        }
    } catch (e: Throwable) {
    }
}

/**
 * 只暂停动画，不释放
 */
fun AnimatorSet.onPause() {
    try {
        // Pausing happens only after start. For an animator that was never started, ON_PAUSE
        // changes nothing.
        if (isRunning || isStarted) {
            pause()
        }
    } catch (e: Throwable) {
    }
}

fun ObjectAnimator.onPause() {
    try {
        if (isRunning || isStarted) {
            pause()
        }
    } catch (e: Throwable) {
    }
}

fun ValueAnimator.onPause() {
    try {
        if (isRunning || isStarted) {
            pause()
        }
    } catch (e: Throwable) {
    }
}

fun LottieAnimationView.onPause() {
    try {
        if (isAnimating) {
            pauseAnimation()
        }
    } catch (e: Throwable) {
    }
}

fun AnimatorSet.onResume() {
    // The isPaused check makes resume a no-op for animators that onPause did not pause. One case
    // is the first ON_RESUME, which arrives before any ON_PAUSE.
    if (isPaused) {
        try {
            resume()
        } catch (e: Throwable) {
        }
    }
}

fun ObjectAnimator.onResume() {
    if (isPaused) {
        try {
            resume()
        } catch (e: Throwable) {
        }
    }
}

fun ValueAnimator.onResume() {
    if (isPaused) {
        try {
            resume()
        } catch (e: Throwable) {
        }
    }
}

fun LottieAnimationView.onResume() {
    try {
        // Unlike the animator versions, this has no paused check. Every ON_RESUME calls
        // resumeAnimation, which continues from the current frame even when onPause had not paused
        // the view.
        resumeAnimation()
    } catch (e: Throwable) {
    }
}

fun LottieAnimationView.playNoListeners() {
    try {
        // Both listener kinds are cleared before playing, so callbacks registered for an earlier
        // run do not fire for this one.
        removeAllAnimatorListeners()
        removeAllUpdateListeners()
        playAnimation()
    } catch (e: Throwable) {
    }
}

fun AnimatorSet.release() {
    try {
        removeAllListeners()
        // Unlike the other release helpers, this calls cancel without first checking isRunning or
        // isStarted.
        cancel()
    } catch (e: Throwable) {
    }
}

fun ObjectAnimator.release() {
    try {
        removeAllListeners()
        removeAllUpdateListeners()
        if (isRunning || isStarted) {
            cancel()
        }
    } catch (e: Throwable) {
    }
}

fun ValueAnimator.release() {
    try {
        removeAllListeners()
        removeAllUpdateListeners()
        if (isRunning || isStarted) {
            cancel()
        }
    } catch (e: Throwable) {
    }
}

fun Animation.release() {
    try {
        cancel()
    } catch (e: Throwable) {
    }
}

/**
 * This is called by the Lottie observer on ON_DESTROY. It may also be called directly when the
 * view is discarded.
 */
fun LottieAnimationView.release(context: Context?) {
    try {
        removeAllAnimatorListeners()
        removeAllUpdateListeners()
        if (isAnimating) {
            cancelAnimation()
        }
        if (context != null) {
            // clearCache drops Lottie's cached compositions, so later loads must parse their
            // animation files again. With a null context, only this view's own playback and
            // listeners are cleared.
            LottieCompositionFactory.clearCache(context)
        }
    } catch (e: Throwable) {
    }
}
