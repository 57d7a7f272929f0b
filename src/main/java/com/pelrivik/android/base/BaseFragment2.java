/*
 * Provides a base fragment whose view is a shared frame, inflated once and then kept, holding a
 * status-bar strip, a title bar, an error view and a content area into which each subclass
 * inflates the layout from getLayoutId. onCreateView binds the host activity as the back handler
 * and builds or reuses the frame. onViewCreated then colours the status bar, sets up the title bar
 * and runs the subclass hooks in a fixed order. Permission results arrive both through
 * onRequestPermissionsResult, split into granted and denied lists, and through the AndPermission
 * listener methods. The back-handler reference lives from onCreateView until onDetach clears it.
 */
package com.pelrivik.android.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrivik.android.base.coustom.view.PTitleBarView;
import com.pelrivik.android.base.coustom.view.TitleBarListener;
import com.pelrivik.android.base.utils.ClickUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment2 extends com.trello.rxlifecycle2.components.support.RxFragment
        implements ViewCallbacks, TitleBarListener, PermissionListener, RationaleListener {

    /**
     * Kept across view destruction so that a later onCreateView returns the same tree instead of
     * inflating again; onDestroyView only detaches it from its parent.
     */
    private ViewGroup rootView;
    protected RelativeLayout contentLayout;
    protected View statusBarView;
    public View errorView;

    protected LinearLayout statusBarLayout;
    protected int statusBarHeight;

    /**
     * Set from the host activity in onCreateView; cleared and set to null in onDetach.
     */
    protected ActivityCallbackRegistry backHandler;

    public PTitleBarView titleBarView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must implement ActivityCallbackRegistry; any other host makes onCreateView
        // throw before any view is built.
        if (getActivity() instanceof ActivityCallbackRegistry) {
            backHandler = (ActivityCallbackRegistry) getActivity();
        } else {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        }

        // Inflating only when rootView is null keeps the subclass views and their state when the
        // fragment comes back from the back stack. getLayoutId is inflated into content_layout
        // only if that container exists.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_base_layout, container, false);
            contentLayout = rootView.findViewById(R.id.content_layout);
            statusBarLayout = rootView.findViewById(R.id.statusBar_ll);

            if (contentLayout != null) {
                inflater.inflate(getLayoutId(), contentLayout, true);
            }
        }

        // rootView 被复用时可能仍挂在旧的父布局上，返回前先移除，避免重复添加时报错。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    public abstract int getLayoutId();

    @Override
    public void onStart() {
        super.onStart();
        getClass().getName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here lets the kept rootView be added to a new container on the next
        // onCreateView.
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (backHandler != null) {
            backHandler.clear();
        }
        // After this, backHandler stays null until the next onCreateView assigns it again.
        backHandler = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A clickable root consumes touches, so taps do not fall through to views of a fragment
        // stacked underneath.
        view.setClickable(true);

        // The status bar and title bar are set up before the subclass hooks, so initView can still
        // recolour or hide them with setStatusBarBackground, hideStatusBarView or hideTitleBar.
        addStatusBarView(R.color.white);
        initTitleBar();
        onViewCreated2(view, savedInstanceState);
        initView(view, savedInstanceState);
        initListener();

        // A subclass may assign its own errorView in a hook; otherwise err_view from the base
        // layout is used, and it is expected to contain a network_retry child.
        if (errorView == null) {
            errorView = rootView.findViewById(R.id.err_view);
        }
        View retryView = errorView.findViewById(R.id.network_retry);

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
            }
        });

        // initData and initBeforeView run last, after the retry listener has been attached.
        initData();
        initBeforeView();
    }

    protected void initTitleBar() {
        // A subclass may set titleBarView before this runs; otherwise base_title_bar is looked up.
        // The bar is then made visible with the app name as its title and this fragment as its
        // listener.
        if (titleBarView == null) {
            titleBarView = rootView.findViewById(R.id.base_title_bar);
        }
        titleBarView.setTitleBar(this);
        titleBarView.setVisibility(View.VISIBLE);
        titleBarView.setSubPageTitle(getString(R.string.app_name));
        titleBarView.setPageLeftBackDrawable(this.getActivity(), -1);
    }

    protected void initData2() {
    }

    /**
     * Subclass hooks, run from onViewCreated in this order: onViewCreated2, initView,
     * initListener, initData, initBeforeView. Each does nothing unless overridden.
     */
    protected void onViewCreated2(View view, Bundle savedInstanceState) {
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    protected void initBeforeView() {
    }

    /**
     * Hands the outcome of a permission request on as the granted and the denied lists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Pairs each permission with the result at the same index and stops at the shorter array.
        // Example: permissions [CAMERA, STORAGE] with results [GRANTED, DENIED] give granted
        // [CAMERA] and denied [STORAGE]. onPermissionsGranted runs first, and each callback runs
        // only when its list is non-empty.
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

    /**
     * Does nothing by default; subclasses override it to act on the lists built in
     * onRequestPermissionsResult.
     */
    public void onPermissionsGranted(int requestCode, List<String> grantPermissions) {
    }

    public void onPermissionsDenied(int requestCode, List<String> deniedPermissions) {
    }

    @Override
    public void onBackClick() {
    }

    /**
     * Delegates to addStatusBarView; the id is applied as a background resource.
     */
    protected boolean setStatusBarBackground(int drawableId) {
        return addStatusBarView(drawableId);
    }

    /**
     * 添加状态栏高度的view
     */
    protected boolean addStatusBarView(int color) {
        // Builds the strip only on the first call. Its height comes from BaseActivity2's cached
        // value, or from StatusBarUtils when that value is -1, and it is inserted at index 0 so it
        // sits above the other children of statusBarLayout. Returns true when the strip is
        // inserted or recoloured, and false when statusBarLayout is missing or creation throws.
        // Once the strip exists, later calls only change its background.
        if (statusBarView == null) {
            try {
                statusBarView = new View(getContext());
                statusBarHeight = BaseActivity2.cachedStatusBarHeight;
                if (statusBarHeight == -1) {
                    statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
                }
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
                statusBarView.setLayoutParams(params);
                statusBarView.requestLayout();
                statusBarView.setBackgroundResource(color);
                if (statusBarLayout != null) {
                    statusBarLayout.addView(statusBarView, 0);
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        } else {
            statusBarView.setBackgroundResource(color);
            return true;
        }

        return false;
    }

    protected void removeStatusBarView() {
        if (rootView != null) {
            if (statusBarView != null) {
                rootView.removeView(statusBarView);
            }
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onLoadFinish() {
    }

    @Override
    public void onRetry() {
    }


    protected void hideStatusBarView() {
        if (statusBarView != null) {
            statusBarView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts moduleClazz by explicit class with no extras. It returns quietly when the fragment is
     * not attached, and a failure to start is printed instead of thrown.
     */
    public void openActivity(Class moduleClazz) {
        if (getActivity() == null || getContext() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setClass(getActivity(), moduleClazz);
            getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏标题栏
     */
    protected void hideTitleBar() {
        if (titleBarView != null) {
            titleBarView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every child fragment, so nested fragments that started activities
        // receive it.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantedPermissions) {
        String s = grantedPermissions.get(0);
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // A repeat call within the fast-click window is ignored. For any request code other than
        // 996, if any denied permission is marked never-ask-again, the default settings dialog is
        // shown, but only while the activity exists and is not finishing.
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (requestCode != 996) {
            if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    AndPermission.defaultSettingDialog(getActivity()).show();
                }
            }
        }
    }

    @Override
    public void showRequestPermissionRationale(int requestCode, Rationale request) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Resumes the paused request at once instead of showing an explanation first; a fast
        // repeat call returns without resuming.
        request.resume();
    }
}
