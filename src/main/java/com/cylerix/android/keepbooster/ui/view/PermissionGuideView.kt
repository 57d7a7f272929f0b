/*
 * A permission guide panel that fills its description text the first time it is made visible and
 * opens system settings to request a special permission. setVisibility(true, …) builds the text
 * only on the first show, guarded by contentShown. requestPermission stores a callback and opens
 * settings. The host then calls recheckPermission, which clears that callback once the permission
 * is granted. View lookups use a lazy id cache that retries misses.
 */
package com.cylerix.android.keepbooster.ui.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.PermissionsHelper
import g.b.a.strings.StringHelper

class PermissionGuideView(context: Context?, attrs: android.util.AttributeSet?): android.widget.LinearLayout(context ?: StringHelper.getAppContext("BaseApp.getInstance()"), attrs) {
    private var viewCache: (kotlin.collections.HashMap<kotlin.Int, android.view.View?>)? = null
    private var permissionCallback: com.cylerix.android.keepbooster.util.PermissionCallback? = null
    private var contentShown: kotlin.Boolean = false
    init {
        try {
            LayoutInflater.from(this.context).inflate(R.layout.layout_permission_guide_view, this)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * An overload, not an override. The flag picks VISIBLE or GONE, and the result is passed to
     * View.setVisibility.
     */
    fun setVisibility(visible: kotlin.Boolean, type: kotlin.Int?) {
        val vis = if (visible) {
            val t = type ?: 0
            // contentShown is set before the text is built, so a failure inside the try is not
            // retried on later shows.
            if (!contentShown) {
                contentShown = true
                try {
                    val descStr = context.getString(R.string.Auto_content4)
                val content = SpannableString(descStr)
                // Colors the three characters of "99%" grey when the string contains it. For
                // example, with the marker at index 10 the span covers 10 up to 13, exclusive.
                // Without the marker, the plain string is shown.
                val idx = descStr.indexOf("99%")
                if (idx != -1) {
                    val color = context?.let { ContextCompat.getColor(it, R.color.text_hint_gray) }
                    content.setSpan(color?.let { ForegroundColorSpan(it) }, idx, idx + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    (findViewCached(R.id.tv_content) as android.widget.TextView?)?.text = content
                } else {
                    (findViewCached(R.id.tv_content) as android.widget.TextView?)?.text = descStr
                }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            android.view.View.VISIBLE
        } else {
            android.view.View.GONE
        }
        val refreshCount = vis
        super.setVisibility(refreshCount)
    }

    fun requestPermission(activity: FragmentActivity?) {
        // Does nothing for a null or finishing activity, and leaves any earlier callback in place.
        if (activity != null) if (!activity.isFinishing) {
            // This callback only clears itself when the permission is granted; it does not reload
            // anything.
            permissionCallback = object : com.cylerix.android.keepbooster.util.PermissionCallback {
                override fun onRefresh() {
                    if (PermissionsHelper.hasSpecialPermission(this@PermissionGuideView.context)) {
                        com.cylerix.android.keepbooster.ui.view.PermissionGuideView.clearPermissionCallback(this@PermissionGuideView, null)
                    }
                }
            }
            com.cylerix.android.keepbooster.util.openSettingsFallback(activity)
        }
    }

    /**
     * Has an effect only after requestPermission has stored a callback, and only until that
     * callback sees the permission granted.
     */
    fun recheckPermission() {
        permissionCallback?.onRefresh()
    }

    private fun findViewCached(i: kotlin.Int): android.view.View? {
        if (viewCache == null) viewCache = kotlin.collections.HashMap()
        var v = viewCache!![i]
        if (v == null) {
            v = findViewById(i)
            viewCache!![i] = v
        }
        return v
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun clearPermissionCallback(view: PermissionGuideView, callback: com.cylerix.android.keepbooster.util.PermissionCallback?) {
            view.permissionCallback = null
        }
    }
}
