/*
 * Video list entry that inherits its fields from TrashFileModel, adds its own thumbFilePath, and
 * reports a fixed item type through MultiItemEntity so a multi-type adapter can choose a layout
 * for it.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;

public class TrashVedioBean extends TrashFileModel implements Serializable, MultiItemEntity {

    /**
     * This is separate from the inherited thumbPath, and toString prints both.
     */
    public String thumbFilePath;

    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    @Override
    public int getItemType() {
        // Every instance returns 3, so the multi-type adapter needs a layout registered for type
        // 3.
        return 3;
    }

    @Override
    public String toString() {
        // The inherited fields are printed too; Arrays.toString shows the contents of
        // fileImagebytes rather than the array's identity, and a null array prints as null.
        return "TrashVedioBean{" +
                "thumbFilePath='" + thumbFilePath + '\'' +
                ", id=" + id +
                ", fileImageUrl='" + fileImageUrl + '\'' +
                ", name='" + name + '\'' +
                ", size='" + size + '\'' +
                ", fileSize=" + fileSize +
                ", typeImageUrl='" + typeImageUrl + '\'' +
                ", fileImagebytes=" + Arrays.toString(fileImagebytes) +
                ", filePath='" + filePath + '\'' +
                ", isChecked=" + isChecked +
                ", type='" + type + '\'' +
                ", duration=" + duration +
                ", modifyTime=" + modifyTime +
                ", thumbPath='" + thumbPath + '\'' +
                ", downloadPercentage=" + downloadPercentage +
                ", uploadPercentage=" + uploadPercentage +
                ", hasDownloadSize='" + hasDownloadSize + '\'' +
                ", downloadSpeed='" + downloadSpeed + '\'' +
                ", allFileNums=" + allFileNums +
                ", effectiveTime=" + effectiveTime +
                ", state=" + state +
                ", comeFrom='" + comeFrom + '\'' +
                ", date='" + date + '\'' +
                ", deviceId='" + deviceId + '\'' +
                '}';
    }
}
