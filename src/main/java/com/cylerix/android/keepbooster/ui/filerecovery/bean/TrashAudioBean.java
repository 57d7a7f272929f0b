/*
 * Audio entry for the recovery list: a TrashFileModel with item type 4 and one field of its own,
 * thumbFilePath, which the adapter binds as a row showing name and size. Equality and ordering are
 * inherited, so instances compare equal by filePath and sort by modifyTime.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.Arrays;

public class TrashAudioBean extends TrashFileModel implements Serializable, MultiItemEntity {


    public String getThumbFilePath() {
        return thumbFilePath;
    }

    public void setThumbFilePath(String thumbFilePath) {
        this.thumbFilePath = thumbFilePath;
    }

    /**
     * 语音缩略图
     */
    public String thumbFilePath;

    /**
     * Prints thumbFilePath followed by every inherited field; fileImagebytes is expanded element
     * by element through Arrays.toString, so a large byte array produces a very long string.
     */
    @Override
    public String toString() {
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

    /**
     * Must stay 4, because the adapter's type 4 branch casts the item to TrashAudioBean.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
