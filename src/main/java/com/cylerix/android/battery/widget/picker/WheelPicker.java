/*
 * Draws a column of items from dataList, each itemHeight pixels tall, with the selected item
 * centred in a larger paint. Its state is currentPosition plus a pixel offset. A drag changes
 * offset; on release the nearest item becomes currentPosition, offset is re-based to it and
 * animated back to 0. setCurrentPosition also moves the position, either by animation or directly.
 * The listener is told after each touch selection and each call to setCurrentPosition.
 */
package com.cylerix.android.battery.widget.picker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.Format;
import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of items: the selected item sits in the middle row, two rows show above and below
 * it. Dragging scrolls the wheel, releasing snaps to the nearest item and reports it.
 */
public class WheelPicker<T> extends View {
    /**
     * The number of rows shown on each side of the centre, so the measured height is 2 × 2 + 1 = 5
     * rows.
     */
    private static final int HALF_VISIBLE = 2;

    private List<T> dataList = new ArrayList<>();
    private Format dataFormat;
    private String itemMaximumWidthText;
    private int currentPosition;
    private OnWheelChangeListener<T> onWheelChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp per row; at density 3 this is 120 px.
     */
    private final int itemHeight;
    /** Scroll offset in pixels from the current position, positive when dragged down. */
    private float offset;
    private float lastY;
    private ValueAnimator animator;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (40 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
        paint.setColor(Color.GRAY);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(20 * density);
        selectedPaint.setColor(Color.BLACK);
    }

    public void setDataList(List<T> dataList) {
        // The given list object itself is kept, and null becomes an empty list. A position past
        // the new end resets to 0, so drawing and notify stay in range.
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        if (currentPosition >= this.dataList.size()) {
            currentPosition = 0;
        }
        requestLayout();
        invalidate();
    }

    public List<T> getDataList() {
        return dataList;
    }

    public void setDataFormat(Format dataFormat) {
        this.dataFormat = dataFormat;
        invalidate();
    }

    /** The text whose width sizes the wheel, such as "00" for two-digit numbers. */
    public void setItemMaximumWidthText(String text) {
        this.itemMaximumWidthText = text;
        requestLayout();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int position) {
        setCurrentPosition(position, true);
    }

    /**
     * Positions outside the list are ignored. The listener hears about the new item either way.
     */
    public void setCurrentPosition(int position, boolean smooth) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        // Animation only runs for a real move on an attached view; otherwise the wheel jumps and
        // offset is cleared.
        if (smooth && position != currentPosition && isAttachedToWindow()) {
            final float start = (currentPosition - position) * (float) itemHeight;
            currentPosition = position;
            animator = ValueAnimator.ofFloat(start, 0f);
            animator.setDuration(250);
            animator.addUpdateListener(animation -> {
                offset = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            currentPosition = position;
            offset = 0;
            invalidate();
        }
        notifySelected();
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> listener) {
        this.onWheelChangeListener = listener;
    }

    private void notifySelected() {
        // The bounds check covers a listener set while the list is empty.
        if (onWheelChangeListener != null && currentPosition < dataList.size()) {
            onWheelChangeListener.onWheelSelected(dataList.get(currentPosition), currentPosition);
        }
    }

    private String textOf(T item) {
        if (item == null) {
            return "";
        }
        // Without a Format the item's toString is shown; a null item shows as blank.
        return dataFormat != null ? dataFormat.format(item) : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        if (itemMaximumWidthText != null) {
            textWidth = selectedPaint.measureText(itemMaximumWidthText);
        } else {
            for (T item : dataList) {
                textWidth = Math.max(textWidth, selectedPaint.measureText(textOf(item)));
            }
        }
        // One row height is added as horizontal room: text 60 px wide with 120 px rows gives 180
        // px plus padding.
        int width = (int) textWidth + getPaddingLeft() + getPaddingRight() + itemHeight;
        // resolveSize keeps this size unless the parent's spec is exact or smaller.
        int height = itemHeight * (HALF_VISIBLE * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // shift is the number of whole rows the offset covers, rounded. Offset 150 px with 120 px
        // rows gives shift 1 and 30 px left over, so item currentPosition-1 sits 30 px below the
        // centre.
        int shift = Math.round(offset / itemHeight);
        // One extra row on each side draws the items sliding in from the edges while dragging.
        for (int i = -HALF_VISIBLE - 1; i <= HALF_VISIBLE + 1; i++) {
            int position = currentPosition - shift + i;
            if (position < 0 || position >= dataList.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + (offset - shift * itemHeight);
            // Whichever item lies within half a row of the centre gets the larger selected paint.
            Paint p = Math.abs(y - centerY) < itemHeight / 2f ? selectedPaint : paint;
            // Subtracting half of descent plus ascent puts the baseline where the text's vertical
            // middle lands on y.
            canvas.drawText(textOf(dataList.get(position)), centerX, y - (p.descent() + p.ascent()) / 2, p);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel does not take touches, so they reach the parent.
        if (dataList.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running snap lets the new drag start from the offset on screen.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Keeps the wheel from being dragged past its first or last item.
                offset = Math.max(offset, (currentPosition - dataList.size() + 1) * (float) itemHeight);
                // With 10 items at position 3 and 120 px rows, the two clamps keep offset between
                // -720 and 360 px, where the centre shows item 9 or item 0.
                offset = Math.min(offset, currentPosition * (float) itemHeight);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Nearest item to the centre: offset -170 px with 120 px rows rounds to -1, so the
                // target is currentPosition + 1. The clamp keeps it inside the list.
                int target = currentPosition - Math.round(offset / itemHeight);
                target = Math.max(0, Math.min(dataList.size() - 1, target));
                // Re-bases offset on the target so nothing jumps. At position 3 with offset -170,
                // target 4 gives -170 + 120 = -50, which is then animated to 0.
                offset = offset - (currentPosition - target) * (float) itemHeight;
                currentPosition = target;
                animator = ValueAnimator.ofFloat(offset, 0f);
                animator.setDuration(150);
                animator.addUpdateListener(animation -> {
                    offset = (float) animation.getAnimatedValue();
                    invalidate();
                });
                animator.start();
                // The listener is told even when the drag ends on the same item.
                notifySelected();
                // Reports the finished gesture as a click to click listeners and accessibility.
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
