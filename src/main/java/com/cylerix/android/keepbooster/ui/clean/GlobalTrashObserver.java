/*
 * Receives the scan stream for one TrashCleanManager and writes straight into that manager's
 * fields. On subscribe it stores the subscription handle, and each emitted GlobalTrash replaces
 * the previous trash value. On completion or error it clears the handle first, then either
 * finishes the scan or reports failure with the error.
 */
package com.cylerix.android.keepbooster.ui.clean;

import com.cylerix.android.keepbooster.data.model.GlobalTrash;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * @description 全局垃圾数据源观察者，接收扫描的结果
 */
class GlobalTrashObserver implements Observer<GlobalTrash> {

    final TrashCleanManager owner;

    GlobalTrashObserver(TrashCleanManager m) {
        this.owner = m;
    }

    @Override
    public void onComplete() {
        this.owner.disposable = null;
        TrashCleanManager.finishScanning(this.owner);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        this.owner.disposable = null;
        this.owner.notifyResults(false, e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.owner.disposable = d;
    }

    @Override
    public void onNext(GlobalTrash t) {
        this.owner.trash = t;
    }

}
