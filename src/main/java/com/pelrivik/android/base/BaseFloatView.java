package com.pelrivik.android.base;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * A view shown in its own window over other apps (it needs the overlay permission). The window
 * parameters exist from construction, so subclasses can adjust them in their initializers. The
 * layout of getLayoutResourceId is inflated, and the view hooks run, on the first show; every
 * show then adds the window, and dismiss removes it.
 */
public abstract class BaseFloatView extends FrameLayout {

    protected WindowManager windowManager;
    private final WindowManager.LayoutParams windowParams;

    /**
     * The inflated layout, null until the first show.
     */
    protected View vgShow;

    private final SparseArray<View> cachedViews = new SparseArray<>();
    private boolean viewsReady;
    private boolean showing;

    public BaseFloatView(Context context) {
        // A null context falls back to BaseApp, whose base is the application only once
        // BaseApp.init has run.
        super(context != null ? context : BaseApp.getInstance());
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowParams = new WindowManager.LayoutParams();
        // From Android O on, windows over other apps must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE
        // serves older versions.
        windowParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        windowParams.format = PixelFormat.TRANSLUCENT;
        // Not focusable, so key input keeps going to the app underneath.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.TOP | Gravity.START;
    }

    public abstract int getLayoutResourceId();

    public WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * View hooks, run once in this order on the first show, after the layout is inflated.
     */
    protected void onInitView() {
    }

    protected void initViews() {
    }

    protected void setupViews() {
    }

    /**
     * Runs on every show, after the view hooks.
     */
    protected void refreshGuideViews() {
    }

    /**
     * Runs once the window has been added.
     */
    protected void onShow() {
    }

    /**
     * Runs once the window has been removed.
     */
    protected void onDetach() {
    }

    /**
     * Called when the user closes the view; subclasses decide what closing does.
     */
    protected void onClose() {
    }

    /**
     * Makes the window wrap its content, centred on the screen.
     */
    protected void initFloatWindow() {
        // Takes effect on the next addView in show; show does not update a window that is already
        // showing.
        windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        windowParams.gravity = Gravity.CENTER;
    }

    public View findViewCached(int viewIdResId) {
        View view = cachedViews.get(viewIdResId);
        if (view == null) {
            view = findViewById(viewIdResId);
            // A missing id stores null, which reads back as a miss, so it is searched again on
            // every call.
            cachedViews.put(viewIdResId, view);
        }
        return view;
    }

    public void show() {
        if (!viewsReady) {
            int layoutId = getLayoutResourceId();
            // With layout id 0 nothing is inflated and vgShow stays null, but the hooks still run.
            if (layoutId != 0) {
                // Inflated against this parent so the layout's own size attributes are kept, then
                // added by hand.
                vgShow = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
                addView(vgShow);
            }
            // Set before the hooks, so a hook that calls show again does not inflate a second
            // time.
            viewsReady = true;
            onInitView();
            initViews();
            setupViews();
        }
        refreshGuideViews();
        // Adding a view that is already in the window manager throws, so a second show only
        // refreshes.
        if (showing || windowManager == null) {
            return;
        }
        try {
            windowManager.addView(this, windowParams);
            // Set only after addView succeeds, so a failed show can be tried again.
            showing = true;
            onShow();
        } catch (RuntimeException e) {
            // Without the overlay permission the window cannot be added.
            e.printStackTrace();
        }
    }

    public void dismiss() {
        if (!showing || windowManager == null) {
            return;
        }
        try {
            windowManager.removeView(this);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Cleared even when removeView threw, so the next show adds the window again.
        showing = false;
        onDetach();
    }
}
