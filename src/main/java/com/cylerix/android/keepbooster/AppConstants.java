package com.cylerix.android.keepbooster;

import android.os.Environment;

/**
 * App-wide constants: storage folders, fixed keys and the app's own notification ids. The folder
 * paths are built once, when the class is first loaded.
 */
public final class AppConstants {
    public static final String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String sdCardPath = storageRoot;
    public static final String EXTERNAL_STORAGE_PATH = storageRoot;
    /**
     * Prefix for white-list entries that the server sends relative to the storage root.
     */
    public static final String ROOT_PATH = storageRoot;

    private static final String APP_DIR = storageRoot + "/KeepBooster";

    /**
     * Collected (recycled) files, one folder per kind. Each folder path ends with a separator, so
     * callers append the file name directly.
     */
    public static final String COLLECT_DIR_PATH = APP_DIR + "/Collect/";
    public static final String COLLECT_IMAGE_PATH = COLLECT_DIR_PATH + "Image/";
    public static final String COLLECT_VIDEO_PATH = COLLECT_DIR_PATH + "Video/";
    public static final String COLLECT_AUDIO_PATH = COLLECT_DIR_PATH + "Voice/";
    public static final String COLLECT_DOC_PATH = COLLECT_DIR_PATH + "Files/";
    public static final String APP_SPECIAL_COLLECT_PATH = COLLECT_DIR_PATH;
    public static final String APP_SPECIAL_COLLECT_PATH_IMG = COLLECT_IMAGE_PATH;
    public static final String APP_SPECIAL_COLLECT_PATH_VIDEO = COLLECT_VIDEO_PATH;
    public static final String APP_SPECIAL_COLLECT_PATH_VOICE = COLLECT_AUDIO_PATH;
    public static final String APP_SPECIAL_COLLECT_PATH_FILES = COLLECT_DOC_PATH;
    public static final String IMAGE_RECYCLE_PATH = COLLECT_IMAGE_PATH;
    public static final String VIDEO_RECYCLE_PATH = COLLECT_VIDEO_PATH;
    public static final String AUDIO_RECYCLE_PATH = COLLECT_AUDIO_PATH;
    public static final String FILE_RECYCLE_PATH = COLLECT_DOC_PATH;
    /**
     * Root handed to MediaScanner, which picks its folder by media type instead.
     */
    public static final String mediaType = COLLECT_DIR_PATH;

    /**
     * Exported files, one folder per kind, each ending with a separator.
     */
    public static final String EXPORT_PICTURE_DIR = APP_DIR + "/Export/Picture/";
    public static final String EXPORT_VIDEO_DIR = APP_DIR + "/Export/Video/";
    public static final String EXPORT_VOICE_DIR = APP_DIR + "/Export/Voice/";
    public static final String EXPORT_FILE_DIR = APP_DIR + "/Export/Files/";
    public static final String APP_SPECIAL_EXPORT_PATH_IMG = EXPORT_PICTURE_DIR;
    public static final String APP_SPECIAL_EXPORT_PATH_VIDEO = EXPORT_VIDEO_DIR;
    public static final String APP_SPECIAL_EXPORT_PATH_VOICE = EXPORT_VOICE_DIR;
    public static final String APP_SPECIAL_EXPORT_PATH_FILES = EXPORT_FILE_DIR;

    /**
     * Folder scanned for uninstall residues: children named like a package that is not installed
     * (GlobalTrashSource scans the same root).
     */
    public static final String UNINSTALL_RESIDUAL_KEY = storageRoot;

    /**
     * Usage entries with no more foreground time than this, in milliseconds, are ignored.
     */
    public static final long minForegroundTime = 0L;

    /**
     * Social and messaging apps whose notifications are kept.
     */
    public static final String[] HOT_SOCIAL = {
            "com.whatsapp",
            "com.whatsapp.w4b",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.instagram.android",
            "org.telegram.messenger",
            "jp.naver.line.android",
            "com.tencent.mm",
            "com.viber.voip",
            "com.snapchat.android",
            "com.kakao.talk",
            "com.imo.android.imoim"
    };

    public static final String FLAVOR = "google";
    public static final String CURRENT_SCENE = "default";
    /**
     * Left out of the app lists: the app itself.
     */
    public static final String EXCLUDED_PACKAGE_NAME = "com.cylerix.android.keepbooster";

    /**
     * Ids the app posts its own notifications under, e.g. the push 1000000 and the protection
     * summary 1000004.
     */
    public static final int[] reservedNotifyIds = {1000000, 1000001, 1000003, 1000004};

    private AppConstants() {
    }
}
