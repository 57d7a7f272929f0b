/*
 * A scan callback that keeps no state: its constructor and both callbacks ignore their arguments,
 * so size results and errors are discarded.
 */
package com.cylerix.android.keepbooster.ui.clean;

/**
 * @description 空实现的扫描回调
 */
class EmptyTrashCallback implements TrashCleanManager.ScanResultCallback {
    EmptyTrashCallback(TrashCleanManager manager) {
    }

    @Override
    public void onSizeReady(long bytes) {
    }

    @Override
    public void onError(Throwable error) {
    }
}
