/*
 * Animated Drawable that fills part of its bounds with a wave. Each draw rebuilds a Path from 321
 * WaveFunction samples and maps them into a band amplitude thick, placed by progress. It then
 * closes the shape against the edge chosen by direction and advances phase by speed. While
 * running, draw invalidates itself, so frames continue until stop. Setters invalidate only when
 * the value changes.
 */
package github.hotstu.lib.wavedrawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import g.b.a.strings.StringHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class WaveDrawable extends Drawable implements Animatable {
    private boolean running;
    private final Paint paint = new Paint();
    /**
     * -1 marks the amplitude as unset, and onBoundsChange replaces any negative value. It must be
     * non-negative when draw runs, because interpolate rejects a band end endY + amplitude that
     * lies below endY.
     */
    private float amplitude = -1;
    /**
     * With 0.01, the 320 steps between samples span 3.2 of the sampled function's x range.
     */
    private float step = 0.01f;
    private Path path = new Path();
    private float speed = 0.05f;
    private float phase = 0;
    /**
     * Defaults to 1, the bottom edge; draw's switch handles 0 to 3 and draws nothing for any other
     * value.
     */
    private int direction = 1;
    /**
     * Fraction to fill: 0 puts the wave band just beyond the filling edge, and 1 puts it just
     * beyond the opposite edge.
     */
    private float progress;

    public WaveDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    public void setProgress(float progress) {
        if (this.progress != progress) {
            this.progress = progress;
            invalidateSelf();
        }
    }

    /**
     * 设置波峰的高度。
     *
     * @param amplitude 波峰的高度。
     */
    public void setAmplitude(float amplitude) {
        if (this.amplitude != amplitude) {
            this.amplitude = amplitude;
            invalidateSelf();
        }
    }

    /**
     * 波形填充的方向：0 右侧，1 底部，2 左侧，3 顶部
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Direction {
    }

    /**
     * 按 from / (fromMax - fromMin) 的比例在 toMin 与 toMax 之间插值
     */
    private float interpolate(float from, float fromMin, float fromMax, float toMin, float toMax) {
        // Throws IllegalArgumentException for an empty source range or for toMax below toMin.
        // Sample 160 of 320 gives ratio 0.5, which is passed with the target range to
        // StringHelper.lerpScaled.
        if (fromMax <= fromMin || toMax < toMin) {
            throw new IllegalArgumentException();
        }
        float progress = (from / (fromMax - fromMin));
        return StringHelper.INSTANCE.lerpScaled(toMax, toMin, progress, toMin);
    }

    /**
     * The shared path is rewound on each frame; the four cases differ only in which axis carries
     * the wave and which edge closes the shape.
     */
    @Override
    public void draw(@NonNull Canvas canvas) {
        switch (direction) {
            case 3:
                path.rewind();
                Rect b = getBounds();
                int height = b.height();
                int width = b.width();

                // Top fill: with height 200, amplitude 10 and progress 0.5, endY is 5 + 100 - 5 =
                // 100, so the band spans y 100 to 110 and the area above it is filled; progress 0
                // gives -10 and progress 1 gives 210.
                float endY = amplitude * progress + height * progress - (1 - progress) * amplitude;
                float x = 0;
                int count = 320;
                for (int i = 0; i <= count; i++) {
                    double y = WaveFunction.sample(phase, x);
                    float xx = interpolate(i, 0, count, 0, width);
                    float yy = interpolate((float) y, 0, 1, endY, endY + amplitude);
                    path.lineTo(xx, yy);
                    x += step;
                }
                phase += speed;
                path.lineTo(width, 0);
                path.lineTo(0, 0);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 1:
                path.rewind();
                b = getBounds();
                height = b.height();
                width = b.width();

                // Bottom fill mirrors the top case: the same numbers give 100, progress 0 gives
                // 210 and progress 1 gives -10, so the filled area grows upward.
                endY = (1 - progress) * amplitude + (1 - progress) * height - amplitude * progress;
                x = 0;
                count = 320;
                for (int i = 0; i <= count; i++) {
                    double y = WaveFunction.sample(phase, x);
                    float xx = interpolate(i, 0, count, 0, width);
                    float yy = interpolate((float) y, 0, 1, endY, endY + amplitude);
                    path.lineTo(xx, yy);
                    x += step;
                }
                phase += speed;
                path.lineTo(width, height);
                path.lineTo(0, height);
                path.close();
                canvas.drawPath(path, paint);

                break;
            case 2:
                path.rewind();
                b = getBounds();
                height = b.height();
                width = b.width();

                // Left and right fills use width in place of height; the sample value moves along
                // x, while the sample index spreads the points down the height.
                endY = amplitude * progress + width * progress - (1 - progress) * amplitude;
                x = 0;
                count = 320;
                for (int i = 0; i <= count; i++) {
                    double y = WaveFunction.sample(phase, x);
                    float yy = interpolate(i, 0, count, 0, height);
                    float xx = interpolate((float) y, 0, 1, endY, endY + amplitude);
                    path.lineTo(xx, yy);
                    x += step;
                }
                phase += speed;
                path.lineTo(0, height);
                path.lineTo(0, 0);
                path.close();
                canvas.drawPath(path, paint);
                break;
            case 0:
                path.rewind();
                b = getBounds();
                height = b.height();
                width = b.width();

                endY = (1 - progress) * amplitude + (1 - progress) * width - amplitude * progress;
                x = 0;
                count = 320;
                for (int i = 0; i <= count; i++) {
                    double y = WaveFunction.sample(phase, x);
                    float yy = interpolate(i, 0, count, 0, height);
                    float xx = interpolate((float) y, 0, 1, endY, endY + amplitude);
                    path.lineTo(xx, yy);
                    x += step;
                }
                phase += speed;
                path.lineTo(width, height);
                path.lineTo(width, 0);
                path.close();
                canvas.drawPath(path, paint);
                break;
        }
        // Asking for another frame from inside draw keeps the animation going; stop only clears
        // the flag, so the loop ends after the frame already requested.
        if (running) {
            invalidateSelf();
        }
    }

    /**
     * 每次绘制后相位的增量。
     */
    public void setSpeed(float speed) {
        if (this.speed != speed) {
            this.speed = speed;
            invalidateSelf();
        }
    }

    /**
     * 相邻采样点之间的相位间隔。
     * @param step  默认为 0.01f;
     */
    public void setStep(float step) {
        if (this.step != step) {
            this.step = step;
            invalidateSelf();
        }
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Only a negative (unset) amplitude is replaced, so a height of 200 gives 10, while a
        // value set through setAmplitude survives resizes.
        if (amplitude < 0) {
            amplitude = bounds.height() * 0.05f;
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (alpha != paint.getAlpha()) {
            paint.setAlpha(alpha);
            invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Invalidating starts the draw loop, which then keeps itself going.
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }
}
