/*
 * Automatic junk-clean settings built on AutoSetTimeFragment, which supplies its own storage key,
 * page type and default-off state.
 */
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
class AutoJunkFileSetFragment: AutoSetTimeFragment() {

    /**
     * The shared listener stores the notification switch only for presses made by the user.
     */
    fun onSwitchCompatChange(): CompoundButton.OnCheckedChangeListener {
        return NotiSwitchListener
    }

    override fun isAutoEnabledByDefault(): Boolean {
        return false
    }

    override fun getStorageKey(): String {
        return "AUTO_JUNK_SET_FRAGMENT_LIST"
    }

    override fun getPageType(): String {
        return "AutoClean"
    }

    /**
     * Defaults to true until NotiSwitchListener writes a value.
     */
    fun isSwitchOpened(): Boolean {
        return PreferenceHelper.getInstance().getBoolean("AUTO_JUNK_NOTI_SWITCH", true)
    }

    /**
     * Saves the flag, then announces it. Turning it on without storage permission also asks for
     * that permission, with this fragment passed as both callback arguments.
     */
    override fun setAutoEnabled(isOpen: Boolean) {
        PreferenceHelper.getInstance().putBoolean("auto_junk_file", isOpen)
        EventBus.getInstance().post(AutoCleanSwitchEvent(isOpen))
        if (isOpen && !PermissionHelper.hasStoragePermission()) {
            PermissionHelper.requestStoragePermissionWithCallback(context as BaseActivity, this, this)
        }
    }

    /**
     * Re-announces the current flag (default false) with a second argument of true.
     */
    override fun onItemsChanged() {
        EventBus.getInstance().post(AutoCleanSwitchEvent(PreferenceHelper.getInstance().getBoolean("auto_junk_file", false), true))
    }

}
