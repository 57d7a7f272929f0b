/*
 * Groups the scanned junk categories (app cache, ad trash, uninstall residue, thumbnails, unused
 * APKs) with a RAM figure, and gives totals, file lists, removal and cleaning across them. Any
 * category may be null, and each method skips null ones. Only getTotalSize and cleanAll count RAM.
 * cleanAll empties categories and sets them to null, so later totals and lists no longer count
 * them.
 */
package com.cylerix.android.keepbooster.data.model;

import com.cylerix.android.keepbooster.ui.clean.CleanState;
import com.cylerix.android.keepbooster.util.TrashScanner;
import com.pelrivik.android.base.BaseApp;

import java.util.ArrayList;
import java.util.List;

/**
 * 拥有所有种类的垃圾
 */

public class GlobalTrash {
    // 应用缓存
    public AppCache appCache;
    // 广告缓存
    public AdTotalTrash adTotalTrash;
    // 卸载残余
    public UninstallResidual uninstallResidual;
    // 缩略图
    public DCIMThumbnails dcimThumbnails;
    // 无用安装包
    public UselessApk uselessApk;
    // 内存
    public long ramSize;

    public long getRamSize() {
        return ramSize;
    }

    /**
     * Adds each non-null category's size plus ramSize; e.g. appCache 50, uselessApk 30, ramSize
     * 100 and all others null gives 180.
     */
    public long getTotalSize() {
        long totalSize = 0L;
        totalSize += adTotalTrash != null ? adTotalTrash.getTotalSize() : 0L;
        totalSize += appCache != null ? appCache.getTotalSize() : 0L;
        totalSize += uninstallResidual != null ? uninstallResidual.getTotalSize() : 0L;
        totalSize += uselessApk != null ? uselessApk.getTotalSize() : 0L;
        totalSize += ramSize;
        totalSize += dcimThumbnails != null ? dcimThumbnails.getTotalSize() : 0L;
        return totalSize;
    }

    // 不包含内存
    public long getTotalSizeExcludeRam() {
        long totalSize = 0L;
        totalSize += adTotalTrash != null ? adTotalTrash.getTotalSize() : 0L;
        totalSize += appCache != null ? appCache.getTotalSize() : 0L;
        totalSize += uninstallResidual != null ? uninstallResidual.getTotalSize() : 0L;
        totalSize += uselessApk != null ? uselessApk.getTotalSize() : 0L;
        totalSize += dcimThumbnails != null ? dcimThumbnails.getTotalSize() : 0L;
        return totalSize;
    }

    /**
     * Collects paths in a fixed order (ad, residual, cache, APK, thumbnails); RAM has no paths,
     * and duplicates across categories are kept.
     */
    public ArrayList<String> getTrashList() {
        final ArrayList<String> trashList = new ArrayList<>();
        getTrashList(adTotalTrash, trashList);
        getTrashList(uninstallResidual, trashList);
        getTrashList(appCache, trashList);
        getTrashList(uselessApk, trashList);
        getTrashList(dcimThumbnails, trashList);
        return trashList;
    }

    /**
     * Passes the same path list to each non-null category's remove; ramSize is kept unless
     * isRemoveRAM is true.
     */
    public void remove(List<String> fileList, boolean isRemoveRAM) {
        remove(adTotalTrash, fileList);
        remove(uninstallResidual, fileList);
        remove(appCache, fileList);
        remove(uselessApk, fileList);
        remove(dcimThumbnails, fileList);
        if (isRemoveRAM) {
            ramSize = 0L;
        }
    }

    /**
     * Appends nothing for a null category or a null or empty file list.
     */
    private void getTrashList(BaseTrash baseTrash, List<String> trashList) {
        if (baseTrash == null) {
            return;
        }
        List<TrashFile> fileList = baseTrash.getFileList();
        if (fileList != null && !fileList.isEmpty()) {
            for (TrashFile trashFile : fileList) {
                trashList.add(trashFile.path);
            }
        }
    }

    private void remove(BaseTrash baseTrash, List<String> fileList) {
        if (baseTrash == null) {
            return;
        }
        baseTrash.remove(fileList);
    }

    /**
     * Returns the bytes counted as cleaned; each size is read before its cleanAll runs, then the
     * field is nulled so a second call counts it as zero.
     */
    public long cleanAll(CleanState state) {
        long cleanSize = 0;
        // RAM counts only when positive; TrashScanner's startScan runs with the app context before
        // ramSize is added and zeroed.
        if (ramSize > 0) {
            TrashScanner.getInstance().startScan(BaseApp.getInstance().getContext());
            cleanSize += ramSize;
            ramSize = 0;
        }

        if (adTotalTrash != null) {
            cleanSize += adTotalTrash.getTotalSize();
            adTotalTrash.cleanAll();
            adTotalTrash = null;
        }
        if (uninstallResidual != null) {
            cleanSize += uninstallResidual.getTotalSize();
            uninstallResidual.cleanAll();
            uninstallResidual = null;
        }
        if (appCache != null) {
            cleanSize += appCache.getTotalSize();
            appCache.cleanAll();
            appCache = null;
        }
        // Useless APKs are kept when a non-null state is selected; e.g. ramSize 100, appCache 50,
        // uselessApk 30 with state.selected true returns 150 and leaves uselessApk in place.
        if (uselessApk != null && (state == null || !state.selected)) {
            cleanSize += uselessApk.getTotalSize();
            uselessApk.cleanAll();
            uselessApk = null;
        }
        if (dcimThumbnails != null) {
            cleanSize += dcimThumbnails.getTotalSize();
            dcimThumbnails.cleanAll();
            dcimThumbnails = null;
        }
        return cleanSize;
    }
}
