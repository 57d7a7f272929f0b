/*
 * Groups one app's special trash, a list of Media items, with its package name, app name, a
 * selection flag and a total size. The size has no setter and is rebuilt only when the list is
 * replaced.
 */
package com.cylerix.android.keepbooster.data.model;

import com.cylerix.android.keepbooster.bean.Media;

import java.io.Serializable;
import java.util.List;

public class AppSpecialTrash implements Serializable {
    private String pkgName;
    private String appName;
    private List<Media> trashList;
    private boolean selected;
    private long size;

    public String getAppName() {
        return appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public long getSize() {
        return size;
    }

    public List<Media> getTrashList() {
        return trashList;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Resets the size to 0 and then sums the item sizes, so a null or empty list gives 0; items of
     * 10 and 30 bytes give 40. Changing the list after this call does not update the size.
     */
    public void setTrashList(List<Media> trashList) {
        this.trashList = trashList;
        this.size = 0;
        if (trashList == null || trashList.isEmpty()) {
            return;
        }
        for (Media trashFile : trashList) {
            this.size += trashFile.size;
        }
    }
}
