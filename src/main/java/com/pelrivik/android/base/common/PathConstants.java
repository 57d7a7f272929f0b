package com.pelrivik.android.base.common;

/**
 * Folders that hold each app's data; an app's folder is the path plus its package name.
 */
public class PathConstants {

    /**
     * Both paths end in a slash, so the package name is appended with no separator.
     */
    public static final String INTERNAL_PATH = "/data/data/";

    public static final String EXTERNAL_PATH = BaseConstants.STORAGE_ROOT + "/Android/data/";
}
