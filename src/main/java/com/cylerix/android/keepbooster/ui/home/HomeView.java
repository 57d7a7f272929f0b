package com.cylerix.android.keepbooster.ui.home;

import com.android.pelrivik.baseui.BaseActivity;
import com.cylerix.android.keepbooster.data.model.SocialAppInfo;
import com.pelrivik.android.base.RxLifecycleView;

import java.util.ArrayList;

/**
 * Home screen contract that presenters drive. Lifecycle binding comes from RxLifecycleView.
 */
public interface HomeView extends RxLifecycleView {
    BaseActivity getHostActivity();

    int getAppCount();

    void setButtonState(boolean enabled, boolean clickable);

    void setLoading(boolean loading);

    void showError(int code, String message);

    void showMessage(boolean success, String message);

    void showProgress(int progress);

    void showResult(boolean success, int count);

    void showScanCount(int count);

    void showScanFinished();

    void showSocialApps(ArrayList<SocialAppInfo> apps);

    void startScanAnimation();

    /**
     * Reports progress against a total, unlike showProgress, which takes a single value.
     */
    void updateProgress(int progress, int total);
}
