/*
 * Draws dividers from a drawable between RecyclerView items, for vertical or horizontal linear
 * lists. getItemOffsets reserves the drawable's intrinsic height or width beside each item. onDraw
 * paints the drawable into that space, choosing the vertical or horizontal routine by the
 * orientation fixed in the constructor. An optional filter, given an item's position and view
 * type, turns off both the gap and the drawing for chosen items. startSide is private and only
 * ever true, so gaps sit above or to the left of items.
 */
package com.cylerix.android.keepbooster.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.R;

/**
 * 通用列表分割线绘制
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic size sets both the reserved gap and the painted strip.
     */
    private Drawable divider;

    private Paint dividerPaint;

    /**
     * 分割线是否画在 item 的起始一侧（上方或左侧）
     */
    private boolean startSide = true;

    private int orientation;

    /**
     * 控制一些位置 viewType 不显示分割线
     */
    private DividerFilter filter;

    /**
     * 控制部分item是否显示divider
     */
    public interface DividerFilter {
        boolean shouldDraw(int position, int viewType);
    }

    public ListDividerDecoration(Context context, int orientation, int drawableId) {
        // Resources.getDrawable throws Resources.NotFoundException for an unknown id.
        divider = context.getResources().getDrawable(drawableId);
        dividerPaint = new Paint();
        dividerPaint.setColor(ContextCompat.getColor(context, R.color.black18));
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setAntiAlias(true);
        // Any value other than the two LinearLayoutManager constants throws, after the drawable
        // and paint are already set up.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    public void setFilter(DividerFilter dividerFilter) {
        filter = dividerFilter;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // A filtered item gets a zero rect, so no gap is reserved for it. The adapter must be set
        // whenever a filter is present.
        if (filter != null && !filter.shouldDraw(itemPosition, parent.getAdapter().getItemViewType(itemPosition))) {
            outRect.set(0, 0, 0, 0);
            return;
        }

        if (orientation == LinearLayoutManager.VERTICAL) {
            if (startSide) {
                // A drawable 2px high, for example, gives each vertical item a 2px top inset.
                outRect.set(0, divider.getIntrinsicHeight(), 0, 0);
            } else {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            }
        } else {
            if (startSide) {
                outRect.set(divider.getIntrinsicWidth(), 0, 0, 0);
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVerticalDivider(c, parent);
        } else {
            drawHorizontalDivider(c, parent);
        }
    }

    private void drawVerticalDivider(Canvas c, RecyclerView parent) {
        // The strip spans the list's width inside its horizontal padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // i =1 时 避免第一个item绘制分割线
        for (int i = 1; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildLayoutPosition(child);
            // This is the same filter test as in getItemOffsets, so filtered items get neither a
            // gap nor a strip.
            if (filter != null && !filter.shouldDraw(position, parent.getAdapter().getItemViewType(position))) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // With a zero margin the strip fills the gap above the child. Child top 100 and
            // drawable height 2 give bounds 98 to 100.
            final int top = child.getTop() + params.bottomMargin - divider.getIntrinsicHeight();
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    private void drawHorizontalDivider(Canvas c, RecyclerView parent) {
        // The strip spans the list's height inside its vertical padding.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        // Unlike the vertical routine, this starts at index 0, so the first child also gets its
        // divider.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final int position = parent.getChildLayoutPosition(child);
            if (filter != null && !filter.shouldDraw(position, parent.getAdapter().getItemViewType(position))) {
                continue;
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int left;
            final int right;
            if (startSide) {
                // 分割线画在 item 左侧
                left = child.getLeft() + params.leftMargin - divider.getIntrinsicWidth();
                // With leftMargin 0, child left 50 and a width of 3, the bounds run from 47 to 50,
                // inside the reserved left inset.
                right = left + divider.getIntrinsicWidth();
            } else {
                // 分割线画在 item 右侧
                left = child.getRight();
                right = left + divider.getIntrinsicWidth();
            }
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

}
