/*
 * Holds the context that AppsFlyerListener uses to call trackInstall when conversion data arrives.
 */
package com.syvitia.libs.statistics;

import android.content.Context;

class ContextHolder implements AppsFlyerEvents.EventCallback {
    final Context context;

    ContextHolder(Context context) {
        this.context = context;
    }
}
