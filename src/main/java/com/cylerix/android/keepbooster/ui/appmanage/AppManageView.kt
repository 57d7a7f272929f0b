/*
 * Contract the presenter drives: it shows the whole list with its total and sort flags, and
 * refreshes one app's size.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.app.Activity
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.pelrivik.android.base.BaseView

interface AppManageView : BaseView {

    fun showAppList(appList: List<AppInfo>?, totalSize: Long, sortDone: Boolean, hasSort: Boolean)

    val hostActivity: Activity

    fun updateAppSize(app: AppInfo?, totalSize: Long)
}
