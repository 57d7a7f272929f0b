/*
 * Declares the download-clear operations: loading data, deleting selected or single items,
 * selecting all or by index, and exposing the model.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import com.pelrivik.android.base.BaseActivity2;
import com.pelrivik.android.base.BaseView;

public interface DownloadClearPresenter extends BaseView {

    void loadData();

    BaseActivity2 getModel();

    void deleteSelected();

    void removeItem(int index);

    void selectAll();

    void setSelectedIndex(int index);
}
