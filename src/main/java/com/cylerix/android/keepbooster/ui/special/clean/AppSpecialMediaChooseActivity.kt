/*
 * Shows the media one app or all apps left behind, such as photos, videos, APKs or voice
 * recordings, as one or two MediaListFragment tabs in a ViewPager. The by-time tab is always
 * built, and the by-app tab is added only when no package name is given. Setup runs once, after
 * storage permission is granted, from either initData or onResume. It takes the scan result from
 * the shared ScanState and clears it there, rescans if needed, and hands each fragment its own
 * cloned copy. The bottom buttons forward to the presenter of the fragment on the selected tab. A
 * saved nonzero status makes a recreated activity finish at once.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.PermissionRationaleDialog
import com.cylerix.android.keepbooster.ui.media.scan.MediaScanner
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.google.android.material.tabs.TabLayout
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ClickUtils

/**
 * Acts as the rationale listener for the permission request made from the dialog in initData.
 */
class AppSpecialMediaChooseActivity : BaseActivity(), com.yanzhenjie.permission.RationaleListener {

    /**
     * Always created during setup; appFragment stays null when a package name is given.
     */
    internal var timeFragment: MediaListFragment? = null
    internal var appFragment: MediaListFragment? = null
    /**
     * Values 1 to 4 choose the statistics event and the subtitle; other values choose neither.
     */
    private var fileType = 0
    private var pkgName: String? = null
    /**
     * A value of 1 swaps the normal bottom bar for the delete bar.
     */
    private var showType = 0
    /**
     * Set to 1 on the first button click and saved, so the activity finishes if it is recreated
     * after that.
     */
    private var status = 0
    private var adapter: FragmentAdapter? = null

    /**
     * Fast repeated clicks are dropped. A tab index of 0 picks timeFragment. Any other index,
     * including null when the tab layout is missing, picks appFragment. Ids outside the four
     * listed leave the fragment untouched, but status is still set.
     */
    fun onClick(view: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        status = 1
        val id: Int = view.getId()
        val tabLayoutIndex = (findCachedView(R.id.tab_layout) as? TabLayout)?.selectedTabPosition
        var temporaryDetach: MediaListFragment? = null
        if (tabLayoutIndex == 0) {
            temporaryDetach = timeFragment
        } else {
            temporaryDetach = appFragment
        }
        if (temporaryDetach != null) {
            when (id) {
                R.id.btn_delete, R.id.btn_save -> temporaryDetach.pausePresenter()
                R.id.btn_send -> temporaryDetach.startPresenter()
                R.id.btn_recognition -> temporaryDetach.refreshPresenter()
                R.id.btn_share -> temporaryDetach.stopPresenter()
            }
        }
    }

    /**
     * Continues the permission request right away, with no rationale shown.
     */
    override fun showRequestPermissionRationale(requestCode: Int, rationale: com.yanzhenjie.permission.Rationale) {
        rationale.resume()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_special_media_clear
    }

    /**
     * Catches the return from the permission request: once storage access is granted, setup runs
     * here unless it has already run.
     */
    override fun onResume() {
        super.onResume()
        if (PermissionHelper.hasStoragePermission()) {
            if (!initialized) {
                setupPagerAndData()
            }
        }
    }

