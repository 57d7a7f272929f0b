/*
 * Pairs a list of ApkInfo with a size. The size is set separately and is not computed from the
 * list, so callers must keep the two consistent.
 */
package com.cylerix.android.keepbooster.data.model;

import java.util.List;

public class ApkTrash {
    private List<ApkInfo> fileList;
    private long size;

    public List<ApkInfo> getFileList() {
        return fileList;
    }

    public void setFileList(List<ApkInfo> fileList) {
        this.fileList = fileList;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
