/*
 * Spinner of 12 capsule spokes drawn with rising alpha and turned in 30-degree jumps. The animator
 * drives onAnimationUpdate, which snaps the angle and invalidates, and draw rotates the whole fan
 * by that angle. The spoke path is rebuilt only when the bounds size changes. start attaches this
 * listener, and stop detaches all listeners and cancels the animator.
 */
package widget.drawable;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

/**
 * 旋转进度指示器
 */
public class ProgressSpinnerDrawable extends BasePaintDrawable implements Animatable,
        ValueAnimator.AnimatorUpdateListener {

    protected ValueAnimator animator;          //属性动画
    protected int lastWidth = 0;               //最后指示器宽度
    protected int lastHeight = 0;              //最后指示器高度
    protected int rotationAngle = 0;           //旋转角度
    protected Path path = new Path();          //绘图信息

    /**
     * 构造方法
     */
    public ProgressSpinnerDrawable() {
        // A linear count from 30 to 3600 over 10 s that restarts forever, which is 3570 degrees,
        // close to ten turns, per cycle; in ValueAnimator a null interpolator means linear.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    /**
     * 绘制指示器
     *
     * @param canvas {@link Canvas}
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect r = getBounds();
        int width = r.width();
        int height = r.height();
        // Width 110 gives dotRadius 5 and a capsule spanning x 80 to 110, with its ends centred at
        // 85 and 105 at mid-height; very small widths still get radius 1.
        float dotRadius = Math.max(1.0f, width / 22.0f);
        if (lastWidth != width || lastHeight != height) {
            path.reset();
            path.addCircle(width - dotRadius, height / 2.0f, dotRadius, Path.Direction.CW);
            path.addRect(width - dotRadius * 5.0f, height / 2.0f - dotRadius,
                    width - dotRadius, height / 2.0f + dotRadius, Path.Direction.CW);
            path.addCircle(width - dotRadius * 5.0f, height / 2.0f, dotRadius, Path.Direction.CW);
            lastWidth = width;
            lastHeight = height;
        }
        // save and restore keep the rotations from leaking into the caller's canvas.
        canvas.save();
        canvas.rotate(rotationAngle, width / 2.0f, height / 2.0f);
        int alpha;
        // Each spoke turns 30 more before drawing, so 12 cover the circle; alpha climbs by 17 from
        // 85, capped at 255.
        for (int i = 0; i < 12; i++) {
            alpha = Math.min(255, (i + 5) * 17);
            paint.setAlpha(alpha);
            canvas.rotate(30, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    /**
     * 判断动画是否在运行
     *
     * @return true表示动画在运行,否则返回false
     */
    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * 动画更新通知
     *
     * @param animation {@link ValueAnimator}
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Integer division snaps the value down to a multiple of 30, so 47 gives 30 and 3599 gives
        // 3570; the spinner therefore moves one spoke at a time.
        rotationAngle = (int) animation.getAnimatedValue() / 30 * 30;
        invalidateSelf();
    }

    /**
     * 启动动画
     */
    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    /**
     * 停止动画
     */
    @Override
    public void stop() {
        if (animator.isRunning()) {
            // Removing this listener here lets the next start add it again without registering it
            // twice.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
