/*
 * Carries either one Media or a list with a count, plus a selected flag; each constructor leaves
 * the other form's fields null or zero.
 */
package com.cylerix.android.keepbooster.command;

import com.cylerix.android.keepbooster.bean.Media;

import java.util.List;

public class DeleteCommand {
    public Media media;
    public List<Media> mediaList;
    public int count;
    public boolean selected;

    public DeleteCommand(Media media, boolean selected) {
        this.media = media;
        this.selected = selected;
    }

    public DeleteCommand(List<Media> mediaList, int count, boolean selected) {
        this.mediaList = mediaList;
        this.count = count;
        this.selected = selected;
    }
}
