/*
 * A scanning animation view that, while attached, loops an icon sequence. The icon scales in from
 * 0 to full size in 300 ms, then slides down by translationDistance while fading out over 800 ms.
 * At the end of each cycle the next of four permission icons is set and the same AnimatorSet is
 * started again. The attached and stopped flags decide whether the loop continues. stopAnimations
 * cancels the animators, the scan view and any pending dots update.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pelrivik.baseui.widget.TrashScanView;
import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.BaseApp;

import com.pelrivik.android.base.utils.DeviceUtils;

public class AppSpecialArrangeScanAniView extends LinearLayout {
    
    private TrashScanView scanView;
    
    private View contentView;
    public TextView statusText;
    public ViewGroup iconContainer;
    private ImageView iconView;
    private TextView hintText;
    private TextView dotsText;
    
    /**
     * Set on attach and cleared on detach; the end-of-cycle runnable checks it before starting
     * another cycle.
     */
    private boolean attached = false;
    private long startTime;
    private boolean animating = false;
    /**
     * Set by stopAnimations. While it is true, the end-of-cycle runnable returns without
     * restarting the loop.
     */
    private boolean stopped = false;
    
    /**
     * Number of dots shown next; it stays in the range 1 to 3.
     */
    private int dotCount = 1;
    private Runnable dotsRunnable = new Runnable() {
        @Override
        public void run() {
            // Builds dotCount dots, so a count of 2 gives "..".
            StringBuilder dots = new StringBuilder();
            for (int i = 0; i < dotCount; i++) {
                dots.append(".");
            }

            if (dotsText != null) {
                dotsText.setText(dots.toString());
            }
            dotCount += 1;

            // A count of 4 wraps back to 1, giving the cycle ".", "..", "...", ".".
            if (dotCount > 3) {
                dotCount = 1;
            }
            // Reposts itself every 400 ms, so the dots keep cycling until stopAnimations removes
            // the pending callback.
            BaseApp.postDelayedOnMain(this, 400);
        }
    };
    
    /**
     * 210 dp converted to pixels: how far the icon slides down in each cycle.
     */
    private int translationDistance = DeviceUtils.dpToPx(210.0F);
    
    private AnimatorSet animatorSet;
    /**
     * Index of the icon shown next, in the range 0 to 3. It starts at 0, so the first switch
     * selects index 1.
     */
    private int iconFrame;
    private ObjectAnimator iconAnimator;
    
    public AppSpecialArrangeScanAniView(Context context) {
        this(context, null);
    }

    public AppSpecialArrangeScanAniView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppSpecialArrangeScanAniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.clean_scan_anim_layout_special, this);
        scanView = findViewById(R.id.scanView);
        contentView = findViewById(R.id.content_view);
        statusText = findViewById(R.id.status_tv);
        iconContainer = findViewById(R.id.icon_container);
        iconView = findViewById(R.id.icon_iv);
        hintText = findViewById(R.id.scanning_text);
        // The hint label shows the manager string instead of the layout's text.
        hintText.setText(getContext().getString(R.string.manager));
        dotsText = findViewById(R.id.scanning_dots);
    }
    
    /**
     * Cancels the animations and marks the view stopped. The end callback sits on the alpha
     * animator, not on the set, so it can still fire after the set is cancelled; the stopped check
     * in that callback is what ends the loop.
     */
    public void stopAnimations() {
        stopped = true;
        try {
            if (iconAnimator != null) {
                iconAnimator.removeAllListeners();
                iconAnimator.removeAllUpdateListeners();
                iconAnimator.cancel();
            }

            if (animatorSet != null) {
                animatorSet.removeAllListeners();
                if (animatorSet.isRunning()) {
                    animatorSet.cancel();
                }
            }

            if (scanView != null) {
                scanView.cancelAnimations();
            }
            
            // Drops any pending run of dotsRunnable from BaseApp's handler.
            BaseApp.getHandler().removeCallbacks(dotsRunnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        
    }

    public void startAnimations() {
        
        // The animator set is built only once. Later calls skip this block and start the same set
        // again.
        if (animatorSet == null && iconView != null) {
            // for icon
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(iconView, View.SCALE_X, 0F, 1.0F);
            scaleX.setInterpolator(new LinearInterpolator());
            scaleX.setDuration(300);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(iconView, View.SCALE_Y, 0F, 1.0F);
            scaleY.setInterpolator(new LinearInterpolator());
            scaleY.setDuration(300);
            
            // Moves the icon from its resting place down by translationDistance pixels.
            ObjectAnimator translation = ObjectAnimator.ofFloat(iconView, "translationY", 0F, translationDistance);
            ObjectAnimator alpha = ObjectAnimator.ofFloat(iconView, "alpha", 1F, 0F);
            alpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The next step runs later through the handler, not inside the end callback.
                    // When it runs it checks attached and stopped again.
                    BaseApp.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!attached || stopped) {
                                return;
                            }
                            
                            // Steps through four icons: 0 storage, 1 location, 2 camera, 3 phone.
                            // For example, 3 becomes 4 and wraps to 0, which shows storage.
                            iconFrame ++;
                            if (iconFrame > 3) {
                                iconFrame = 0;
                            }

                            if (iconView != null) {
                                if (iconFrame == 0) {
                                    iconView.setImageResource(R.drawable.icon_permission_storage);
                                } else if (iconFrame == 1){
                                    iconView.setImageResource(R.drawable.icon_permission_location);
                                } else if (iconFrame == 2) {
                                    iconView.setImageResource(R.drawable.icon_permission_camera);
                                } else if (iconFrame == 3){
                                    iconView.setImageResource(R.drawable.icon_permission_phone);
                                }    
                            }
                            
                            // Starting the same set again is what makes the cycle loop.
                            startAnimations();
                        }
                    });
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            AnimatorSet set = new AnimatorSet();
            // The slide and the fade run together, both linear, for 800 ms.
            set.play(translation).with(alpha);
            set.setInterpolator(new LinearInterpolator());
            set.setDuration(800);
            
            animatorSet = new AnimatorSet();
            // The scale pair runs first and the slide/fade set runs after it, so one cycle takes
            // 1,100 ms.
            animatorSet.play(scaleX).with(scaleY).before(set);
            
            
        }

        if (animatorSet != null) {
            animatorSet.start();
        }
        
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // attached must be true before startAnimations, or the first cycle's end callback would
        // not continue the loop.
        attached = true;
        startTime = System.currentTimeMillis();
        startAnimations();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        stopAnimations();
    }

    private OnCompleteListener2 listener;
    
    public void setOnCompleteListener(OnCompleteListener2 listener) {
        this.listener = listener;
    }
    
    /**
     * Declares no methods; setOnCompleteListener only keeps a reference to it.
     */
    public interface OnCompleteListener2 {
        
    }
}
