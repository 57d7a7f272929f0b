/*
 * A trash group of APK files. Entries are added one at a time, and getFileList turns them into
 * TrashFile copies that the parent's cleanAll reads. remove drops entries by exact path. clean
 * deletes one file and its entries, and the size always comes from the current list.
 */
package com.cylerix.android.keepbooster.data.model;

import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * APK files on the storage that can go. The white list, keyed by path, is held only while the
 * scan runs.
 */
public class UselessApk extends BaseTrash {

    private List<ApkInfo> apkList = new ArrayList<>();
    /**
     * transient keeps the scan-time white list out of serialized copies of this object.
     */
    private transient Map<String, TrashWhiteListInfo> whiteListMap;

    public void add(ApkInfo apkInfo) {
        // Null entries are ignored, so each element of apkList is non-null.
        if (apkInfo != null) {
            apkList.add(apkInfo);
        }
    }

    public List<ApkInfo> getApkList() {
        return apkList;
    }

    public Map<String, TrashWhiteListInfo> getWhiteListMap() {
        return whiteListMap;
    }

    public void setWhiteListMap(Map<String, TrashWhiteListInfo> whiteListMap) {
        this.whiteListMap = whiteListMap;
    }

    @Override
    public List<TrashFile> getFileList() {
        // Builds new TrashFile objects on each call, so changing the returned list leaves apkList
        // untouched.
        List<TrashFile> list = new ArrayList<>();
        for (ApkInfo apkInfo : apkList) {
            TrashFile trashFile = new TrashFile();
            trashFile.path = apkInfo.getPath();
            trashFile.size = apkInfo.getSize();
            list.add(trashFile);
        }
        return list;
    }

    @Override
    public long getTotalSize() {
        // For example, APKs of 100 and 250 bytes give 350, or 0 for an empty list.
        long total = 0;
        for (ApkInfo apkInfo : apkList) {
            total += apkInfo.getSize();
        }
        return total;
    }

    @Override
    public void remove(List<String> filePaths) {
        if (filePaths == null || filePaths.isEmpty()) {
            return;
        }
        Iterator<ApkInfo> iterator = apkList.iterator();
        while (iterator.hasNext()) {
            // contains compares with equals, so only exact path matches go, and every entry with
            // such a path is removed.
            if (filePaths.contains(iterator.next().getPath())) {
                iterator.remove();
            }
        }
    }

    /**
     * Deletes one APK and drops it from the list.
     */
    public void clean(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A path that no longer exists skips the delete but is still dropped from the list.
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
        Iterator<ApkInfo> iterator = apkList.iterator();
        while (iterator.hasNext()) {
            // The entry goes whatever delete returned, and getTotalSize stops counting it;
            // duplicate entries for the path all go.
            if (TextUtils.equals(path, iterator.next().getPath())) {
                iterator.remove();
            }
        }
    }

    @Override
    public void cleanAll() {
        // The parent reads getFileList(), so the list is dropped only after this call.
        super.cleanAll();
        // The parent has already read getFileList, so emptying apkList here cannot shrink what it
        // deletes.
        apkList = new ArrayList<>();
    }
}
