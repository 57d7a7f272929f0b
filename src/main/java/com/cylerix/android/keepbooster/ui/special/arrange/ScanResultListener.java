/*
 * The view contract the presenter drives. setScanState chooses the empty or filled state and
 * passes a refresh flag. Each show method receives a category's total size and list of media.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

import android.app.Activity;

import com.cylerix.android.keepbooster.bean.Media;
import com.pelrivik.android.base.RxLifecycleView;

import java.util.ArrayList;

interface ScanResultListener extends RxLifecycleView {
    void setScanState(boolean empty, boolean refresh);
    void showImages(long size, ArrayList<Media> list);
    void showVideos(long size, ArrayList<Media> list);
    void showAudio(long size, ArrayList<Media> list);
    void showDocuments(long size, ArrayList<Media> list);
    void resetView();
    Activity getActivity();
}
