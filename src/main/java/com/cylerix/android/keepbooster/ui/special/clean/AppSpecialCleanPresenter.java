/*
 * Scans per-app junk and media for either one package or every installed app, keeps the trash it
 * finds in a list, and pushes sizes and per-type media lists to the view. onBackPressed subscribes
 * to a MarkerCommandB event, and the first such event starts one background scan. In that scan
 * collectTrash builds each app's trash, grows totalSize and feeds the arranger, then the main
 * thread redraws. Selection comes from each trash's own flag when no package is set, and from the
 * package match when one is. refreshList hands the chosen media to ScanState and opens the result
 * page, while showEmptyState drops the chosen trash from the list.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.command.CleanResultEvent;
import com.cylerix.android.keepbooster.command.CollectCommand;
import com.cylerix.android.keepbooster.command.DeleteCommand;
import com.cylerix.android.keepbooster.command.MarkerCommandB;
import com.cylerix.android.keepbooster.constants.AppSpecialClean;
import com.cylerix.android.keepbooster.data.UseReportManager;
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash;
import com.cylerix.android.keepbooster.data.scan.ScanState;
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver;
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore;
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger;
import com.cylerix.android.keepbooster.util.ActivityStarter;
import com.cylerix.android.keepbooster.util.SocialAppManager;
import com.pelrivik.android.base.BaseActivity2;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.EventBus;
import com.pelrivik.android.base.utils.CleanUnitUtil;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.internal.util.ScalarSynchronousObservable;

public class AppSpecialCleanPresenter extends BasePresenter<CleanResultView> implements
		TrashActionView {
	/**
	 * Guards startScan so that only the first MarkerCommandB event launches a scan.
	 */
	private boolean scanStarted = false;
	/**
	 * Extra sleep used by collectTrash; it stays at its previous value, 0 unless set earlier, when
	 * the scan already took 5000 ms or more.
	 */
	private long waitMillis;
	/**
	 * Running sum of media sizes found for the package in scope. collectTrash grows it and
	 * showEmptyState cuts it, unlike calcTotalSize, which re-sums the list.
	 */
	private long totalSize;
	private SpecialMediaArranger arranger = new SpecialMediaArranger();
	private ArrayList<AppSpecialTrash> trashes = new ArrayList<>();
	/**
	 * Target package; null or empty means every installed app in AppSpecialClean.
	 */
	private String pkgName;

	public AppSpecialCleanPresenter(Context context, CleanResultView view) {
		super(view);
	}

	/**
	 * Sums every trash in the list whether it is selected or not, unlike getTotalSize.
	 */
	private long calcTotalSize() {
		long count = 0;
		if (trashes != null) {
			for (AppSpecialTrash trash : trashes) {
				count += trash.getSize();
			}
		}
		return count;
	}

	/**
	 * 汇总要清理的文件并打开清理结果页
	 */
	@Override
	public void refreshList() {
		// With pkgName set, other apps with a size above zero go to SelectedTrashHolder, and only
		// the matching app counts, selected or not. With no pkgName, only selected trash counts.
		// Example: no pkgName, A selected at 300 bytes and B unselected at 200 gives a total of
		// 300.
		List<Media> trashList = new ArrayList<>();
		long total = 0;
		SelectedTrashHolder.trashItems.clear();
		for (AppSpecialTrash trash : trashes) {
			if (!TextUtils.isEmpty(pkgName) && !pkgName.equals(trash.getPkgName())) {
				if (trash.getSize() > 0)
					SelectedTrashHolder.trashItems.add(trash);
				continue;
			}
			if (!(!TextUtils.isEmpty(pkgName) || trash.isSelected())) {
				continue;
			}
			total += trash.getSize();
			trashList.addAll(trash.getTrashList());
		}
		// When there is nothing to clean, no event is posted, nothing is reported and no page is
		// started.
		if (total <= 0) {
			return;
		}
		EventBus.getInstance().post(new CleanResultEvent(0, total, trashList.size()));
		UseReportManager.INSTANCE.recordJunkClean(total);
		// The media list travels through ScanState, and the size goes under the same key that
		// DeleteAnimPresenter.init reads.
		ScanState.setMediaItems(trashList);
		BaseActivity2 activity = viewRef.get().getActivity();
		Long currentDeleteFileSize = total;
		Intent intent = new Intent(activity, AppSpecialCleanResultActivity.class);
		intent.putExtra("intent_app_special_delete_file_size", currentDeleteFileSize);
		intent.putExtra("intent_app_special_pkg_name", pkgName);
		if (activity != null) {
			activity.startActivityForResult(intent, 100);
		}
	}

	@Override
	public void onBackPressed() {
		// Each call adds three lifecycle-bound subscriptions. Delete and collect commands update
		// the arranger and then redraw the media rows, and MarkerCommandB starts the scan.
		EventBus.getInstance().observe(DeleteCommand.class)
				.compose(viewRef.get().bindToLifecycle())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(deleteCommand -> {
					arranger.applyDelete(deleteCommand);
					clearChecked();
				}, SilentErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
		EventBus.getInstance().observe(CollectCommand.class)
				.compose(viewRef.get().bindToLifecycle())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(collectCommand -> {
					arranger.applyCollect(collectCommand);
					clearChecked();
				}, ErrorIgnoringConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
		EventBus.getInstance().observe(MarkerCommandB.class)
				.compose(viewRef.get().bindToLifecycle())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(this::startScan, ReportlessErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE);
	}

	@Override
	public String getTitle() {
		return CleanUnitUtil.formatSize(getTotalSize());
	}

	/**
	 * 获取app专清List的总大小
	 *
	 * @return 选中的清理项的总大小
	 */
	@Override
	public long getTotalSize() {
		// This local sum shadows the totalSize field and is recomputed from the list on every call
		// using isTrashSelected.
		long totalSize = 0;
		for (AppSpecialTrash trash : trashes) {
			if (!isTrashSelected(trash, trash.getPkgName())) continue;
			totalSize += trash.getSize();
		}
		return totalSize;
	}

	private boolean isTrashSelected(AppSpecialTrash trash, String packageName) {
		// With an empty pkgName the trash's own selected flag decides; otherwise only the package
		// match decides and the flag is ignored.
		return TextUtils.isEmpty(pkgName) && trash.isSelected()
				|| !TextUtils.isEmpty(pkgName) && pkgName.equals(packageName);
	}

	/**
	 * 分组0切换所有app专清项的选中状态
	 */
	@Override
	public void setItemChecked(int groupPosition, boolean isChecked) {
		// Only group 0 changes selection, and it sets every trash; any group still notifies the
		// view.
		if (groupPosition == 0) {
			for (AppSpecialTrash trash : trashes) {
				trash.setSelected(isChecked);
			}
		}
		viewRef.get().onCleanStart();

	}

	@Override
	public SpecialMediaArranger getArrangePresenter() {
		return arranger;
	}

	@Override
	public List<AppSpecialTrash> getTrashList() {
		return trashes;
	}

	/**
	 * 刷新各分类的大小和列表以及总大小
	 */
	@Override
	public void clearChecked() {
		// The type keys are 1 for APKs, 2 for pictures, 4 for audio and 3 for video, each paired
		// with its show call.
		viewRef.get().showApks(arranger.getType1Size(),
				arranger.getMediaList(1));
		viewRef.get().showPictures(arranger.getType2Size(),
				arranger.getMediaList(2));
		viewRef.get().showAudios(arranger.getType4Size(),
				arranger.getMediaList(4));
		viewRef.get().showVideos(arranger.getType3Size(),
				arranger.getMediaList(3));
		// The cache size shown is the scanned trash total plus the arranger's media total.
		viewRef.get().showCacheSize(totalSize + arranger.getTotalSize());
	}

	@Override
	public void showEmptyState() {
		// Removes every selected trash and subtracts its size from totalSize; for example,
		// totalSize 500 with a selected 300-byte trash removed leaves 200.
		Iterator<AppSpecialTrash> it = trashes.iterator();
		while (it.hasNext()) {
			AppSpecialTrash trash = it.next();
			if (isTrashSelected(trash, trash.getPkgName())) {
				totalSize -= trash.getSize();
				it.remove();
			}
		}
		viewRef.get().showSize(totalSize);
		viewRef.get().showTrashResult(calcTotalSize(), trashes);
		viewRef.get().onCleanStart();
	}

	@Override
	public void setSortType(int type) {
		// The chooser page receives this type's media through ScanState, not through the intent.
		ScanState.setMediaList(arranger.getMediaList(type));
		ActivityStarter.startAppSpecialMediaChoose(viewRef.get().getActivity(), type, Boolean.TRUE, 1, pkgName);
	}

	@Override
	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
		// pkgName is stored before the scan starts because collectTrash reads it.
		CollectStore.getInstance().startScan();
	}

	public Integer collectTrash(final long startTime, Integer count) {
		// Without pkgName, uninstalled apps are skipped. With a pkgName, every app's trash is
		// still built and added, but totalSize and scanApp cover only the matching package.
		for (AppSpecialClean type : AppSpecialClean.values()) {
			if (TextUtils.isEmpty(pkgName) && !AppInstallReceiver.isInstalled(type.getPkgName()))
				continue;
			String packageName = type.getPkgName();
			AppSpecialTrash trash = SocialAppManager.getInstance().buildAppSpecialTrash(packageName);
			List<Media> trashList = trash.getTrashList();
			// Trash with no media is not added to the list, so it is never shown or counted.
			if (trashList != null && !trashList.isEmpty()) {
				for (int i = 0; i < trashList.size(); i++) {
					if (TextUtils.isEmpty(pkgName) || pkgName.equals(packageName)) {
						totalSize += trashList.get(i).size;
					}
				}
				trash.setSelected(true);
				trash.getSize();
				trashes.add(trash);
			}
			// The filtered-path set is cleared and refilled with this app's lowercase trash paths
			// just before scanApp(type), so each scan sees only its own app's paths.
			if (TextUtils.isEmpty(pkgName)) {
				if (trashes != null) {
					arranger.getFilteredPaths().clear();
					for (AppSpecialTrash appSpecialTrash : trashes) {
						if (appSpecialTrash.getPkgName().equals(
								type.getPkgName())) {
							if (appSpecialTrash.getTrashList() != null) {
								for (Media media : appSpecialTrash.getTrashList()) {
									arranger.getFilteredPaths().add(
											media.path.toLowerCase());
								}
							}
							break;
						}
					}
				}

				arranger.scanApp(type);
			} else if (pkgName.equals(type.getPkgName())) {
				if (trashes != null) {
					arranger.getFilteredPaths().clear();
					for (AppSpecialTrash appSpecialTrash : trashes) {
						if (appSpecialTrash.getPkgName().equals(
								type.getPkgName())) {
							if (appSpecialTrash.getTrashList() != null) {
								for (Media media : appSpecialTrash.getTrashList()) {
									arranger.getFilteredPaths().add(
											media.path.toLowerCase());
								}
							}
							break;
						}
					}
				}
				arranger.scanApp(type);
			}
		}
		// Pads the scan to about 5000 ms from startTime; for example, after 1200 ms of work it
		// sleeps 3800 ms. This runs on a worker thread, so the sleep blocks only that thread.
		if (System.currentTimeMillis() - startTime < 5000) {
			waitMillis = 5000 - (System.currentTimeMillis() - startTime);
		}
		try {
			Thread.sleep(waitMillis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// count is returned unchanged and serves only as the map result.
		return count;
	}

	public void startScan(MarkerCommandB command) {
		if (!scanStarted) {
			scanStarted = true;
			final long startTime = System.currentTimeMillis();
			Integer count = 1;
			// collectTrash runs on the computation scheduler through CleanScanFunc, and results
			// are drawn on the main thread only while the view exists and its activity is not
			// finishing.
			ScalarSynchronousObservable.create(count)
					.map(new CleanScanFunc(this, startTime))
					.subscribeOn(rx.schedulers.Schedulers.computation())
					.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
					.subscribe(count1 -> {
						// 显示扫描的大小
						if (viewRef.get() != null
								&& !viewRef.get().getActivity().isFinishing()) {
							viewRef.get().showSize(totalSize);
							viewRef.get().showTrashResult(calcTotalSize(), trashes);
							viewRef.get().onCleanStart();
							clearChecked();
							viewRef.get().showNoData();
						}
					}, ErrorIgnoringAction.INSTANCE);

		}
	}
}
