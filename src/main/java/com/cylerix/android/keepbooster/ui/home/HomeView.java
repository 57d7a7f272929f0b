/*
 * Declares what a home screen view exposes to its presenter: host activity, boost, cooler and ball
 * displays, loading and error states, the social app list and the security and junk scan entry
 * points. It also keeps a last clicked id, which the presenter writes and reads back.
 */
package com.cylerix.android.keepbooster.ui.home;

import com.android.pelrivik.baseui.BaseActivity;
import com.cylerix.android.keepbooster.data.model.SocialAppInfo;
import com.pelrivik.android.base.RxLifecycleView;

import java.util.ArrayList;

public interface HomeView extends RxLifecycleView {
    BaseActivity getHostActivity();

    int getLastClickedId();

    void showRamBoost(boolean enabled, boolean expanded);

    void setLoading(boolean loading);

    void showError(int code, String message);

    void showCpuCooler(boolean onlyShowBall, String sourceTag);

    void setLastClickedId(int id);

    void showPhoneBoost(boolean onlyShowBall, int adPosition);

    void showBallState(int ballState);

    void showScanFinished();

    void showSocialApps(ArrayList<SocialAppInfo> apps);

    void openSecurityScan();

    /**
     * Asks for the storage permission, then launches the junk scan flow of the given type.
     */
    void requestJunkScan(int flowType, int scanMode);
}
