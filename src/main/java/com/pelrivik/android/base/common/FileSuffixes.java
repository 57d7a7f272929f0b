package com.pelrivik.android.base.common;

/**
 * File name suffixes (without the dot) by kind, used to pick the MIME type a file is opened with.
 */
public class FileSuffixes {

    /**
     * Suffix and MIME type pairs for music files.
     */
    public static final String[][] ARR_MUSIC_TYPE = {
            {"mp3", "audio/mpeg"}, {"m4a", "audio/mp4"}, {"aac", "audio/aac"}, {"ogg", "audio/ogg"},
            {"flac", "audio/flac"}, {"wav", "audio/x-wav"}, {"mid", "audio/midi"}, {"amr", "audio/amr"},
    };

    /**
     * All suffixes are lower case and dot-less, so a file's suffix must be lower-cased and
     * stripped of its dot before lookup.
     */
    public static final String[] ARR_IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic"};

    public static final String[] ARR_VIDEO = {"mp4", "3gp", "mkv", "avi", "mov", "wmv", "flv", "webm", "ts"};

    /**
     * These audio suffixes carry no MIME type, unlike the music pairs above.
     */
    public static final String[] ARR_AUDIO = {"wma", "ape", "opus", "3ga", "awb"};

    public static final String[] ARR_TEXT = {"txt", "log", "xml", "json", "csv", "ini", "conf"};
}
