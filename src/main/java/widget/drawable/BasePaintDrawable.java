/*
 * Base for fill-style drawables that share one anti-aliased Paint, starting as opaque grey
 * 0xFFAAAAAA; subclasses draw with it, and the setters only change the Paint.
 */
package widget.drawable;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class BasePaintDrawable extends Drawable {
    protected Paint paint;

    protected BasePaintDrawable() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(0xFFAAAAAA);
    }


    /**
     * 设置指示器颜色
     *
     * @param color 颜色值
     */
    public void setColor(int color) {
        // There is no invalidateSelf here, so a new color shows only when the drawable is next
        // drawn.
        paint.setColor(color);
    }


    /**
     * 设置指示器透明度
     *
     * @param alpha 透明度
     */
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    /**
     * 设置指示器着色过滤器
     *
     * @param colorFilter 着色过滤器
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    /**
     * 返回指示器不透明度
     *
     * @return 不透明度
     */
    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint's color or alpha.
        return PixelFormat.TRANSLUCENT;
    }

}
