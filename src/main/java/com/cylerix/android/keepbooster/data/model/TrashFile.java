/*
 * Describes one file by path, size, mime type, title and an image resource id, and implements
 * Serializable. The three-argument constructor fills only imageId, title and path, which leaves
 * size at 0 and mimeType null.
 */
package com.cylerix.android.keepbooster.data.model;

import java.io.Serializable;

public class TrashFile implements Serializable {
    private String mimeType;
    /**
     * Public as well as reachable through getSize and setSize, so code can write it directly
     * without going through the setter.
     */
    public long size;
    private int imageId;
    private String title;
    public String path;

    public TrashFile() {
    }

    public int getImageId() {
        return imageId;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Labels the output LOG FILE and quotes size as if it were a string, as in size='2048', while
     * imageId is printed unquoted.
     */
    @Override
    public String toString() {
        return "LOG FILE {" +
                "mimeType='" + mimeType + '\'' +
                ", size='" + size + '\'' +
                ", imageId=" + imageId +
                ", title='" + title + '\'' +
                ", path='" + path + '\'' +
                '}';
    }

    public TrashFile(int imageId, String title, String path) {
        this.imageId = imageId;
        this.title = title;
        this.path = path;
    }
}
