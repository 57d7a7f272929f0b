package com.pelrivik.android.base;

/**
 * Base of list items whose type picks the row layout.
 */
public class BaseEventBean {
    /**
     * Unset, the type is 0, so every item shares the row layout of type 0 until setType is called.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
