/*
 * Orders Media newest first by time: with times 200 and 100, compare returns -1, so 200 sorts
 * first; equal times give 0.
 */
package com.cylerix.android.keepbooster.bean.comparator;

import com.cylerix.android.keepbooster.bean.Media;

import java.util.Comparator;

public class MediaComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        Media media1 = (Media) o1;
        Media media2 = (Media) o2;
        if (media1.time > media2.time) {
            return -1;
        } else if (media1.time < media2.time) {
            return 1;
        } else {
            return 0;
        }
    }
}
