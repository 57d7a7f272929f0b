package com.cylerix.android.keepbooster.command;

import com.cylerix.android.keepbooster.bean.Media;

import java.util.List;

public class CollectCommand {
    public List<Media> mediaList;
    public int pageType;

    /**
     * pageType names the page that collected; receivers compare it with their own page.
     */
    public CollectCommand(List<Media> mediaList, int pageType) {
        this.mediaList = mediaList;
        this.pageType = pageType;
    }
}
