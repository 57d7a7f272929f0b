/*
 * Serializable record linking a media item's original path to its current path, with its time and
 * name; two records are equal when their current paths match.
 */
package com.cylerix.android.keepbooster.bean;

import java.io.Serializable;

public class MediaSaveInfo implements Serializable {
    private static final long serialVersionUID = 3252908577276258910L;
    public String originPath;
    public String currPath;
    public long time;
    public String name;

    /**
     * The item's path becomes originPath; the caller supplies the new location as currPath.
     */
    public static MediaSaveInfo convertMedia(Media media, String currPath) {
        MediaSaveInfo saveInfo = new MediaSaveInfo();
        saveInfo.originPath = media.path;
        saveInfo.currPath = currPath;
        saveInfo.time = media.time;
        saveInfo.name = media.name;
        return saveInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof MediaSaveInfo) {
            MediaSaveInfo other = (MediaSaveInfo) o;
            return currPath.equals(other.currPath);
        }
        return false;
    }
}
