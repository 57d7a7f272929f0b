/*
 * Configures the junk-file version of the schedule screen. It supplies the preference key its
 * slots are saved under, the page type, and a disabled default for new slots. When slots change,
 * it writes the "auto_junk_file" preference and posts AutoJunkFileCommand on EventBus. It keeps
 * its own view cache, which base-class code reaches through the overridden getCachedView.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.view.View

import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.data.AutoJunkFileCommand
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PreferenceHelper

class AutoJunkSetTimeFragment : AutoSetTimeFragment() {
    /**
     * Called by the base after an existing slot's time is edited; it re-posts the stored on/off
     * state with the second argument set to true.
     */
    override fun onItemsChanged() {
        val preferences = PreferenceHelper.getInstance()
        EventBus.getInstance().post(
            AutoJunkFileCommand(preferences.getBoolean("auto_junk_file", false), true)
        )
    }

    override fun getPageType(): String {
        return "AutoClean"
    }

    override fun isAutoEnabledByDefault(): Boolean {
        return false
    }

    override fun getStorageKey(): String {
        return "AUTO_JUNK_SET_FRAGMENT_LIST"
    }

    /**
     * The preference and the command are written first; only then, when enabling without storage
     * permission, does it start a permission request with this fragment passed as both callbacks.
     */
    override fun setAutoEnabled(enabled: Boolean) {
        PreferenceHelper.getInstance().putBoolean("auto_junk_file", enabled)
        EventBus.getInstance().post(AutoJunkFileCommand(enabled))
        if (enabled && !PermissionHelper.hasStoragePermission()) {
            PermissionHelper.requestStoragePermissionWithCallback(context as BaseActivity, this, this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    private var viewCache3: HashMap<Int, View?>? = null

    override fun clearCachedViews() {
        viewCache3?.clear()
    }

    override fun getCachedView(id: Int): View? {
        if (viewCache3 == null) {
            viewCache3 = HashMap()
        }
        var view = viewCache3!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache3!![id] = view
        }
        return view
    }
}
