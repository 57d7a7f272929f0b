// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay, JitPack only, not served): only the
// members this app calls.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;

/** Draws a PieChart's slices, its centre hole and the slice values onto a Canvas. */
public class PieChartRenderer {
    private final PieChart chart;
    private final Paint paintSlice = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintHole = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintTransparentCircle = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintValue = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChartRenderer(PieChart chart) {
        this.chart = chart;
        paintHole.setColor(Color.WHITE);
        paintTransparentCircle.setColor(Color.WHITE);
        paintTransparentCircle.setAlpha(105);
        paintValue.setColor(Color.WHITE);
        paintValue.setTextAlign(Paint.Align.CENTER);
        // This stub fixes the value text size at 13 dp instead of taking it from the data set, as
        // MPAndroidChart does.
        paintValue.setTextSize(chart.dpToPx(13f));
    }

    public Paint getPaintHole() {
        return paintHole;
    }

    /** The slices, clockwise from the top, each an angle in proportion to its value. */
    public void drawData(Canvas canvas) {
        PieData data = chart.getData();
        float total = data == null ? 0f : data.getYValueSum();
        if (total <= 0f) {
            return;
        }
        PieDataSet set = data.getDataSet();
        RectF box = chart.getCircleBox();
        float gap = (float) Math.toDegrees(chart.dpToPx(set.getSliceSpace()) / chart.getRadius());
        float angle = chart.getRotationAngle();
        for (int i = 0; i < set.getEntries().size(); i++) {
            float sweep = set.getEntries().get(i).getValue() / total * 360f;
            if (sweep > gap) {
                paintSlice.setColor(set.getColor(i));
                canvas.drawArc(box, angle + gap / 2f, sweep - gap, true, paintSlice);
            }
            angle += sweep;
        }
        if (data.isDrawValuesEnabled()) {
            drawValues(canvas, set, total);
        }
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total) {
        RectF box = chart.getCircleBox();
        float hole = chart.isDrawHoleEnabled() ? chart.getRadius() * chart.getHoleRadius() / 100f : 0f;
        float textRadius = (chart.getRadius() + hole) / 2f;
        ValueFormatter formatter = set.getValueFormatter();
        float angle = chart.getRotationAngle();
        for (int i = 0; i < set.getEntries().size(); i++) {
            float value = set.getEntries().get(i).getValue();
            float sweep = value / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2f);
            float shown = chart.isUsePercentValuesEnabled() ? value / total * 100f : value;
            // With no formatter set, this stub prints the raw number, while MPAndroidChart's data
            // sets fall back to a default formatter.
            String text = formatter != null ? formatter.getFormattedValue(shown) : String.valueOf(shown);
            canvas.drawText(text, box.centerX() + textRadius * (float) Math.cos(middle),
                    box.centerY() + textRadius * (float) Math.sin(middle), paintValue);
            angle += sweep;
        }
    }

    /** The centre hole and the translucent ring around it. */
    public void drawExtras(Canvas canvas) {
        // This stub draws only the hole and the ring; MPAndroidChart's drawExtras also draws the
        // chart's centre text.
        if (!chart.isDrawHoleEnabled()) {
            return;
        }
        RectF box = chart.getCircleBox();
        float radius = chart.getRadius();
        if (chart.getTransparentCircleRadius() > chart.getHoleRadius()) {
            canvas.drawCircle(box.centerX(), box.centerY(),
                    radius * chart.getTransparentCircleRadius() / 100f, paintTransparentCircle);
        }
        canvas.drawCircle(box.centerX(), box.centerY(), radius * chart.getHoleRadius() / 100f, paintHole);
    }
}
