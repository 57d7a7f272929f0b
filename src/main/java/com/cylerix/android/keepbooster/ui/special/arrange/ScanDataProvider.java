/*
 * Returns the media list for a type, and starts the collect scan through showTips.
 */
package com.cylerix.android.keepbooster.ui.special.arrange;

import com.cylerix.android.keepbooster.bean.Media;

import java.util.List;

interface ScanDataProvider {
    List<Media> getMedia(int type);
    void showTips();
}
