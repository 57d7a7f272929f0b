package com.cylerix.android.keepbooster.ui.vip

import android.widget.CompoundButton
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.data.AutoCleanSwitchEvent
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * Description：垃圾清理设置
 */
class AutoJunkFileSetFragment: BaseAutoSetFragment() {

    override fun onSwitchCompatChange(): CompoundButton.OnCheckedChangeListener {
        // A shared listener that stores the notification switch when the user changes it.
        return NotiSwitchListener
    }

    override fun addDefaultOpen(): Boolean {
        // The feature starts off unless the user enables it.
        return false
    }

    override fun getStoreKey(): String {
        return "AUTO_JUNK_SET_FRAGMENT_LIST"
    }

    override fun getEventPrefix(): String {
        return "AutoClean"
    }

    override fun isSwitchOpened(): Boolean {
        // Notifications default to on, unlike the feature itself, which defaults to off.
        return PreferenceHelper.getInstance().getBoolean("AUTO_JUNK_NOTI_SWITCH", true)
    }

    override fun openFunction(isOpen: Boolean) {
        // Saves the new state and broadcasts it before asking for permission, so the switch stays
        // on even if permission is refused.
        PreferenceHelper.getInstance().putBoolean("auto_junk_file", isOpen)
        EventBus.getInstance().post(AutoCleanSwitchEvent(isOpen))
        if (isOpen && !PermissionHelper.hasStoragePermission()) {
            PermissionHelper.requestStoragePermissionWithCallback(context as BaseActivity, permissionListener, rationaleListener)
        }
    }

    override fun functionChange() {
        // Re-broadcasts the saved state with the extra true flag; it reports off when nothing has
        // been saved.
        EventBus.getInstance().post(AutoCleanSwitchEvent(PreferenceHelper.getInstance().getBoolean("auto_junk_file", false), true))
    }

}
