/*
 * Abstract base for a group of trash files. Subclasses report their files and total size and drop
 * chosen paths, and cleanAll hands the current files to a background task.
 */
package com.cylerix.android.keepbooster.data.model;

import com.pelrivik.android.base.BaseModel;

import java.io.Serializable;
import java.util.List;

//    缓存垃圾类
public abstract class BaseTrash extends BaseModel implements Serializable {
    public abstract List<TrashFile> getFileList();

    /**
     * 获取满足的总大小
     */
    public abstract long getTotalSize();

    /**
     * 如果删除了这里面的子文件，这里也要具体的更新一下大小
     */
    public abstract void remove(List<String> filePaths);

    public void cleanAll() {
        // A null or empty list means nothing is scheduled. Otherwise the task runs on the
        // computation scheduler, and errors go to getMessage, so they never reach the default
        // error handler.
        final List<TrashFile> list = getFileList();
        if (list == null || list.isEmpty()) {
            return;
        }
        // 异步处理文件列表
        rx.Observable.create(new FileListCleanTask(list))
                .subscribeOn(rx.schedulers.Schedulers.computation())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(CleanAllCallback.INSTANCE, Throwable::getMessage);

    }
}
