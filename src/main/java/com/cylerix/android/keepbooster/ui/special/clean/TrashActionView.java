/*
 * Defines what a trash list screen must offer: its arranger, a sort type, clearing or setting
 * checks by list index, the total size and the entry list, refresh, a title, an empty state, back
 * handling and a package name.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import com.cylerix.android.keepbooster.data.model.AppSpecialTrash;
import com.cylerix.android.keepbooster.ui.special.arrange.SpecialMediaArranger;

import java.util.List;

public interface TrashActionView {
    SpecialMediaArranger getArrangePresenter();

    void setSortType(int sortType);

    void clearChecked();

    /**
     * groupPosition is the list index of the entry to check or uncheck.
     */
    void setItemChecked(int groupPosition, boolean isChecked);

    long getTotalSize();

    List<AppSpecialTrash> getTrashList();

    void refreshList();

    String getTitle();

    void showEmptyState();

    void onBackPressed();
    void setPkgName(String pkgName);
}
