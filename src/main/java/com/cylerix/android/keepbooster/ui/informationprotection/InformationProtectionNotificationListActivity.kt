/*
 * Shows the stored notifications captured for information protection as a sectioned list, and lets
 * the user open or swipe away single entries or clean them all behind a timed animation.
 * refreshData reads every row on the io scheduler and hands the result to setData on the main
 * thread, which fills the shared sections list the adapter shows. Single deletions run on a
 * background thread, and the whole list is reloaded only when no rows of that package with the
 * same old flag remain. A clean deletes all rows, shows a mask and runs a 3-second animator, and a
 * MarkerCommand then leads to finishAfterClean. daoHelper is created in initBaseSettings, and
 * every use of it goes through safe calls, so calls made before then do nothing.
 */
package com.cylerix.android.keepbooster.ui.informationprotection

import android.animation.ValueAnimator
import com.cylerix.android.keepbooster.util.launchApp
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Canvas
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.pelrivik.android.base.utils.DeviceUtils
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.IntValueCommand
import com.cylerix.android.keepbooster.command.MarkerCommand
import com.cylerix.android.keepbooster.command.NotificationCleanCommand
import com.cylerix.android.keepbooster.command.NotificationSyncCommand
import com.cylerix.android.keepbooster.command.SwitchOffCommand
import com.cylerix.android.keepbooster.data.local.helper.InformationProtectionNotificationDaoHelper
import com.cylerix.android.keepbooster.data.model.InformationProtectionNotification
import com.cylerix.android.keepbooster.data.model.NotificationInfo
import com.cylerix.android.keepbooster.data.model.NotificationSection
import com.cylerix.android.keepbooster.ui.notificationmanage.GotItFragment
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationInfoAdapter
import com.cylerix.android.keepbooster.ui.notificationmanage.NotificationItemTouchCallback
import com.cylerix.android.keepbooster.ui.notificationmanage.WrapContentLinearLayoutManager
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper.RequestMax
import io.reactivex.internal.operators.observable.ObservableCreate

import java.util.ArrayList

/**
 * Screen listing protected notifications, with per-row open and swipe-delete and a bulk clean.
 */
class InformationProtectionNotificationListActivity : BaseActivity() {
    /**
     * Stays null until initBaseSettings; each access uses ?. so an early call returns null or
     * false instead of throwing.
     */
    private var daoHelper: InformationProtectionNotificationDaoHelper? = null
    private var adapter: NotificationInfoAdapter? = null
    /**
     * Holds the intent looked up for the most recent click; it is overwritten on each click.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Overlay inflated and added over the content view in initArgs, kept GONE until a clean
     * starts.
     */
    private var maskView: View? = null
    /**
     * Replaced by each onCleanClick and set to null in finishAfterClean; lifecycle methods touch
     * it only when non-null.
     */
    private var animator: ValueAnimator? = null
    /**
     * Duration in milliseconds of the 0 to 1 cleaning progress.
     */
    private val animDuration = 3000
    /**
     * Keyed by notification id; a missing entry or a cancelled intent makes a click fall back to
     * launching the app by package name.
     */
    private var pendingIntents: ArrayMap<Long, PendingIntent>? = ArrayMap()
    /**
     * Same list instance is handed to the adapter by setNewData, so onCleanClick reads exactly
     * what the adapter shows, header included.
     */
    private val sections = mutableListOf<NotificationSection>()
    /**
     * Distance at which a swiped row reaches zero alpha in onItemSwipeMoving.
     */
    private val swipeWidth = DeviceUtils.getScreenWidth(null)

    override fun getLayoutId(): Int = R.layout.activity_information_protection_notification_list

    override fun onRightClick() {
        EventStatistics.logEvent2("InformationProtection_MessageList_Setting_Click")
        startActivity(Intent(this, InformationProtectionActivity::class.java))
    }

    /**
     * Stops the fan rotation and cancels the animator with its listeners removed, so no update or
     * end callback reaches this activity after back.
     */
    override fun onBackPressed() {
        findViewById<FanFastAnimView>(R.id.lottie_anim)?.pauseRotation()
        animator?.let { it.cancelAnimAndRemoveListeners() }
        super.onBackPressed()
    }

