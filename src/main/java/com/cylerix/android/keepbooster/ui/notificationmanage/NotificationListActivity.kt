/*
 * Shows stored notifications as a sectioned list, lets the user open, swipe away or clean them
 * all, and plays a timed cleaning animation before moving to the result screen. Rows come from
 * NotificationDaoHelper through refreshData on an io thread, then reach showNotificationList on
 * the main thread, which fills sectionList and hands it to the adapter. Swipes and clicks delete
 * single rows through deleteNotification or deleteOneById, and event bus messages for pending
 * intents, sync commands and ad loads trigger reloads or rebinds. listStatus survives recreation,
 * so an instance that had already finished cleaning goes straight to finishWithResult instead of
 * rebuilding the list.
 */
package com.cylerix.android.keepbooster.ui.notificationmanage

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.ad.event.AdLoadedEvent
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.IntValueCommand
import com.cylerix.android.keepbooster.command.NotificationCleanCommand
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.cylerix.android.keepbooster.command.PendingIntentCommand
import com.cylerix.android.keepbooster.command.SwitchOffCommand
import com.cylerix.android.keepbooster.data.local.helper.NotificationDaoHelper
import com.cylerix.android.keepbooster.data.model.NotificationInfo
import com.cylerix.android.keepbooster.data.model.NotificationSection
import com.cylerix.android.keepbooster.ui.clean.ChildDetailsState
import com.cylerix.android.keepbooster.util.AccelerateRecord
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.launchApp
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_notification_manage_anim.*
import kotlinx.android.synthetic.main.activity_notification_manage_list.*
import kotlin.math.abs

class NotificationListActivity : BaseActivity() {

    /**
     * Created in initArgs; showNotificationList does nothing while this is still null.
     */
    private var notificationAdapter: NotificationInfoAdapter? = null
    internal var daoHelper: NotificationDaoHelper? = null
    private var pendingIntent: PendingIntent? = null
    /**
     * Set to true by onStop only while finishing, and cleared just before a pending intent is
     * sent; the delayed launchApp after a click checks it.
     */
    private var wasStopped = false
    /**
     * Item animator whose child-removing flag and removeDuration time the delayed delete that
     * follows a click on an app-generated row.
     */
    private var childDetailsState: ChildDetailsState? = null
    /**
     * Stays DEFAULT_STATUS while the list is live and becomes 1 when the clean animation ends;
     * onSaveInstanceState stores it so initArgs can detect a finished clean after recreation.
     */
    private var listStatus = DEFAULT_STATUS

