/*
 * Draws a percentage label centred over a standard progress bar. Each setProgress call first
 * rebuilds the label from the progress and the bar's maximum, then hands the value on to
 * ProgressBar. onDraw lets the bar paint itself and then draws the label in white on top. The
 * percent sign goes before the number when the default locale is laid out right to left.
 */
package com.cylerix.android.keepbooster.notification.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

import com.cylerix.android.keepbooster.R;

import java.text.DecimalFormat;
import java.util.Locale;

public class MyProgressBar extends ProgressBar {
    Paint textPaint;
    String progressText;

    public MyProgressBar(Context context) {
        super(context);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public MyProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.white));
    }

    private void setText(int progress){
        try {
            DecimalFormat df = new DecimalFormat("0"); //格式化小数点
            // Integer arithmetic truncates here. Progress 37 with max 120 gives 3700 / 120 = 30,
            // so the label reads 30%. A max of 0 throws ArithmeticException, which the catch
            // prints, and the previous label stays in place.
            int size = progress * 100 / getMax();
            if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
                progressText = "%" + df.format(size); //填充内容
            } else {
                progressText = df.format(size) + "%"; //填充内容
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = new Rect();
        textPaint.getTextBounds(progressText, 0, progressText.length(), rect);
        textPaint.setTextSize(WidgetUtilsKt.dpToPx(16));
        // Subtracting the text bounds' centre from the view's centre puts the middle of the
        // glyphs, not the baseline, at the middle of the bar.
        canvas.drawText(progressText, this.getWidth() / 2 - rect.centerX(), this.getHeight() / 2 - rect.centerY(), textPaint);
    }

    @Override
    public synchronized void setProgress(int progress) {
        // The label is rebuilt before the superclass call, so the text is ready before the bar
        // redraws for the new value.
        setText(progress);
        super.setProgress(progress);
    }
}