    /**
     * Reached from the MarkerCommand subscription; it clears the screen, stops both animations,
     * opens the result screen and finishes before posting the clean, switch-off and sync commands.
     */
    internal fun finishAfterClean() {
        TodayUseFunctionUtils.recordUse(0, TodayUseFunctionUtils.UseFunction.InformationProtection, false)

        // Null takes the empty branch of setData, hiding the list and showing the empty layout;
        // sections itself is left as it was.
        this.setData(null)
        findViewById<FanFastAnimView>(R.id.lottie_anim)?.pauseRotation()
        animator?.let { it.cancelAnimAndRemoveListeners() }
        this.animator = null
        this.openActivity(InformationProtectionResultActivity::class.java)
        finish()
        EventBus.getInstance().post(NotificationCleanCommand())
        EventBus.getInstance().post(SwitchOffCommand(1))
        EventBus.getInstance().post(NotificationSyncCommand())
    }

    /**
     * Rebuilds the list from the database; the query runs on the io scheduler and the result is
     * applied on the main thread, bound to the activity lifecycle.
     */
    private fun refreshData() {
        ObservableCreate(ObservableOnSubscribe<List<NotificationSection>> { it ->
                    val list = mutableListOf<NotificationSection>()
                    // With a null daoHelper the list stays empty, so setData shows the empty
                    // layout.
                    daoHelper?.queryAllNote()?.forEach { notification ->
                        val id = notification.id
                        val packageName = notification.packageName
                        val appName = notification.appName
                        val title = notification.title
                        val text = notification.text
                        val time = notification.time
                        val icon = notification.icon
                        val old = notification.isOld

                        val info = NotificationInfo(id, packageName, appName, title, text, time, icon, old, 0)
                        list.add(NotificationSection(info))
                    }
                    // Emits exactly one list and then completes, so each call delivers at most one
                    // setData.
                    it.onNext(list)
                    it.onComplete()
                })
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<NotificationSection>> { list ->
                    showInsertAdForeground {
                        // The list is applied only from inside the callback given to
                        // showInsertAdForeground.
                        setData(list)
                    }
                }, RefreshErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * Applies a list to the screen; it is the single place that toggles between the content and
     * empty layouts.
     */
    private fun setData(list: List<NotificationSection>?) {
        if (adapter == null
                || findViewById<LinearLayout>(R.id.layout_content) == null
                || findViewById<View>(R.id.layout_empty) == null) {
            // If the adapter is not built yet or either layout is missing, the list is dropped
            // without any change.
            return
        }

        // Null or empty shows the empty layout; sections and adapter data keep their previous
        // contents.
        if (list.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.layout_content)?.visibility = View.GONE
            findViewById<View>(R.id.layout_empty)?.visibility = View.VISIBLE
        } else {
            // Rows [A, B, C] become [A, header, B, C]; a one-row list becomes [A, header]. The
            // index-1 insert is valid because this branch guarantees at least one row.
            sections.clear()
            sections.addAll(list)
            // Section header goes right after the first entry
            sections.add(1, NotificationSection(true, true))
            adapter?.setNewData(sections)

            findViewById<LinearLayout>(R.id.layout_content)?.visibility = View.VISIBLE
            findViewById<View>(R.id.layout_empty)?.visibility = View.GONE
        }
    }

