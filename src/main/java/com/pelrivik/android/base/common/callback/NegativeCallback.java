package com.pelrivik.android.base.common.callback;

/**
 * Told when the user answers a prompt with no; data may be null.
 */
public interface NegativeCallback {

    /**
     * Same shape as PositiveCallback; which interface is called carries the answer, not the data.
     */
    void onCallback(Object data);
}
