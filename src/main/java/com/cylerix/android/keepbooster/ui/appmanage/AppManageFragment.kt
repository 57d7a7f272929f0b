/*
 * Shows the installed apps, lets the user pick some, and uninstalls the picked apps one at a time
 * through the system delete screen. On resume it checks the usage-stats permission. If the
 * permission is missing it shows a dialog that leads to the settings screen. Otherwise it asks the
 * presenter to load the list, and the presenter answers through showAppList and updateAppSize.
 * Selection lives in each AppInfo's isSelected flag and is recounted by updateSelectionUi after
 * every change. The uninstall button fills the selectedApps queue, and uninstall and
 * onActivityResult then take turns draining it, ending with an interstitial ad and a pending
 * toast.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.ad.event.AdClosedEvent
import com.android.pelrivik.ad.event.AdLoadedEvent
import com.android.pelrivik.baseui.BaseFragment
import com.android.pelrivik.baseui.dialog.AppUsePermissionDialog
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.UseReportManager
import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.ui.permission.GuideUsageActivity
import com.cylerix.android.keepbooster.util.AccelerateRecord
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.PermissionViewManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.CleanUnitUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.layout_fragment_app_manage.*
import androidx.constraintlayout.motion.widget.dispose2
import androidx.constraintlayout.motion.widget.formatStorageNumber

class AppManageFragment : BaseFragment(), AppManageView {

    /**
     * Created in onCreate and released in onDetach; every call through it is skipped while it is
     * null.
     */
    private var presenter: AppManagePresenter<AppManageView>? = null
    /**
     * Holds the icon-loading subscription started by the latest showAppList call, so onDetach can
     * end it.
     */
    private var loadDisposable: Disposable? = null
    internal var appAdapter: AppAdapter? = null
    private var pendingInfo: AppInfo? = null // 当前正在等待卸载结果的应用
    private var permissionChecked = false
    /**
     * Set by onUninstallAdChecked to whether the interstitial ad was actually shown.
     */
    private var uninstallAdShown = false
    internal var selectedCount = 0
    internal var toastPending = false

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance of this fragment. It
         * holds the package whose delete screen is open, and is cleared after each result or 500
         * ms after the queue empties.
         */
        private var pendingPackage: String? = null
        const val DEFAULT_STATUS = 0
    }

    /**
     * Stays DEFAULT_STATUS until the first showAppList call and then becomes 1. It is saved in
     * onSaveInstanceState and restored in initView, so a recreated fragment knows a list was
     * already loaded.
     */
    private var manageStatus = DEFAULT_STATUS

    override val hostActivity: Activity
        get() = requireActivity()

    /**
     * Does nothing before the first list load; after that it reloads ads only when AppManageCache
     * reports a cached list.
     */
    fun reloadAd() {
        if (manageStatus == DEFAULT_STATUS) return
        if (AppManageCache.hasAppList()) {
            InnovaAdUtil.reload()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_fragment_app_manage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = AppManagePresenter(requireContext(), this)
    }

    /**
     * Queue of apps still to uninstall, filled by the uninstall button and drained from the front
     * by uninstall.
     */
    private val selectedApps = mutableListOf<AppInfo>()

    @SuppressLint("SetTextI18n")
    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBarView()
        if (savedInstanceState != null) {
            manageStatus = savedInstanceState.getInt("app_manage_status", DEFAULT_STATUS)
        }
        tv_empty?.setText(R.string.Withoutappsinstalledthedevice)
        appAdapter = AppAdapter()
        // A tap on the row and a tap on its checkbox both toggle the same item.
        appAdapter?.setOnItemClickListener { _, _, position ->
            toggleSelection(position)
        }
        appAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_checkBox) {
                toggleSelection(position)
            }
        }

        val linearLayoutManager = LinearLayoutManager(context)
        // With no item animator, notifyItemChanged redraws a row without a change animation.
        recycler_view?.itemAnimator = null
        recycler_view?.layoutManager = linearLayoutManager
        recycler_view?.adapter = appAdapter

        // Run once with an empty adapter, so the choose-all icon starts unchecked and the
        // uninstall button starts disabled.
        updateSelectionUi()
    }

    @SuppressLint("SetTextI18n")
    override fun showAppList(
        list: List<AppInfo>?,
        size: Long,
        sysAppShow: Boolean,
        showAppLastUsedTimeFirst: Boolean
    ) {
        // Only a finishing activity stops the update; with no activity it goes on, and every view
        // access is null-safe.
        if (this.activity != null && this.activity!!.isFinishing) {
            return
        }
        layout_loading?.visibility = View.GONE
        appAdapter?.isShowLastUsed = showAppLastUsedTimeFirst
        if (this.activity == null || !this.activity!!.isFinishing) {
            if (list.isNullOrEmpty()) {
                layout_empty?.visibility = View.VISIBLE
                layout_content?.visibility = View.GONE
            } else {
                layout_content?.visibility = View.VISIBLE
                layout_empty?.visibility = View.GONE
                // The list is passed to IconLoadTask on an io thread, and its emissions reach
                // ListUpdateConsumer on the main thread.
                loadDisposable = Observable.create(IconLoadTask<Any>(list))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ListUpdateConsumer<Any>(this, list), ErrorLogConsumer)
            }

            updateTotalSize(size)
            // The ad row that the presenter puts into a loaded list is not an app.
            val count = list?.count { !it.isAd } ?: 0
            // For five rows where one is an ad row the text shows 4; a null list shows 0.
            tv_count?.text = getString(R.string.AppManagement_4, count.toString())
            updateSelectionUi()
        }

        // the app list has been loaded once
        manageStatus = 1
    }

    override fun updateAppSize(app: AppInfo?, totalSize: Long) {
        if (this.activity != null && this.activity!!.isFinishing) {
            return
        }
        updateTotalSize(totalSize)
        val data = appAdapter?.data ?: return
        for (i in data.indices) {
            // Matches by identity, so only the same AppInfo instance gets its row redrawn; if none
            // matches, only the total size changes.
            if (app === data[i]) {
                try {
                    appAdapter?.notifyItemChanged(i)
                } catch (ignore: Exception) {
                    ignore.printStackTrace()
                }
                return
            }
        }
    }

    override fun onResume() {
        super.onResume()
        EventStatistics.onEvent("SoftManage_Uninstall_Show")
        PermissionViewManager.resetPermissionViews()
        PermissionViewManager.dismissBackPopPermission(false)
        // permissionChecked turns true only when loading starts, so the check repeats on every
        // resume until then, for example after returning from settings.
        if (permissionChecked) {
            return
        }
        // A non-empty list of missing usage permissions means access has not been granted yet.
        if (PermissionUtils.getUsageStatsPermissions(context).isNotEmpty()) {
            val dialog = AppUsePermissionDialog()
            dialog.mOriginId = R.string.AppManagement_13
            // Confirming opens usage access settings, then after 500 ms starts the guide screen on
            // top, provided the activity is still alive.
            dialog.confirmClick = {
                if (dialog.isVisible) {
                    dialog.dismissDialog()
                }
                PermissionsHelper.openUsageAccessSettings(this.activity, 0)
                BaseApp.postDelayed(
                    Runnable {
                        this.activity?.let {
                            if (!it.isFinishing) {
                                GuideUsageActivity.startGuide(it, 0)
                            }
                        }
                    },
                    500
                )
            }
            if (!requireActivity().isFinishing) {
                dialog.showDialog(requireActivity().supportFragmentManager, "")
            }

        } else {
            // Loads when this fragment has never shown a list, or when AppManageCache holds no
            // list.
            if ((manageStatus == DEFAULT_STATUS || !AppManageCache.hasAppList())) {
                permissionChecked = true
                presenter?.loadAppList()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("app_manage_status", manageStatus)
        presenter?.saveData()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initListener() {
        // After an interstitial closes, the waiting toast is shown; errors from this stream are
        // ignored.
        EventBus.getInstance().observe(AdClosedEvent::class.java).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
            .subscribe({
                if (it.isClosed()) {
                    showPendingToast()
                }
            }, {})

        // When a loaded ad reports it is shown, every row is redrawn while the fragment is added
        // and its activity is not finishing.
        EventBus.getInstance().observe(AdLoadedEvent::class.java).compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (this.activity != null && this.activity!!.isFinishing) {
                    return@subscribe
                }
                if (isAdded && activity?.isFinishing == false) {
                    if (it.isShown()) {
                        try {
                            this.appAdapter?.notifyDataSetChanged()
                        } catch (ignore: Exception) {
                            ignore.printStackTrace()
                        }
                    }
                }
            }, {
                it.message
            })

        iv_choose_all?.setOnClickListener {
            val chooseAll = iv_choose_all ?: return@setOnClickListener
            // Flips the choose-all state and copies it to every item in the adapter, then redraws
            // everything and recounts.
            val isSelected = !chooseAll.isSelected
            chooseAll.isSelected = isSelected

            if (isSelected) {
                chooseAll.setImageResource(R.drawable.svg_checked)
            } else {
                chooseAll.setImageResource(R.drawable.svg_default_checkbox)
            }
            appAdapter?.data?.forEach {
                it.isSelected = isSelected
            }
            appAdapter?.notifyDataSetChanged()
            updateSelectionUi()
        }

        btn_uninstall?.setOnClickListener {
            selectedApps.clear()
            selectedCount = appAdapter?.data?.size ?: 0
            var selectedSize = 0L
            // Collects the selected apps in adapter order and sums their sizes. The sum is
            // recorded before the first delete screen opens, whatever the later outcomes.
            appAdapter?.data?.forEach { appInfo ->
                if (appInfo.isSelected) {
                    selectedApps.add(appInfo)
                    selectedSize += appInfo.size
                }
            }
            UseReportManager.recordBoost(selectedSize)
            uninstall()
        }
    }

    private fun onUninstallAdChecked() {
        // When no ad is shown the toast appears at once; otherwise the AdClosedEvent listener
        // shows it later.
        uninstallAdShown = InnovaAdUtil
            .showInterstitialAd(this.activity, "SoftwareManagement_Uninstall_Insert")
        if (!uninstallAdShown) {
            showPendingToast()
        }
    }

    private fun showPendingToast() {
        // Clearing the flag first means each setting of toastPending yields at most one toast.
        if (!toastPending) return
        toastPending = false
        ToastUtils.showShortToast(R.string.AppManagement_2)
    }

    private fun uninstall() {
        // An empty queue ends the run: the ad check runs on the UI thread, and pendingPackage is
        // cleared 500 ms later.
        if (selectedApps.size <= 0) {
            activity?.runOnUiThread {
                onUninstallAdChecked()
            }
            BaseApp.postDelayed(Runnable {
                pendingPackage = null
            }, 500)
            return
        }

        showPendingToast()
        // Taking index 0 keeps adapter order. Selecting A, B and C opens A's screen first, B's
        // after A's result, then C's.
        pendingInfo = selectedApps.removeAt(0)
        pendingPackage = pendingInfo?.packageName
        val packageURI = Uri.parse("package:" + pendingInfo?.packageName)
        val intent = Intent(Intent.ACTION_DELETE, packageURI)
        try {
            // onActivityResult continues the queue for any result, whether the app was removed or
            // the user cancelled.
            startActivityForResult(intent, 100)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Recounts from the adapter data rather than from selectedApps, so it reflects the current
     * checkboxes.
     */
    private fun updateSelectionUi() {
        val list = appAdapter?.data
        val total = list?.size ?: 0
        var selected = 0
        var chooseSize = 0L
        list?.forEach {
            if (it.isSelected) {
                selected++
                chooseSize += it.size
            }
        }
        when {
            // Branches are tested in order. Three rows with one selected give the partial icon,
            // and all three give the checked icon. An empty list has zero selected and zero total,
            // so it gets the unchecked icon.
            selected == 0 -> {
                iv_choose_all?.setImageResource(R.drawable.svg_default_checkbox)
            }
            selected == total -> {
                iv_choose_all?.setImageResource(R.drawable.svg_checked)
            }
            else -> {
                iv_choose_all?.setImageResource(R.drawable.svg_partial_select)
            }
        }
        val sizeStr = CleanUnitUtil.getStorageSize(chooseSize)
        btn_uninstall?.text = getString(
            R.string.AppManagement_1,
            formatStorageNumber(sizeStr) + sizeStr.unit
        )
        // Enabled only when the selected size is above zero, so picking apps whose size is 0 keeps
        // the button disabled.
        btn_uninstall?.isEnabled = chooseSize > 0
    }

    private fun updateTotalSize(totalSize: Long) {
        val trashSize = CleanUnitUtil.getStorageSize(totalSize)
        tv_size?.text = trashSize.let { formatStorageNumber(it) + it.unit }
    }

    private fun toggleSelection(position: Int) {
        // A position the adapter rejects yields null, and the tap is then ignored.
        val info = try {
            appAdapter?.getItem(position)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } ?: return
        info.isSelected = !info.isSelected

        try {
            appAdapter?.notifyItemChanged(position)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        updateSelectionUi()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The app just handled is deselected whatever the outcome, then all rows are redrawn and
        // the counts refreshed before the next queued app starts.
        if (pendingInfo != null) {
            pendingInfo?.isSelected = false
            try {
                appAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateSelectionUi()
        }
        pendingPackage = null
        uninstall()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Ends the icon-loading subscription and releases the presenter once the fragment leaves
        // its activity.
        loadDisposable?.let { it.dispose2() }
        presenter?.release()
    }
}