    /**
     * Bulk clean: deletes every listed row in the background and starts the cleaning animation;
     * ClickUtils drops rapid repeat clicks.
     */
    fun onCleanClick(view: View?) {
        if (ClickUtils.isFastClick()) return

        EventStatistics.logEvent2("SocialInforProtect_Cleaning_Show")

        val notifications = ArrayList<InformationProtectionNotification>()
        // Sections whose t is null are skipped; each remaining entry is copied into a database
        // model with the same id and fields.
        sections.forEach {
            it.t?.let { info ->
                notifications.add(InformationProtectionNotification(info.id, info.packageName, info.appName, info.title, info.text, info.time, info.icon, info.isOld))
            }
        }
        // The delete runs on the computation scheduler with no lifecycle binding, and the
        // animation starts without waiting for it; its result and errors go to consumers that do
        // nothing.
        Observable.just(1)
                .map { integer -> daoHelper?.delete(notifications) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .subscribe(DeleteResultConsumer, DeleteErrorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        // Shows the overlay added over the content view in initArgs.
        maskView?.visibility = View.VISIBLE
        findViewById<FanFastAnimView>(R.id.lottie_anim)?.startRotation()

        // A fresh animator per clean: 0 to 1 over animDuration with accelerate-decelerate easing,
        // reporting progress and lifecycle events to listeners that receive this activity.
        animator = ValueAnimator()
        animator?.setFloatValues(0f, 1f)
        animator?.interpolator = AccelerateDecelerateInterpolator()
        animator?.duration = animDuration.toLong()
        animator?.addUpdateListener(PercentUpdateListener(this))
        animator?.addListener(NotificationAnimatorListener(this))
        animator?.start()
    }

    /**
     * Each pause marks all rows old in the database and in the adapter's in-memory items, then
     * redraws the whole list.
     */
    override fun onPause() {
        super.onPause()
        animator?.let { it.onPause() }
        daoHelper?.setUpMsgIsOld()
        adapter?.data?.forEach {
            it.t?.isOld = true
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()
        animator?.let { it.onResume() }
    }

    /**
     * Cleanup runs only when the activity is finishing or destroyed, not on an ordinary stop.
     */
    override fun onStop() {
        super.onStop()

        if (isFinishingOrDestroyed()) {
            findViewById<FanFastAnimView>(R.id.lottie_anim)?.resumeRotation()
            adapter?.clearCache()
            animator?.let {
                it.release()
            }
        }
    }

    override fun initView() {
        daoHelper?.hasMsg()

        // Swipe handling: only moving and swiped do work; clearView and onItemSwipeStart just cast
        // the holder.
        val swipeListener = object : OnItemSwipeListener {
            override fun clearView(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as BaseViewHolder
            }

            override fun onItemSwipeMoving(canvas: Canvas, viewHolder: RecyclerView.ViewHolder, dX: Float, dY: Float, isCurrentlyActive: Boolean) {
                // Alpha falls linearly with horizontal distance: with swipeWidth 1080 and dX -540,
                // alpha is 1 - 540/1080 = 0.5, and it reaches 0 at a full-width swipe.
                viewHolder.itemView?.alpha = 1 - Math.abs(dX) / swipeWidth
                canvas.drawColor(ContextCompat.getColor(this@InformationProtectionNotificationListActivity, R.color.transparent))
            }

            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder, position: Int) {
                val holder = viewHolder as BaseViewHolder
            }

            // Deletes the swiped entry by id on the io scheduler; on success it posts
            // IntValueCommand(1) and may reload the list.
            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
                adapter?.let { two_adapter ->
                    two_adapter.getItem(position)?.let {
                        it.t?.let { bean: NotificationInfo ->
                            val deleteSource = ObservableOnSubscribe<Boolean> { subscriber ->
                                subscriber.onNext(daoHelper?.deleteOneById(bean.id) ?: false)
                                subscriber.onComplete()
                            }
                            ObservableCreate(deleteSource).compose(bindToLifecycle())
                                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(object : Consumer<Boolean> {
                                        override fun accept(aBoolean: Boolean) {
                                            if (aBoolean) {
                                                EventBus.getInstance().post(IntValueCommand(1))
                                                daoHelper?.let { dao ->
                                                    if (bean.isOld) {
                                                        // The count is taken for the same package and the
                                                        // same old flag as the deleted entry; only when that
                                                        // group is now empty is the whole list reloaded,
                                                        // which also rebuilds the header.
                                                        if (dao.queryNoteCountByPkg(bean.packageName, true) == 0L) {
                                                            refreshData()
                                                        }
                                                    } else {
                                                        if (dao.queryNoteCountByPkg(bean.packageName, false) == 0L) {
                                                            refreshData()
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }, SwipeDeleteErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        }
                    }
                }
            }
        }

        // The touch callback shares the adapter so swipe gestures on the recycler view are routed
        // to the swipe listener set below.
        val callback = NotificationItemTouchCallback(adapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.recycler_view))
        // START | END
        callback.setSwipeMoveFlags(48)
        adapter?.enableSwipeItem()
        adapter?.setOnItemSwipeListener(swipeListener)
        // A click opens the notification's target, then deletes that entry and removes its row.
        adapter?.setOnItemClickListener { clickedAdapter, view, position ->
            if (ClickUtils.isFastClick()) return@setOnItemClickListener
            try {
                // A failed cast or bad position throws and is caught by the surrounding try.
                val item = clickedAdapter.getItem(position) as NotificationSection
                // Header rows carry no entry and are ignored.
                val info = if (item.isHeader) null else item.t
                if (info == null) return@setOnItemClickListener

                // Order of attempts: stored PendingIntent first; with no map, no entry or a
                // cancelled intent, launchApp opens the package instead.
                if (pendingIntents != null) {
                    pendingIntent = pendingIntents!![info.id]
                    if (null != pendingIntent) {
                        try {
                            pendingIntent?.send()
                        } catch (e: PendingIntent.CanceledException) {
                            e.message
                            launchApp(this@InformationProtectionNotificationListActivity, info.packageName, 1)
                        }
                    } else {
                        launchApp(this@InformationProtectionNotificationListActivity, info.packageName, 1)
                    }
                } else {
                    launchApp(this@InformationProtectionNotificationListActivity, info.packageName, 1)
                }

                // Fields are copied before the async delete so the callback does not need the
                // clicked row later.
                val noteId: Long = info.id
                val wasOld = info.isOld
                val packageName: String = info.packageName
                val deleteSource = ObservableOnSubscribe<Boolean> { subscriber ->
                    subscriber.onNext(daoHelper?.deleteOneById(noteId) ?: false)
                    subscriber.onComplete()
                }
                ObservableCreate(deleteSource).compose(bindToLifecycle())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Consumer<Boolean> {
                            override fun accept(aBoolean: Boolean) {
                                if (aBoolean) {
                                    // Removes by the position captured at click time, then checks
                                    // whether the package's old or new group is now empty to
                                    // decide on a full reload.
                                    clickedAdapter.data.removeAt(position)
                                    clickedAdapter.notifyItemRemoved(position)
                                    daoHelper?.let { dao ->
                                        if (wasOld) {
                                            if (dao.queryNoteCountByPkg(packageName, true) == 0L) {
                                                refreshData()
                                            }
                                        } else {
                                            if (dao.queryNoteCountByPkg(packageName, false) == 0L) {
                                                refreshData()
                                            }
                                        }
                                    }
                                    // Posted only after a successful delete.
                                    EventBus.getInstance().post(IntValueCommand(1))
                                }
                            }
                        }, ClickDeleteErrorHandler, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            } catch (e: Exception) {
                e.printStackTrace()
                val message = "note click error >>> $e"
            }
        }
        findViewById<RecyclerView>(R.id.recycler_view)?.adapter = adapter
    }

    override fun initData() {
        // Routes the clean button to onCleanClick, which applies the fast-click guard.
        findViewById<Button>(R.id.btn_clean)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                this@InformationProtectionNotificationListActivity.onCleanClick(view)
            }
        })

        // Each NotificationSyncCommand reloads the list on the main thread until the lifecycle
        // binding ends.
        EventBus.getInstance().observe(NotificationSyncCommand::class.java).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<NotificationSyncCommand> {
            override fun accept(command: NotificationSyncCommand) {
                refreshData()
            }
        }, SubscribeErrorConsumer.DEFAULT_INSTANCE, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
        // No observeOn here, so finishAfterClean runs on whichever thread delivers the
        // MarkerCommand.
        EventBus.getInstance().observe(MarkerCommand::class.java).compose(bindToLifecycle()).subscribe(Consumer<Any> { finishAfterClean() }, SubscribeErrorConsumer.FALLBACK_INSTANCE, Functions.EMPTY_ACTION, RequestMax.INSTANCE)
    }

    /**
     * Logs statistics, sets the title bar, builds the adapter and layout manager, shows the
     * one-time guide, adds the mask and starts the first load.
     */
    override fun initArgs(bundle: Bundle?) {
        val model = UserManager.getUser()
        if (model != null && !TextUtils.isEmpty(model.snid)) {
            EventStatistics.logDeviceInfo()
        }

        EventStatistics.logEvent2("SocialInforProtect_List_Show")

        initStatusBar()
        titleBarView.setSubPageTitle(R.string.lockscreen_Details)
        titleBarView.setPageRightIv(R.drawable.ic_setting)
        findViewById<AppCompatImageView>(R.id.iv)?.setImageResource(R.drawable.ic_no_info_notification)
        findViewById<TextView>(R.id.tv_empty)?.setText(R.string.lockscreen_Details_Found)
        // Until this line runs, setData returns early because adapter is null.
        adapter = NotificationInfoAdapter(null, false)
        findViewById<RecyclerView>(R.id.recycler_view)?.layoutManager = WrapContentLinearLayoutManager(this)

        // The flag is written before showing, so the guide is offered once even if the activity is
        // finishing and it is skipped.
        if (!PreferenceHelper.getInstance().getBooleanWithDefault("information_protection_list_has_show_guide", false)) {
            PreferenceHelper.getInstance().putBoolean("information_protection_list_has_show_guide", true)
            if (!isFinishing) {
                GotItFragment().show(supportFragmentManager, "")
            }
        }

        // Inflated with the content frame as parent for layout params but not attached, then added
        // explicitly and hidden.
        maskView = LayoutInflater.from(this).inflate(R.layout.layout_cleaning_mask_view, window.decorView.findViewById(android.R.id.content) as FrameLayout, false)
        (window.decorView.findViewById(android.R.id.content) as FrameLayout).addView(maskView)
        maskView!!.visibility = View.GONE

        refreshData()
    }

    /**
     * Creates the DAO helper that every database call in this screen goes through.
     */
    override fun initBaseSettings() {
        daoHelper = InformationProtectionNotificationDaoHelper()
    }

    companion object {
        const val DEFAULT_FLAG = 0

        /**
         * Flags 0 and 1 ignore the error; any other flag throws. The private constructor means
         * only the two instances below exist, and both use 0 or 1.
         */
        internal class SubscribeErrorConsumer<T> private constructor(private val flag: Int) : Consumer<Any> {
            override fun accept(o: Any) {
                when (this.flag) {
                    DEFAULT_FLAG, 1 -> {
                    }
                    else -> throw NullPointerException()
                }
            }

            companion object {
                val DEFAULT_INSTANCE = SubscribeErrorConsumer<Any>(0)
                val FALLBACK_INSTANCE = SubscribeErrorConsumer<Any>(1)
            }
        }

        /**
         * Builds a message from the error and discards it, so a failed click delete changes
         * nothing on screen.
         */
        internal object ClickDeleteErrorHandler : Consumer<Any> {
            override fun accept(o: Any) {
                val message = "deleteOneById error >>> $o"
            }
        }

        /**
         * Same as the click handler, for failed swipe deletes.
         */
        internal object SwipeDeleteErrorHandler : Consumer<Any> {
            override fun accept(o: Any) {
                val message = "deleteOneById error >>> $o"
            }
        }

        /**
         * Ignores the bulk delete result; the screen is closed through finishAfterClean instead.
         */
        internal object DeleteResultConsumer : Consumer<Boolean?> {
            override fun accept(result: Boolean?) {
            }
        }

        /**
         * Ignores errors from the bulk delete.
         */
        internal object DeleteErrorConsumer : Consumer<Any> {
            override fun accept(throwable: Any) {
            }
        }

        /**
         * Ignores errors from refreshData, so a failed query leaves the current list unchanged.
         */
        internal object RefreshErrorConsumer : Consumer<Any> {
            override fun accept(o: Any) {}
        }
    }
}
