package com.pelrivik.android.base.utils.stats;

/**
 * Value and label with no validation; any field may be left at its default.
 */
public class CleanUnit {
    public long timestamp; //时间戳
    public double value; //值
    public String label; //标签

    /**
     * The label under the name most callers read it by.
     */
    public String getUnit() {
        return label;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.value);
        sb.append(this.label);
        return sb.toString();
    }
}
