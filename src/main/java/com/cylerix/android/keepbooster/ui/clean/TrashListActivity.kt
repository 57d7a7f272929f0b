/*
 * Shows the junk found by a scan as groups of checkable items, keeps the clean button's label in
 * step with the selected size, and then either starts cleaning or moves on to the result screen.
 * The activity and TrashListPresenter talk both ways. initData starts the scan, and the presenter
 * calls back public methods such as showTrashSize, refreshList, showScanResult and
 * showScanTimeout. User actions go back through updateGroupStatus, startClean and stopScan. The
 * scanning flag gates the clean button and decides what Back does; it is raised before the scan
 * starts and cleared when results are shown or the scan is stopped. Delayed UI steps are posted to
 * a main-thread handler whose pending posts are dropped in onDestroy.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.cylerix.android.keepbooster.util.ToastUtils
import androidx.constraintlayout.motion.widget.getStorageFormat
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.BoosterApplication
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.TrashGroupAdapter
import com.cylerix.android.keepbooster.adapter.holder.TrashChildViewHolder
import com.cylerix.android.keepbooster.adapter.holder.TrashGroupHolder
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.ui.dialog.TimeoutDialog
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.TimeUtils
import com.pelrivik.android.base.utils.stats.CleanUnit
import g.b.a.strings.StringHelper
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TrashListActivity : BaseActivity() {

    /**
     * Top summary panel. It is hidden at start and made visible by showTopInfo only when the
     * result is not empty.
     */
    private var babyView: View? = null

    /**
     * Set when the delayed top-info step runs, whether or not anything was found.
     */
    private var isResultShown: Boolean = false

    /**
     * The timeout dialog and showAdOnResumeFunZero both hold back while this is true.
     */
    private var isAdShowing = false

    /**
     * Created on the first timeout and then reused, so its confirm and cancel handlers are set
     * only once.
     */
    private var timeoutDialog: TimeoutDialog? = null

    /**
     * Holds the latest 20-second wait started by cancelling the timeout dialog; each cancel
     * replaces it.
     */
    private var timeoutJob: Job? = null

    var presenter: TrashListPresenter? = null

    /**
     * Main-looper handler used for every delayed UI step here. onDestroy clears all of its pending
     * posts.
     */
    private val handler = Handler(Looper.getMainLooper())

    private var trashAdapter: TrashGroupAdapter? = null

    /**
     * While true, the clean button does nothing and Back asks before leaving.
     */
    private var scanning = false

    override fun getLayoutId(): Int = R.layout.activity_trash_layout

    override fun initView(savedInstanceState: Bundle?) {
        // The presenter is created before the adapter listeners below, because they call it.
        presenter = TrashListPresenter(this, this)
        babyView = findViewById(R.id.layout_top_info)
        babyView?.visibility = View.GONE
        trashAdapter = TrashGroupAdapter()
        trashAdapter?.setChildListener(object : TrashChildViewHolder.ItemCheckListener {
            // A whitelisted child (its dialog in the row) leaves the list; an emptied group goes
            // too.
            override fun onTrashRemoved(groupPosition: Int, childPosition: Int, group: TrashGroup?, child: TrashChild?, isFromDailog: Boolean) {
                if (group == null || child == null) return
                // Order matters. The child and its size leave the group before the group's status
                // is recomputed and the list is redrawn. Removing an emptied group is posted, so
                // it runs on a later main-loop turn, after this callback returns.
                group.childList.remove(child)
                group.remTotalSize(child.size)
                presenter?.updateGroupStatus(group)
                clearCache()
                trashAdapter?.notifyDataSetChanged()
                handler.post(RemoveEmptyGroupTask(this@TrashListActivity, group))
                showSelectedSize()
            }

            override fun onTrashCheckChanged(groupPosition: Int, childPosition: Int, isChecked: Boolean, group: TrashGroup?, child: TrashChild?) {
                // A child toggle only recomputes its own group's state. The button label then
                // reads the selected total back from the presenter.
                group?.let { presenter?.updateGroupStatus(it) }
                trashAdapter?.notifyDataSetChanged()
                showSelectedSize()
            }
        })
        trashAdapter?.setGroupListener(object : TrashGroupHolder.CheckListener {
            // The holder reports the inverse of the box it shows: false selects the whole group.
            override fun onCheckChanged(position: Int, isSelected: Boolean, model: TrashGroup?) {
                model ?: return
                // Every child gets the same state, and then the group's status is recomputed from
                // them.
                model.childList.forEach { it.isSelect = !isSelected }
                presenter?.updateGroupStatus(model)
                trashAdapter?.notifyDataSetChanged()
                showSelectedSize()
            }
        })
        findViewById<RecyclerView>(R.id.trash_recyclerview)?.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = trashAdapter
        }
        // The action bar stays hidden until showTopInfo or the timeout dialog shows it.
        findViewById<LinearLayout>(R.id.layout_func)?.visibility = View.GONE
        findViewById<TextView>(R.id.func_button)?.setOnClickListener {
            // Cleaning starts only after the scan and only with something selected. If the
            // presenter is missing, the size counts as 0, so the tap does nothing.
            if (!scanning && (presenter?.getSelectedSize() ?: 0L) > 0L) {
                presenter?.startClean()
            }
        }
    }

    override fun initData() {
        // The flag is raised before the scan starts, so a tap or Back during the first presenter
        // callbacks already sees it.
        setScanning(true)
        presenter?.startScan()
    }

    /**
     * Leaving while the scan runs asks first; a finished list with junk left asks whether to clean
     * it.
     */
    override fun onBackPressed() {
        if (scanning) {
            CommonDialog().setButtonListener(TrashListDialogListener(this)).show(this)
        } else if ((presenter?.getSelectedSize() ?: 0L) > 0L) {
            CommonDialog().setButtonListener(TrashListDialogCallback(this)).show(this)
        } else {
            // A finished scan with nothing selected, or with no presenter, falls through to the
            // default Back behaviour.
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // Removes every pending post on this handler, such as the empty-group removal, the list
        // scroll, the delayed top-info step and the delayed ad steps, so none of them runs on a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null)
        presenter?.onDestroy()
        super.onDestroy()
    }

    /**
     * Only RESUMED counts as foreground. A paused or stopped activity is treated as background by
     * the ad logic.
     */
    private fun isForeground(): Boolean = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    private fun setScanning(scanning: Boolean) {
        this.scanning = scanning
        // The scan animation and the loading text are switched together with the flag.
        findViewById<View>(R.id.trash_scan_view)?.visibility = if (scanning) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_func_loading)?.visibility = if (scanning) View.VISIBLE else View.GONE
    }

    private fun showFunc() {
        findViewById<LinearLayout>(R.id.layout_func)?.visibility = View.VISIBLE
    }

    private fun notifyCleanFinished() {
        startResultActivity(this)
    }

    private fun showSelectedSize() {
        // Builds the label, a space and the formatted number, then appends the unit directly after
        // the number with no space before it.
        val selected = CleanUnitUtil.getStorageSize(presenter?.getSelectedSize() ?: 0L)
        findViewById<TextView>(R.id.func_button)?.text = String.format(
            Locale.ENGLISH, "%s%s%s", this.getString(R.string.trash_list_text), " " + formatStorageNumber(selected), selected.unit)
    }

    fun showScanType(type: Int) {
        findViewById<TextView>(R.id.tv_scan_tip)?.text = type.toString()
    }

    fun showTrashSize(size: Long) {
        // The number and the unit go to separate views. Both come from one CleanUnit, so they
        // match.
        val unit = CleanUnitUtil.getStorageSize(size)
        findViewById<SemiBoldTextView>(R.id.trash_size)?.text = formatStorageNumber(unit)
        findViewById<TextView>(R.id.trash_size_type)?.text = unit.unit
    }

    fun refreshList(groups: List<TrashGroup>) {
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach it without another refresh.
        trashAdapter?.items = ArrayList(groups)
        trashAdapter?.notifyDataSetChanged()
        // The header size comes from the presenter's total, not from summing the groups passed in.
        presenter?.let { showTrashSize(it.getTotalSize()) }
    }

    fun hideScanning() {
        // Only hides the scan view. Unlike setScanning(false), it leaves the scanning flag and the
        // loading text as they are.
        findViewById<View>(R.id.trash_scan_view)?.visibility = View.GONE
    }

    fun showScanResult(groups: List<TrashGroup>, totalSize: Long, selectedSize: Long) {
        refreshList(groups)
        // Mode 1 selects the animated result header in showTopInfo.
        showTopInfo(CleanUnitUtil.getStorageSize(totalSize), 1, CleanUnitUtil.getStorageSize(selectedSize))
        // Posted, so the scroll runs on a later main-loop turn after this call has returned.
        handler.post(ScrollTrashListToTopTask(this))
    }

    fun showScanTimeout() {
        // Runs the dialog logic directly on the calling thread. It touches views and fragments, so
        // callers must be on the main thread.
        startTimeoutAb.run()
    }

    fun showWhiteListTip() {
        ToastUtils.showShortToast(R.string.trash_white_list_toast)
    }

    companion object {
        /**
         * These helpers give code outside the instance access to private members such as
         * trashAdapter, isAdShowing, handler and setScanning.
         */
        @JvmStatic
        fun getTrashAdapter(activity: TrashListActivity): TrashGroupAdapter? = activity.trashAdapter

        @JvmStatic
        fun isAdShowing(activity: TrashListActivity): Boolean = activity.isAdShowing

        @JvmStatic
        fun callHideScan(activity: TrashListActivity) {
            // Stops the scan first and then clears the flag, so the button and Back behave as they
            // do after a finished scan.
            activity.presenter?.stopScan()
            activity.setScanning(false)
        }

        @JvmStatic
        fun backToHomeCallback(activity: TrashListActivity) {
            callHideScan(activity)
            activity.finish()
        }

        @JvmStatic
        fun showSortPopup(activity: TrashListActivity) {
            // Posts the scroll-to-top task on the activity's handler, so the task is dropped if
            // the activity is destroyed first.
            activity.handler.post(ScrollTrashListToTopTask(activity))
        }

        @JvmStatic
        fun startResultActivity(activity: TrashListActivity) {
            val intent = Intent(activity, TrashCleanResultActivity::class.java)
            // Passes on the caller's "extra_from" value, or -1 when none was given.
            intent.putExtra("extra_from", activity.intent.getIntExtra("extra_from", -1))
            intent.putExtra("intent_trash_result_size", 0L)
            activity.startActivity(intent)
        }
    }

    private fun showTopInfo(sizeInfo: CleanUnit, mode: Int, selectedInfo: CleanUnit) {
        // Runs 50 ms later, and gives up if the activity is finishing by then.
        handler.postDelayed({
            if (isFinishing) {
                return@postDelayed
            }
            isResultShown = true
            // When nothing was found, the activity goes straight to the result screen and closes
            // itself instead of showing an empty list.
            if (sizeInfo.value == 0.0) {
                notifyCleanFinished()
                finish()
                return@postDelayed
            }
            val topInfo: View = findViewById(R.id.layout_top_info)
            topInfo.findViewById<ConstraintLayout>(R.id.top_head_result)?.visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.rv_scan)?.visibility = View.GONE
            findViewById<TextView>(R.id.tv_func_loading)?.visibility = View.GONE
            findViewById<LinearLayout>(R.id.layout_func)?.visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.layout_func)?.isClickable = true
            // Mode 0 only stores the scan time and notifies the presenter. Any other mode, such as
            // the 1 passed by showScanResult, builds the animated header.
            if (mode == 0) {
                PreferenceHelper.getInstance().putLong("last_scanning_time", System.currentTimeMillis())
                presenter?.onScanTimeRecorded()
            } else {
                babyView?.visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.layout_func)?.isSelected = sizeInfo.value == 0.0
                val typeInfo: View = findViewById(R.id.layout_top_info)
                typeInfo.findViewById<TextView>(R.id.result_trash_size_type)?.text = sizeInfo.unit
                // The button and the header line show the same selected size but use different
                // labels.
                findViewById<TextView>(R.id.func_button)?.text = String.format(
                    Locale.ENGLISH,
                    "%s%s%s",
                    this.getString(R.string.trash_list_text),
                    " " + formatStorageNumber(selectedInfo),
                    selectedInfo.unit
                )
                val selectedText = String.format(
                    Locale.ENGLISH,
                    "%s%s%s",
                    this.getString(R.string.trash_list_text_2),
                    " " + formatStorageNumber(selectedInfo),
                    selectedInfo.unit
                )
                val selectedInfoView: View = findViewById(R.id.layout_top_info)
                selectedInfoView.findViewById<TextView>(R.id.result_trash_selected)?.text = selectedText

                val format = getStorageFormat(sizeInfo)
                // Drives a one-second count-up of the header size, from 0 to the full total, in
                // percent steps.
                val sizeAnimator = ValueAnimator.ofInt(0, 100)
                sizeAnimator.duration = 1000L
                sizeAnimator.addUpdateListener {
                    try {
                        val progress = it.animatedValue as Int
                        // The displayed size is a fraction of the total: at progress 50 with a
                        // total of 3.2, it shows 1.6 formatted with the pattern from
                        // getStorageFormat(sizeInfo).
                        val size = sizeInfo.value * progress / 100
                        val sizeInfoView: View = findViewById(R.id.layout_top_info)
                        sizeInfoView.findViewById<SemiBoldTextView>(R.id.result_trash_size)?.text = format.format(size)
                    } catch (e: Throwable) {
                    }
                }
                sizeAnimator.start()

                // Up to 1 GB keeps the normal colour, from 2 GB on it turns red, orange in between
                val startColor = ContextCompat.getColor(this@TrashListActivity, R.color.text_selected_blue)
                // The colour tier is chosen from sizeInfo.timestamp compared with byte limits, not
                // from the displayed value. For example, 1,500,000,000 lies between the two
                // limits, so the colour fades to the orange tier.
                val bytes = sizeInfo.timestamp
                val colorAnimator = ValueAnimator.ofArgb(
                    startColor,
                    if (bytes <= 1073741824L) ContextCompat.getColor(this@TrashListActivity, R.color.text_selected_blue)
                    else if (bytes >= 2147483648L) Color.parseColor("#EF394C")
                    else Color.parseColor("#FF8934")
                )
                colorAnimator.duration = 1000L
                colorAnimator.addUpdateListener {
                    val colorInfoView: View = findViewById(R.id.layout_top_info)
                    colorInfoView.findViewById<SemiBoldTextView>(R.id.result_trash_size)
                        ?.setTextColor(it.animatedValue as Int)
                }
                colorAnimator.start()
                // The flag is cleared only after the header is set up, so from this point the
                // clean button and plain Back work.
                setScanning(false)
            }
        }, 50L)
    }

    private val showAds: () -> Unit = {
        showAdOnResumeFunc()
    }

    /**
     * Moves on to the result screen after an optional 2-second wait, may request an interstitial,
     * and then finishes this activity.
     */
    private fun showAdOnResumeFunc() {

        runCatching {

            this@TrashListActivity.lifecycleCoroutineScope().launch {
                // The wait is skipped only when the activity is resumed and the flag read below or
                // a loaded interstitial allows it. In the background it always waits 2000 ms.
                val skipDelay = if (isForeground()) {
                    // Which flag call is used depends on the cached VIP state and the throttle
                    // check. Otherwise the flag is set from whether the current user has a member
                    // level above 0.
                    val isAdInterTime = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                        StringHelper.readFlag()
                    } else {
                        val user = UserManager.currentUser()
                        StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
                    }
                    isAdInterTime || InnovaAdUtil.instance.isInterstitialLoaded
                } else {
                    false
                }
                if (!skipDelay) {
                    TimeUtils.delay(2000L)
                }
                // The result screen is started before any interstitial is requested, and this
                // activity finishes last.
                notifyCleanFinished()
                // In the background, the interstitial also needs both application flags. In the
                // foreground only the presenter's isAdDisabled check applies. A null presenter
                // does not block the ad.
                if (!isForeground()) {
                    if (BoosterApplication.resultAdEnabled && !BoosterApplication.resultAdBlocked) {
                        if (presenter?.isAdDisabled() != true) {
                            InnovaAdUtil.instance.showInterstitial(this@TrashListActivity, presenter?.getAdPosition())
                        }
                    }
                } else {
                    if (presenter?.isAdDisabled() != true) {
                        InnovaAdUtil.instance.showInterstitial(this@TrashListActivity, presenter?.getAdPosition())
                    }
                }
                finish()
            }

        }.getOrElse {

            // Only failures thrown while getting the scope or launching reach this fallback.
            // Errors inside the coroutine body do not come here.
            val finishTrashListTask = FinishTrashListTask(this@TrashListActivity)

            val isAdInterTime = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                StringHelper.readFlag()
            } else {
                val user = UserManager.currentUser()
                StringHelper.setFlagAndRead(user != null && user.memberlevel > 0)
            }

            // Uses the same delay rule as above but without the foreground check: 0 ms when the
            // flag or a loaded interstitial allows it, otherwise 2000 ms.
            if (isAdInterTime || InnovaAdUtil.instance.isInterstitialLoaded) {
                BaseApp.runDelayed(finishTrashListTask, 0L)
            } else {
                BaseApp.runDelayed(finishTrashListTask, 2000L)
            }
        }

    }


    private val startTimeoutAb: Runnable = Runnable {
        // The dialog and its handlers are built only on the first timeout.
        if (this.timeoutDialog == null) {
            this.timeoutDialog = TimeoutDialog()
            timeoutDialog?.setType(0)
            // Confirm shows the action bar and tells the presenter that the scan timed out.
            timeoutDialog?.confirmFunc = {
                showFunc()
                presenter?.onScanTimeout()
            }
            // Cancel shows the action bar and gives the scan another 20 seconds before
            // presenter.onScanDelayed is called.
            timeoutDialog?.cancelFunc = {
                showFunc()
                timeoutJob = CoroutineScopes.getScope().launch {
                    TimeUtils.delay(20000L)
                    presenter?.onScanDelayed()
                }
            }
        }
        // The dialog is shown only when no ad is up and it is not already visible, so repeated
        // timeouts do not stack it.
        if (!this@TrashListActivity.isAdShowing && timeoutDialog?.isVisible != true) {
            timeoutDialog?.let {
                val cleanUtils = TrashScanner.getInstance()
                // Scan info is refreshed on every show, using the scanner's count and the
                // presenter's total (0 when there is no presenter).
                it.setScanInfo(cleanUtils.getScanCount(), 0, presenter?.getTotalSize() ?: 0L)
            }
            // The event is logged only when the dialog is actually shown.
            EventStatistics.logEvent("JunkFiles_Scanning_Dialoge_Show")
            timeoutDialog?.showDialog(supportFragmentManager, "")
        }
    }

    /**
     * After 2 seconds, tells the presenter the ad was closed. It returns null to fit its Unit?
     * type.
     */
    private val showAdOnResumeFunOne: () -> Unit? = {
        handler.postDelayed({
            presenter?.onAdClosed()
        }, 2000L)
        null
    }

    private val showAdOnResumeFunZero: () -> Unit? = {
        if (!this@TrashListActivity.isAdShowing) {
            this@TrashListActivity.handler.postDelayed({
                showInsertAdForeground {
                    presenter?.startClean()
                }
            }, 2000L)
        }
        null
    }
}
