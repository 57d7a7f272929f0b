package com.pelrivik.android.base.common;

import android.os.Environment;

/**
 * Paths and sizes shared by the scanners and lists.
 */
public class BaseConstants {

    /**
     * Root of the shared storage, for example /storage/emulated/0.
     */
    public static final String STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Edge length in pixels of the app icons that lists decode from stored bytes.
     */
    public static final int DEFAULT_ICON = 144;
}
