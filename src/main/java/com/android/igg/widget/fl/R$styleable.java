/*
 * Lists FlowLayout's attribute ids in one array; each FlowLayout_ constant is that attribute's
 * position there, used when reading values from a TypedArray.
 */
package com.android.igg.widget.fl;

public final class R$styleable {
    public static final int FlowLayout_itemSpacing = 0;
    public static final int FlowLayout_layout_horizontalSpacing = 1;
    public static final int FlowLayout_layout_verticalSpacing = 2;
    public static final int FlowLayout_lineSpacing = 3;
    public static final int[] FlowLayout = {
            2130969155,
            R$attr.layout_horizontalSpacing,
            R$attr.layout_verticalSpacing,
            2130969270
    };


    private R$styleable() {
    }
}
