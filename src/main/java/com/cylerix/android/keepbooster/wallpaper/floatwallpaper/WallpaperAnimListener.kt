/*
 * Forwards each ValueAnimator frame to FloatWallpaper.AnimationOwner.handleAnimationUpdate,
 * passing the owner for both arguments.
 */
package com.cylerix.android.keepbooster.wallpaper.floatwallpaper

import android.animation.ValueAnimator

class WallpaperAnimListener(private val owner: FloatWallpaper.AnimationOwner) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        FloatWallpaper.AnimationOwner.handleAnimationUpdate(owner, owner, animation)
    }
}
