/*
 * Adapts AutoSetTimeFragment to the auto safety check. It supplies the key for its saved time
 * list, the page type, and off as the default state. When the master switch changes, it saves
 * "auto_safe" and posts an AutoSafeCommand. When the items change, it reposts the saved value.
 */
package com.cylerix.android.keepbooster.ui.vip

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.data.AutoSafeCommand
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper

class AutoSafeSetFragment : AutoSetTimeFragment() {

    override fun getStorageKey(): String {
        return "AUTO_SAFE_SET_FRAGMENT_LIST"
    }

    override fun setAutoEnabled(enable: Boolean) {
        PreferenceHelper.getInstance().putBoolean("auto_safe", enable)
        EventBus.getInstance().post(AutoSafeCommand(enable))
        // Turning the switch on asks for storage permission if it is missing; turning it off never
        // asks. The fragment passes itself as both callbacks.
        if (enable) {
            if (!PermissionHelper.hasStoragePermission()
            ) {
                PermissionHelper.requestStoragePermissionWithCallback(
                    context as BaseActivity,
                    this,
                    this
                )
            }
        }
    }

    override fun getPageType(): String {
        return "AutoCheck"
    }

    override fun isAutoEnabledByDefault(): Boolean
    {
        return false;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Reposts the saved switch state with the extra flag set to true. If the key was never saved,
     * the state sent is false.
     */
    override fun onItemsChanged() {
        EventBus.getInstance().post(
            AutoSafeCommand(
                PreferenceHelper.getInstance().getBoolean("auto_safe", false), true)
        )
    }

}
