// Stand-in for MPAndroidChart v3.1.0 (com.github.PhilJay, JitPack only, not served): only the
// members this app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A pie (or, with the hole on, a ring) chart view. It draws itself when laid out, or callers size
 * the viewport by hand, call notifyDataSetChanged() and draw through getRenderer() onto any Canvas.
 * Touch (rotating, highlighting) is not handled; the app turns it off.
 */
public class PieChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final PieChartRenderer renderer;
    private final RectF circleBox = new RectF();
    private PieData data;
    private boolean usePercentValues;
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new PieChartRenderer(this);
    }

    public void setData(PieData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public PieData getData() {
        return data;
    }

    /** Recomputes where the pie sits in the viewport: centred, as large as fits, less the selection shift. */
    public void notifyDataSetChanged() {
        RectF content = viewPortHandler.getContentRect();
        float shift = data == null ? 0f : dpToPx(data.getDataSet().getSelectionShift());
        float radius = Math.max(0f, Math.min(content.width(), content.height()) / 2f - shift);
        circleBox.set(content.centerX() - radius, content.centerY() - radius,
                content.centerX() + radius, content.centerY() + radius);
    }

    public RectF getCircleBox() {
        return circleBox;
    }

    public float getRadius() {
        return circleBox.width() / 2f;
    }

    /** Slices start at the top. */
    public float getRotationAngle() {
        return 270f;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public PieChartRenderer getRenderer() {
        return renderer;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Touch is not handled by this stand-in, so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    /** Slice values are shown as their share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        renderer.getPaintHole().setColor(color);
    }

    /** In percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public float getHoleRadius() {
        return holeRadius;
    }

    /** In percent of the pie's radius; at or below the hole radius no ring shows. */
    public void setTransparentCircleRadius(float percent) {
        this.transparentCircleRadius = percent;
    }

    public float getTransparentCircleRadius() {
        return transparentCircleRadius;
    }

    public float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
        notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        renderer.drawData(canvas);
        renderer.drawExtras(canvas);
    }
}
