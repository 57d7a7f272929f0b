/*
 * Floating guide for the auto-start permission that logs show and click events tagged with the
 * from location, the device brand and the SDK level. Its button ignores fast double clicks. When
 * checkSpecialPermissions() is true, it asks PermissionViewManager for guide view 2, and then it
 * dismisses the auto-start guide.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.os.Build
import android.widget.Button
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.checkSpecialPermissions
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.BaseFloatView
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils

class OtherAutoStartPermissionView(context: Context?, val from: String?) :
    BaseFloatView(context) {

    /**
     * With from null, neither statistics event is sent.
     */
    constructor() : this(BaseApp.getInstance().getAppContext(), null)

    override fun onInitView() {
        initFloatWindow()
    }

    override fun onShow() {
        super.onShow()
        from?.let {
            EventStatistics.onEvent("AutoStart_Permisson_Guide_Float_Show", "location", it, "Brand", DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
        }
        findViewById<Button?>(R.id.btn_got)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnClickListener
            }
            from?.let { location ->
                EventStatistics.onEvent("AutoStart_Permisson_Guide_Float_Click", "location", location, "Brand", DeviceUtils.getDeviceBrand(), "SysVersion", Build.VERSION.SDK_INT)
            }
            if (checkSpecialPermissions()) {
                PermissionViewManager.showGuideFloatView(BaseApp.getInstance().getAppContext(), 2)
            }
            // Runs whether or not checkSpecialPermissions() passed, so the float closes on every
            // click that gets past the double-click check.
            PermissionViewManager.dismissAutoStartPermission(true)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.view_float_other_auto_permission
    }
}
