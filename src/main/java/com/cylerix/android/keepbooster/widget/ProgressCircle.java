/*
 * Image view that draws a progress ring over its image: a full track circle plus an arc whose
 * sweep in degrees is the progress value. The constructors set up the paints, and onSizeChanged
 * computes the geometry. setProgress and setProgressColor update their state and post a redraw.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.utils.DeviceUtils;

public class ProgressCircle extends AppCompatImageView {
  private int centerX;
  private int centerY;
  private int size;
  private int radius;
  /**
   * These are color resource ids, resolved in initPaints and, for the progress color, in
   * setProgressColor.
   */
  private int trackColor = R.color.color_progress_circle_track;
  private int progressColor = R.color.color_progress_circle_bar;
  /**
   * The stroke is shared by both paints and is also used to inset the radius.
   */
  private int strokeWidth = DeviceUtils.dpToPx(3.0F);
  private Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private RectF arcBounds;
  /**
   * -270 degrees equals 90. Android angles run clockwise from three o'clock, so the arc starts at
   * the bottom of the circle.
   */
  private float startAngle = -270;
  /**
   * Sweep in degrees, not a fraction. For example, 180 draws half the ring, and 360 draws the full
   * ring.
   */
  private float progress = 0;

  public ProgressCircle(Context context) {
    super(context);
    initPaints();
  }

  public ProgressCircle(Context context, AttributeSet attrs) {
    super(context, attrs);
    initPaints();
  }

  public ProgressCircle(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initPaints();
  }

  private void initPaints() {
    trackPaint.setColor(ContextCompat.getColor(getContext(), trackColor));
    trackPaint.setStrokeWidth(strokeWidth);
    trackPaint.setStyle(Paint.Style.STROKE);

    progressPaint.setColor(ContextCompat.getColor(getContext(), progressColor));
    progressPaint.setStrokeWidth(strokeWidth);
    progressPaint.setStyle(Paint.Style.STROKE);
    // Round caps give the arc rounded ends. The track circle has no ends, so it keeps the default
    // cap.
    progressPaint.setStrokeCap(Paint.Cap.ROUND);
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    canvas.drawCircle(centerX, centerY, radius, trackPaint);
    // arcBounds is created in onSizeChanged, which runs after the view is laid out with a size.
    canvas.drawArc(arcBounds, startAngle, progress, false, progressPaint);
  }

  @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The shorter side is used so the circle fits. The ring sits in the top-left square: a 200x120
    // view gives size 120 and center (60,60).
    size = w < h ? w : h;
    // The inset of half the stroke keeps the stroke inside the view. For example, a 9px stroke
    // with size 120 gives radius 60 - 4 = 56.
    radius = size / 2 - strokeWidth / 2;
    centerX = size / 2;
    centerY = size / 2;
    arcBounds = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
  }

  public void setProgress(float progress) {
    this.progress = progress;
    // postInvalidate schedules a redraw and may also be called from a background thread.
    postInvalidate();
  }

  /**
   * Takes a color resource id, not a color value. The id is resolved through ContextCompat.
   */
  public void setProgressColor(int progressColorId) {
    this.progressColor = progressColorId;
    progressPaint.setColor(ContextCompat.getColor(getContext(), progressColor));
    postInvalidate();
  }
}
