package com.cylerix.android.keepbooster.command;

import com.cylerix.android.keepbooster.bean.Media;

import java.util.List;

public class CollectCommand {
    public List<Media> mediaList;
    public int count;

    /**
     * count is stored separately. Nothing ties it to mediaList.size().
     */
    public CollectCommand(List<Media> mediaList, int count) {
        this.mediaList = mediaList;
        this.count = count;
    }
}
