/*
 * Declares what the download-clear screen supplies: refresh and change notices, content and
 * loading display, grouped media items, layout manager, selection state and clearing, item clicks
 * and release. showMedia takes a flat Media list.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.bean.MediaGroup;

import java.util.List;

public interface DownloadClearView {
    void refreshData();

    void notifyDataChanged();

    void showContent();

    void showMedia(List<Media> fileInfoList);

    void hideLoading();

    List<MediaGroup> getMediaItems();

    RecyclerView.LayoutManager getLayoutManager();

    boolean hasItems();

    boolean isSelectAll();

    void onItemClick(View view, Object item, int position);

    void clearSelection();

    void release();
}
