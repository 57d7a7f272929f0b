/*
 * Header row for the recovery list with item type 1, whose modifyTime the adapter turns into a
 * date label; its other fields are only stored and printed by toString.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class HeadBean implements Serializable, MultiItemEntity {

    public String date;
    public int numbers;
    public boolean isCheck;
    public String id;
    public int type;
    /**
     * Milliseconds since the epoch, as the adapter passes it to new Date; at 0 or below the header
     * shows no date.
     */
    public long modifyTime;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getNumbers() {
        return numbers;
    }

    public void setNumbers(int numbers) {
        this.numbers = numbers;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }


    /**
     * Leaves modifyTime at 0, so a header built only this way shows no date until setModifyTime is
     * called.
     */
    public HeadBean(String date, int numbers, boolean isCheck) {
        this.date = date;
        this.numbers = numbers;
        this.isCheck = isCheck;
    }


    /**
     * Must stay 1 to match the head layout registered in ImageMultiItemAdapter.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public HeadBean() {
    }

    @Override
    public String toString() {
        return "HeadBean{" +
                "date='" + date + '\'' +
                ", numbers=" + numbers +
                ", isCheck=" + isCheck +
                ", id='" + id + '\'' +
                ", type=" + type +
                ", modifyTime=" + modifyTime +
                '}';
    }
}
