/*
 * Loads the APK trash list on the io scheduler, derives the file count and total size, then runs
 * the callback on the main thread. startLoading wraps loadApkTrash in an ObservableCreate. Without
 * storage permission nothing is scanned and false is emitted. The callback runs after success and
 * after an error alike, so callers read getFileCount and getTotalSize afterwards. getApkList needs
 * a scan with permission to have assigned apkTrash first.
 */
package com.cylerix.android.keepbooster.ui.depthclean.apkclean;

import com.cylerix.android.keepbooster.data.model.ApkInfo;
import com.cylerix.android.keepbooster.data.model.ApkTrash;
import com.cylerix.android.keepbooster.util.PermissionHelper;
import com.cylerix.android.keepbooster.util.TrashScanner;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;

import java.util.List;

public abstract class TimedTask {

    private Runnable callback;
    private ApkTrash apkTrash;
    private Long totalSize = 0L;
    private int fileCount = 0;

    public TimedTask(Runnable callback) {
        this.callback = callback;
    }

    public List<ApkInfo> getApkList() {
        return apkTrash.getFileList();
    }

    public int getFileCount() {
        return fileCount;
    }

    public Long getTotalSize() {
        return totalSize;
    }

    /**
     * Emits one value and then completes: the result of calculateTotals, or false when storage
     * permission is missing.
     */
    public void loadApkTrash(ObservableEmitter<Object> emitter) {
        if (PermissionHelper.hasStoragePermission()) {
            apkTrash = TrashScanner.getInstance().getApkTrash(true);
            emitter.onNext(calculateTotals());
        } else {
            emitter.onNext(false);
        }
        emitter.onComplete();
    }

    public boolean calculateTotals() {
        // Totals are reset first so that a rescan does not add to earlier figures. An empty or
        // missing list leaves both at zero and returns false.
        fileCount = 0;
        totalSize = 0L;

        boolean result;

        if (apkTrash != null && apkTrash.getFileList() != null && !apkTrash.getFileList().isEmpty()) {
            result = true;

            fileCount = apkTrash.getFileList().size();
            for (ApkInfo fileInfo : apkTrash.getFileList()) {
                totalSize = totalSize + fileInfo.getSize();
            }
        } else {
            result = false;
        }

        return result;
    }

    public Disposable startLoading() {
        return new ObservableCreate<Object>(this::loadApkTrash)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    // The emitted boolean is not read here; the callback runs whatever the value.
                    if (callback != null) {
                        callback.run();
                    }
                }, error -> {
                    if (callback != null) {
                        callback.run();
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

}
