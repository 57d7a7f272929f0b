/*
 * Carries a map from Long keys to PendingIntent objects; the constructor stores the given map
 * itself, not a copy.
 */
package com.cylerix.android.keepbooster.command;

import android.app.PendingIntent;

public class PendingIntentCommand {
    public androidx.collection.ArrayMap<Long, PendingIntent> pendingIntents;

    public PendingIntentCommand(androidx.collection.ArrayMap<Long, PendingIntent> pendingIntents) {
        this.pendingIntents = pendingIntents;
    }
}
