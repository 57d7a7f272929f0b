/*
 * Click handler on a clean-key row that deletes that key through the host activity's daoHelper and
 * then reloads the key list.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.view.View
import com.cylerix.android.keepbooster.data.model.NotificationCleanKey
import com.pelrivik.android.base.utils.ClickUtils

internal class KeyDeleteClickListener(
    notificationCleanKeyAdapter: NotificationCleanKeyHintActivity.NotificationCleanKeyAdapter,
    notificationCleanKey: NotificationCleanKey
) :
    View.OnClickListener {
    private val host: NotificationCleanKeyHintActivity.NotificationCleanKeyAdapter = notificationCleanKeyAdapter
    private val key: NotificationCleanKey = notificationCleanKey

    override fun onClick(v: View?) {
        // Taps that ClickUtils flags as a fast double click skip both the delete and the reload.
        if (ClickUtils.isFastDoubleClick()) return
        host.activity.daoHelper.delete(key)
        // The reload runs after the delete so the list drops the removed key.
        host.activity.loadKeys()
    }
}
