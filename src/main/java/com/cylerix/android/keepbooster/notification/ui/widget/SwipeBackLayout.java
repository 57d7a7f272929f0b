/*
 * Lets the user drag the first child away sideways in either direction, or upward, fading it as it
 * moves. Completion, alpha changes and taps are reported to a SwipeBackListener. A ViewDragHelper
 * runs the drag: touches reach it only while swipeEnabled is set and no finish has been reported.
 * Its callback locks each gesture to one axis through dragState, clamps the child, computes alpha,
 * and on release settles the child off screen or back to its start. computeScroll drives that
 * settle. Separately, onTouchEvent tracks taps: a tap needs down and up within 300 px on each axis
 * and within 300 ms.
 */
package com.cylerix.android.keepbooster.notification.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class SwipeBackLayout extends FrameLayout {

    private View swipeTarget;

    private ViewDragHelper dragHelper;
    /**
     * Set by the clamp callbacks once a step exceeds 10 px. It goes back to 0 when the child
     * reaches a full width or height off screen, or when a release sends it back to its start.
     */
    private int dragState = 0; //0:none, 1:vertical, 2:horizontal

    /**
     * Set the first time the child travels a full width or height. After that onFinish never fires
     * again and interception falls back to FrameLayout; nothing in this class clears it.
     */
    private boolean finishNotified;

    //参数
    private float fadeProportion = 0.3f;//当手指移动到屏幕的该比例处，界面完全透明
    private boolean changeAlpha = true;

    //当前手指已拖动至finishHeightProportion时，松开手指就让界面自动完成滑动结束动画
    private float finishHeightProportion = 1f / 3f;
    private boolean pendingTap = false;//表示一次点击事件
    /**
     * Gates interception, the settle step in computeScroll and onClick. While it is false, touches
     * reach the children normally and a settle in progress stops advancing.
     */
    public boolean swipeEnabled = false;

    /**
     * Posted 300 ms after ACTION_DOWN. Once it runs, a later ACTION_UP no longer counts as a tap,
     * so a long press is not reported as a click.
     */
    Runnable pendingTapReset = new Runnable() {
        @Override
        public void run() {
            if (pendingTap) {
                pendingTap = false;
            }
        }
    };

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public SwipeBackLayout(Context context) {
        super(context);
        initDragHelper();
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    private void initDragHelper() {
        //创建ViewDragHelper并提供回调，tryCaptureView()只捕获swipeTarget
        dragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            // Recorded in tryCaptureView when a drag starts. The clamps return these values to pin
            // the unused axis, and a short release settles back to them.
            int initialLeft = 0;
            int initialTop = 0;

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Once the gesture is horizontal, the child may range from one layout width left
                // to one width right. While no axis is chosen, a step with dx over 10 px claims
                // the horizontal axis; otherwise the child stays put. In the vertical state the
                // child is held at its start column.
                if (dragState == 2) {
                    if (swipeTarget.equals(child)) {
                        if (left > initialLeft) {
                            return Math.min(left, getWidth());
                        } else {
                            return Math.max(left, -getWidth());
                        }
                    } else {
                        return initialLeft;
                    }
                } else if (dragState == 0) {
                    if (Math.abs(dx) > 10) {
                        dragState = 2;
                        if (left > initialLeft) {
                            return Math.min(left, getWidth());
                        } else {
                            return Math.max(left, -getWidth());
                        }
                    }
                    return initialLeft;
                }
                return initialLeft;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // The vertical axis only allows upward motion, because min(top, initialTop) stops
                // the child going below its start. With a start top of 50, a drag to 20 moves it
                // to 20, while a drag to 80 leaves it at 50. The same 10 px threshold claims this
                // axis when none is chosen yet.
                if (dragState == 1) {
                    if (swipeTarget.equals(child)) {
                        return Math.min(top, initialTop);
                    } else {
                        return initialTop;
                    }
                } else if (dragState == 0) {
                    if (Math.abs(dy) > 10) {
                        dragState = 1;
                        return Math.min(top, initialTop);
                    }
                    return initialTop;
                }
                return initialTop;
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (swipeTarget.equals(changedView)) {
                    if (dragState == 2) {
                        // Reaching a full width off screen clears the axis lock and reports
                        // onFinish at most once for the lifetime of this layout.
                        if (Math.abs(swipeTarget.getLeft()) >= getWidth()) {
                            dragState = 0;
                            if (!finishNotified) {
                                finishNotified = true;
                                if (swipeListener != null) {
                                    swipeListener.onFinish();
                                }
                            }
                        }
                        //计算当前拖动距离所对应的alpha值
                        //getWidth()*fadeProportion为alpha为0的距离,用它算出在拖动的left长度上的alpha
                        float alphaDestX = getWidth() * fadeProportion;
                        // With width 1000 and fadeProportion 0.3, alphaDestX is 300. A left of 150
                        // gives (300 - 150) / 300 = 0.5, and from 300 onward alpha is clamped to
                        // 0.
                        float alpha = Math.min(1, Math.max((alphaDestX - Math.abs(left)) / alphaDestX, 0));
                        if (changeAlpha) {
                            swipeTarget.setAlpha(alpha);
                        }
                        if (swipeListener != null) {
                            swipeListener.onAlphaChange(alpha);
                        }
                    } else if (dragState == 1) {
                        // Only an upward drag can get here, since the vertical clamp keeps the
                        // child from moving below its start.
                        if (Math.abs(swipeTarget.getTop()) >= getHeight()) {
                            dragState = 0;
                            if (!finishNotified) {
                                finishNotified = true;
                                if (swipeListener != null) {
                                    swipeListener.onFinish();
                                }
                            }
                        }
                        //计算当前拖动距离所对应的alpha值
                        //getHeight()*fadeProportion为alpha为0的距离,用它算出在拖动的top长度上的alpha
                        float alphaDestY = getHeight() * fadeProportion;
                        float alpha = Math.min(1, Math.max((alphaDestY - Math.abs(top)) / alphaDestY, 0));
                        if (changeAlpha) {
                            swipeTarget.setAlpha(alpha);
                        }
                        if (swipeListener != null) {
                            swipeListener.onAlphaChange(alpha);
                        }
                    }
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (dragState == 2) {
                    if (swipeTarget.equals(releasedChild)) {
                        // Release velocity is ignored; only position decides. Past the threshold
                        // on either side, the child settles a full width off that side, and
                        // onViewPositionChanged reports onFinish when it arrives. Otherwise it
                        // slides back and dragState resets, so the next gesture can choose either
                        // axis.
                        if (swipeTarget.getLeft() >= getWidth() * finishHeightProportion) {
                            dragHelper.settleCapturedViewAt(getWidth(), initialTop);
                        } else if (swipeTarget.getLeft() <= -getWidth() * finishHeightProportion) {
                            dragHelper.settleCapturedViewAt(-getWidth(), initialTop);
                        } else {
                            dragHelper.settleCapturedViewAt(initialLeft, initialTop);
                            dragState = 0;
                        }
                        // Starts the redraw loop. computeScroll keeps advancing the settle while
                        // continueSettling returns true.
                        invalidate();
                    }
                } else if (dragState == 1) {
                    if (swipeTarget.equals(releasedChild)) {
                        if (Math.abs(swipeTarget.getTop()) >= getHeight() * finishHeightProportion) {
                            dragHelper.settleCapturedViewAt(initialLeft, -getHeight());
                        } else {
                            dragHelper.settleCapturedViewAt(initialLeft, initialTop);
                            dragState = 0;
                        }
                        invalidate();
                    }
                }
            }

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only swipeTarget can be captured. Its position at capture becomes the origin for
                // clamping and for settling back.
                if (swipeTarget.equals(child)) {
                    initialLeft = child.getLeft();
                    initialTop = child.getTop();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (swipeEnabled && dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    /**
     * 当使用addView()往SwipeContainer中添加View时，需要重新指定swipeContainer，这时需要手动调用findSwipeView()
     */
    public void findSwipeView() {
        if (getChildCount() >= 1) {
            // Alpha is reset to 1 so that a child faded by an earlier drag is shown fully.
            swipeTarget = getChildAt(0);
            swipeTarget.setAlpha(1);
        }
    }

    /**
     * 填充layout文件后自动指定swipeTarget
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 1) {
            swipeTarget = getChildAt(0);
            swipeTarget.setAlpha(1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (finishNotified || !swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        // The helper decides whether to take over, so a plain tap can still reach the child until
        // the drag helper starts a drag.
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Every event goes to the drag helper first, so dragging proceeds while the tap
        // bookkeeping below runs alongside it.
        dragHelper.processTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = (int) event.getX();
            downY = (int) event.getY();
            pendingTap = true;
            postDelayed(pendingTapReset, 300);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upX = (int) event.getX();
            upY = (int) event.getY();
            //若这次触摸动作被判断成点击事件(有效)
            if (Math.abs(upX - downX) <= 300 && Math.abs(upY - downY) <= 300) {
                if (pendingTap && swipeEnabled && swipeListener != null) {
                    swipeListener.onClick();
                }
                pendingTap = false;
                removeCallbacks(pendingTapReset);
                return true;
            }
            pendingTap = false;
            removeCallbacks(pendingTapReset);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            upX = (int) event.getX();
            upY = (int) event.getY();
            // Moving more than 300 px away on either axis cancels the pending tap early.
            if (Math.abs(upX - downX) <= 300 && Math.abs(upY - downY) <= 300) {
            } else {
                pendingTap = false;
                removeCallbacks(pendingTapReset);
            }
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            pendingTap = false;
            removeCallbacks(pendingTapReset);
        }
        return true;
    }

    public void setChangeAlpha(boolean changeAlpha) {
        this.changeAlpha = changeAlpha;
    }

    public void setFinishHeightProportion(float finishHeightProportion) {
        this.finishHeightProportion = finishHeightProportion;
    }

    private SwipeBackListener swipeListener;

    public void setSwipeBackListener(SwipeBackListener listener) {
        this.swipeListener = listener;
    }

    /**
     * Touch coordinates in this view's space, written only by onTouchEvent.
     */
    int downX = 0;
    int downY = 0;
    int upX = 0;
    int upY = 0;

    public interface SwipeBackListener {


        /**
         * swipe完成
         */
        void onFinish();

        /**
         * 监听SwipeContainer滑动时alpha的改变
         */
        void onAlphaChange(float alpha);

        /**
         * 点击事件
         */
        void onClick();
    }
}
