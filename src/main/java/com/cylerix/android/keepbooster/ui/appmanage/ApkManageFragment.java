/*
 * Shows the APK page and passes everything else to AppManagePresenter2, which loads, selects and
 * deletes, and reports back through the AppManageView2 methods here. initView wires the adapter's
 * check and click callbacks, the delete button and the first load. That load is a restore from
 * AppManageCache after recreation, a scan when storage access is there, or a permission request
 * otherwise. The load runs at most once until resetLoadingFlag, and onDestroy saves the
 * presenter's data and then cancels the load.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.pelrivik.baseui.BaseActivity;
import com.android.pelrivik.baseui.BaseFragment;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.data.model.ApkInfo;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.cylerix.android.keepbooster.databinding.FragmentApkManageBinding;
import com.cylerix.android.keepbooster.util.MediaTypeChecker;
import com.cylerix.android.keepbooster.util.PermissionHelper;
import com.pelrivik.android.base.utils.CleanUnitUtil;
import com.pelrivik.android.base.utils.stats.CleanUnit;

import java.util.List;

import androidx.constraintlayout.motion.widget.WidgetUtilsKt;

/**
 * The APK page of the app manager: the APK files found on storage, in an installed and an
 * uninstalled group, with a delete button for the selected ones.
 */
public class ApkManageFragment extends BaseFragment implements AppManageView2 {

    private FragmentApkManageBinding binding;
    private AppManagePresenter2 presenter;
    private ApkExpandAdapter adapter;
    // Set once loading has started, so the page loads at most once until resetLoadingFlag.
    private boolean loadingStarted = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_apk_manage;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        binding = FragmentApkManageBinding.bind(contentLayout.getChildAt(0));
        presenter = new AppManagePresenter2(getContext(), this);
        adapter = new ApkExpandAdapter();
        // Every check goes to the presenter first, then the whole list is redrawn, since one
        // change can alter both a group box and its children's boxes.
        adapter.setOnChildCheckListener(new ApkChildItemViewHolder.ItemCheckCallback() {
            @Override
            public void onItemChecked(int groupPosition, int childPosition, boolean checked, TrashGroup group, TrashChild child) {
                presenter.selectChild(checked, group, child);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnGroupCheckListener(new ApkGroupItemViewHolder.GroupCheckCallback() {
            @Override
            public void onGroupChecked(int position, boolean checked, TrashGroup group) {
                presenter.selectGroup(checked, group);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnChildClickListener(new ApkChildItemViewHolder.ItemClickCallback() {
            @Override
            public void onItemClick(ApkInfo info) {
                // The dialog needs an activity, so a tap on a detached page does nothing.
                if (info == null || getActivity() == null) {
                    return;
                }
                // The dialog's button opens the APK file with the system installer.
                new ApkDetailDialog(getActivity(), info, v -> MediaTypeChecker.openFile(getActivity(), info.getPath())).show();
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.btnDelete.setOnClickListener(v -> presenter.clickDelete());
        // Starts at zero, so the delete button stays disabled until the presenter reports a
        // selected size.
        showTotalSize(0L);
        // Restoring needs both a saved state and cached groups. loadingStarted is set so a later
        // startLoading from the activity does not scan again.
        if (savedInstanceState != null && AppManageCache.getGroupList() != null) {
            loadingStarted = true;
            presenter.restoreData();
        } else if (PermissionHelper.hasStoragePermission()) {
            startLoading();
        } else {
            presenter.requestPermission((requestCode, rationale) -> rationale.resume());
        }
    }

    /**
     * Scans storage for APK files; called at once when storage access is granted, else by the
     * activity when the permission arrives.
     */
    public void startLoading() {
        // A call that arrives before initView has built the presenter is ignored. The flag stays
        // clear then, so a later call can still load.
        if (loadingStarted || presenter == null) {
            return;
        }
        loadingStarted = true;
        // Only the loading view shows until showTrashGroupsWithCount hides it and shows either the
        // content or the empty view.
        binding.layoutLoading.setVisibility(View.VISIBLE);
        binding.layoutContent.setVisibility(View.GONE);
        binding.layoutEmpty.getRoot().setVisibility(View.GONE);
        presenter.startLoad();
    }

    /**
     * The permission was lost: the next grant loads the page again.
     */
    public void resetLoadingFlag() {
        loadingStarted = false;
    }

    @Override
    public void showTrashGroups(List<TrashGroup> trashGroups) {
        // Null and an empty list both show the empty view; the adapter is still given the list as
        // it is.
        boolean empty = trashGroups == null || trashGroups.isEmpty();
        binding.layoutEmpty.getRoot().setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.layoutContent.setVisibility(empty ? View.GONE : View.VISIBLE);
        adapter.setDataGroup(trashGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showTotalSize(long totalSize) {
        // The label joins the formatted number and its unit with no space. Only a total above 0
        // enables the button, so a total of 0 disables delete.
        CleanUnit size = CleanUnitUtil.getStorageSize(totalSize);
        binding.btnDelete.setText(getString(R.string.apk_manage_delete, WidgetUtilsKt.formatStorageNumber(size) + size.getUnit()));
        binding.btnDelete.setEnabled(totalSize > 0);
    }

    @Override
    public void showTrashGroupsWithCount(List<TrashGroup> trashGroups, int appCount, int selectedCount) {
        hideLoading();
        showTrashGroups(trashGroups);
    }

    @Override
    public void hideLoading() {
        binding.layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    @Override
    public void onDestroy() {
        // saveData runs before cancelLoad. The presenter is null only if initView never ran, and
        // then both steps are skipped.
        if (presenter != null) {
            presenter.saveData();
            presenter.cancelLoad();
        }
        super.onDestroy();
    }
}
