/*
 * Runs a dialog that steps through a list of media items one at a time while a fan animation spins
 * and a counter shows progress against a total. A setup method must be called before the data is
 * initialized: setupCleaning and setupScan store the selector and category, setupSaveInfos stores
 * the save list, and each one fixes the mode. initData then picks one of four RxJava pipelines by
 * mode, and each pairs items with a timer tick so they are handed on at a steady pace. On
 * dismissal the dialog posts a command on the event bus carrying either the collected items or the
 * shared media list.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.util.ArrayMap
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import com.cylerix.android.keepbooster.command.CollectCommand
import com.cylerix.android.keepbooster.command.DeleteCommand
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.ui.SplashCompleteListener
import com.cylerix.android.keepbooster.ui.media.scan2.MediaSelector
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * Shows the progress of a batch operation on media files.
 */
class CleanConfirmDialog : BaseDialogFragment() {

    /**
     * Source of the items for the delete, collect and recover modes. Save mode reads
     * mediaSaveInfos instead.
     */
    private var cleanModel: MediaSelector? = null
    /**
     * Category code 1 to 4. Going by the event names in setupCleaning, 1 is pictures, 2 video, 3
     * files and 4 voice. It is also the key into descriptionsByType.
     */
    internal var category = 0
    /**
     * Number of items the pipeline will walk, shown as the "/N" part of the counter. It is set
     * from the source list's size in initData, or 0 when the selector is null.
     */
    private var totalCount = 0
    /**
     * Read by the cancel button: in save mode a positive value routes cancellation through
     * postDelayedClose instead of an immediate dismissal.
     */
    internal var selectedCount = 0
    /**
     * One of the MODE_ constants. It chooses the pipeline in initData, the description column, and
     * what onDismiss posts.
     */
    private var mode = 0
    /**
     * A fresh list is created in initData for delete, save and recover modes, and onDismiss posts
     * it in a DeleteCommand.
     */
    internal var mediaList: MutableList<Media>? = null
    private var mediaSaveInfos: ArrayList<MediaSaveInfo>? = null
    internal var callback: SplashCompleteListener? = null
    /**
     * Passed to postDelayedClose when save mode is cancelled after some progress.
     */
    internal var currentPath: String? = null
    /**
     * Set to true when a pipeline starts and to false when the cancel button is pressed.
     */
    internal var running = true
    /**
     * Maps a category to four descriptions indexed by mode, so each array's order must follow
     * MODE_DELETE, MODE_SAVE, MODE_COLLECT, MODE_RECOVER.
     */
    private var descriptionsByType: ArrayMap<Int, Array<String>>? = null
    /**
     * Read from the extra_from_clear argument in onCreate. It gates the preference counters in
     * onMediaCollected.
     */
    internal var fromClear = false


    /**
     * Stores the selector and category and takes the mode as given, so the caller decides which
     * pipeline initData runs. The fromClear parameter is not stored here.
     */
    fun setupScan(cleanModel: MediaSelector?, category: Int, mode: Int, fromClear: Boolean) {
        this.cleanModel = cleanModel
        this.category = category
        this.mode = mode
    }


    /**
     * Fixes the mode to MODE_DELETE and logs a page-show event for categories 1 to 4. Any other
     * category logs nothing.
     */
    fun setupCleaning(cleanModel: MediaSelector?, category: Int, fromAppClean: Boolean, fromScan: Boolean) {
        this.cleanModel = cleanModel
        this.category = category
        this.mode = 0
        when (category) {
            1 -> {
                EventStatistics.logEvent2("AppClean_PicturePage_Cleaning_Show")
            }
            2 -> {
                EventStatistics.logEvent2("AppClean_VideoPage_Cleaning_Show")
            }
            4 -> {
                EventStatistics.logEvent2("AppClean_VoicePage_Cleaning_Show")
            }
            3 -> {
                EventStatistics.logEvent2("AppClean_FilesPage_Cleaning_Show")
            }
        }
    }

    /**
     * Selects MODE_SAVE. The list must be non-null by the time initData runs, which reads its size
     * with a non-null assertion.
     */
    fun setupSaveInfos(arrayList: ArrayList<MediaSaveInfo>?, category: Int) {
        this.category = category
        this.mediaSaveInfos = arrayList
        this.mode = 1
    }

