/*
 * Groups cache files by app as one BaseTrash, where each entry wraps an app record with its file
 * list and byte total. Entries come in through add or addSysCache. getTotalSize sums the entry
 * sizes, and getFileList flattens the entry files. remove(List) takes chosen paths out of both the
 * app's cache path list and the entry's files, and lowers the entry size.
 */
package com.cylerix.android.keepbooster.data.model;

import android.text.TextUtils;

import com.pelrivik.android.base.utils.CleanUnitUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

//  某种类型的系统缓存
public class AppCache extends BaseTrash {
    private List<TmpAppInfo> appList = new ArrayList<>();

    @Override
    public void cleanAll() {
        super.cleanAll();
        if (appList != null) {
            appList.clear();
            appList = null;
        }
    }

    /**
     * A null or empty list gives a new empty list, so anything a caller adds to it is not kept; a
     * non-empty list is returned itself.
     */
    public List<TmpAppInfo> getAppList() {
        if (appList == null || appList.isEmpty()) {
            return new ArrayList<>();
        }
        return appList;
    }

    public List<com.pelrivik.android.base.model.AppInfo> getCacheApps() {
        if (appList == null || appList.isEmpty()) {
            return new ArrayList<>();
        }
        List<com.pelrivik.android.base.model.AppInfo> list = new ArrayList<>();
        for (TmpAppInfo info : appList) {
            list.add(info.appInfo);
        }
        return list;
    }

    @Override
    public List<TrashFile> getFileList() {
        if (appList == null || appList.isEmpty()) {
            return null;
        }
        List<TrashFile> list = new ArrayList<>();
        for (TmpAppInfo tmpAppInfo : appList) {
            if (tmpAppInfo.fileList == null) {
                continue;
            }
            list.addAll(tmpAppInfo.fileList);
        }
        return list;
    }

    @Override
    public long getTotalSize() {
        long totalSize = 0L;
        if (appList != null) {
            for (TmpAppInfo info : appList) {
                totalSize += info.size;
            }
        }
        return totalSize;
    }

    /**
     * Adds an entry with size 0 and no files, so it appears in the app lists but adds nothing to
     * sizes or file lists.
     */
    public void add(com.pelrivik.android.base.model.AppInfo appInfo) {
        if (appInfo == null) {
            return;
        }
        TmpAppInfo info = new TmpAppInfo();
        info.appInfo = appInfo;
        appList.add(info);
    }

    /**
     * Skips a null app or an empty file list. The entry size is the sum of the file sizes; files
     * of 100 and 250 bytes give 350.
     */
    public void add(com.pelrivik.android.base.model.AppInfo appInfo, List<TrashFile> trashFileList) {
        if (appInfo == null || trashFileList == null || trashFileList.isEmpty()) {
            return;
        }
        long totalSize = 0L;
        for (TrashFile trashFile : trashFileList) {
            totalSize += trashFile.size;
        }
        TmpAppInfo info = new TmpAppInfo();
        info.appInfo = appInfo;
        info.size = totalSize;
        info.fileList = trashFileList;
        appList.add(info);
    }

    public void addSysCache(com.pelrivik.android.base.model.AppInfo appInfo) {
        TmpAppInfo info = new TmpAppInfo();
        info.appInfo = appInfo;
        // The size comes from the app's own cache figure, and fileList stays null, so getFileList
        // skips this entry.
        info.size = appInfo.getCacheSize();
        CleanUnitUtil.formatSize(info.size);
        appList.add(info);
    }

    @Override
    public void remove(List<String> filePaths) {
        if (appList == null || appList.isEmpty() || filePaths == null || filePaths.isEmpty()) {
            return;
        }
        // The label makes the first matching file end the search for that path, so at most one
        // file per path is removed. Every entry reached before that match still has the path
        // checked against its cache path list.
        w1:
        for (String path : filePaths) {
            for (TmpAppInfo info : appList) {
                remove(path, info.appInfo.getCachePathList());
                if (info.fileList == null) {
                    continue;
                }
                Iterator<TrashFile> iterator = info.fileList.iterator();
                while (iterator.hasNext()) {
                    TrashFile trashFile = iterator.next();
                    if (TextUtils.equals(path, trashFile.path)) {
                        // Keeps the entry size and the app's cache size equal; 350 minus a
                        // 100-byte file leaves 250 in both.
                        info.size -= trashFile.size;
                        info.appInfo.setCacheSize(info.size);
                        iterator.remove();
                        continue w1;
                    }
                }
            }

        }

    }

    /**
     * Removes only the first equal path and stops. An exception during removal is printed and not
     * passed on.
     */
    private void remove(String selectedPath, List<String> cachePathList) {
        if (cachePathList == null || cachePathList.isEmpty()) {
            return;
        }
        try {
            Iterator<String> iterator = cachePathList.iterator();
            while (iterator.hasNext()) {
                String path = iterator.next();
                if (TextUtils.equals(selectedPath, path)) {
                    iterator.remove();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class TmpAppInfo implements Serializable {
        public com.pelrivik.android.base.model.AppInfo appInfo;
        public long size;
        public List<TrashFile> fileList;
    }
}
