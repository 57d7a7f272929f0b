/*
 * Classifies a file path by its extension, giving the numeric codes 6, 8, 9, 10 and 12, a boolean,
 * or a type string. A static table maps lower-case extensions to "image", "audio", "video" or
 * "doc". extractExtension takes the text after the last dot, and every classifier reads that one
 * table. An .mp4 under either of two Instagram folders gets code 10, the same code as audio,
 * before the table is consulted. All state is static and filled once in the class initializer.
 */
package com.cylerix.android.keepbooster.util;

import android.text.TextUtils;

import com.cylerix.android.keepbooster.AppConstants;

import java.util.HashMap;

import g.b.a.strings.StringHelper;

/**
 * 根据 file suffix区别文件类型
 */
public class FileTypeDetector {

    /**
     * Keys are lower-case extensions without the dot, and values are only the four type words
     * below.
     */
    private final static HashMap<String, String> extensionTypes = new HashMap<>();

    /**
     * Folders whose .mp4 files get code 10. A path matches when it starts with either string.
     */
    private static String[] instagramPaths = new String[] {
            StringHelper.appendTwoStrings(new StringBuilder(), AppConstants.storageRoot, "/Android/data/com.instagram.android/files/music"),
            StringHelper.concatTwo(AppConstants.storageRoot, "/Music/Instagram")
    };

    static {
        extensionTypes.put("jpg", "image");
        extensionTypes.put("jpeg", "image");
        extensionTypes.put("png", "image");
        extensionTypes.put("webp", "image");
        extensionTypes.put("gif", "image");
        extensionTypes.put("bmp", "image");

        extensionTypes.put("mp3", "audio");
        extensionTypes.put("m4a", "audio");
        extensionTypes.put("wav", "audio");
        extensionTypes.put("amr", "audio");
        extensionTypes.put("awb", "audio");
        extensionTypes.put("wma", "audio");
        extensionTypes.put("ogg", "audio");
        extensionTypes.put("flac", "audio");
        extensionTypes.put("opus", "audio");
        extensionTypes.put("slk", "audio");

        extensionTypes.put("mp4", "video");
        extensionTypes.put("m4v", "video");
        extensionTypes.put("mov", "video");
        extensionTypes.put("3gpp", "video");
        extensionTypes.put("3gpp2", "video");
        extensionTypes.put("wmv", "video");
        extensionTypes.put("avi", "video");
        extensionTypes.put("mkv", "video");
        extensionTypes.put("flv", "video");
        extensionTypes.put("rm", "video");
        extensionTypes.put("rmvb", "video");
        extensionTypes.put("asf", "video");
        extensionTypes.put("asx", "video");
        extensionTypes.put("vob", "video");

        extensionTypes.put("txt", "doc");
        extensionTypes.put("doc", "doc");
        extensionTypes.put("docx", "doc");
        extensionTypes.put("xls", "doc");
        extensionTypes.put("xlsx", "doc");
        extensionTypes.put("csv", "doc");
        extensionTypes.put("ppt", "doc");
        extensionTypes.put("pptx", "doc");
        extensionTypes.put("pdf", "doc");
        extensionTypes.put("psd", "doc");
        extensionTypes.put("ai", "doc");
    }

    /**
     * "a/b.JPG" gives "JPG", while "a/b." and "a/b" give null. The dot may sit in a folder name,
     * so "a.b/c" gives "b/c".
     */
    private static String extractExtension(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            int idx = filePath.lastIndexOf('.');
            if (idx > -1 && idx < filePath.length() - 1) {
                return filePath.substring(idx + 1);
            }
        }
        return null;
    }

    public static int getFileType(String filePath) {
        String ext = extractExtension(filePath);
        String extType = null;
        if (ext != null) {
            // The Instagram test compares the raw extension, so only lower-case "mp4" qualifies.
            // "MP4" goes to the table and gets the video code 9.
            if ("mp4".equals(ext) && isInstagramPath(filePath)) {
                return 10;
            }
            extType = extensionTypes.get(ext.toLowerCase());
        }
        if (!TextUtils.isEmpty(extType)) {
            if (extType.contains("video")) {
                return 9;
            }
            if (extType.contains("image")) {
                return 8;
            }
            if (extType.contains("audio")) {
                return 10;
            }
            // Doc extensions land here too, so getFileType gives them 6, the same as unknown or
            // missing extensions.
            return 6;
        }
        return 6;
    }

    /**
     * Works like getFileType, except that doc-table extensions return 12 instead of 6.
     */
    public static int getFileTypeWithDocs(String filePath) {
        String ext = extractExtension(filePath);
        String extType = null;
        if (ext != null) {
            if ("mp4".equals(ext) && isInstagramPath(filePath)) {
                return 10;
            }
            extType = extensionTypes.get(ext.toLowerCase());
        }
        if (!TextUtils.isEmpty(extType)) {
            if (extType.contains("video")) {
                return 9;
            }
            if (extType.contains("image")) {
                return 8;
            }
            if (extType.contains("audio")) {
                return 10;
            }
            if (extType.contains("doc")) {
                return 12;
            }
            return 6;
        }
        return 6;
    }

    /**
     * Null or empty paths never match.
     */
    private static boolean isInstagramPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        for (String path : instagramPaths) {
            if (filePath.startsWith(path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The table entry for the path's extension, or null when it has none or an unknown one.
     */
    private static String typeOf(String filePath) {
        String ext = extractExtension(filePath);
        return ext == null ? null : extensionTypes.get(ext.toLowerCase());
    }

    public static boolean isImage(String filePath) {
        // Lookups lower-case the extension, so "PHOTO.PNG" counts as an image.
        return "image".equals(typeOf(filePath));
    }

    public static boolean isVideo(String filePath) {
        return "video".equals(typeOf(filePath));
    }

    public static boolean isAudio(String filePath) {
        return "audio".equals(typeOf(filePath));
    }

    public static boolean isApk(String filePath) {
        // "apk" is not in the table, so the extension is compared directly, ignoring case.
        return "apk".equalsIgnoreCase(extractExtension(filePath));
    }

    /**
     * "IMAGE_TYPE", "VIDEO_TYPE", "AUDIO_TYPE" or "DOC_TYPE" from the table; null for an unknown
     * extension.
     */
    public static String detectType(String filePath) {
        String type = typeOf(filePath);
        return type == null ? null : type.toUpperCase() + "_TYPE";
    }
}