    /**
     * Saves the click state so initView can finish a recreated activity.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("appspecialmediachoose_status", status)
        super.onSaveInstanceState(outState)
    }

    override fun initData() {
        // Skips setup once a button has been clicked.
        if (status != 0) return
        if (PermissionHelper.hasStoragePermission()) {
            setupPagerAndData()
        } else {
            //没有存储权限时弹出权限说明
            if (!isFinishing) {
                val permissionRationaleDialog = PermissionRationaleDialog()
                permissionRationaleDialog.setListener(object : PermissionRationaleDialog.RationaleListener {
                    override fun onButtonClick(view: View?) {
                        // The result is not handled here; onResume runs setup once permission
                        // exists.
                        PermissionHelper.requestStoragePermissionWithCallback(
                            this@AppSpecialMediaChooseActivity,
                            this@AppSpecialMediaChooseActivity, this@AppSpecialMediaChooseActivity
                        )
                    }
                })
                permissionRationaleDialog.show(supportFragmentManager, "")
            }
        }
    }

    override fun initView(bundle: Bundle?) {
        initStatusBar()
        initTitleBar()
        titleBarView?.setPageTitle("")
        // The bundle is non-null only on recreation; a saved nonzero status finishes the activity
        // before the buttons are reset.
        bundle?.let {
            status = it.getInt("appspecialmediachoose_status", 0)
            if (status != 0) {
                finish()
                return
            }
        }
        //设置底部按钮
        (findCachedView(R.id.btn_save) as? AppCompatTextView)?.isSelected = false
        (findCachedView(R.id.btn_send) as? AppCompatTextView)?.isSelected = false
        (findCachedView(R.id.btn_delete) as? AppCompatTextView)?.isSelected = false
    }

    override fun initListener() {
        (findCachedView(R.id.btn_delete) as? AppCompatTextView)?.setOnClickListener {
            onClick(it)
        }
        (findCachedView(R.id.btn_save) as? AppCompatTextView)?.setOnClickListener {
            onClick(it)
        }
        (findCachedView(R.id.btn_send) as? AppCompatTextView)?.setOnClickListener {
            onClick(it)
        }
        (findCachedView(R.id.btnBottomDel) as? TextView)?.setOnClickListener {
            onClick(it)
        }
    }

    override fun initEventAndData() {
    }

    /**
     * Clones each item so the two fragments never share Media instances. A null or empty input
     * returns null. If a clone throws partway, the items copied so far are returned; for example,
     * with 3 items and a failure on the second, the list has 1.
     */
    private fun copyMedia(list: List<Media>?): List<Media>? {
        if (!list.isNullOrEmpty()) {
            val ret: MutableList<Media> = ArrayList()
            try {
                list.forEach {
                    val copy = it.clone() as Media
                    ret.add(copy)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return ret
        }
        return null
    }

    /**
     * Set first in setupPagerAndData so onResume cannot run setup twice.
     */
    private var initialized = false
    private var fragments: MutableList<Fragment>? = null

    private fun setupPagerAndData() {
        initialized = true
        val intent = intent
        val fromNotify = intent.getBooleanExtra("is_zq", false)

        val fromClear = intent.getBooleanExtra("extra_from_clear", false)
        //文件类型
        fileType = intent.getIntExtra("intent_app_special_file_type", 0)
        // Page-view events are logged only when the page was opened from cleaning.
        if (fromClear) {
            when (fileType) {
                1 -> {
                    EventStatistics.onEvent("AppClean_PicturePage_Show")
                }
                2 -> {
                    EventStatistics.onEvent("AppClean_VideoPage_Show")
                }
                3 -> {
                    EventStatistics.onEvent("AppClean_FilesPage_Show")
                }
                4 -> {
                    EventStatistics.onEvent("AppClean_VoicePage_Show")
                }
            }
        }
        //图片计算方式
        val calculateType = intent.getIntExtra("intent_app_special_image_calculate_type", 0)
        showType = intent.getIntExtra("intent_app_special_show_type", 0)
        pkgName = intent.getStringExtra("intent_app_special_pkg_name")

        //*********************************************
        //至少一个fragment
        fragments = ArrayList()
        //*********************************************
        //时间维度的列表
        timeFragment = MediaListFragment()
        //设置展示类型
        val bundleTime = Bundle()
        // 0 marks the by-time list and 1 marks the by-app list.
        bundleTime.putInt("extra_by_type", 0)
        timeFragment?.let {
            it.arguments = bundleTime
            fragments?.add(it)
        }

        //*********************************************
        //应用维度的列表，没有包名时才添加
        val tabTitles = arrayOf(
            getString(R.string.AppCleaning_OrderTime),
            getString(R.string.AppCleaning_OrderApp)
        )
        // The by-app tab exists only when the package name is null or empty.
        if (TextUtils.isEmpty(pkgName)) {
            appFragment = MediaListFragment()
            //设置展示类型
            val bundleApp = Bundle()
            bundleApp.putInt("extra_by_type", 1)
            appFragment?.let {
                it.arguments = bundleApp
                fragments?.add(it)
            }
        }
        // setupWithViewPager builds tabs from the adapter; the code below then replaces them with
        // tabs carrying the string titles.
        adapter = FragmentAdapter(supportFragmentManager)
        (findCachedView(R.id.view_pager) as? ViewPager)?.adapter = adapter
        (findCachedView(R.id.tab_layout) as? TabLayout)?.setupWithViewPager(
            findCachedView(
                R.id.view_pager
            ) as? ViewPager
        )
        // With one tab the bar is hidden; TabLayout extends HorizontalScrollView, so this cast
        // succeeds.
        if (!TextUtils.isEmpty(pkgName)) {
            val singleTabTitles = arrayOf(getString(R.string.AppCleaning_OrderTime))
            (findCachedView(R.id.tab_layout) as? TabLayout)?.removeAllTabs()
            (findCachedView(R.id.tab_layout) as? TabLayout)?.run {
                this.addTab(
                    this.newTab().setText(singleTabTitles[0])
                )
            }
            //有包名时，只有一个tab，隐藏tab栏
            (findCachedView(R.id.tab_layout) as? HorizontalScrollView)?.visibility = View.GONE
        } else {
            (findCachedView(R.id.tab_layout) as? TabLayout)?.removeAllTabs()
            (findCachedView(R.id.tab_layout) as? TabLayout)?.run {
                this.addTab(
                    this.newTab().setText(tabTitles[0])
                )
            }
            (findCachedView(R.id.tab_layout) as? TabLayout)?.run {
                this.addTab(
                    this.newTab().setText(tabTitles[1])
                )
            }
        }
        (findCachedView(R.id.view_pager) as? ViewPager)?.addOnPageChangeListener(
            MediaPageChangeListener(
                this
            )
        )
        //*********************************************

        //根据文件类型设置标题
        val title = intent.getBooleanExtra(
            "intent_app_special_to_arrange_child_for_no_arrange", false
        )
        // Unknown file types pass 0 as the subtitle resource.
        titleBarView.setSubPageTitle(
            when (fileType) {
                1 -> R.string.photos
                2 -> R.string.videos
                3 -> R.string.apk
                4 -> R.string.voice_recording
                else -> 0
            }
        )

        //取出扫描结果后清空
        var medias = ScanState.mediaCandidates
        // Cleared after reading so a later screen does not pick up the same result.
        ScanState.mediaCandidates = null

        //没有结果时重新扫描
        if (AdDataUtil.isEmpty(medias) && title) {
            medias = MediaScanner(
                AppConstants.mediaType, fileType
            ).also { it.scan() }.medias.let { ArrayList(it) }
        }

        // Throws if the layout has no emptyView.
        val emptyTip: TextView =
            findCachedView(R.id.emptyView)!!.findViewById<TextView>(R.id.tv_empty)
        findCachedView(R.id.emptyView)?.findViewById<ImageView>(R.id.image)
            ?.setImageResource(R.drawable.photo_null_1)
        //区分两种逻辑
        if (0 == calculateType) {
            emptyTip.setText(R.string.empty_clean_tips_1)
        } else {
            emptyTip.setText(R.string.image_not_show_tip)
        }
        // A null or empty list hides the content and shows the empty view before the fragments
        // receive their data.
        if (medias.isNullOrEmpty()) {
            (findCachedView(R.id.layout_content) as? LinearLayout)?.visibility = View.GONE
            findCachedView(R.id.emptyView)?.visibility = View.VISIBLE
        }

        timeFragment?.setMediaData(
            copyMedia(medias),
            fromNotify,
            fromClear,
            fileType,
            calculateType,
            showType
        )
        // Gets its own copy; the call is skipped when there is no by-app tab.
        appFragment?.setMediaData(
            copyMedia(medias),
            fromNotify,
            fromClear,
            fileType,
            calculateType,
            showType
        )

        //删除模式，底部按钮调整下
        if (showType == 1) {
            (findCachedView(R.id.bottomDelBar) as? LinearLayout)?.visibility = View.VISIBLE
            (findCachedView(R.id.bottom_bar) as? LinearLayout)?.visibility = View.GONE
        }
    }

    /**
     * Behavior 1 is the AndroidX flag for resuming only the current page fragment. If fragments is
     * null, getItem returns a fresh fragment and getCount returns 0.
     */
    @SuppressLint
    private inner class FragmentAdapter
        (fm: FragmentManager) :
        androidx.fragment.app.FragmentPagerAdapter(fm, 1) {
        override fun getItem(position: Int): Fragment {
            return fragments?.get(position) ?: MediaListFragment()
        }

        override fun getCount(): Int {
            return fragments?.size ?: 0
        }
    }

    /** AppSpecialMediaChooseFragment: the page has nothing left to show. */
    fun notifyEmptyView(isEmpty: Boolean) {
        // The empty view is shown or hidden on each call, whatever the activity decided during
        // setup.
        findCachedView(R.id.emptyView)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /** AppSpecialMediaChooseFragment: the bottom buttons follow its selection state, as the pages set them. */
    fun notifyBottomBtnStatus(state: Int) {
        (timeFragment ?: appFragment)?.setCleanButtonState(state)
    }

    /**
     * Caches views by id for the life of the activity.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Internal so other classes can reach these views. A null lookup is not kept and is searched
     * for again next time.
     */
    internal fun findCachedView(id: Int): View? {
        return ((viewCache
            ?: HashMap<Int, View?>().also { this.viewCache = it })
            .getOrPut(id) { this.findViewById(id) }
                as View?)
    }
}
