/*
 * Base class for a draggable floating window view that keeps separate positions for portrait and
 * landscape. Touch moves the window's LayoutParams by the finger's raw movement, clamped to a
 * screen size read at construction and refreshed on configuration change, and a release within 5
 * pixels of the press counts as a click. On attach, applyRotation saves the current position for
 * the other orientation and restores, or on first use sets, the position for the current one.
 * Layout changes go through the inherited windowManager.
 */
package com.cylerix.android.keepbooster.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.pelrivik.android.base.utils.DeviceUtils;

import com.pelrivik.android.base.BaseFloatView;
import com.pelrivik.android.base.BaseApp;

/**
 * 可拖动的悬浮球基类，横竖屏分别记录位置
 */
public abstract class BaseFloatBallView extends BaseFloatView {

    public BaseFloatBallView(Context context) {
        super(context);
    }

    /**
     * Raw screen coordinates are used because the window itself moves during a drag, which would
     * shift view-relative coordinates.
     */
    private float lastRawX;
    private float lastRawY;
    private float downRawX;
    private float downRawY;
    private float deltaX = 0;
    private float deltaY = 0;

    /**
     * -1 marks a position not yet set; applyRotation checks both coordinates of the pair.
     */
    private int portraitX = -1;
    private int portraitY = -1;
    private int landscapeX = -1;
    private int landscapeY = -1;

    private int screenWidth;
    private int screenHeight;


    {
        // This instance initializer runs for every constructor, after the superclass constructor.
        screenWidth = DeviceUtils.getScreenWidth(null);
        screenHeight = DeviceUtils.getScreenHeight(null);
    }

    /**
     * 当视图附加到窗口时调用
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager wm = (WindowManager) BaseApp.getInstance().getApplication().getSystemService(Context.WINDOW_SERVICE);
        try {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                applyRotation(display.getRotation());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 在应用程序的资源项改变时调用。
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Refreshed so the drag clamps follow the new screen dimensions after rotation.
        screenWidth = DeviceUtils.getScreenWidth(null);
        screenHeight = DeviceUtils.getScreenHeight(null);
    }

    /**
     * 实现该方法以处理触摸屏运动事件。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = downRawX = event.getRawX();
                lastRawY = downRawY = event.getRawY();
                deltaX = 0;
                deltaY = 0;
                // Returning true on down is what makes the later move and up events reach this
                // view.
                return true;

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // The delta is measured from the previous event, not from the press, so each move
                // adds only the new movement.
                deltaX = event.getRawX() - lastRawX;
                deltaY = event.getRawY() - lastRawY;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();

                WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
                if (lp != null) {
                    lp.x += (int) deltaX;
                    lp.y += (int) deltaY;

                    // Keeps the window on screen: x stays between 0 and screenWidth minus the
                    // window width, e.g. 0 to 930 for a 1080 screen and a 150 window.
                    if (lp.x < 0) {
                        lp.x = 0;
                    } else {
                        lp.x = Math.min(screenWidth - lp.width, lp.x);
                    }

                    if (lp.y < 0) {
                        lp.y = 0;
                    } else {
                        lp.y = Math.min(screenHeight - lp.height, lp.y);
                    }

                    try {
                        windowManager.updateViewLayout(this, lp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                //判断是否点击还是拖动
                if (MotionEvent.ACTION_UP == event.getAction()) {
                    // Compares the press point with the final point, so a press and release whose
                    // start and end are under 5px apart on both axes is a click, even if the
                    // finger wandered in between.
                    boolean isClick = Math.abs(downRawX - lastRawX) < 5 &&
                            Math.abs(downRawY - lastRawY) < 5;
                    if (isClick && isEnabled()) {
                        performClick();
                    }
                }

                return true;
        }
        // All other actions are consumed as well.
        return true;
    }


    /**
     * 处理屏幕旋转操作
     *
     * @param rotation
     */
    void applyRotation(int rotation) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) getLayoutParams();
        if (lp == null) {
            return;
        }

        // Rotations 0 and 180 count as portrait, and 90 and 270 as landscape.
        if (Surface.ROTATION_0 == rotation || Surface.ROTATION_180 == rotation) {
            //非横屏
            landscapeX = lp.x;
            landscapeY = lp.y;

            if (portraitX == -1 && portraitY == -1) {
                //第一次，初始化位置
                int offsetPx = DeviceUtils.dpToPx(40F);
                // First-time default: 40dp in from the right edge and 40dp below mid-screen, e.g.
                // a 1080x2340 screen at density 3 gives offset 120, x 960 and y 1290.
                portraitX = screenWidth - offsetPx;
                portraitY = screenHeight / 2 + offsetPx;

                lp.x = portraitX;
                lp.y = portraitY;
            } else {
                lp.x = portraitX;
                lp.y = portraitY;
            }
        } else {
            //横屏
            portraitX = lp.x;
            portraitY = lp.y;

            if (landscapeX == -1 && landscapeY == -1) {
                //第一次，初始化位置
                int offsetPx = DeviceUtils.dpToPx(40F);
                landscapeX = screenWidth - offsetPx;
                landscapeY = screenHeight / 2 + offsetPx;

                lp.x = landscapeX;
                lp.y = landscapeY;
            } else {
                lp.x = landscapeX;
                lp.y = landscapeY;
            }
        }

        // The new position is applied only when the window manager is present.
        if (windowManager != null) {
            windowManager.updateViewLayout(this, lp);
        }
    }
}
