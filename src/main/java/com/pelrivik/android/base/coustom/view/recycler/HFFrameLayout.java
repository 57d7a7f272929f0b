/*
 * FrameLayout used by the header and footer adapter as its row container, whose setAnimation can
 * be switched off so that an animation passed in is dropped while canAnimate is false.
 */
package com.pelrivik.android.base.coustom.view.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class HFFrameLayout extends FrameLayout {

    private boolean canAnimate = true;

    @Override
    public void setAnimation(Animation animation) {
        if (canAnimate) {
            super.setAnimation(animation);
        }
    }

    public void setCanAniamte(boolean isCanAnimation) {
        canAnimate = isCanAnimation;
    }

    public HFFrameLayout(Context context) {
        this(context, null);
    }

    public HFFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style 0.
     */
    public HFFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
