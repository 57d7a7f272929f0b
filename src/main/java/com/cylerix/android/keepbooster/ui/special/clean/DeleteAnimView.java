/*
 * View for the delete page, showing the size still to remove and the size removed.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import com.pelrivik.android.base.BaseView;

public interface DeleteAnimView extends BaseView {

	/**
	 * 展示待准备删除的大小
	 */
	void showRemainingSize(long size);

	/**
	 * 展示已删除的大小
	 */
	void showDeletedSize(long size);
}
