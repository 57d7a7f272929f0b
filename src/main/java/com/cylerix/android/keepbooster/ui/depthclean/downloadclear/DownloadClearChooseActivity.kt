/*
 * Shows the scanned download files on five swipeable tab pages, each a DownloadClearFragment, and
 * routes the bottom buttons to the page that is showing. initView builds the pages and tabs, then
 * initData either fills them from the scan tasks held by ScanState or asks for storage permission
 * first. When permission is granted later, onResume does the one load instead and posts a
 * CleanResultEvent. The fragments list is shared by the pager adapter, the page listener and the
 * click handlers, and each of them uses the tab position as the index into it.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.dialog.PermissionRationaleDialog
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.google.android.material.tabs.TabLayout

class DownloadClearChooseActivity : BaseActivity(), com.yanzhenjie.permission.RationaleListener {

    /**
     * One page per tab, created in initView in the order of tabTitleIds, so index i is both tab i
     * and page i; null until initView runs.
     */
    private var fragments: MutableList<DownloadClearFragment>? = null

    private var pagerAdapter: DownloadClearPagerAdapter? = null

    /**
     * Its length sets the number of pages (five) and the order of the tab titles; loadClearData
     * fills indices 0 to 4 in the same order.
     */
    private val tabTitleIds = intArrayOf(
        R.string.download_clean_title_all,
        R.string.download_clean_title_recent_older_games,
        R.string.download_clean_title_apk,
        R.string.download_clean_title_others,
        R.string.download_clean_title_screenshot_solo
    )

    /**
     * Set by the first loadClearData call so that onResume loads only when initData could not,
     * because permission was missing.
     */
    private var dataLoaded = false

    /**
     * Returns null for a null or empty source. Otherwise it returns a new list holding whatever
     * clone() gave for each item; if a clone throws, it keeps the items done so far and returns
     * that shorter list.
     */
    private fun cloneMedia(source: List<Media>?): List<Media>? {
        if (source.isNullOrEmpty()) return null
        val result = mutableListOf<Media>()
        try {
            for (m in source) {
                result.add(m.clone() as Media)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    /**
     * Needs initView to have filled fragments first: with fewer than five pages the get calls
     * throw, and with a null list every setData is skipped.
     */
    private fun loadClearData() {
        dataLoaded = true
        val zq = intent.getBooleanExtra("is_zq", false)
        val fromClear = intent.getBooleanExtra("extra_from_clear", false)
        val intentSpecialFileType = intent.getIntExtra("intent_app_special_file_type", 0)

        val btnClear = findViewById<AppCompatTextView>(R.id.btn_collect)
        btnClear?.text = getString(R.string.clean_downlaod_fake_delete_btn)
        btnClear?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_btn_delete_white, 0, 0)

        intent.getBooleanExtra("intent_app_special_to_arrange_child_for_no_arrange", false)
        setSubTitleRes(R.string.clean_special_module_download_manager)

        // A missing task is replaced by a new DownloadScanner, so the lists below are read from it
        // in place of a null.
        val downloadTask: DownloadScanner = ScanState.getClearTaskSecondary() ?: DownloadScanner()
        val videoTask: DownloadScanner = ScanState.getClearTaskPrimary() ?: DownloadScanner()

        val recentList = downloadTask.getAllMedia()
        val olderList = downloadTask.getRecentAndOlderMedia()
        val apkList = downloadTask.getListByType(5)
        val videoAllList = videoTask.getAllMedia()
        val otherList = downloadTask.getListByType(3)

        val emptyView = findViewById<View>(R.id.emptyView)
        val emptyText: TextView = emptyView.findViewById<TextView>(R.id.tv_empty)
        val emptyImg = emptyView?.findViewById<ImageView>(R.id.image)
        emptyImg?.setImageResource(R.drawable.ic_clear_downlaod)
        emptyText.setText(R.string.clean_downlaod_empty)
        // The content is hidden only when both of the first two lists are empty; otherwise the
        // layout keeps its own visibility, even if other pages are empty.
        if (recentList.isEmpty() && olderList.isEmpty()) {
            findViewById<LinearLayout>(R.id.layout_content)?.visibility = View.GONE
            emptyView?.visibility = View.VISIBLE
        }

        // Pages 0 to 3 take lists from the secondary task and page 4 takes the full list of the
        // primary task.
        fragments?.get(0)?.setData(cloneMedia(recentList), zq, fromClear, intentSpecialFileType, 1)
        fragments?.get(1)?.setData(cloneMedia(olderList), zq, fromClear, intentSpecialFileType, 1)
        fragments?.get(2)?.setData(cloneMedia(apkList), zq, fromClear, intentSpecialFileType, 1)
        fragments?.get(3)?.setData(cloneMedia(otherList), zq, fromClear, intentSpecialFileType, 1)
        fragments?.get(4)?.setData(cloneMedia(videoAllList), zq, fromClear, intentSpecialFileType, 1)
    }

    private fun syncTabSelection() {
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tabLayout?.selectedTabPosition
    }

    private fun getFragments(): List<DownloadClearFragment>? = fragments

    /** Shows the page's empty view for an empty list and hides it otherwise. */
    fun notifyEmptyView(isEmpty: Boolean) {
        findViewById<View>(R.id.emptyView)?.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    /** The bottom buttons follow the selection state the way the current page's removeItem sets them. */
    fun notifyBottomBtnStatus(status: Int) {
        // Falls back to page 0 when there is no tab layout, and getOrNull skips a position with no
        // page.
        val position = findViewById<TabLayout>(R.id.tab_layout)?.selectedTabPosition ?: 0
        getFragments()?.getOrNull(position)?.removeItem(status)
    }

    override fun onResume() {
        super.onResume()
        if (PermissionHelper.hasStoragePermission()) {
            // Runs only on the resume after permission was granted later. In that case initData
            // did not load, so this load also posts the size total of the secondary task.
            if (!dataLoaded) {
                loadClearData()
                ScanState.getClearTaskSecondary()?.let { task ->
                    EventBus.getInstance().post(
                        CleanResultEvent(
                            4,
                            task.getTotalSize(),
                            0,
                            true
                        )
                    )
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_download_clear_choose

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBarView?.setPageTitle("")
        initStatusBar()

        val btnCollect = findViewById<AppCompatTextView>(R.id.btn_collect)
        btnCollect?.isSelected = false
        val btnDelete = findViewById<AppCompatTextView>(R.id.btn_delete)
        btnDelete?.isSelected = false

        // Each page gets extra_by_type 0 and its own index, so a page can tell which slot it
        // holds.
        fragments = mutableListOf()

        for (i in tabTitleIds.indices) {
            val f = DownloadClearFragment()
            val bundle = Bundle()
            bundle.putInt("extra_by_type", 0)
            bundle.putInt("extra_by_index", i)
            f.arguments = bundle
            fragments?.add(f)
        }

        pagerAdapter = DownloadClearPagerAdapter(supportFragmentManager)
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.adapter = pagerAdapter

        val tabStrings = mutableListOf<String>()
        for (id in tabTitleIds) {
            tabStrings.add(getString(id))
        }
        val tabStrArr = try {
            tabStrings.toTypedArray()
        } catch (e: Exception) {
            e.printStackTrace()
            listOf<String>().toTypedArray()
        }

        // setupWithViewPager creates tabs from the adapter, which has no page titles. The tabs are
        // then removed and added again in tabTitleIds order with text, so tab position still
        // matches page index.
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        tabLayout?.setupWithViewPager(findViewById<ViewPager>(R.id.view_pager))
        tabLayout?.removeAllTabs()
        for (title in tabStrArr) {
            val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
            val newTab = tabLayout?.newTab()
            newTab?.text = title
            newTab?.let { tabLayout?.addTab(it) }
        }

        val viewPager2 = findViewById<ViewPager>(R.id.view_pager)
        viewPager2?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Clears the selection of the page that becomes visible.
            override fun onPageSelected(position: Int) {
                getFragments()?.get(position)?.resetSelection()
            }
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun initOther() {
    }

    /**
     * Acts on the page under the selected tab and does nothing when there is no tab layout or page
     * list. Select-all resumes the page's loading, collect pauses it and delete stops it.
     */
    fun onClick(view: View) {
        val tabLayout = findViewById<TabLayout>(R.id.tab_layout)
        val currentIndex = tabLayout?.selectedTabPosition ?: return
        val f = getFragments()?.get(currentIndex) ?: return
        when (view.id) {
            R.id.btn_select_all -> {
                f.resumeLoad()
                syncTabSelection()
            }
            R.id.btn_collect -> {
                f.pauseLoad()
                syncTabSelection()
            }
            R.id.btn_delete -> {
                f.stopLoading()
                syncTabSelection()
            }
        }
    }

    override fun initData() {
        // Without permission, the dialog's button starts the request with this activity as its
        // callback target. The load then happens in onResume once permission is held.
        if (PermissionHelper.hasStoragePermission()) {
            loadClearData()
        } else {
            // Skips the dialog while the activity is finishing, so no dialog is shown on a closing
            // activity.
            if (!isFinishing) {
                val dialog = PermissionRationaleDialog()
                dialog.setListener(object : PermissionRationaleDialog.RationaleListener {
                    override fun onButtonClick(dialog: View?) {
                        PermissionHelper.requestStoragePermissionWithCallback(
                            this@DownloadClearChooseActivity,
                            this@DownloadClearChooseActivity,
                            this@DownloadClearChooseActivity
                        )
                    }
                })
                dialog.show(supportFragmentManager, "")
            }
        }
    }

    /**
     * Continues the pending request at once rather than showing another explanation.
     */
    override fun showRequestPermissionRationale(requestCode: Int, rationale: com.yanzhenjie.permission.Rationale) {
        rationale.resume()
    }

    override fun initListener() {
        val btnDelete = findViewById<AppCompatTextView>(R.id.btn_delete)
        // Each button gets its own kind number. All three kinds behave the same, so the number
        // only picks a branch.
        btnDelete?.setOnClickListener(DownloadClearClickListener(0) { onClick(it) })
        val btnSelectAll = findViewById<AppCompatTextView>(R.id.btn_select_all)
        btnSelectAll?.setOnClickListener(DownloadClearClickListener(1) { onClick(it) })
        val btnCollect = findViewById<AppCompatTextView>(R.id.btn_collect)
        btnCollect?.setOnClickListener(DownloadClearClickListener(2) { onClick(it) })
    }

    // Passes the click on to the handler unless it follows the previous one too quickly
    class DownloadClearClickListener(
        private val kind: Int,
        private val handler: (View) -> Unit
    ) : View.OnClickListener {
        /**
         * Kinds 0, 1 and 2 forward the click only when ClickUtils does not report it as a fast
         * click. Any other kind throws.
         */
        override fun onClick(v: View) {
            when (kind) {
                0 -> { if (!ClickUtils.isFastClick()) handler(v) }
                1 -> { if (!ClickUtils.isFastClick()) handler(v) }
                2 -> { if (!ClickUtils.isFastClick()) handler(v) }
                else -> throw NullPointerException()
            }
        }
    }

    @SuppressLint("")
    private inner class DownloadClearPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

        /**
         * Reports zero pages while fragments is still null, so the pager shows nothing before
         * initView has built the list.
         */
        override fun getCount(): Int = getFragments()?.size ?: 0

        /**
         * The list holds non-null pages, so a new blank fragment is returned only when the list
         * itself is null. A position outside the list throws.
         */
        override fun getItem(position: Int): Fragment {
            getFragments()?.let { list ->
                if (list[position] != null) {
                    return list[position]
                }
            }
            return DownloadClearFragment()
        }
    }
}
