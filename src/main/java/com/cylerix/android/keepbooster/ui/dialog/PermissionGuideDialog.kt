/*
 * Guides the user to grant a permission through system settings and closes itself once that
 * permission is present. Tapping the auto-start row stores a PermissionCallback and opens
 * settings. When the fragment resumes after the user comes back, onResume runs that callback,
 * which dismisses the dialog only if PermissionsHelper reports the permissions granted. The close
 * icon and confirm button dismiss straight away, and all clicks pass a shared fast-double-click
 * guard.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.PermissionCallback
import com.cylerix.android.keepbooster.util.openSettingsFallback
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class PermissionGuideDialog : BaseDialogFragment(), View.OnClickListener {
    /**
     * Non-null only after the auto-start row is tapped, and set back to null once the permission
     * is found, so later resumes skip the check.
     */
    private var permissionCallback: PermissionCallback? = null
    override fun getLayoutId(): Int = R.layout.dialog_permission_guide

    override fun initData() {
    }

    override fun initListeners() {
        findCachedView<TextView>(R.id.btn_confirm)?.setOnClickListener(this)
        findCachedView<RelativeLayout>(R.id.rl_auto_start)?.setOnClickListener(this)
        findCachedView<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // One guard covers every view routed here, so a fast second tap on a different view is
        // dropped too.
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (view?.id) {
            R.id.rl_auto_start -> {
                permissionCallback = object :
                    PermissionCallback {
                    override fun onRefresh() {
                        // If the permission is still missing, the callback is kept, so each later
                        // resume checks again until it is granted.
                        if (PermissionsHelper.hasPermissions(context)) {
                            permissionCallback = null
                            dismissDialog()
                        }
                    }
                }
                openSettingsFallback(activity)
            }

            R.id.iv_close, R.id.btn_confirm -> dismissDialog()

            R.id.ll_dialog -> {
                dismissDialog()
                dismissCallback.invoke()
            }
        }
    }

    override fun initViews(view: View) {
        // These strings replace whatever the layout defines for both views.
        findCachedView<TextView>(R.id.tv_desc)?.setText(R.string.Notification_Recommendation)
        findCachedView<TextView>(R.id.btn_confirm)?.setText(R.string.com_007)
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Finds a view under the fragment's root view, caching it by id
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        return if (view != null) {
            view as T?
        } else {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
            view as T?
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()
        // Called after super.onResume so the recheck runs each time the user comes back from the
        // settings screen opened above.
        permissionCallback?.onRefresh()
    }

    private var dismissCallback: () -> Unit = {}

}
