/*
 * Keeps a named, typed group of TrashFile entries with a running byte total. add, countTotalSize
 * and remove update the total as they go, so getTotalSize never rescans the list. Subclasses set
 * name and type directly.
 */
package com.cylerix.android.keepbooster.data.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//  增加一个中间层
public class BaseAdModel implements Serializable {
    protected String name;
    protected int type;
    private List<TrashFile> fileList;
    private long totalSize;

    public void add(TrashFile trashFile) {
        if (trashFile == null) {
            return;
        }
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        fileList.add(trashFile);
        // A total of 500 plus a 200-byte file gives 700.
        this.totalSize = this.totalSize + trashFile.size;
    }

    /**
     * Raises the total without adding a file, so the total can be larger than the sum of the
     * listed files.
     */
    public void countTotalSize(long totalSizeItem) {
        this.totalSize += totalSizeItem;
    }

    /**
     * Creates the list on first read, so this never returns null.
     */
    public List<TrashFile> getFileList() {
        if (fileList == null) {
            fileList = new ArrayList<>();
        }
        return fileList;
    }

    public String getName() {
        return name;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public void remove(String selectedPath) {
        if (fileList == null) {
            return;
        }
        Iterator<TrashFile> iterator = fileList.iterator();
        while (iterator.hasNext()) {
            TrashFile trashFile = iterator.next();
            // Only the first file with a matching path is removed, and its size is taken off the
            // total.
            if (TextUtils.equals(selectedPath, trashFile.path)) {
                totalSize -= trashFile.size;
                iterator.remove();
                break;
            }
        }

    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
