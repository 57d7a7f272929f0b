/*
 * Groups ad trash entries, each a BaseAdModel, into one BaseTrash so they can be cleaned as a
 * single group. Sizes and file lists are built on demand from the entries. Path removals are
 * passed to every entry, and each entry keeps its own size in step.
 */
package com.cylerix.android.keepbooster.data.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdTotalTrash extends BaseTrash implements Serializable {
    /**
     * Created lazily by the first non-null add; it is null until then and again after cleanAll.
     */
    private List<BaseAdModel> adList;

    public void addAdTrash(BaseAdModel model) {
        if (model == null) {
            return;
        }
        if (adList == null) {
            adList = new ArrayList<>();
        }
        adList.add(model);
    }

    @Override
    public void cleanAll() {
        // Runs before the list is dropped, because the parent calls getFileList to collect the
        // files it cleans.
        super.cleanAll();
        if (adList != null) {
            adList.clear();
            adList = null;
        }
    }

    public List<BaseAdModel> getAdList() {
        return adList;
    }

    @Override
    public List<TrashFile> getFileList() {
        if (adList == null || adList.isEmpty()) {
            // Null here means no entries; entries whose lists are all empty give an empty list
            // instead.
            return null;
        }
        List<TrashFile> list = new ArrayList<>();
        for (BaseAdModel model : adList) {
            if (model.getFileList() != null) {
                list.addAll(model.getFileList());
            }
        }
        return list;
    }

    @Override
    public long getTotalSize() {
        long totalSize = 0;
        if (adList != null) {
            for (BaseAdModel model : adList) {
                totalSize += model.getTotalSize();
            }
        }
        return totalSize;
    }

    @Override
    public void remove(List<String> list) {
        if (adList == null || adList.isEmpty()) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        // Every path is offered to every entry, and each entry drops only its first match.
        for (String path : list) {
            for (BaseAdModel model : adList) {
                model.remove(path);
            }
        }
    }
}
