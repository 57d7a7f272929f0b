/*
 * Places child views left to right in rows and wraps to a new row when a child's margin-inclusive
 * width no longer fits, with set gaps between items and rows. onMeasure measures every visible
 * child and sizes the layout from the widest row and the summed row heights. onLayout then replays
 * the same wrapping walk over the measured sizes to position children, mirroring positions in
 * right-to-left layouts. A non-zero maxLine makes both passes stop at the first row beyond it, and
 * the listener is told when each layout pass ends.
 */
package com.android.igg.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.android.igg.widget.fl.R;

/**
 * 自适应布局
 * 适用于Tag标签
 */
@SuppressWarnings("unused")
public class FlowLayout extends ViewGroup {

    private int horizontalSpacing; //水平间距
    private int verticalSpacing; //竖直间距
    private int maxLine = 0; //最多展示行数，0表示无限行
    /**
     * Called at the end of every onLayout; null means no callback.
     */
    private FlowLayout.LayoutListener listener;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, as when built in code, both spacings stay 0.
        if(attrs != null) {
            // 获取自定义属性，在布局文件中配置的值
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
            try {
                horizontalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_layout_horizontalSpacing, 0);
                verticalSpacing = ta.getDimensionPixelSize(R.styleable.FlowLayout_layout_verticalSpacing, 0);
            } finally {
                // 注意，TypedArray在完成使用后一定要调用recycle方法
                ta.recycle();
            }
        }
    }

    @Override
    protected android.view.ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Children added without params fill the parent both ways. All three generators return
        // MarginLayoutParams because onMeasure and onLayout cast every child's params to that
        // type.
        return new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Walks children with a cursor childLeft, a row top childTop, and horizontalSpace as the width
     * left in the row. Example: 100 px inner width, no margins, horizontalSpacing 10,
     * verticalSpacing 8, children 40, 40 and 30 wide by 20 tall. The first goes at 0 leaving 50,
     * the second at 50 leaving 0, and the third wraps to top 28 with 60 left.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int layoutDirection = getLayoutDirection();
        boolean isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL;
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int horizontalSpace = getWidth() - paddingLeft - paddingRight;
        int childCount = getChildCount();
        // In RTL, childLeft tracks the right edge of the next child and moves leftwards.
        int childLeft = isRtl ? getWidth() - paddingRight : paddingLeft;
        int childTop = getPaddingTop();
        int maxChildHeight = 0;
        int lineCount = 1;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // Only GONE children are skipped; INVISIBLE ones still take space.
            if (childView.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            int childW = childView.getMeasuredWidth();
            int childH = childView.getMeasuredHeight();
            int childAllWidth = lp.leftMargin + childW + lp.rightMargin;
            // This fit test matches onMeasure's, so both passes break rows at the same children.
            if (horizontalSpace >= childAllWidth) {
                horizontalSpace -= (childAllWidth + horizontalSpacing);
                maxChildHeight = Math.max(maxChildHeight, childH + lp.topMargin
                        + lp.bottomMargin);
            } else {
                // A child wider than the whole row lands here even when it comes first, so it
                // starts a second row below a gap of verticalSpacing.
                lineCount++;
                // Children after the last permitted row get no layout call in this pass.
                if(maxLine != 0 && lineCount > maxLine) {
                    break;
                }
                childLeft = isRtl ? getWidth() - paddingRight : paddingLeft;
                childTop += maxChildHeight + verticalSpacing;
                // The new row's remaining width already has this child and its trailing gap taken
                // out, matching the subtraction in the fit branch.
                horizontalSpace = getWidth() - paddingLeft - paddingRight - childAllWidth - horizontalSpacing;
                maxChildHeight = Math.max(0, childH + lp.topMargin + lp.bottomMargin);
            }
            int left;
            int top = lp.topMargin + childTop;
            int right;
            int bottom = top + childView.getMeasuredHeight();

            int childActualLeft = childLeft;
            if (isRtl) {
                // rightMargin is the leading margin in RTL, so the child's right edge sits that
                // far inside the cursor.
                left = childActualLeft - childW - lp.rightMargin;
                right = childActualLeft - lp.rightMargin;
            } else {
                left = childActualLeft + lp.leftMargin;
                right = childActualLeft + lp.leftMargin + childW;
            }
            childView.layout(left, top, right, bottom);
            // The cursor moves by the same margin-inclusive width plus gap that was taken from
            // horizontalSpace.
            int actualIncreed = lp.leftMargin + childW + lp.rightMargin + horizontalSpacing;
            if (isRtl) {
                childLeft -= actualIncreed;
            } else {
                childLeft += actualIncreed;
            }
        }
        // Runs after every layout pass, including one cut short by maxLine.
        if(listener != null) {
            listener.onLayoutFinished();
        }
    }

    /**
     * Sizes the layout as the widest row by the summed row heights. rowWidth keeps a trailing
     * horizontalSpacing after each child, and a final verticalSpacing follows the last row.
     * Example: 100 px limit, spacings 10 and 8, children 40, 40 and 30 wide by 20 tall. rowWidth
     * goes 50, then 100, and the third child wraps since 100 + 30 > 100. The result is 100 wide by
     * 20 + 8 + 20 + 8 = 56 tall, plus padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        //所有ChildView站的宽
        int totalWidth = 0;
        //所有ChildView站的高
        int totalHeight = 0;
        //记录每一行中所有ChildView的宽
        int rowWidth = 0;
        //记录每一行中所有ChildView的高
        int rowHeight = 0;

        //当前FlowLayout 的父控件 给他指定的宽的限制
        int exceptWidth = MeasureSpec.getSize(widthMeasureSpec)
                - paddingLeft - paddingRight;

        //FlowLayout的child个数
        int childCount = getChildCount();
        int lineCount = 1;
        for (int i = 0; i < childCount; i++) {

            View childView = getChildAt(i);

            if (childView.getVisibility() == GONE)
                continue;

            // Each child is measured against the full spec with no width marked as used, so it
            // never shrinks to fit the rest of a row.
            measureChildWithMargins(childView, widthMeasureSpec, 0,
                    heightMeasureSpec, 0);
            //childView 參數信息
            MarginLayoutParams lp = (MarginLayoutParams) childView
                    .getLayoutParams();
            //childView 所占宽度
            int childViewWidth = childView.getMeasuredWidth()
                    + lp.leftMargin + lp.rightMargin;
            //childView 所占高度
            int childViewHeight = childView.getMeasuredHeight()
                    + lp.topMargin + lp.bottomMargin;

            if (rowWidth + childViewWidth > exceptWidth) {
                lineCount++;
                // Stopping here leaves this child's row uncounted; the last permitted row is still
                // added after the loop.
                if(maxLine != 0 && lineCount > maxLine) {
                    break;
                }
                // 换行
                totalWidth = Math.max(rowWidth, totalWidth);
                totalHeight += rowHeight + verticalSpacing;
                rowWidth = childViewWidth + horizontalSpacing;
                rowHeight = childViewHeight;

            } else {
                rowWidth += childViewWidth + horizontalSpacing;
                rowHeight = Math.max(rowHeight, childViewHeight);
            }
        }
        // The loop never closes the last row, so it is folded in here. resolveSize then keeps the
        // wanted size unless the spec is EXACTLY, or AT_MOST with a smaller limit.
        totalWidth = Math.max(totalWidth, rowWidth);
        totalHeight += rowHeight + verticalSpacing;
        //设置FlowLayout 所占空间
        setMeasuredDimension(
                resolveSize(totalWidth + paddingLeft + paddingRight,
                        widthMeasureSpec),
                resolveSize(totalHeight + paddingTop + paddingBottom,
                        heightMeasureSpec));
    }
    
    public void setMoreTwoLines(boolean isMoreTwoLines) {
    }

    /**
     * Only stores the value; it applies from the next measure and layout pass.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    /**
     * Replaces any earlier listener; null stops the callback.
     */
    public void setOnViewListener(LayoutListener listener) {
        this.listener = listener;
    }

    public interface LayoutListener {
        void onLayoutFinished();
    }
}
