/*
 * Holds one document entry: an image id, title and path set by the constructor, plus a MIME type
 * and size that stay null until their setters run. All five fields can be changed afterwards
 * through setters.
 */
package com.cylerix.android.keepbooster.data.model;

public class Document {
    private String mimeType;
    private String size;
    private int imageId;
    private String title;
    private String path;

    /**
     * Leaves mimeType and size unset, so getMimeType and getSize return null for a new instance.
     */
    public Document(int imageId, String title, String path) {
        this.imageId = imageId;
        this.title = title;
        this.path = path;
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

    public String getSize() {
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

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Lists every field, with string values quoted and null fields printed as the text null.
        return "Document{" +
                "mimeType='" + mimeType + '\'' +
                ", size='" + size + '\'' +
                ", imageId=" + imageId +
                ", title='" + title + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
