/*
 * Defines what a cleanup results screen must offer: an empty state, total and cache sizes,
 * per-category totals with their file lists for pictures, videos, audio and APKs, app-specific
 * trash results, a clean-start signal, and access to its host activity.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import com.cylerix.android.keepbooster.bean.Media;
import com.cylerix.android.keepbooster.data.model.AppSpecialTrash;
import com.pelrivik.android.base.BaseActivity2;
import com.pelrivik.android.base.BaseView;

import java.util.ArrayList;

public interface CleanResultView extends BaseView {

    void showNoData();

    void showSize(long size);

    void showCacheSize(long size);

    void showPictures(long size, ArrayList<Media> list);

    void showVideos(long size, ArrayList<Media> list);

    void showAudios(long size, ArrayList<Media> list);

    void showTrashResult(long size, ArrayList<AppSpecialTrash> specialTrashList);

    void showApks(long size, ArrayList<Media> list);

    void onCleanStart();

    BaseActivity2 getActivity();
}
