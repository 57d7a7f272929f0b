/*
 * Shows one app's permission details. The app arrives as a serialized intent extra and fills the
 * header; PermissionUtils then loads the package's permissions. onPermissionsLoaded takes a
 * permission list and a count and fills two sections and the list adapter. A button opens the
 * system app settings and, one second later, a usage guide. On stop, when the page is finishing,
 * it recycles the icon bitmap.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.AppDetailAdapter
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.data.PermissionsApp
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.WhiteListMarker
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.BaseConstants
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper

class AppDetailActivity : BaseActivity(), WhiteListMarker, View.OnClickListener {
    /**
     * Set in initData from the intent extra; null when the extra is absent.
     */
    private var app: DangerousPermissionsApp? = null
    private var adapter: AppDetailAdapter? = null
    private var from: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_app_detail
    }

    override fun initData() {
        app =
            intent.getSerializableExtra("DangerousPermissionsApp") as DangerousPermissionsApp?
        from = intent?.getStringExtra("dangerous_permissions_app_from")
        val isFromSortByApp = from == "from_sort_by_app"
        app?.apply {
            icon?.let {
                DeviceUtils.loadThumbnailBytes(
                    this@AppDetailActivity,
                    it,
                    BaseConstants.DEFAULT_ICON,
                    findViewById(R.id.iv_pic)
                )
            }
            findViewById<TextView>(R.id.tv_apk_name).text = name
            // Competition apps show one more than count; count 4 displays 5. The permission total
            // below gets the same +1.
            if (app!!.isCompetition) {
                findViewById<TextView>(R.id.tv_apk_size).text = getString(R.string.permission_apps_of, count + 1)
            } else {
                findViewById<TextView>(R.id.tv_apk_size).text = getString(R.string.permission_apps_of, count)
            }
            PermissionUtils.loadAppPermissions(this@AppDetailActivity, packageName, this@AppDetailActivity)
        }
    }

    override fun initListeners() {
        findViewById<Button?>(R.id.btn_see_details)?.setOnClickListener(this)
    }

    override fun initEvents() {
    }

    /**
     * Creates the adapter that onPermissionsLoaded adds rows to, so it must run before results
     * arrive.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBarView?.setSubPageTitle(R.string.permission_permission_details)
        findViewById<RecyclerView>(R.id.recyclerview).layoutManager = LinearLayoutManager(this)
        adapter = AppDetailAdapter()
        findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
    }

    /**
     * rl_1 shows the count when it is above zero and is hidden otherwise. rl_2 lists each
     * permission code as a row and is hidden when the list is empty. A competition app gets an
     * extra row with code 8 ahead of the loaded ones, and its total is one higher, so 3
     * permissions show 4.
     */
    fun onPermissionsLoaded(permissions: MutableList<Int>?, count: Int) {
        if (count > 0) {
            findViewById<TextView?>(R.id.tv_count_un)?.text = getString(
                R.string.permission_permissions_have_one,
                count
            )
            findViewById<RelativeLayout?>(R.id.rl_1)?.visibility = View.VISIBLE
        } else {
            findViewById<RelativeLayout?>(R.id.rl_1)?.visibility = View.GONE
        }
        if (!AdDataUtil.isEmptyCollection(permissions)) {
            findViewById<RelativeLayout?>(R.id.rl_2)?.visibility = View.VISIBLE
            if (app?.isCompetition == true) {
                adapter?.add(PermissionsApp(8))
                findViewById<TextView?>(R.id.tv_count)?.text = getString(
                    R.string.permission_permissions_have_one,
                    permissions!!.size + 1
                )
            } else {
                findViewById<TextView?>(R.id.tv_count)?.text = getString(
                    R.string.permission_permissions_have_one,
                    permissions!!.size
                )
            }
            permissions!!.forEach {
                adapter?.add(PermissionsApp(it))
            }
            // After 100 ms, scrolls the page to the top. Liveness is checked both before and
            // inside runOnUiThread because the activity can finish in between.
            BaseApp.postDelayedOnMain({
                if (isFinishingOrDestroyed()) {
                    return@postDelayedOnMain
                }
                runOnUiThread {
                    if (isFinishingOrDestroyed()) {
                        return@runOnUiThread
                    }
                    findViewById<NestedScrollView?>(R.id.nsv)?.smoothScrollTo(0, 0)
                }
            }, 100L
            )
        } else {
            findViewById<RelativeLayout?>(R.id.rl_2)?.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        // Taps that ClickUtils flags as a fast double click are ignored.
        if (ClickUtils.isFastDoubleClick()) return
        when (v?.id) {
            R.id.btn_see_details -> {
                // Opens system settings for the app. One second later it launches guide 3, unless
                // this activity is finishing by then.
                PermissionsHelper.openAppDetailSettings(this, 0, app?.packageName)
                BaseApp.postDelayedOnMain({
                    if (isFinishingOrDestroyed()) {
                        return@postDelayedOnMain
                    }
                    GuideUsageActivity.startGuide(this, 3)
                }, 1000L)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the system settings page opened by the
        // button.
        PermissionViewManager.dismissClosePermission(false)
    }

    override fun onStop() {
        super.onStop()
        // Only release the icon bitmap once the page is going away
        if (!isFinishingOrDestroyed()) {
            return
        }
        // Recycles the icon only when it is a BitmapDrawable not yet recycled, then clears the
        // view so it cannot draw the recycled bitmap; any error is swallowed so onStop still
        // completes.
        val imgView = findViewById<AppCompatImageView>(R.id.iv_pic)
        try {
            imgView?.let {
                (it.drawable as? BitmapDrawable)?.bitmap?.let { bitmap ->
                    if (!bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                }
            }
            imgView?.setImageDrawable(null)
        } catch (e: Throwable) {
        }
    }
}
