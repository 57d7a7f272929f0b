/*
 * Callback interface with one method, onComplete, that takes and returns nothing.
 */
package com.cylerix.android.keepbooster.ui;

public interface SplashCompleteListener {

    void onComplete();

}
