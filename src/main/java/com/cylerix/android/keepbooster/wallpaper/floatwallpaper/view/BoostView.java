/*
 * Draws a boost badge pinned at the right screen edge: a black pill with one or two lines of label
 * text and a three-layer icon whose middle layer spins and whose top layer is shrunk. The
 * constructor measures the screen, loads and scales the three icon bitmaps, and works out every
 * rectangle and distance once. onDraw only reads those values plus the animated offset and angle.
 * When the view becomes visible it starts a 400 ms slide that pulls the badge left by
 * slideDistance and an endless spin, and 1500 ms later it calls the CompleteListener. Detaching
 * cancels both animators and clears them, so a later change to visible starts new ones.
 */
package com.cylerix.android.keepbooster.wallpaper.floatwallpaper.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.LinearInterpolator;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.wallpaper.floatwallpaper.FloatWallpaper;
import com.pelrivik.android.base.utils.screen.NavBarHelper;
import com.pelrivik.android.base.StatusBarUtils;

import com.pelrivik.android.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class BoostView extends View {
    /**
     * Callback run by the delayed runnable posted in onVisibilityChanged; a null value is skipped
     * there.
     */
    public final CompleteListener block;
    /**
     * Filled by the constructor in a fixed order: index 0 is the background layer, 1 the spinning
     * layer and 2 the scaled top layer, and onDraw depends on that order.
     */
    public final List<Bitmap> bitmaps = new ArrayList<>();

    public final List<Bitmap> getBitmap() {
        return bitmaps;
    }

    public final CompleteListener getBlock() {
        return block;
    }

    /** 屏幕长和高*/
    public final int screenHeight;
    public final int screenWidth;

    /**
     * Scale of the top icon layer about the icon centre; the constructor sets it to 0.64 and
     * nothing changes it afterwards.
     */
    public float scale = 1f;
    /**
     * Spin angle in degrees for the middle icon layer, set by rotateAnimator to values from 0 to
     * 359.
     */
    public float rotation;

    public final int statusBarHeight;
    public final int navBarHeight;


    public final String title;
    public final String subtitle;

    public final float textSize;
    /**
     * Current leftward shift of everything drawn, growing from 0 to slideDistance while
     * slideAnimator runs.
     */
    public float slideOffset;

    public final RectF backgroundRect;
    public final int cornerRadius;
    /**
     * Chosen so that after the slide the icon's left edge sits at screenWidth minus the background
     * width.
     */
    public final float slideDistance;

    /**
     * Drawing is clipped to this rectangle: the icon bounds grown by 20 px on each side and
     * extended left by slideDistance so the slid content stays visible.
     */
    public final Rect clipRect;

    public ValueAnimator slideAnimator;

    public ValueAnimator rotateAnimator;

    /**
     * Icon rectangle in view coordinates; the text position, the spin centre, the pill and the
     * clip are all derived from it.
     */
    public final Rect bounds = new Rect();

    public final Paint paint = new Paint();

    /**
     * Listeners are removed before cancel so the cancel does not reach onAnimationEnd and set
     * slideOffset; the fields are then nulled so onVisibilityChanged builds new animators if the
     * view is shown again.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ValueAnimator animator = slideAnimator;
        if (animator != null) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        ValueAnimator animator1 = rotateAnimator;
        if (animator1 != null) {
            animator1.removeAllListeners();
            animator1.removeAllUpdateListeners();
            animator1.cancel();
        }
        slideAnimator = null;
        rotateAnimator = null;
    }

    /**
     * The context must be an Activity, because it is cast to one to read the status and navigation
     * bar heights; if no window service is returned, the screen size stays 0 by 0.
     */
    public BoostView(Context context, CompleteListener block) {
        super(context, null);
        this.block = block;
        Point point = new Point();
        // From API 30 the current window bounds are used; older releases read the display's real
        // size.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
            if (systemService != null) {
                WindowMetrics p = ((WindowManager)systemService).getCurrentWindowMetrics();
                Rect r = p.getBounds();
                point.x = r.width();
                point.y = r.height();
            }
        }else {
            Object systemService = context.getSystemService(Context.WINDOW_SERVICE);
            if (systemService != null) {
                Display display = ((WindowManager) systemService).getDefaultDisplay();
                display.getRealSize(point);
            }
        }
        // All three layers are scaled to the same square, for example 120 by 120 px if dpToPx(40)
        // returns 120.
        int iconSize = DeviceUtils.dpToPx((float) 40);
        Bitmap bitmap1 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.float_ic_boost_bg), iconSize, iconSize, true);
                Bitmap bitmap2 =Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.float_ic_boost_rotate), iconSize, iconSize, true);
                Bitmap bitmap3=Bitmap.createScaledBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.float_ic_boost_fg), iconSize, iconSize, true);

                ArrayList<Bitmap> bitmaps =   new ArrayList<>();
                bitmaps.add(bitmap1);
                bitmaps.add(bitmap2);
                bitmaps.add(bitmap3);

        getBitmap().addAll(bitmaps);
        screenWidth = point.x;
        screenHeight = point.y;

        paint.setAntiAlias(true);
        statusBarHeight = StatusBarUtils.getStatusBarHeight((Activity) context);
        navBarHeight = NavBarHelper.getNavigationBarHeight((Activity) context);
        Bitmap bitmap = getBitmap().get(0);
        int startY_t1 = (int) ((screenHeight - statusBarHeight) * 0.6f - getBitmap().get(0).getHeight() / 2);

        // part of the icon that sticks out past the right screen edge
        float iconOffset = 2 * ((float) bitmap.getWidth()) / 3;
        // With screenWidth 1080 and a 120 px icon, iconOffset is 80 and the icon starts at x 1000.
        float boostRectBaseX = screenWidth - iconOffset;
        float boostRectTopY = startY_t1 - navBarHeight;
        bounds.left = (int) boostRectBaseX;
        bounds.top = (int) boostRectTopY;
        bounds.right = getBitmap().get(0).getWidth() + bounds.left;
        bounds.bottom = getBitmap().get(0).getHeight() + bounds.top;
        // Keeps the icon height, so moving the top to FloatWallpaper.boostTop leaves the
        // rectangle's size unchanged.
        int width = bounds.height();
        bounds.top = FloatWallpaper.boostTop;
        bounds.bottom = bounds.top + width;

        int boundsLeft = bounds.left;
        // The label is split on spaces: two words give two lines, a single word gives one line
        // with a null subtitle, and any words after the second are dropped.
        String[] arrs = getResources().getString(R.string.home_trash_boost).split(" ");
        if (arrs.length > 1) {
            title = arrs[0];
            subtitle = arrs[1];
        } else {
            title = arrs[0];
            subtitle = null;
        }
        float textWidth1;
        float textWidth2 = 0f;
        float textSize = DeviceUtils.dpToPx((float) 14);
        // Text size is capped at half the icon width minus 2 px; for a 120 px icon the cap is 58,
        // so a 42 px size would be kept.
        this.textSize = textSize > bounds.width() / 2f - 2f ? (bounds.width() / 2f - 2f) : textSize;
        paint.setColor(Color.WHITE);
        paint.setTextSize(this.textSize);
        paint.setTypeface(Typeface.DEFAULT);
        // Each text width adds the icon width plus 20 px, and the background width is the largest
        // of the two text widths and 99 dp, so short labels still get a minimum pill width.
        textWidth1 =paint.measureText(title) + getBitmap().get(0).getWidth() + 20f;

        if (subtitle != null) {
            textWidth2 =paint.measureText(subtitle) + getBitmap().get(0).getWidth() + 20f;
        }
        int dp99 = DeviceUtils.dpToPx((float) 99);
        List<Float> widths = new ArrayList<>();

        widths.add(textWidth1);
        widths.add(textWidth2);
        widths.add((float) dp99);

        final float backgroundWidth = Collections.max(widths);
                // The pill reaches 5 px past the icon at the top, bottom and left, and extends
                // backgroundWidth plus 50 px to the right of the icon's left edge.
                backgroundRect = new RectF(boundsLeft - 5, bounds.top - 5, boundsLeft + backgroundWidth + 50, bounds.bottom + 5);
        // Half the pill's height, so both ends are fully round; a 120 px icon gives a 130 px pill
        // and a radius of 65.
        cornerRadius = (bounds.bottom - bounds.top + 10) / 2;
        // For example, a 297 px background with an iconOffset of 80 makes the badge slide 217 px.
        slideDistance = backgroundWidth - iconOffset;
        scale = 0.64f;
        clipRect = new Rect(bounds);
        clipRect.left -= (int) slideDistance;
        clipRect.top -= 20;
        clipRect.left -= 20;
        clipRect.right += 20;
        clipRect.bottom += 20;
  }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(canvas == null) {
            return;
        }
        canvas.clipRect(clipRect);
        canvas.save();

        // Translating the whole canvas left moves the pill, the text and the icon together as
        // slideOffset grows.
        canvas.translate(-slideOffset, 0f);

        paint.setColor(Color.BLACK);
        canvas.drawRoundRect(backgroundRect, cornerRadius, cornerRadius, paint);

        paint.setColor(Color.WHITE);
        if (subtitle != null) {
            // With two lines, the title baseline sits textSize below the icon top and the subtitle
            // baseline sits textSize below the icon centre.
            canvas.drawText(title, bounds.right + 10f, bounds.top + textSize, paint);
            canvas.drawText(subtitle, bounds.right + 10f, bounds.centerY() + textSize, paint);
        } else {
            // With one line, the baseline is placed so the text is centred vertically; an icon
            // height of 120 and a size of 42 put it 81 px below the icon top.
            canvas.drawText(title, bounds.right + 10f, (bounds.height() - textSize) / 2f + bounds.top + textSize, paint);
        }

        canvas.drawBitmap(getBitmap().get(0), bounds.left, bounds.top, paint);

        canvas.save();
        // Translating to the icon centre and drawing the bitmap centred on the origin makes rotate
        // and scale act about that centre, and the inner save and restore keep each transform out
        // of the next layer.
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.rotate(rotation);
        canvas.drawBitmap(getBitmap().get(1), -getBitmap().get(1).getWidth() / 2f, -getBitmap().get(1).getHeight() / 2f, paint);
        canvas.restore();

        canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.scale(scale, scale);
        canvas.drawBitmap(getBitmap().get(2), -getBitmap().get(2).getWidth() / 2f, -getBitmap().get(2).getHeight() / 2f, paint);
        canvas.restore();

        // Undoes the slide translation set up after the first save.
        canvas.restore();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only a change to VISIBLE starts anything; hiding the view leaves running animators as
        // they are.
        if (visibility != VISIBLE ) {
            return;
        }
        // Each animator is built once and kept, so repeated changes to visible do not restart it
        // until onDetachedFromWindow clears the field.
        if (slideAnimator == null) {
            ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
            animator.setRepeatCount(0);
            animator.setDuration(400L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animator) {
                    Object animatedValue = animator.getAnimatedValue();
                    if (animatedValue != null) {
                        // Linear progress from 0 to 1 over 400 ms, scaled by slideDistance;
                        // halfway through a 217 px slide this gives 108.5 px.
                        slideOffset = ((Float) animatedValue).floatValue() * slideDistance;
                        BoostView.this.postInvalidate();
                    }
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    slideOffset = slideDistance;

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            animator.start();
            this.slideAnimator = animator;
        }
        if (rotateAnimator == null) {
            // ofInt with no target acts as a plain value animator, and a repeat count of -1 is
            // ValueAnimator.INFINITE, so the layer turns once every 500 ms until cancelled.
            ValueAnimator animator = ObjectAnimator.ofInt(new int[]{0, 359});
            animator.setRepeatCount(-1);
            animator.setDuration(500L);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animator) {
                    Object animatedValue = animator.getAnimatedValue();
                    if (animatedValue != null) {
                        rotation = ((Integer) animatedValue).intValue();
                        BoostView.this.postInvalidate();
                    }
                }
            });
            animator.start();
            this.rotateAnimator = animator;
            // The completion callback is scheduled only when a new spin is created, 1500 ms after
            // it starts, and runs on the UI thread through the view's handler.
            postDelayed(new Runnable() {
                public final void run() {
                    CompleteListener listener = BoostView.this.block;
                    if (listener != null) {
                        listener.onComplete();
                    }
                }
            }, 1500L);
        }
}

    /**
     * Receives the callback that is posted 1500 ms after the animators start.
     */
    public interface CompleteListener {
        void onComplete();
    }
}
