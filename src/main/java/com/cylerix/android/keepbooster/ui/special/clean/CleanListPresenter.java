/*
 * List screen contract: holds grouped media items, supports select, clear, save, share and delete
 * actions on the selection, and exposes the list layout manager, ad and permission state.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;

import java.util.List;

public interface CleanListPresenter {
	boolean isAdShown();

	void release();

	void setItems(List<Media> items);

	void saveSelected();

	void dismissCleanDialog();

	void deleteSelected();

	boolean isPermissionGranted();

	void clearSelection();

	void shareSelected();

	void onItemClick(View view, Object item, int position);

	/**
	 * 列表的LayoutManager
	 */
	RecyclerView.LayoutManager getLayoutManager();

	List<MediaGroup> getItems();
}
