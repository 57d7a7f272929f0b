/*
 * Attribute resource ids referenced by the FlowLayout array in R$styleable.
 */
package com.android.igg.widget.fl;

public final class R$attr {
    public static final int layout_horizontalSpacing = 2130969245;
    public static final int layout_verticalSpacing = 2130969262;

    private R$attr() {
    }
}
