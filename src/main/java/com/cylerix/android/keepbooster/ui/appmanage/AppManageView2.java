/*
 * View contract that AppManagePresenter2 drives: show groups with or without counts, show the
 * selected total size, hide the loading state, and expose the host activity.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import com.android.pelrivik.baseui.BaseActivity;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.RxLifecycleView;

import java.util.List;

interface AppManageView2 extends RxLifecycleView {
    void showTrashGroups(List<TrashGroup> trashGroups);
    void showTotalSize(long totalSize);
    void showTrashGroupsWithCount(List<TrashGroup> trashGroups, int appCount, int selectedCount);
    void hideLoading();
    BaseActivity getHostActivity();
}
