/*
 * Broadcast receiver whose onReceive returns without using the context or intent.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ShortcutReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // 暂未使用
    }

}
