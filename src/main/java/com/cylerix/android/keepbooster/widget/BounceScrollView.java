/*
 * ScrollView that lets its first child be dragged past the top or bottom edge and springs it back
 * on release. During a move at either scroll end, it records the child's bounds once and shifts
 * the child by half the finger movement. On release it animates the child back, lays it out at the
 * recorded bounds and, if the drag reached bounceTriggerDp, notifies the BounceTriggerCallback
 * through BounceAnimationListener when the animation ends. It can also paint a colored band at the
 * top, calls NeedMoveCallback when the bottom is reached, and forwards every scroll change to an
 * OnScrollChangedListener.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.pelrivik.android.base.utils.DeviceUtils;

public class BounceScrollView extends ScrollView {
  /**
   * Height in pixels of the band drawn by onDraw. Each move recomputes it from the child's current
   * y.
   */
  int overscrollHeight = 90;
  private View contentView;
  private float lastTouchY;
  /**
   * Child bounds captured when an edge drag begins. Empty means no drag offset is active.
   */
  private Rect originalBounds = new Rect();
  /**
   * Reset on ACTION_UP, so the first move of the next gesture uses no delta from the stale
   * lastTouchY.
   */
  private boolean moved = false;
  private NeedMoveCallback needMoveCallback;
  private ViewTreeObserver.OnScrollChangedListener scrollListener;
  private int bounceColor = Color.TRANSPARENT;
  private Paint bouncePaint = new Paint();

  public interface BounceTriggerCallback {
    /**
     * @param isToBottom true when the content was pulled downward (at the top), false when it was pulled upward (at the bottom).
     */
    void onBounceTrigger(boolean isToBottom);
  }

  /**
   * Kept in dp. The release distance is measured in pixels, so it is compared against dpToPx of
   * this value.
   */
  private int bounceTriggerDp = 70;
  private BounceTriggerCallback bounceTriggerCallback = null;

  public BounceScrollView(Context context, AttributeSet attrs) {
    super(context, attrs);
    overscrollHeight = DeviceUtils.dpToPx(90.0F);
  }

  public BounceScrollView setBounceTriggerCallback(BounceTriggerCallback callback) {
    bounceTriggerCallback = callback;
    return this;
  }

  public BounceScrollView setBounceColor(int color) {
    bounceColor = color;
    bouncePaint.setColor(color);
    return this;
  }

  public BounceTriggerCallback getBounceTriggerCallback() {
    return bounceTriggerCallback;
  }

  public int getBounceTriggerDp() {
    return bounceTriggerDp;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Transparent turns the band off. setBounceColor updates both this field and the paint.
    if (bounceColor != Color.TRANSPARENT) {
      Rect rect = new Rect(0, 0, getWidth(), overscrollHeight);
      canvas.drawRect(rect, bouncePaint);
    }
  }

  @Override
  protected void onFinishInflate() {
    // Only the first child is tracked. Without a child, contentView stays null and touch handling
    // skips the bounce logic.
    if (getChildCount() > 0) {
      contentView = getChildAt(0);
    }
  }

  @Override
  protected void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    int vh = contentView.getMeasuredHeight();
    int sh = getScrollY();
    int mh = getHeight();
    // Fires only when the bottom is reached exactly. For example, content 2000px high in an 800px
    // view matches at scrollY 1200.
    if (contentView.getMeasuredHeight() == getScrollY() + getHeight()) {
      if (needMoveCallback != null) {
        needMoveCallback.onNeedMove(true);
      }
    }
    if (scrollListener != null) {
      scrollListener.onScrollChanged();
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (contentView != null) {
      switch (ev.getAction()) {
        case MotionEvent.ACTION_UP:

          // Runs only if an edge drag recorded bounds.
          if (!originalBounds.isEmpty()) {
            // The Y values are offsets from the laid-out position. The child is re-laid at
            // originalBounds right after, so with an original top of 0 it appears to slide from
            // its dragged top back to rest over 200 ms.
            TranslateAnimation animation =
                    new TranslateAnimation(0, 0, contentView.getTop(), originalBounds.top);
            animation.setDuration(200);
            // The callback is attached only when this distance is at least the threshold in
            // pixels.
            int verticalDelta = originalBounds.top - contentView.getTop();
            if (bounceTriggerCallback != null
                    && Math.abs(verticalDelta) >= DeviceUtils.dpToPx(bounceTriggerDp)) {
              animation.setAnimationListener(
                      new BounceAnimationListener(this, bounceTriggerCallback, verticalDelta)
              );
            }
            contentView.startAnimation(animation);
            contentView.layout(originalBounds.left, originalBounds.top, originalBounds.right,
                    originalBounds.bottom
            );
            originalBounds.setEmpty();
            moved = false;
          }

          // Cleared even when no drag was recorded, and a layout pass is requested after every
          // release.
          moved = false;
          requestLayout();
          break;
        case MotionEvent.ACTION_MOVE:
          // The band grows with the child's y offset while it is dragged.
          overscrollHeight = DeviceUtils.dpToPx(90.0F) + (int) contentView.getY();
          final float preY = lastTouchY;
          float nowY = ev.getY();
          // Positive when the finger moves up, negative when it moves down.
          int deltaY = (int) (preY - nowY);
          if (!moved) {
            deltaY = 0;
          }
          lastTouchY = nowY;
          // Largest scroll offset. Together with 0 it marks the two edges where dragging shifts
          // the child.
          int sh = contentView.getMeasuredHeight() - getHeight();
          int scrollY = getScrollY();
          if ((scrollY == 0 || scrollY == sh)) {
            if (originalBounds.isEmpty()) {
              originalBounds.set(contentView.getLeft(), contentView.getTop(), contentView.getRight(),
                      contentView.getBottom()
              );
            }
            // The child moves half the finger distance. For example, a finger moving down 40px
            // gives deltaY -40, which shifts the child down 20px.
            contentView.layout(contentView.getLeft(), contentView.getTop() - deltaY / 2,
                    contentView.getRight(), contentView.getBottom() - deltaY / 2
            );
          }
          moved = true;
          break;
      }
    }
    // Exceptions from the base handler are printed, and the event is then reported as consumed.
    try {
      return super.onTouchEvent(ev);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return true;
  }

  public void setNeedMoveCallback(NeedMoveCallback cb) {
    this.needMoveCallback = cb;
  }

  public void setOnScrollListener(ViewTreeObserver.OnScrollChangedListener listener) {
    this.scrollListener = listener;
  }

  public interface NeedMoveCallback {
    void onNeedMove(boolean needMove);
  }


}
