/*
 * Screen contract for large-file cleaning: it receives totals, the selected count, the deleted
 * size, the delete state and progress, and exposes its BaseActivity.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import com.android.pelrivik.baseui.BaseActivity;
import com.pelrivik.android.base.BaseView;

public interface LargeFileView extends BaseView {
  void updateTotal(long fileSize, long dataSize);

  void setSelectedCount(int count);

  BaseActivity getActivity();

  void showDeleted(long size);

  void updateDeleteState(long totalSize, boolean refresh);

  void setProgress(float progress);
}
