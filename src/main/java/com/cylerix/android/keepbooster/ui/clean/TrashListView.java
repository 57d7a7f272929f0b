/*
 * Lets the whitelist presenter hand the built list of trash groups to its screen.
 */
package com.cylerix.android.keepbooster.ui.clean;

import com.cylerix.android.keepbooster.data.model.TrashGroup;
import com.pelrivik.android.base.BaseView;

import java.util.List;

public interface TrashListView extends BaseView {
    void showTrashGroups(List<TrashGroup> groupArray);
}
