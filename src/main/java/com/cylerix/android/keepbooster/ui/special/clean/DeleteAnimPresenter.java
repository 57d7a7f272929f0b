/*
 * Runs a two-second countdown of the size being cleaned while the listed files are deleted on a
 * background thread. init must come first: it takes the media list from ScanState, clears that
 * slot, and reads the size from the intent. startAnim starts both jobs, and the delete job sets
 * scanFinished on the main thread. It shows completion from there only if animDone is already
 * true; completion zeroes the remaining size, shows the deleted size and adds it to TrashScanner's
 * total. isFinished is true only when both flags are set.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.data.scan.ScanState;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.jalvator.ads.device.AdDataUtil;
import com.pelrivik.android.base.BasePresenter;
import com.pelrivik.android.base.utils.FileUtils;

import java.io.File;
import java.util.List;

import rx.functions.Action1;

import rx.internal.util.ScalarSynchronousObservable;

/**
 * 删除动画与文件删除
 */
public class DeleteAnimPresenter extends BasePresenter<DeleteAnimView> implements DeleteAnimContract {
	/**
	 * 需要被清理的文件
	 */
	private List<Media> deleteFiles;
	/**
	 * 初始size
	 */
	private long initialSize;
	/**
	 * 动画和完成时展示的删除大小
	 */
	private long deletedSize;
	/**
	 * Kept so that pause, resume, cancel and end act on the animation startAnim created.
	 */
	private ValueAnimator animator;
	boolean scanFinished;
	volatile boolean animDone = false;

	public DeleteAnimPresenter(Context context, DeleteAnimView view) {
		super(view);
	}

	@Override
	public void init(Intent intent) {
		deleteFiles = ScanState.getMediaItems();
		// Clearing the slot makes the handoff one-shot, so a later reader does not get this list
		// again.
		ScanState.setMediaItems(null);
		initialSize = intent
				.getLongExtra("intent_app_special_delete_file_size",
						0);
		// deletedSize is never reduced as files go and stays at the size taken from the intent.
		deletedSize = initialSize;
		viewRef.get().showRemainingSize(initialSize);
	}

	final void showCompletion() {
		if (viewRef.get() == null) {
			return;
		}
		// 进入完成页面前，确认表现为删除完成
		viewRef.get().showRemainingSize(0);
		viewRef.get().showDeletedSize(deletedSize);
		TrashScanner.getInstance().addTotalCleanSize(deletedSize);
	}

	/**
	 * 开始倒数动画，并在后台删除文件。
	 */
	@Override
	public void startAnim() {
		ValueAnimator animator = new ValueAnimator();
		animator.setFloatValues(1, 0);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.setDuration(2000);
		this.animator = animator;
		animator.addUpdateListener(animation -> {
			// The remaining size shown falls from deletedSize to 0; for example, 1000 bytes at
			// fraction 0.25 shows 750.
			float percent = 1 - animation.getAnimatedFraction();
			long value = (long) (percent * deletedSize);
			viewRef.get().showRemainingSize(value);
		});
		this.animator.addListener(new DeleteAnimListener(this));
		this.animator.start();
		Integer count = 1;
		Action1 deleteAction = (Action1<Integer>) this::deleteMediaFiles;
		rx.functions.Action1<Throwable> onErrorAction = rx.functions.Actions.empty();
		rx.functions.Action0 onCompletedAction = rx.functions.Actions.empty();
		rx.internal.util.ActionObserver observer = new rx.internal.util.ActionObserver<>(deleteAction, onErrorAction, onCompletedAction);
		// Deletion runs inside doOnEach on the computation scheduler; the emitted count carries no
		// data.
		ScalarSynchronousObservable.create(count)
				.doOnEach(observer)
				.subscribeOn(rx.schedulers.Schedulers.computation())
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribe(s -> {
					scanFinished = true;
					if (animDone) {
						// 动画完成后删除完成
						showCompletion();
					}
				}, SilentErrorAction.INSTANCE);
	}

	public void deleteMediaFiles(Integer value) {
		// A null or empty list deletes nothing.
		if (!AdDataUtil.isEmpty(deleteFiles)) {
			for (Media filePath : deleteFiles) {
				File file = new File(filePath.path);
				if (!file.exists()) {
					continue;
				}
				if (file.isDirectory()) {
					if (!file.exists() || !file.isDirectory()) {
						continue;
					}
					// 只删除目录下的内容，遇到删除失败即停止
					File[] files = file.listFiles();
					if (files != null && files.length != 0) {
						for (File child : files) {
							if (child.isFile() ? !child.delete() : child.isDirectory() && !FileUtils.deleteDir(child)) {
								break;
							}
						}
					}
					continue;
				}
				// The result of deleting a plain file is not checked.
				file.delete();
			}
		}
	}

	/**
	 * 暂停删除动画
	 */
	@Override
	public void pauseAnim() {
		// isStarted also covers a start delay, during which isRunning is still false.
		if (animator != null && (animator.isRunning() || animator.isStarted())) {
			animator.pause();
		}
	}

	@Override
	public void cancelAnim() {
		if (animator != null && animator.isRunning()) {
			try {
				animator.cancel();
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void endAnim() {
		if (animator != null) {
			try {
				// end() jumps to the final value, so the shown remaining size reaches 0 and end
				// listeners fire.
				animator.end();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 继续删除动画
	 */
	@Override
	public void resumeAnim() {
		if (animator != null && animator.isPaused()) {
			animator.resume();
		}
	}

	@Override
	public boolean isFinished() {
		return scanFinished && animDone;
	}
}
