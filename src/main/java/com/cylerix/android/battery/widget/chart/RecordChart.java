/*
 * Draws a scatter chart of values against charge percent. onSizeChanged sets the plot area inside
 * fixed margins and the row count, and onDraw depends on both. onDraw paints the vertical grid
 * with labels 0 to 100, the horizontal grid with value labels, then the unit and title, then one
 * dot per data point. setData swaps the point list and triggers a redraw.
 */
package com.cylerix.android.battery.widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.cylerix.android.battery.R;
import com.cylerix.android.battery.widget.chart.data.DataPoint;
import com.cylerix.android.battery.widget.chart.util.ChartUtils;
import com.pelrivik.android.base.utils.BitmapUtils;
import com.pelrivik.android.base.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class RecordChart extends Chart {

    private Paint gridPaint;
    private Paint labelPaint;
    private Paint pointPaint;

    private RectF viewRect = new RectF();
    /**
     * viewRect covers the whole view; plotRect is viewRect inset by the four margins, and every
     * grid line and point is placed relative to it.
     */
    private RectF plotRect = new RectF();
    private int marginTop = DeviceUtils.dpToPx(26f);
    private int marginBottom = DeviceUtils.dpToPx(50f);
    private int marginRight = DeviceUtils.dpToPx(24f);
    private int marginLeft = DeviceUtils.dpToPx(30f);
    private int xLabelGap = DeviceUtils.dpToPx(6f);
    private int yLabelGap = DeviceUtils.dpToPx(6f);
    private Path gridPath;

    /**
     * Top of the y axis, taken once from the battery capacity when the view is built.
     */
    private float maxValue = ChartUtils.getMaxScale();
    private int stepValue = 500;
    /**
     * Set in onSizeChanged to maxValue / stepValue, e.g. 4000 / 500 = 8 rows.
     */
    private int stepCount = 0;

    private Paint valuePaint;
    private int titleGap = DeviceUtils.dpToPx(6f);
    private String unit = "mAh";
    /**
     * getContext() already works here because the View constructor has stored the context before
     * field initializers run.
     */
    private String title = getContext().getString(R.string.BatteryProtection_Consume_Charge_Scope);

    private List<DataPoint> dataPoints = new ArrayList<>();

    public RecordChart(Context context) {
        super(context);
    }

    public RecordChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecordChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Called from the Chart constructor; these fields have no initializers, so the values set here
     * are not overwritten afterwards.
     */
    @Override
    protected void initLayer(Context context, AttributeSet attrs) {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeWidth(1);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.parseColor("#1A000000"));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(Color.parseColor("#4D141518"));
        labelPaint.setTextSize(BitmapUtils.spToPx(8));

        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.parseColor("#E6000000"));
        pointPaint.setStyle(Paint.Style.FILL);

        valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#B2141518"));
        valuePaint.setTextSize(BitmapUtils.spToPx(12));


        gridPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // start draw column line
        int columns = 10;   // 10 columns
        // Each column adds 10 to the label, so 10 columns give labels 0, 10, …, 100, matching the
        // 0–100 percent scale of the points.
        int columnWidth = 10;
        int xLabel = 0;

        canvas.save();
        canvas.clipRect(viewRect);
        for (int i = 0; i <= columns; i++) {
            // Offset of grid line i, e.g. a 300 px wide plot with i = 3 gives 90 px from the left
            // edge.
            float padding = (plotRect.right - plotRect.left) * i / columns;
            gridPath.moveTo(plotRect.left + padding, plotRect.bottom);
            gridPath.lineTo(plotRect.left + padding, plotRect.top);
            // Subtracting half the label width centres the text on its grid line.
            float startX = plotRect.left + padding - labelPaint.measureText(String.valueOf(ChartUtils.ZERO + xLabel)) / 2;
            float startY = plotRect.bottom + xLabelGap + ChartUtils.getTextHeight(labelPaint);
            canvas.drawText(String.valueOf(xLabel), startX, startY, labelPaint);

            xLabel = xLabel + columnWidth;
        }
        canvas.drawPath(gridPath, gridPaint);
        canvas.restore();
        // end draw column line


        // start draw row line
        int rows = stepCount;
        int yLabel = 0;

        canvas.save();
        canvas.clipRect(viewRect);
        for (int i = 0; i <= rows; i++) {
            // Rows are spaced evenly over the plot height, one per stepValue, so row i sits at
            // value i * stepValue.
            float padding = (plotRect.bottom - plotRect.top) * i / rows;
            gridPath.moveTo(plotRect.left, plotRect.bottom - padding);
            gridPath.lineTo(plotRect.right, plotRect.bottom - padding);

            // label every second row
            if (i % 2 == 0) {
                float startX = plotRect.left - yLabelGap - labelPaint.measureText(String.valueOf(ChartUtils.ZERO + yLabel));
                // Pushing the baseline down by text height / 1.5 roughly centres the label on its
                // row line.
                float startY = ChartUtils.getTextHeight(labelPaint) / 1.5f + plotRect.bottom - padding;
                canvas.drawText(String.valueOf(yLabel), startX, startY, labelPaint);
            }

            yLabel = yLabel + stepValue;
        }
        canvas.drawPath(gridPath, gridPaint);
        canvas.restore();
        // end draw row line


        // draw title
        float startX = plotRect.left - valuePaint.measureText(String.valueOf(unit)) / 2;
        float startY = plotRect.top - titleGap;
        canvas.drawText(String.valueOf(unit), startX, startY, valuePaint);
        // draw bottom title
        startX = (viewRect.right - viewRect.left) / 2 - valuePaint.measureText(title) / 2;
        startY = plotRect.bottom + xLabelGap * 2 + ChartUtils.getTextHeight(valuePaint) * 2;
        canvas.drawText(title, startX, startY, valuePaint);


        //  start draw points
        List<DataPoint> dataPoints = this.dataPoints;
        canvas.save();
        canvas.clipRect(viewRect);
        for (DataPoint point : dataPoints) {
            // Percent maps linearly across the plot, e.g. percent 50 on a 200 px plot starting at
            // x = 30 gives x = 130.
            float x = point.getPercent() / 100f * (plotRect.right - plotRect.left) + plotRect.left;
            // Value maps upward from the bottom, e.g. 2000 with maxValue 4000 lands halfway up the
            // plot.
            float y = plotRect.bottom - point.getValue() / maxValue * (plotRect.bottom - plotRect.top);
            canvas.drawCircle(x, y, DeviceUtils.dpToPx(1f), pointPaint);
        }
        canvas.restore();
        //  end draw points
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewRect.set(0, 0, w, h);
        plotRect.set(marginLeft, marginTop,
                w - marginRight, h - marginBottom);

        // The integer cast truncates, but getMaxScale returns whole thousands, so dividing by 500
        // is exact.
        stepCount = (int) (maxValue / (stepValue));
    }


    /**
     * Keeps the caller's list itself, then invalidate schedules onDraw to plot it.
     */
    public void setData(ArrayList<DataPoint> dataPoints) {
        this.dataPoints = dataPoints;
        invalidate();
    }
}
