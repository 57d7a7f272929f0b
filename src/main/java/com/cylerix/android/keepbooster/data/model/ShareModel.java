/*
 * Holds one share entry's id, platform, title, content, url, image string and ctime.
 */
package com.cylerix.android.keepbooster.data.model;

public class ShareModel {
    public int id;
    public String platform;
    public String title;
    public String content;
    public String url;
    public String img;
    public long ctime;

}
