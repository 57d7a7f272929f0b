package com.pelrivik.android.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelrivik.android.base.coustom.view.PTitleBarView;
import com.pelrivik.android.base.coustom.view.TitleBarListener;
import com.yanzhenjie.permission.PermissionListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base activity. When getLayoutId returns a layout, the page is built inside the shared frame
 * (activity_base_layout: title bar with a status bar strip above the content); with 0 the subclass
 * sets its own content view. onCreate then runs the subclass hooks in a fixed order: base settings
 * (the pages' helpers, which their first loads read), arguments, set-up, views, listeners, data,
 * the rest. The hooks appear under the several names that the subclasses override; each runs once
 * and does nothing unless overridden.
 */
public abstract class BaseActivity2 extends com.trello.rxlifecycle2.components.support.RxAppCompatActivity
        implements TitleBarListener, ActivityCallbackRegistry, PermissionListener {

    /**
     * Status bar height measured by the first page that could, -1 until then.
     */
    public static int cachedStatusBarHeight = -1;

    public PTitleBarView titleBarView;
    protected View statusBarView;
    protected View mDecorView;
    protected RelativeLayout contentLayout;
    protected LinearLayout titleBarLayout;

    /**
     * When set, the window background is dropped once the page is built, since the layout draws
     * its own. Translucent pages clear it in doBeforeSetContentView.
     */
    protected boolean isEmptyBg = true;

    @ColorRes
    private int statusBarColor = R.color.white;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doBeforeSetContentView();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(R.layout.activity_base_layout);
            contentLayout = findViewById(R.id.window_layout);
            titleBarLayout = findViewById(R.id.title_bar);
            if (contentLayout != null) {
                LayoutInflater.from(this).inflate(layoutId, contentLayout, true);
            }
            addStatusBarView(statusBarColor);
            initTitleBar();
        }
        mDecorView = getWindow().getDecorView();
        if (isEmptyBg) {
            getWindow().setBackgroundDrawable(null);
        }
        initBaseSettings();
        initExtra();
        initExtras();
        initArgs(savedInstanceState);
        readArguments(savedInstanceState);

        injectorCompontent();
        initComponent();
        initPresenter();
        initAppState();

        initTopBar();
        initTitle();
        initView(savedInstanceState);
        initView();
        initViews(savedInstanceState);
        initViews();
        init(savedInstanceState);

        initListener();
        initListeners();
        initEvent();
        initEvents();

        initData();
        initData(savedInstanceState);
        initEventAndData();

        initOther();
        initOthers();
    }

    /**
     * The subclass content layout, or 0 when the subclass sets its content view itself.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Runs before any content view is set, for window flags that must come first.
     */
    protected void doBeforeSetContentView() {
    }

    /**
     * Runs once the page is built, with the saved instance state (the subclasses fill their views
     * here and restore their saved status from it).
     */
    protected void initArgs(Bundle bundle) {
    }

    protected void readArguments(Bundle bundle) {
    }

    protected void initExtra() {
    }

    protected void initExtras() {
    }

    protected void injectorCompontent() {
    }

    protected void initComponent() {
    }

    protected void initPresenter() {
    }

    protected void initBaseSettings() {
    }

    protected void initAppState() {
    }

    protected void initTopBar() {
    }

    protected void initTitle() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initViews() {
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initEvent() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initEventAndData() {
    }

    protected void initOther() {
    }

    protected void initOthers() {
    }

    /**
     * Shows the shared title bar and makes this page its listener; the title defaults to the app
     * name.
     */
    protected void initTitleBar() {
        if (titleBarView == null) {
            titleBarView = findViewById(R.id.base_title_bar);
        }
        if (titleBarView != null) {
            titleBarView.setTitleBar(this);
            titleBarView.setVisibility(View.VISIBLE);
            titleBarView.setSubPageTitle(getString(R.string.app_name));
        }
    }

    @Override
    public void onBackClick() {
        onBackPressed();
    }

    protected void hideTitleBar() {
        if (titleBarView != null) {
            titleBarView.setVisibility(View.GONE);
        }
    }

    protected void hidePTitleBarView() {
        hideTitleBar();
    }

    /**
     * Hides the shadow strip below the title bar.
     */
    protected void hideShadow() {
        View shadow = findViewById(R.id.iv_shadow);
        if (shadow != null) {
            shadow.setVisibility(View.GONE);
        }
    }

    /**
     * Adds the strip the height of the status bar above the title bar, or recolors it when it is
     * there. color is a color resource. Returns false when this page has no shared frame.
     */
    protected boolean addStatusBarView(@ColorRes int color) {
        statusBarColor = color;
        if (statusBarView != null) {
            statusBarView.setBackgroundResource(color);
            return true;
        }
        if (titleBarLayout == null) {
            return false;
        }
        if (cachedStatusBarHeight <= 0) {
            int height = StatusBarUtils.getStatusBarHeight(this);
            if (height <= 0) {
                int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
                height = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
            }
            cachedStatusBarHeight = height;
        }
        statusBarView = new View(this);
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, cachedStatusBarHeight));
        statusBarView.setBackgroundResource(color);
        titleBarLayout.addView(statusBarView, 0);
        return true;
    }

    protected boolean addStatusBarView() {
        return addStatusBarView(statusBarColor);
    }

    protected boolean setStatusBarBackground(@ColorRes int color) {
        return addStatusBarView(color);
    }

    /**
     * Picks the status bar strip's color; it is applied by initStatusBar.
     */
    protected void setStatusBarColor(@ColorRes int color) {
        statusBarColor = color;
    }

    protected void initStatusBar() {
        addStatusBarView(statusBarColor);
    }

    protected void removeStatusBarView() {
        if (statusBarView != null && statusBarView.getParent() instanceof ViewGroup) {
            ((ViewGroup) statusBarView.getParent()).removeView(statusBarView);
        }
        statusBarView = null;
    }

    /**
     * Whether the theme makes this window translucent or floating. Android 8.0 refuses a fixed
     * orientation for such windows (see fixOrientation).
     */
    protected boolean isTranslucentOrFloating() {
        TypedArray a = obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return a.getBoolean(0, false) || a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    /**
     * Drops the manifest's fixed orientation for this instance, so that Android 8.0 does not
     * throw for a translucent or floating window that asks for one. Returns whether it worked.
     */
    protected boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(this);
            if (info == null) {
                return false;
            }
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    public void openActivity(Class<?> clazz) {
        try {
            startActivity(new Intent(this, clazz));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the intent for a result, which comes back to onActivityResult with the request code.
     * A launch the system refuses is only logged.
     */
    public void launchForResult(Intent intent, int requestCode) {
        try {
            startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands the outcome of a permission request on as the granted and the denied lists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
        if (!denied.isEmpty()) {
            onPermissionsDenied(requestCode, denied);
        }
    }

    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
    }

    /**
     * A request made through AndPermission with this page as its listener ends in the same two
     * hooks.
     */
    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        onPermissionsGranted(requestCode, grantPermissions);
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        onPermissionsDenied(requestCode, deniedPermissions);
    }

    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
    }

    /**
     * The fragment in front, as it registered itself on its last resume; null once it detached.
     */
    @Nullable
    protected BaseFragment2 currentFragment;

    @Override
    public void addCallback(BaseFragment2 fragment) {
        currentFragment = fragment;
    }

    @Override
    public void clear() {
        currentFragment = null;
    }
}
