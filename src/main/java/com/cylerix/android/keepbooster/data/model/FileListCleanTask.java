package com.cylerix.android.keepbooster.data.model;

import com.cylerix.android.keepbooster.util.TrashScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * Deletes the files and folders of a trash list and emits the bytes freed.
 */
public class FileListCleanTask implements Observable.OnSubscribe<Long> {
    private final List<TrashFile> fileList;

    public FileListCleanTask(List<TrashFile> fileList) {
        // A copy, so the caller may clear its list while the delete runs.
        this.fileList = new ArrayList<>(fileList);
    }

    @Override
    public void call(Subscriber<? super Long> subscriber) {
        // Adds each entry's recorded size, not a size measured on disk. Only files whose delete
        // reports success are counted.
        long freed = 0;
        for (TrashFile trashFile : fileList) {
            // Null entries, entries without a path and files already gone add nothing.
            if (trashFile == null || trashFile.path == null) {
                continue;
            }
            File file = new File(trashFile.path);
            if (!file.exists()) {
                continue;
            }
            // A folder counts only when deleteRecursively returns true.
            boolean deleted = file.isDirectory() ? TrashScanner.getInstance().deleteRecursively(file) : file.delete();
            if (deleted) {
                freed += trashFile.size;
            }
        }
        // Emits exactly once, with 0 when nothing was deleted.
        subscriber.onNext(freed);
        subscriber.onCompleted();
    }
}