    fun setCallback(callback: SplashCompleteListener?) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_clean_confirm
    }

    override fun initViews(view: View?) {

    }

    /**
     * Builds the descriptions, resets the counter to 0, then starts the pipeline for the current
     * mode. Each pipeline zips the item list with an interval timer, so items come out one per
     * tick, and the stream completes after the last item because the timer never ends. For
     * example, 20 items at 10 ms take about 200 ms, while 6 items at 500 ms take about 3 s.
     */
    override fun initData() {
        descriptionsByType = ArrayMap()
        descriptionsByType!![1] = arrayOf(getString(R.string.clean_confirm_text_2), getString(R.string.clean_confirm_text_7), getString(R.string.clean_confirm_text_14), getString(R.string.clean_confirm_text_8))
        descriptionsByType!![2] = arrayOf(getString(R.string.clean_confirm_text_3), getString(R.string.clean_confirm_text_9), getString(R.string.clean_confirm_text_15), getString(R.string.clean_confirm_text_10))
        descriptionsByType!![3] = arrayOf(getString(R.string.clean_confirm_text), getString(R.string.clean_confirm_text_5), getString(R.string.clean_confirm_text_13), getString(R.string.clean_confirm_text_6))
        descriptionsByType!![4] = arrayOf(getString(R.string.clean_confirm_text_4), getString(R.string.clean_confirm_text_11), getString(R.string.clean_confirm_text_16), getString(R.string.clean_confirm_text_12))
        view?.findViewById<TextView>(R.id.delete_num)?.setText("0")
        when (mode) {
            MODE_DELETE -> {
                // 初始化列表
                mediaList = ArrayList()
                totalCount = cleanModel?.getAllMedia()?.size ?: 0
                view?.findViewById<TextView>(R.id.total_num)?.setText("/$totalCount")
                view?.findViewById<TextView>(R.id.btn_cancel)?.setText(getString(R.string.clean_confirm_cancel_4))
                if (cleanModel != null) {
                    running = true
                    // In delete mode the per-item handler runs on the io scheduler, and completion
                    // is then handled back on the main thread.
                    Observable.zip(
                            Observable.fromIterable(cleanModel!!.getAllMedia())
                                    .observeOn(AndroidSchedulers.mainThread()),
                            Observable.interval(10L, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()),
                            MediaWithTimeCombiner
                    )
                            .compose(bindToLifecycle())
                            .observeOn(Schedulers.io())
                            .doOnNext(MediaAddConsumer(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(CompleteAction(this))
                            .subscribe(NoOpMediaConsumer2, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                }
            }
            MODE_SAVE -> {
                mediaList = ArrayList()
                totalCount = mediaSaveInfos!!.size
                view?.findViewById<TextView>(R.id.total_num)?.setText("/$totalCount")
                view?.findViewById<TextView>(R.id.btn_cancel)?.setText(getString(R.string.clean_confirm_cancel))
                running = true
                // A one-element array, so the item handler and the completion action share the
                // same mutable slot.
                val lastPath = arrayOf("")
                Observable.zip(
                        Observable.fromIterable(mediaSaveInfos)
                                .observeOn(AndroidSchedulers.mainThread()),
                        Observable.interval(500, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread()),
                        MediaSaveInfoCombiner
                )
                        .compose(bindToLifecycle())
                        .observeOn(Schedulers.io())
                        .doOnNext(MediaSaveConsumer(this, lastPath))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnDispose(EmptyAction)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(CompletionAction(this, lastPath))
                        .subscribe(MediaSaveInfoConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            }
            MODE_COLLECT -> { // 收藏模式
                totalCount = cleanModel?.getCollectedSet()?.size ?: 0
                view?.findViewById<TextView>(R.id.total_num)?.setText("/$totalCount")
                view?.findViewById<TextView>(R.id.btn_cancel)?.setText(getString(R.string.clean_confirm_cancel_3))
                if (cleanModel != null) {
                    running = true
                    // Creates the collect directory before copying starts. mkdir makes only the
                    // last level, so its parent must already exist.
                    val file = File(AppConstants.COLLECT_DIR_PATH)
                    if (!file.exists()) {
                        file.mkdir()
                    }
                    Observable.zip(
                            Observable.fromIterable(cleanModel!!.getCollectedSet())
                                    .observeOn(AndroidSchedulers.mainThread()),
                            Observable.interval(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()),
                            MediaCombiner
                    )
                            .compose(bindToLifecycle())
                            .observeOn(Schedulers.io())
                            .doOnNext(MediaCopyConsumer<Any>(this))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnDispose(NoOpAction)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnComplete(FirstCollectTipAction(this))
                            .subscribe(NoOpMediaConsumer, ErrorSwallower, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                }
            }
            MODE_RECOVER -> {
                mediaList = ArrayList()
                totalCount = cleanModel?.getAllMedia()?.size ?: 0
                view?.findViewById<TextView>(R.id.total_num)?.setText("/$totalCount")
                view?.findViewById<TextView>(R.id.btn_cancel)?.setText(getString(R.string.clean_confirm_cancel_2))
                if (cleanModel != null) {
                    running = true
                    // Three lists that are filled by the item handler and read by the completion
                    // action. Both receive the same list instances.
                    val mediaSaveInfoList_cover = ArrayList<MediaSaveInfo>()
                    val mediaSaveInfoList_new = ArrayList<MediaSaveInfo>()
                    val mediaSaveInfoList_normal = ArrayList<Media>()
                    // There is no observeOn(io) here: both zipped sources are observed on the main
                    // thread, so the item handler and the completion action run there.
                    Observable.zip(
                            Observable.fromIterable(cleanModel!!.getAllMedia())
                                    .observeOn(AndroidSchedulers.mainThread()),
                            Observable.interval(500, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread()),
                            MediaPairCombiner
                    )
                            .compose(bindToLifecycle())
                            .doOnNext(MediaSaveConsumer2<Any>(this, mediaSaveInfoList_cover, mediaSaveInfoList_normal, mediaSaveInfoList_new))
                            .doOnComplete(RecoverRunnable(this, mediaSaveInfoList_cover, mediaSaveInfoList_new, mediaSaveInfoList_normal))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(EmptyMediaConsumer, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                }
            }
        }
        // Looks up the description by category and then by mode. An unknown category gives an
        // empty text.
        view?.findViewById<TextView>(R.id.desc)?.setText(descriptionsByType?.get(category)?.get(mode) ?: "")
        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.startRotation()
    }

    /**
     * Cancel first sets running to false. Save mode with at least one item done waits for the
     * delayed close; every other case pauses the fan and dismisses at once.
     */
    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isFastClick()) {
                    return
                } else {
                    running = false
                    if (mode == MODE_SAVE && selectedCount > 0) {
                        postDelayedClose(currentPath)
                    } else {
                        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.pauseRotation()
                        dismissDialog()
                    }
                }
            }
        })
    }

    /**
     * Returning false leaves key events, including back, to the dialog's default handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = this.arguments
        if (bundle != null) {
            // A missing key gives false.
            fromClear = bundle.getBoolean("extra_from_clear")
        }
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.resumeRotation()
    }


    /**
     * Collect mode posts a copy of the collected set together with the selector's mode, then
     * notifies the callback. The other three modes post the shared mediaList with the mode number.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (mode == MODE_COLLECT) {
            if (cleanModel != null) {
                val list = ArrayList(cleanModel!!.getCollectedSet())
                EventBus.getInstance().post(CollectCommand(list, cleanModel!!.getMode()))
            }
            if (callback != null) {
                callback!!.onComplete()
            }
        }
        if (mode == MODE_DELETE || mode == MODE_RECOVER || mode == MODE_SAVE) {
            EventBus.getInstance().post(DeleteCommand(mediaList, mode, false))
        }
    }


    // Counts a collected item of the given category and marks that collecting has happened.
    fun onMediaCollected(category: Int) {
        // Only when fromClear is set, the per-category counter in preferences goes up by one; for
        // example, a stored 3 becomes 4. A category outside 1 to 4 picks no key and changes
        // nothing.
        if (fromClear) {
            var key: String? = null
            when (category) {
                1 -> key = "whatsapp_arrange_image_new_count"
                2 -> key = "whatsapp_arrange_video_new_count"
                3 -> key = "whatsapp_arrange_file_new_count"
                4 -> key = "whatsapp_arrange_voice_new_count"
            }
            if (key != null) {
                val count = PreferenceHelper.getInstance().getInt(key, 0)
                PreferenceHelper.getInstance().putInt(key, count + 1)
            }
        }
        // These flags are read with a default of true, so they are written only when already
        // stored as false. An absent key stays absent.
        if (fromClear && !PreferenceHelper.getInstance().getBoolean("whatsapp_has_collected_from_clear", true)) {
            PreferenceHelper.getInstance().putBoolean("whatsapp_has_collected_from_clear", true)
        }
        // The first time the general flag flips, the scan guide flag is set as well.
        if (!PreferenceHelper.getInstance().getBoolean("whatsapp_has_collected", true)) {
            PreferenceHelper.getInstance().putBoolean("whatsapp_has_collected", true)
            PreferenceHelper.getInstance().putBoolean("whatsapp_need_show_arrange_scan_guide", true)
        }
    }

    /**
     * Posts the result runnable on the app handler after 800 ms. Any exception from posting is
     * printed, not rethrown.
     */
    internal fun postDelayedClose(filePath: String?) {
        try {
            BaseApp.getHandler().postDelayed(ShowResultRunnable(this, filePath), 800)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun stopAnim() {
        view?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)?.pauseRotation()
    }

    /**
     * Skips the update once the fragment is detached, and with no activity nothing runs.
     */
    fun updateUiOnMainThread() {
        if (!isDetached) {
            activity?.runOnUiThread(DeleteNumRunnable(this))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * These values match the columns of descriptionsByType and the mode numbers passed in
         * DeleteCommand.
         */
        private const val MODE_DELETE = 0
        private const val MODE_SAVE = 1
        private const val MODE_COLLECT = 2
        private const val MODE_RECOVER = 3
    }
}
