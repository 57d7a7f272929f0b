/*
 * Fills the view with the upper part of a large ellipse, shaded left to right by a linear gradient
 * from startColor to endColor. onMeasure records only exact sizes, onSizeChanged rebuilds the
 * gradient for the new width, and onDraw paints the ellipse, which the view bounds clip to a
 * curved-top shape.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.cylerix.android.keepbooster.R;

public class ArcView extends View {
    /**
     * Paint  画笔
     */
    private Paint paint;
    /**
     * width, height  控件的宽和高
     */
    private int width, height;

    /**
     * gradient  渐变线
     */
    private LinearGradient gradient;
    /**
     * Used as the paint color and as the gradient's first color; once onSizeChanged sets the
     * shader, the shader supplies the fill.
     */
    private int startColor;
    private int endColor;

    /**
     * ArcView  构造方法
     * *
     * @param context
     */
    public ArcView(Context context) {
        this(context, null);
    }

    /**
     * Reused on every draw so that onDraw allocates nothing.
     */
    private RectF arcRect = new RectF(0, 0, 0, 0);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(startColor);
        // The oval reaches one height past each side and three heights down; e.g. a 300x100 view
        // gives (-100,0)-(400,300), whose curved top spans the view.
        arcRect.set(-height, 0, width + height, height * 3);
        // A full sweep with useCenter fills the whole ellipse, so the negative direction makes no
        // difference.
        canvas.drawArc(arcRect, 0, -360, true, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // Only EXACTLY specs update the fields; otherwise the previous value is kept, which is 0
        // before any exact measure.
        if (widthMode == MeasureSpec.EXACTLY) {
            // 当布局参数设置为具体数值时
            width = widthSize;
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            // 当布局参数设置为具体数值时
            height = heightSize;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient spans the measured width horizontally, and CLAMP holds the end colors
        // beyond it.
        gradient = new LinearGradient(0, 0, getMeasuredWidth(), 0, startColor, endColor
                , Shader.TileMode.CLAMP);
        paint.setShader(gradient);
    }

    /**
     * ArcView 带两个参数的构造方法
     *
     * @param context
     * @param attrs
     */
    public ArcView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    /**
     * 初始化构造方法
     *
     * @param context
     * @param attrs
     */
    public ArcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Path();

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcView);

        a.getDimensionPixelSize(R.styleable.ArcView_holeRadius, 0);
        startColor = a.getColor(R.styleable.ArcView_startColor, Color.parseColor("#303F9F"));
        // endColor falls back to startColor, which gives a solid fill when only one color is set.
        endColor = a.getColor(R.styleable.ArcView_endColor, startColor);

        paint = new Paint();
        paint.setAntiAlias(true);
        a.recycle();
    }
}
