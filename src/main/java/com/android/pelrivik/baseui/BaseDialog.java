package com.android.pelrivik.baseui;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.android.skyunion.statistics.EventStatistics;
import com.pelrivik.android.base.StatusBarUtils;

/**
 * A BaseDialogFragment whose hooks are named initView and initListener. Before initView it calls
 * setTopMarginView, where a full-screen dialog can push its content below the status bar.
 */
public abstract class BaseDialog extends BaseDialogFragment {

    @Override
    protected void initViews(View view) {
        // Runs before initView, so any margin set there is already in place when the views are set
        // up.
        setTopMarginView();
        initView(view);
    }

    @Override
    protected void initListeners() {
        initListener();
    }

    protected void initView(View view) {
    }

    protected void initListener() {
    }

    /**
     * Does nothing by default; a dialog overrides it to call setTopMarginView(View).
     */
    protected void setTopMarginView() {
    }

    /**
     * Sets the view's top margin to the status bar height of the host activity.
     */
    protected void setTopMarginView(View view) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Only the top margin changes. The other margins and the size stay as the layout set them.
        params.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
        view.setLayoutParams(params);
    }

    /**
     * Shows the dialog tagged with its class name.
     */
    public void show(FragmentManager fm) {
        // The tag is the simple class name, so two dialogs of the same class share one tag.
        show(fm, getClass().getSimpleName());
    }

    protected void onClickEvent(String eventName) {
        // Click events are logged through the same statistics call as everywhere else in the app.
        EventStatistics.logEvent2(eventName);
    }
}
