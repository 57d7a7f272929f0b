/*
 * Declares the screen contract that a presenter drives during a trash scan and clean. It covers
 * loading state, scan and clean summaries, per-category results, and progress updates carrying
 * type, stage, a label and the cleaned and total sizes. It also covers tips, dialogs, a check for
 * whether cleaning is under way, and the hosting Activity.
 */
package com.cylerix.android.keepbooster.ui.clean;

import android.app.Activity;

import com.pelrivik.android.base.BaseView;
import com.pelrivik.android.base.utils.stats.CleanUnit;

public interface TrashCleanView extends BaseView {
    void showLoading();

    void hideLoading();

    void setCleanType(int type);

    void dismissDialog();

    void showTrashSummary(long trashSize, int processedPackages, CleanUnit imageCleanUnit, CleanUnit videoCleanUnit);

    void showTrashSize();

    void showScanFinished();

    void updateProgress(int type, int stage, String label, long totalCleanSize, long totalTrashSize);

    boolean isCleaning();

    void showCleanFinished();

    void showPermissionTip();

    void showWhiteListTip();

    void onBackPressed2();

    void showRamResult();

    void showAppCacheResult();

    void showResidualResult();

    void showAdDialog();

    void showGuide();

    void refreshList();

    void showEmpty();

    Activity getActivity();
}
