/*
 * Carries a single int status value, set through the constructor.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.bean;

public class ImageStatusEvent {
    public int value = 1;

    public ImageStatusEvent(int value) {
        this.value = value;
    }
}