    /**
     * Inflated into the window's content frame rather than this layout, so it covers the whole
     * screen; it stays GONE until the clean button is pressed.
     */
    private var cleanOverlay: View? = null
    /**
     * Non-null from the moment cleaning starts, which makes showNotificationList return early so
     * reloads cannot replace the rows during the animation.
     */
    private var rotateAnimation: RotateAnimation? = null
    private var valueAnimator: ValueAnimator? = null
    /**
     * Milliseconds; it sets both animator durations and the rotation angle, e.g. 3000 * 360 / 1000
     * = 1080 degrees, three full turns.
     */
    private val animDuration = 3000
    private val sectionList = mutableListOf<NotificationSection>()
    /**
     * Screen width in pixels, used as the distance at which a swiped row becomes fully
     * transparent.
     */
    private val swipeThreshold = DeviceUtils.getScreenWidth(null)
    /**
     * Cleared once a loaded section's title equals the auto-start manage string.
     */
    private var isFirstLoad = true
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        const val DEFAULT_STATUS = 0
        // Lives in the companion, so every instance of this activity shares one map from
        // notification id to its PendingIntent; sticky PendingIntentCommand events replace it.
        private var noteIntents: ArrayMap<Long, PendingIntent>? = ArrayMap()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_manage_list
    }

    override fun initBaseSettings() {
        daoHelper = NotificationDaoHelper()
    }

    override fun initData() {

        btn_clean?.setOnClickListener {
            onCleanClick(it)
        }

        // When the event carries a map it replaces the shared one; if the resulting map is empty,
        // the sticky event is removed so it is not delivered again and the list is reloaded.
        EventBus.getInstance().observeSticky(PendingIntentCommand::class.java)
            .compose(bindToLifecycle())
            .subscribe(Consumer {
                it.pendingIntents?.let { pendingIntents ->
                    noteIntents = pendingIntents
                }
                noteIntents?.let { item ->
                    if (item.size == 0) {
                        EventBus.getInstance()
                            .removeStickyEvent(PendingIntentCommand::class.java)
                        refreshData()
                    }
                }

            }, ErrorConsumer())



        //监听通知同步
        EventBus.getInstance().observe(NotificationSyncCommand::class.java)
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { _: NotificationSyncCommand? ->
                    refreshData()
                }, ErrorConsumer()
            )

        // 广告加载成功
        EventBus.getInstance().observe(AdLoadedEvent::class.java)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // Ad events arrive asynchronously and may land after finish() has been called;
                // rebinding a closing screen is skipped.
                if (isFinishing) {
                    return@Consumer
                }

                // Rebinds all rows only when the ad is shown and AccelerateRecord does not report
                // a repeated ad load for this context.
                if (!AccelerateRecord.isAdLoadSuccessRepeated(this) && it.isShown) {
                    try{
                        if (notificationAdapter != null) notificationAdapter?.notifyDataSetChanged()
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }, MessageErrorConsumer)



    }


    /**
     * Logs the page view, sets up the title bar, adapter, layout manager and overlay, then either
     * jumps to the result or starts the first load.
     */
    override fun initArgs(bundle: Bundle?) {

        EventStatistics.logEvent2("NotificationBarClean_InfoList_Show")

        initStatusBar()

        titleBarView.setSubPageTitle(R.string.notification_clean_result_title)
        titleBarView.setPageRightIv(R.drawable.ic_note_setting)
        titleBarView.setPageLeftBackDrawable(applicationContext, R.drawable.btn_back_selector_white)
        tv_empty?.setText(R.string.NotificationBarclean_InfoEmpty)
        notificationAdapter = NotificationInfoAdapter(null, true)

        recycler_view?.layoutManager = WrapContentLinearLayoutManager(this)
        childDetailsState = ChildDetailsState()
        recycler_view?.itemAnimator = childDetailsState

        val windowDecorView = window.decorView
        // android.R.id.content is the FrameLayout holding the activity's layout; adding the
        // overlay there stacks it above every other view.
        val contentView: FrameLayout = windowDecorView.findViewById(android.R.id.content)
        try {
            cleanOverlay = LayoutInflater.from(this)
                .inflate(R.layout.activity_notification_manage_anim, contentView, false)
            contentView.addView(cleanOverlay)
            cleanOverlay?.visibility = View.GONE
        } catch (outOfMemoryError: OutOfMemoryError) {
            outOfMemoryError.printStackTrace()
        }
        // A saved non-default status means cleaning had already completed before recreation; the
        // result screen is opened without the interstitial, and the list and guide are skipped.
        if (bundle != null) {
            listStatus = bundle.getInt("notification_list_status", DEFAULT_STATUS)
            if (listStatus != DEFAULT_STATUS) {
                showInsertAdForeground { finishWithResult(false) }
                return
            }
        }
        EventStatistics.logStartup()
        val userModel = UserManager.getUserModel()
        if (userModel != null && userModel.snid != null) {
            EventStatistics.logDeviceInfo()
        }
        //引导弹框
        if (!(PreferenceHelper.getInstance()
                .getBooleanWithDefault("notification_clean_list_has_show_guide", false))
        ) {
            // The flag is written before the dialog is shown, so the guide appears at most once
            // even when the activity is finishing and the show is skipped.
            PreferenceHelper.getInstance().putBoolean("notification_clean_list_has_show_guide", true)
            if (!this.isFinishing) {
                GotItFragment().show(supportFragmentManager, "")
            }
        }
        // First load of the list; later reloads come from sync commands, swipes and deletions.
        refreshData()
    }





    /**
     * 读取通知列表
     */
    @SuppressLint("CheckResult")
    internal fun refreshData() {
        // Reads every stored notification on an io thread and wraps each as a NotificationSection;
        // the list is delivered on the main thread and shown through the showInsertAdForeground
        // callback.
        Observable.create(ObservableOnSubscribe<List<NotificationSection>> {
            val nList = ArrayList<NotificationSection>()
            daoHelper?.queryAllNote()?.forEach { temp ->
                temp.appName
                temp.title
                temp.text
                nList.add(NotificationSection(temp))
            }
            nList.size
            it.onNext(nList)
            it.onComplete()
        }).compose(bindToLifecycle<List<NotificationSection>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                showInsertAdForeground {
                    showNotificationList(it)
                }
            }, ErrorConsumer())
    }

    /**
     * Shared by reloads and finishWithResult, which passes null to switch to the empty layout.
     */
    private fun showNotificationList(list: List<NotificationSection>?) {
        // Returns early while cleaning is running, so late reloads cannot redraw rows behind the
        // overlay.
        if (notificationAdapter == null || rotateAnimation != null) {
            return
        }
        if (!list.isNullOrEmpty()) {
            sectionList.clear()
            sectionList.addAll(list)
            // Inserts an extra section at index 1, after the first entry; with 3 loaded rows the
            // adapter gets 4, and with a single row, index 1 equals the size, so it is appended.
            sectionList.add(1, NotificationSection(true, true))
            notificationAdapter?.setNewData(sectionList)
            layout_content?.visibility = View.VISIBLE
            layout_empty?.visibility = View.GONE
            list.forEach {
                if (isFirstLoad && it.t != null && getString(R.string.notification_setting_auto_start_manage) == it.t?.title) {
                    isFirstLoad = false
                }
            }
        } else {
            // Null and empty lists both reach this branch and show the empty layout.
            layout_content?.visibility = View.GONE
            layout_empty?.visibility = View.VISIBLE
        }
    }


    /**
     * Deletes every listed notification from the database in the background, then shows the
     * overlay and runs the clean animation, which ends by opening the result screen.
     */
    fun onCleanClick(view: View?) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        if (sectionList != null) {
            // Header sections have no t, so only real notification rows are collected.
            val notes = ArrayList<NotificationInfo>()
            sectionList.forEach {
                if (it.t != null) {
                    notes.add(it.t!!)
                }

            }
            // Observable.just only moves the delete onto a computation thread; the dialog flag is
            // reset once the delete returns.
            Observable.just(1).map {
                daoHelper?.delete(notes)
            }
                .subscribeOn(Schedulers.computation())
                .subscribe({
                    //清理完成 重置通知清理弹框标识
                    PreferenceHelper.getInstance()
                        .putBoolean("have_been_show_noticleanmsg_dialog", false)
                }, ErrorConsumer())
        }
        cleanOverlay?.let {
            it.visibility = View.VISIBLE
            lottie_anim?.startRotation()
            // Spins about its own centre through animDuration * 360 / 1000 degrees.
            rotateAnimation = RotateAnimation(
                0f,
                animDuration * 360f / 1000,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f,
                RotateAnimation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation?.duration = animDuration.toLong()
            val interpolator = AccelerateInterpolator()
            rotateAnimation?.interpolator = interpolator
            valueAnimator = ValueAnimator()
            valueAnimator?.setFloatValues(0f, 1f)
            valueAnimator?.interpolator = AccelerateDecelerateInterpolator()
            valueAnimator?.duration = animDuration.toLong()

            // PercentAnimUpdater receives each frame's fraction from 0 to 1 over animDuration,
            // eased at both ends.
            valueAnimator?.addUpdateListener(PercentAnimUpdater(this))
            valueAnimator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The animator can end after the activity is already going away, so no result
                    // is opened then.
                    if (isFinishingOrDestroyed) {
                        return
                    }
                    // Marks the clean as complete so a recreated instance goes straight to the
                    // result instead of reloading the list.
                    listStatus = 1
                    showInsertAdForeground {
                        finishWithResult(true)
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            EventStatistics.logEvent2("NotificationBarClean_Cleaning_Show")

            valueAnimator?.start()
        }
    }

    /**
     * Marks every stored notification and every in-memory row as old, so the rows that arrive next
     * can be told apart from those already seen.
     */
    override fun onPause() {
        super.onPause()
        valueAnimator?.let { it.onPause() }
        daoHelper?.setUpMsgIsOld()
        notificationAdapter?.let { adapter ->
            adapter.data?.let { list ->
                for (item in list) {
                    item.t?.isOld = true
                }
            }
        }

    }

    /**
     * Rebinds all rows so the isOld flags set in onPause are drawn.
     */
    override fun onResume() {
        super.onResume()
        valueAnimator?.let { it.onResume() }
        notificationAdapter?.notifyDataSetChanged()
    }

    /**
     * Preserves listStatus for initArgs after the activity is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("notification_list_status", listStatus)
        super.onSaveInstanceState(outState)
    }

    /**
     * Records the feature use, clears the list, opens NotificationCleanResultActivity, optionally
     * shows an interstitial, finishes, then posts clean, switch-off and sync commands for other
     * screens.
     */
    private fun finishWithResult(showAd: Boolean) {
        TodayUseFunctionUtils.recordUse(0, TodayUseFunctionUtils.UseFunction.Notificationbarcleanup, false)
        rotateAnimation = null
        valueAnimator = null
        // With rotateAnimation now null, the early return is skipped and the empty layout is
        // shown.
        showNotificationList(null)
        rotateAnimation?.let { it.cancelAnimAndRemoveListeners() }
        valueAnimator?.let { it.cancelAnimAndRemoveListeners() }
        lottie_anim?.pauseRotation()
        openActivity(NotificationCleanResultActivity::class.java)
        if (showAd) {
            InnovaAdUtil.showInterstitialAd(this, "CleanNotifications_Clean_Insert")
        }
        finish()
        EventBus.getInstance().post(NotificationCleanCommand())
        EventBus.getInstance().post(SwitchOffCommand())
        EventBus.getInstance().post(NotificationSyncCommand())
    }

    /**
     * Releases the animations and adapter cache only when the activity is really finishing, not on
     * an ordinary stop.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed) {
            lottie_anim?.resumeRotation()
            notificationAdapter?.clearCache()
            rotateAnimation?.let { it.release() }
            valueAnimator?.let { it.release() }
            wasStopped = true
        }
    }

    /**
     * Wires swipe-to-delete and click-to-open on the adapter, then attaches it to the RecyclerView
     * last; nothing is set up when a finished status was restored.
     */
    override fun initView() {

        if (listStatus != DEFAULT_STATUS) {
            return
        }
        daoHelper?.hasMsg()

        // Reacts to the adapter's swipe events: deletes the swiped row, fades it as it moves and
        // posts a sync once it settles.
        val swipeListener = object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as BaseViewHolder
            }

            override fun clearView(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as BaseViewHolder
                // Posting a sync command makes this activity's own observer call refreshData after
                // a swipe gesture ends.
                EventBus.getInstance().post(NotificationSyncCommand())

            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {

                // The swiped position maps to a section; header sections yield a null note, which
                // deleteNotification ignores.
                val secItem = notificationAdapter?.getItem(position)
                val note = secItem?.t
                deleteNotification(note)
            }

            override fun onItemSwipeMoving(
                canvas: Canvas,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                isCurrentlyActive: Boolean
            ) {
                // Fades the row with swipe distance: at half the screen width, alpha is 1 - 0.5 =
                // 0.5, and at full width it is 0.
                viewHolder.itemView?.alpha = 1 - abs(dX) / swipeThreshold
                canvas.drawColor(ContextCompat.getColor(this@NotificationListActivity, R.color.bg_progress))
            }
        }
        //item滑动删除
        var callback = NotificationItemTouchCallback(notificationAdapter)
        ItemTouchHelper(callback).apply {
            attachToRecyclerView(recycler_view)
        }
        // Rows can be swiped away towards either side.
        callback.setSwipeMoveFlags(ItemTouchHelper.START or ItemTouchHelper.END)
        notificationAdapter?.enableSwipeItem()
        notificationAdapter?.setOnItemSwipeListener(swipeListener)

        //item点击事件（打开通知）
        notificationAdapter?.setOnItemClickListener { adapter, _, position ->
            if (ClickUtils.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            try {
                // Header rows are not clickable notifications and end the handler here.
                val entity = (adapter.getItem(position) as NotificationSection)
                val note = if (entity.isHeader) {
                    return@setOnItemClickListener
                } else {
                    entity.t
                }
                if (note == null) {
                    return@setOnItemClickListener
                }

                // && binds tighter than ||, so this matches either a row from this app titled with
                // its app name, or any row titled with the auto-start manage string.
                if (this.packageName == note.packageName && getString(R.string.app_name) == note.title
                    || getString(R.string.notification_setting_auto_start_manage) == note.title
                ) {
                    if (getString(R.string.notification_setting_auto_start_manage) == note.title) {
                        PermissionHelper.showAutoStartGuideDialog(
                            this,
                            object : PermissionHelper.PermissionCallback {
                                override fun onResult(granted: Boolean) {}
                                override fun onCancel() {}
                            },
                            "NotificationList"
                        )
                    }
                    // The row is removed from the adapter at once, while the stored record is
                    // deleted only after the animator's removal time, or 110 ms if there is no
                    // animator.
                    childDetailsState?.setChildRemoving(true)
                    val removeAt = notificationAdapter?.data?.removeAt(position)
                    notificationAdapter?.notifyItemRemoved(position)

                    recycler_view?.postDelayed({
                        if (!this.isFinishingOrDestroyed) {
                            notificationAdapter?.let {
                                deleteNotification(note)
                            }
                        }
                    }, childDetailsState?.removeDuration ?: 110)
                    return@setOnItemClickListener
                }

                // Sends the stored PendingIntent with the row position as its code, and after 1000
                // ms also launches the notification's app unless wasStopped was set or the
                // activity is finishing; a cancelled intent launches the app at once.
                if (noteIntents != null) {
                    pendingIntent = noteIntents?.get(note.id)
                    if (pendingIntent != null) {
                        wasStopped = false
                        try {
                            pendingIntent?.send(position)
                            val packageName = note.packageName
                            recycler_view?.postDelayed({
                                if (!this.isFinishing && !wasStopped && !this.isFinishing) {
                                    wasStopped = false
                                    launchApp(this, packageName, 1)
                                }
                            }, 1000)
                        } catch (e: PendingIntent.CanceledException) {
                            e.message
                            e.printStackTrace()
                            launchApp(this, note.packageName, 1)
                        }
                    } else {
                        launchApp(this, note.packageName, 1)

                    }
                } else {
                    launchApp(this, note.packageName, 1)
                }

                // Copied before the async delete, so the later callback does not depend on the
                // note object.
                val longValue = note.id
                val isOld = note.isOld
                val pkgName = note.packageName
                Observable.create(ObservableOnSubscribe<Boolean> {
                    // A null helper counts as a failed delete and leaves the row in place.
                    val deleteResult = daoHelper?.deleteOneById(longValue) ?: false
                    it.onNext(deleteResult)
                    it.onComplete()
                }).compose(bindToLifecycle<Boolean>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer {
                        // On success the row is removed; when no notes remain for that package in
                        // the same old or new group (count 0), the whole list is reloaded so the
                        // section structure is rebuilt.
                        if (it) {
                            //通知清理弹框提示 移除单个通知重置条件
                            PreferenceHelper.getInstance()
                                .putBoolean("have_been_show_noticleanmsg_dialog", false)
                            adapter.data.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            daoHelper?.let { helper ->
                                if (isOld) {
                                    if (helper.queryNoteCountByPkg(pkgName, true) == 0L) {
                                        refreshData()
                                    }
                                } else {
                                    if (helper.queryNoteCountByPkg(pkgName, false) == 0L) {
                                        refreshData()
                                    }
                                }

                            }
                            //通知切换页面刷新数据
                            EventBus.getInstance().post(IntValueCommand())
                        }
                    }, DeleteErrorConsumer)

            } catch (e: Exception) {
                e.printStackTrace()
                "note click error >>> $e"
            }
        }

        recycler_view?.adapter = notificationAdapter
    }

    /**
     * The title bar's right icon opens NotificationCleanActivity.
     */
    override fun onRightClick() {
        //打开通知清理页
        try {
            startActivity(
                Intent(
                    this@NotificationListActivity,
                    NotificationCleanActivity::class.java
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * 删除通知
     */
    private fun deleteNotification(note: NotificationInfo?) {
        // A null note, such as the one from a header row, does nothing; otherwise the delete runs
        // on an io thread and its result is handled on the main thread.
        note?.let {
            Observable.create(DeleteNotificationSource(this@NotificationListActivity, note))
                .compose(bindToLifecycle<Boolean>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    DeleteNotificationConsumer(
                        this@NotificationListActivity,
                        note
                    ), DeleteErrorConsumer
                )
        }
    }

    /**
     * Takes any value type T and does nothing with it; it is passed as the error callback of
     * several subscriptions.
     */
    private class ErrorConsumer<T> : Consumer<T> {
        @Throws(Exception::class)
        override fun accept(throwable: T) {

        }
    }

    /**
     * Only reads the throwable's message and does nothing further with it.
     */
    internal object MessageErrorConsumer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            throwable.message?.let {

            }
        }
    }

    /**
     * Builds a message string from the throwable and discards it.
     */
    internal object DeleteErrorConsumer : Consumer<Throwable> {

        @Throws(Exception::class)
        override fun accept(throwable: Throwable) {
            "deleteOneById error >>> $throwable"
        }
    }
}
