package com.cylerix.android.keepbooster.ui.special.clean;

import com.pelrivik.android.base.BaseActivity2;
import com.pelrivik.android.base.BaseView;

/**
 * Page view that exposes loading, row refresh, clean button state and its hosting activity.
 */
public interface AppSpecialCleanView extends BaseView {
	void hideLoading();

	void showLoading();

	BaseActivity2 getHostActivity();

	void refreshItem(int position);

	void setCleanButtonState(int state);
}
