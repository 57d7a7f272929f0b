/*
 * View contract that gives the host activity and the selected id, shows a social app list, and
 * adds lifecycle through RxLifecycleView.
 */
package com.cylerix.android.keepbooster.ui.home;

import com.android.pelrivik.baseui.BaseActivity;
import com.cylerix.android.keepbooster.data.model.SocialAppInfo;
import com.pelrivik.android.base.RxLifecycleView;

import java.util.ArrayList;

public interface HomeDataView extends RxLifecycleView {
    BaseActivity getHostActivity();

    int getSelectedId();

    void showSocialApps(ArrayList<SocialAppInfo> apps);
}
