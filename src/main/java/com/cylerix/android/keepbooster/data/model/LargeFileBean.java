/*
 * Holds a file path, size and optional APK info; sorts ascending by size, comparing directly so no
 * subtraction can overflow.
 */
package com.cylerix.android.keepbooster.data.model;

public class LargeFileBean implements Comparable<LargeFileBean> {
    public String path;
    public long size;
    public ApkInfo apkInfo;

    @Override
    public int compareTo(LargeFileBean o) {
        return size < o.size ? -1 : (size > o.size ? 1 : 0);
    }
}
