/*
 * Animation listener that tells a BounceScrollView callback which edge was pulled, once the
 * bounce-back animation ends.
 */
package com.cylerix.android.keepbooster.widget;

import android.view.animation.Animation;

class BounceAnimationListener implements Animation.AnimationListener {
  final int direction;
  final BounceScrollView.BounceTriggerCallback callback;

  /**
   * The scroll view argument is not stored. Only the callback and the signed offset are kept.
   */
  BounceAnimationListener(BounceScrollView scrollView,
                          BounceScrollView.BounceTriggerCallback callback, int direction) {
    this.callback = callback;
    this.direction = direction;
  }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (callback != null) {
            // direction is the original top minus the dragged top. A pull down at the top gives a
            // negative value, which reports true.
            callback.onBounceTrigger(direction <= 0);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
  }
