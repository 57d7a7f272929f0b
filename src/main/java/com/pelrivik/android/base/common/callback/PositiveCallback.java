package com.pelrivik.android.base.common.callback;

/**
 * Told when the user answers a prompt with yes; data may be null.
 */
public interface PositiveCallback {

    /**
     * Kept apart from NegativeCallback so a prompt can take one listener for each answer.
     */
    void onCallback(Object data);
}
