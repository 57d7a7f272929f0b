/*
 * Mutable record of one media or file item, with path, name, size, time, type code, play state and
 * app fields. Equality and hashCode rest on path alone, so two items with the same path collapse
 * into one in sets and maps. clone gives a field-by-field copy in which the icon array is shared
 * with the original.
 */
package com.cylerix.android.keepbooster.bean;

import java.io.Serializable;

public class Media implements Cloneable, Serializable {
    /**
     * Values for audioPlayState; a new Media starts at AUDIO_STATE_NONE.
     */
    public static final int AUDIO_STATE_NONE = 0;
    public static final int AUDIO_STATE_PAUSE = 1;
    public static final int AUDIO_STATE_PLAY = 2;
    public String path;
    public String originPath;
    public String name;
    public long size;
    public long time;
    /**
     * Type code read by isImage (1), isVideo (2), isFile (3) and isVoice (4); any other value
     * matches none of them.
     */
    public int mimeType;
    public long duration;
    public String durations;
    public byte[] icon;
    public long id;
    public boolean isSelect;
    public boolean isCollect;
    public int audioPlayState = AUDIO_STATE_NONE;
    public int trashType;
    public int timeType;
    public String pkgName;
    public String appName;

    public Media() {
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        Media copy = (Media) super.clone();
        copy.id = this.id;
        copy.path = this.path;
        copy.originPath = this.originPath;
        copy.name = this.name;
        // Only the array reference is copied, so changes to its bytes show in both objects.
        copy.icon = this.icon;
        copy.size = this.size;
        copy.time = this.time;
        copy.mimeType = this.mimeType;
        copy.duration = this.duration;
        copy.durations = this.durations;
        copy.isSelect = this.isSelect;
        copy.isCollect = this.isCollect;
        copy.audioPlayState = this.audioPlayState;
        copy.trashType = this.trashType;
        copy.timeType = this.timeType;
        copy.pkgName = this.pkgName;
        copy.appName = this.appName;
        return copy;
    }

    /**
     * Fields not taken here keep their defaults: id 0, originPath null, flags false, play state
     * none.
     */
    public Media(String path, String name, long time, long size, int mediaType) {
        this.path = path;
        this.time = time;
        this.size = size;
        this.name = name;
        this.mimeType = mediaType;
    }

    public boolean isImage() {
        return mimeType == 1;
    }

    public boolean isVideo() {
        return mimeType == 2;
    }

    public boolean isFile() {
        return mimeType == 3;
    }

    public boolean isVoice() {
        return mimeType == 4;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof Media) {
            Media other = (Media) o;
            return path.equals(other.path);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash is of path alone, as equality is. A null path skips the path term, so it gives 17.
        int result = 17;
        if (path != null) {
            result = 31 * result + path.hashCode();
        }
        return result;
    }

}
