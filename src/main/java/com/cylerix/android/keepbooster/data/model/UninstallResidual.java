/*
 * A trash group of leftover folders, kept as a list of TrashFile entries. Its size is the sum of
 * the entries' sizes. remove drops entries by exact path, and cleanAll lets the parent delete the
 * files before the list is replaced.
 */
package com.cylerix.android.keepbooster.data.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Folders left behind by apps that are no longer installed.
 */
public class UninstallResidual extends BaseTrash {

    private List<TrashFile> fileList = new ArrayList<>();

    public void setFileList(List<TrashFile> fileList) {
        // Stores the given reference itself; null is allowed, and getTotalSize and remove both
        // return early on it.
        this.fileList = fileList;
    }

    @Override
    public List<TrashFile> getFileList() {
        return fileList;
    }

    @Override
    public long getTotalSize() {
        long total = 0;
        if (fileList != null) {
            for (TrashFile trashFile : fileList) {
                total += trashFile.size;
            }
        }
        return total;
    }

    @Override
    public void remove(List<String> filePaths) {
        // A null list, null paths or empty paths leave the list unchanged.
        if (fileList == null || filePaths == null || filePaths.isEmpty()) {
            return;
        }
        Iterator<TrashFile> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            TrashFile trashFile = iterator.next();
            for (String path : filePaths) {
                // TextUtils.equals treats two nulls as equal; break moves on to the next entry
                // once one path has matched.
                if (TextUtils.equals(path, trashFile.path)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }

    @Override
    public void cleanAll() {
        // The parent reads getFileList(), so the list is dropped only after this call.
        super.cleanAll();
        // A fresh list replaces the field instead of clearing it, so a list handed in through
        // setFileList is left as it was.
        fileList = new ArrayList<>();
    }
}
