/*
 * Expandable group of Media items with title, subtitle, type, time and path, holding its child
 * list by reference. Equality depends on the other group's type: when it is -1 the paths are
 * compared and an empty path never matches; otherwise only the types are compared. The hash uses
 * type alone.
 */
package com.cylerix.android.keepbooster.bean;

import android.text.TextUtils;

import com.cylerix.android.keepbooster.adapter.expandable.ExpandableGroup;

import java.util.List;

public class MediaGroup implements ExpandableGroup {
    private String title;
    private String subtitle;
    private int type;
    private long time;
    private String path;
    private List<Media> mediaList;
    private boolean expanded = false;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    @Override
    public List<Media> getChildren() {
        // Returns the list given to setMediaList, or null if none was set.
        return mediaList;
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public long getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMediaList(List<Media> mediaList) {
        // Stores the given list itself, so later changes to it show through getChildren.
        this.mediaList = mediaList;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof MediaGroup) {
            MediaGroup other = (MediaGroup) o;
            // a type of -1 means the group is identified by its path
            if (other.type == -1) {
                return !TextUtils.isEmpty(other.path) && other.path.equals(path);
            } else {
                return other.type == type;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Example: type 2 gives 74, and every group of type -1 gives -37.
        return type * 37;
    }
}
