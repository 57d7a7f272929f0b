/*
 * Presenter for the APK management screen. It scans APK files, splits them into an installed and a
 * not-installed TrashGroup, tracks which files are selected and their total size, and deletes the
 * selection through LargeFileCleanFragment. startLoad runs loadApkTrash on the io scheduler and
 * delivers the groups to the view on the main thread. saveData and restoreData copy the groups,
 * apkTrash and both counts to and from AppManageCache. selectChild and selectGroup keep totalSize,
 * each group's chooseSize and status, and selectedPaths in step, and the callback in clickDelete
 * later removes deleted paths from all of these. The first non-empty group gets one ad-flagged
 * child, which counts and status skip.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.command.CleanResultEvent;
import com.cylerix.android.keepbooster.data.UseReportManager;
import com.cylerix.android.keepbooster.data.model.ApkInfo;
import com.cylerix.android.keepbooster.data.model.ApkTrash;
import com.cylerix.android.keepbooster.data.model.TrashChild;
import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager;
import com.cylerix.android.keepbooster.ui.largefile.LargeFileCleanFragment;
import com.cylerix.android.keepbooster.util.PermissionHelper;
import com.cylerix.android.keepbooster.util.ToastUtils;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.EventBus;
import com.yanzhenjie.permission.RationaleListener;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppManagePresenter2 extends BasePresenter<AppManageView2> {
    private ApkTrash apkTrash;
    /**
     * Group sizes taken before the ad child is inserted. restoreData reads uninstalledCount back
     * from the cache's selected count.
     */
    private int installedCount, uninstalledCount;
    private List<TrashGroup> groups = new ArrayList<>();
    /**
     * Paths of the selected children, kept free of duplicates and empty strings by
     * addSelectedPath. clickDelete hands this list to LargeFileCleanFragment.
     */
    private List<String> selectedPaths = new ArrayList<>();
    /**
     * Running sum of the sizes of selected children across all groups, shown through
     * showTotalSize.
     */
    private long totalSize;
    private Disposable disposable = null;
    boolean loadFinished = false;

    private final Context context;

    public AppManagePresenter2(Context context, AppManageView2 mainView) {
        super(mainView);
        this.context = context;
    }

    /**
     * TextUtils.isEmpty treats null as empty, so a child without a path is never added. Duplicates
     * are skipped too, so a single remove(path) later clears the path completely.
     */
    private void addSelectedPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (!selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    /**
     * Counts only children not flagged as ad. For example, 3 APKs plus the inserted ad child gives
     * 3.
     */
    private int countRealChildren(List<TrashChild> children) {
        int count = 0;
        for (TrashChild trashChild : children) {
            if (!trashChild.isAd()) {
                count++;
            }
        }

        return count;
    }

    /**
     * Formats the string resource with the non-ad child count as its single argument. For example,
     * 4 real children give getString(id, "4").
     */
    @NotNull
    private String buildGroupName(int id, List<TrashChild> children) {
        int count = countRealChildren(children);
        return context.getString(id, String.valueOf(count));
    }

    // 0: nothing selected, 1: partly selected, 2: all selected
    private int computeGroupStatus(List<TrashChild> children) {
        // Only selected non-ad children are collected, so the ad child never keeps a group from
        // reaching 2. For example, 2 of 3 real children selected gives 1.
        List<TrashChild> selected = new ArrayList<>();
        for (TrashChild trashChild : children) {
            if (trashChild.isSelect && !trashChild.isAd()) {
                selected.add(trashChild);
            }
        }

        if (selected.size() == 0) {
            return 0;
        } else if (selected.size() == countRealChildren(children)) {
            return 2;
        } else {
            return 1;
        }
    }

    /**
     * Resets the group to unchecked, with nothing chosen, and sums totalSize over trimChildren. It
     * runs before the ad child is added, so the ad child is left out of the sum. The same list
     * object becomes childList, so the later insert at index 1 also appears in the group.
     */
    private void initGroup(final TrashGroup group, int id, List<TrashChild> trimChildren) {
        group.setName(buildGroupName(id, trimChildren));
        group.setNameResId(id);
        group.setChecked(false);
        long size = 0;
        for (final TrashChild child : trimChildren) {
            size += child.getSize();
        }
        group.setTotalSize(size);
        group.setChooseSize(0);
        group.setStatus(0);
        group.setChildList(trimChildren);
    }

    /**
     * Runs on the io scheduler from startLoad. When the scan has no file list or an empty one, it
     * emits false and completes with groups unchanged; otherwise it fills groups and emits true.
     * onLoadResult ignores the value and shows groups either way.
     */
    public void loadApkTrash(ObservableEmitter<Boolean> emitter) {
        apkTrash = TrashScanner.getInstance().getApkTrash(false);
        if (apkTrash.getFileList() == null
            || apkTrash.getFileList().isEmpty()) {
            emitter.onNext(false);
            emitter.onComplete();
            return;
        }
        TrashGroup installedGroup = new TrashGroup();
        List<TrashChild> installedChildren = new ArrayList<>();

        TrashGroup uninstalledGroup = new TrashGroup();
        List<TrashChild> uninstalledChildren = new ArrayList<>();

        for (final ApkInfo apkInfo : apkTrash.getFileList()) {
            TrashChild child = new TrashChild();
            child.setApkInfo(apkInfo);
            child.setPath(apkInfo.getPath());
            child.setSize(apkInfo.getSize());
            child.setSelect(false);
            // Each APK goes into exactly one of the two lists, according to isInstalled().
            if (apkInfo.isInstalled()) {
                installedChildren.add(child);
            } else {
                uninstalledChildren.add(child);
            }
        }

        boolean hasNoAd = true;
        // The ad child is inserted at index 1, after the first real child, and only in the first
        // non-empty group: the installed group when it exists, otherwise the uninstalled group.
        // add(1, ad) needs at least one element, which the isEmpty check guarantees.
        if (!installedChildren.isEmpty()) {
            initGroup(installedGroup, R.string.app_manage_presenter_2_text, installedChildren);
            installedCount = installedChildren.size();
            TrashChild ad = new TrashChild();
            ad.setAd(true);
            installedChildren.add(1, ad);
            groups.add(installedGroup);
            hasNoAd = false;
        }

        if (!uninstalledChildren.isEmpty()) {
            initGroup(uninstalledGroup, R.string.app_manage_presenter_2_text_2, uninstalledChildren);
            uninstalledCount = uninstalledChildren.size();
            if (hasNoAd) {
                TrashChild ad = new TrashChild();
                ad.setAd(true);
                uninstalledChildren.add(1, ad);
            }
            groups.add(uninstalledGroup);
        }
        emitter.onNext(true);
        emitter.onComplete();
    }

    public void startLoad() {
        // Results are observed on the main thread. Errors go to IgnoredErrorConsumer, which drops
        // them, so a failed scan delivers nothing to the view. The Disposable is kept so that
        // cancelLoad can stop delivery.
        disposable = new ObservableCreate<>(this::loadApkTrash).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(o -> onLoadResult(o),
                IgnoredErrorConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    private void onLoadResult(Object o) throws Exception {
        // The view may be detached by the time the scan ends, and then the result is dropped.
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showTrashGroupsWithCount(groups, installedCount, uninstalledCount);
        }
    }

    /**
     * Replaces the groups, apkTrash and counts with what saveData stored, then redraws. totalSize
     * and selectedPaths keep their current values.
     */
    public void restoreData() {
        groups = AppManageCache.getGroupList();
        apkTrash = AppManageCache.getApkTrash();
        installedCount = AppManageCache.getAppCount();
        uninstalledCount = AppManageCache.getSelectedCount();
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().showTrashGroupsWithCount(groups, installedCount, uninstalledCount);
        }
    }


    /**
     * Applies one child's toggle: adds or subtracts its size from totalSize and from the group's
     * chooseSize, updates selectedPaths, then recomputes the group status. It never sets
     * child.isSelect itself, so the caller must set it first, because computeGroupStatus reads
     * that flag. The view must be attached, since viewRef.get() is used directly.
     */
    public void selectChild(boolean newStatus,
                            final TrashGroup group,
                            final TrashChild child) {
        if (newStatus) {
            totalSize += child.getSize();
            group.addChooseSize(child.getSize());
            addSelectedPath(child.path);
        } else {
            totalSize -= child.getSize();
            group.remChooseSize(child.getSize());
            String path = child.path;
            selectedPaths.remove(path);
        }
        group.setStatus(computeGroupStatus(group.childList));
        viewRef.get().showTotalSize(totalSize);
    }

    /**
     * Toggles the whole group based on its current status, not on newStatus. Status 0 or 1 selects
     * everything and status 2 clears everything; newStatus is used only for any other status
     * value. For example, a group with total 100, chooseSize 30 and status 1 adds 70 to totalSize
     * and sets chooseSize to 100.
     */
    public void selectGroup(boolean newStatus, final TrashGroup group) {
        boolean newGroupStatus;
        switch (group.getStatus()) {
            case 0:
                totalSize += group.getTotalSize();
                group.chooseSize = group.getTotalSize();
                newGroupStatus = true;
                group.setStatus(2);
                break;
            case 1:
                totalSize += group.getTotalSize() - group.getChooseSize();
                group.chooseSize = group.getTotalSize();
                newGroupStatus = true;
                group.setStatus(2);
                break;
            case 2:
                totalSize -= group.getTotalSize();
                group.chooseSize = 0;
                newGroupStatus = false;
                group.setStatus(0);
                break;
            default:
                newGroupStatus = newStatus;
        }

        // Paths follow the new state for every child, and addSelectedPath skips any child whose
        // path is empty.
        for (TrashChild trashChild : group.childList) {
            if (newGroupStatus) {
                addSelectedPath(trashChild.path);
            } else {
                String path = trashChild.path;
                selectedPaths.remove(path);
            }
        }
        // isSelect is also set on the ad child, which computeGroupStatus ignores.
        for (final TrashChild child : group.childList) {
            child.setSelect(newGroupStatus);
        }
        viewRef.get().showTotalSize(totalSize);
    }

    /**
     * Stores uninstalledCount under the cache's selected count, which matches how restoreData
     * reads it back.
     */
    public void saveData() {
        AppManageCache.setGroupList(groups);
        AppManageCache.setApkTrash(apkTrash);
        AppManageCache.setAppCount(installedCount);
        AppManageCache.setSelectedCount(uninstalledCount);
    }

    /**
     * Opens LargeFileCleanFragment for the current selectedPaths, with a callback that prunes the
     * presenter's state after deletion. Before the fragment is shown, the on-disk lengths of the
     * selected files are summed for UseReportManager.recordBoost. A file that does not exist adds
     * 0, because File.length returns 0 for it.
     */
    public void clickDelete() {
        LargeFileCleanFragment.CleanCallback callback = new LargeFileCleanFragment.CleanCallback() {
            @Override
            public void onFinished(boolean cleaned, List<String> cleanedPath) {
                // The callback can arrive after the screen is gone, so it returns early when the
                // view is detached or its activity is finishing.
                if (viewRef == null || viewRef.get() == null) {
                    return;
                }
                Activity activity = viewRef.get().getHostActivity();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (cleaned) {
                    ToastUtils.showToastText(context.getString(R.string.app_manage_presenter_2_toast));
                }
                // For each deleted path, the first group holding a matching child removes it and
                // adjusts the sizes, the path leaves selectedPaths, and TrashCleanManager is told
                // about it.
                if (cleanedPath != null && !cleanedPath.isEmpty()) {
                    for (String path : cleanedPath) {
                        for (final TrashGroup group : groups) {
                            if (removeChild(AppManagePresenter2.this, path, group)) {
                                break;
                            }
                        }
                        // removeChild already drops the path from selectedPaths when it finds the
                        // child; this loop also covers paths that matched no group.
                        Iterator<String> pathIterator = selectedPaths.iterator();
                        while (pathIterator.hasNext()) {
                            if (pathIterator.next().equals(path)) {
                                pathIterator.remove();
                                break;
                            }
                        }
                        TrashCleanManager.getInstance().cleanUselessApk(path);
                    }
                    // Groups left empty or holding only the ad child are dropped, and the rest get
                    // their name rebuilt so the count matches. For example, a group of 3 APKs plus
                    // the ad child with 2 deleted shows 1 in its name.
                    Iterator<TrashGroup> groupIterator = groups.iterator();
                    while (groupIterator.hasNext()) {
                        TrashGroup group = groupIterator.next();
                        if (group.getChildList() == null || group.getChildList().isEmpty() || onlyAd(
                            group.getChildList())) {
                            groupIterator.remove();
                        } else {
                            group.setName(buildGroupName(group.getNameResId(), group.getChildList()));
                        }
                    }
                    // Carries apkTrash's size after removeChild subtracted each deleted child, and
                    // the number of non-ad children left across all groups.
                    CleanResultEvent event = new CleanResultEvent(2,
                        apkTrash.getSize(),
                        countAllRealChildren(AppManagePresenter2.this),
                        true);
                    event.setCleanedPaths(cleanedPath);
                    EventBus.getInstance().post(event);
                    viewRef.get().showTrashGroups(groups);
                    viewRef.get().showTotalSize(totalSize);
                    // loadFinished makes sure hideLoading runs at most once across onFinished and
                    // onCancel. onFinished reaches this point only when cleanedPath is non-empty.
                    if (!loadFinished) {
                        loadFinished = true;
                        viewRef.get().hideLoading();
                    }
                }
            }

            @Override
            public void onCancel() {
                if (!loadFinished) {
                    loadFinished = true;
                    viewRef.get().hideLoading();
                }
            }
        };
        LargeFileCleanFragment fragment = new LargeFileCleanFragment();
        fragment.setCallback(callback);
        fragment.setPaths(selectedPaths);
        long totalSize = 0;
        // An OutOfMemoryError during summing is caught and printed, and the partial sum is still
        // recorded.
        try {
            for (String path : selectedPaths) {
                if (TextUtils.isEmpty(path)) {
                    continue;
                }
                totalSize += new File(path).length();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

        UseReportManager.INSTANCE.recordBoost(totalSize);
        // The fragment is shown only while the host activity exists and is not finishing;
        // recordBoost has already run in either case.
        if (viewRef != null && viewRef.get() != null && viewRef.get().getHostActivity() != null && !viewRef.get().getHostActivity().isFinishing()) {
            fragment.show(viewRef.get().getHostActivity().getSupportFragmentManager(), "");
        }
    }

    /**
     * Removes the first child whose path equals path and subtracts its size from totalSize, from
     * the apkTrash size, and from the group's chosen and total sizes, then recomputes the group
     * status. The method returns right after children.remove instead of continuing the for-each
     * over the changed list. For an ArrayList such as the one loadApkTrash builds, continuing
     * could throw ConcurrentModificationException.
     */
    private static boolean removeChild(AppManagePresenter2 presenter,
                                       String path,
                                       TrashGroup group) {
        List<TrashChild> children = group.getChildList();
        if (children == null || children.isEmpty()) {
            return false;
        }
        for (TrashChild child : children) {
            if (path.equals(child.getPath())) {
                presenter.totalSize -= child.getSize();
                presenter.apkTrash.setSize(presenter.apkTrash.getSize() - child.getSize());
                group.remChooseSize(child.getSize());
                group.remTotalSize(child.getSize());
                presenter.selectedPaths.remove(path);
                children.remove(child);
                group.setStatus(presenter.computeGroupStatus(group.childList));
                return true;
            }
        }
        return false;
    }

    /**
     * Sums non-ad children over all remaining groups. This is used for the clean event after
     * pruning.
     */
    private static int countAllRealChildren(AppManagePresenter2 presenter) {
        int sum = 0;
        for (TrashGroup trashGroup : presenter.groups) {
            sum += presenter.countRealChildren(trashGroup.childList);
        }
        return sum;
    }

    /**
     * True only for a non-null list whose single element is the ad child, meaning no real children
     * are left.
     */
    private boolean onlyAd(List<TrashChild> trashChildren) {
        return trashChildren != null && trashChildren.size() == 1 && trashChildren.get(0)
            .isAd();
    }

    /**
     * Disposing stops a pending scan from delivering to onLoadResult.
     */
    public void cancelLoad() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Asks for storage permission through PermissionHelper using the host activity, and passes
     * grantAction on as the rationale listener. The view must be attached.
     */
    public void requestPermission(RationaleListener grantAction) {
        PermissionHelper.requestStoragePermissionWithCallback(viewRef.get().getHostActivity(),
            viewRef.get().getHostActivity(), grantAction);
    }
}
