/*
 * A frame layout that inflates a Lottie view and loads an animation JSON whose images come from an
 * assets folder. It plays that animation without end while the view is attached. On detach it
 * removes all listeners, cancels any running animation and clears Lottie's composition cache;
 * failures are printed.
 */
package com.cylerix.android.keepbooster.ui.permission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.cylerix.android.keepbooster.R;

public class OtherAutoStartGuideView extends FrameLayout {

    private LottieAnimationView animationView;

    public OtherAutoStartGuideView(Context context) {
        this(context, null);
    }

    public OtherAutoStartGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherAutoStartGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.view_autostart_animation_other, this);
        animationView = findViewById(R.id.auto_start_animation_view);
        animationView.setImageAssetsFolder("auto_start_permission_images");
        animationView.setAnimation("auto_start_permission.json");
        // A repeat count of -1 makes Lottie repeat the animation forever.
        animationView.setRepeatCount(-1);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationView != null) {
            // Playback starts again on every attach, so a view that is detached and reattached
            // resumes animating.
            animationView.playAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (animationView != null) {
                animationView.removeAllUpdateListeners();
                animationView.removeAllAnimatorListeners();
                if (animationView.isAnimating()) {
                    animationView.cancelAnimation();
                }
                // Clearing the cache frees the loaded compositions; a later load parses them
                // again.
                LottieCompositionFactory.clearCache(getContext());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
