/*
 * Treats a single TrashFile as a BaseTrash. The file list is either that one file or null, the
 * size is the file's size or 0, and remove clears the file once its path appears in the given
 * list.
 */
package com.cylerix.android.keepbooster.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DCIMThumbnails extends BaseTrash {


    private TrashFile trashFile;

    @Override
    public void cleanAll() {
        // The parent runs first so it still sees the file before the reference is dropped.
        super.cleanAll();
        this.trashFile = null;
    }

    public TrashFile getFile() {
        return trashFile;
    }

    @Override
    public List<TrashFile> getFileList() {
        if (trashFile == null) {
            return null;
        }
        List<TrashFile> list = new ArrayList<>();
        list.add(trashFile);
        return list;
    }

    @Override
    public long getTotalSize() {
        return trashFile != null ? trashFile.size : 0;
    }

    @Override
    public void remove(List<String> filePaths) {
        if (trashFile == null || filePaths == null || filePaths.isEmpty()) {
            return;
        }
        // Stops at the first matching path; if no path matches, the file stays in place.
        w1:
        for (String path : filePaths) {
            if (trashFile != null) {
                if (TextUtils.equals(path, trashFile.path)) {
                    trashFile = null;
                    break w1;
                }
            }
        }
    }

    public void setFile(TrashFile trashFile) {
        this.trashFile = trashFile;
    }
}
