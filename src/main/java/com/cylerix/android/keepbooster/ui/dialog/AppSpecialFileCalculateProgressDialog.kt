/*
 * Runs one of four batch file jobs behind a progress dialog with an animation: deleting selected
 * media, moving saved items into export folders, copying media into collect folders, or copying
 * selected media back to their origin paths. A bindData overload must set the inputs and
 * currCalculateType before the dialog is shown. initData then picks the job, writes the total and
 * starts an Rx pipeline that zips the item list with a timer, so items are handled one per tick on
 * the io scheduler. Each pipeline increments currDeleteNum and refreshes the counter, and the
 * cancel button clears allowDel so later items are skipped. On dismiss, the collected or processed
 * lists are posted on the EventBus.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.util.ArrayMap
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import com.cylerix.android.keepbooster.command.CollectCommand
import com.cylerix.android.keepbooster.command.DeleteCommand
import com.cylerix.android.keepbooster.command.PermissionEvent
import com.cylerix.android.keepbooster.AppConstants
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager.CompleteCallback
import com.cylerix.android.keepbooster.ui.special.model.MediaCollection
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.widget.FanFastAnimView
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import com.jalvator.ads.device.AdDataUtil
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class AppSpecialFileCalculateProgressDialog : BaseDialog() {

    private var isRecover = false
    private var mIsZq: Boolean = false
    /**
     * Shown after the slash in the progress text; set in initData from the list size of the chosen
     * mode, or 0 when the collection is null.
     */
    private var totalNum: Int = 0
    /**
     * Items finished so far; incremented on the io thread by every pipeline and read by updateUI
     * and by the cancel handler, where a value above 0 in export mode opens the result dialog.
     */
    private var currDeleteNum: Int = 0
    /**
     * Handed to DeleteCommand in onDismiss; created in initData for modes 0, 1 and 3 only, so it
     * stays null in collect mode, which never posts it.
     */
    private var delList: MutableList<Media>? = null
    /**
     * Export input from the two-argument bindData; initData dereferences it with !! in mode 1, so
     * that overload needs a non-null list.
     */
    private var recoverFailedList: ArrayList<MediaSaveInfo>? = null

    /**
     * Category 1 to 4 from bindData; picks the row of descMap and the analytics event, and is
     * passed to the export result dialog.
     */
    private var currFileType: Int = 0
    /**
     * Mode chosen in initData (0 delete, 1 export, 2 collect, 3 recover, per its branch comments);
     * getDescByType also uses it as the index into each descMap array.
     */
    private var currCalculateType: Int = 0
    private var descMap: ArrayMap<Int, Array<String>>? = null
    /**
     * Cleared by cancelDelete; every doOnNext checks it, so items still queued after a cancel pass
     * through without work.
     */
    private var allowDel: Boolean = true
    /**
     * Folder of the last exported item, kept so the cancel button can open the result dialog for
     * files already exported.
     */
    private var mExportPath: String? = null

    private var collection: MediaCollection? = null//扫描并且选中的结果

    /**
     * Read from the extra_from_clear argument in onCreate; gates the per-type counters in
     * onCollectOneFile and the first-collect result dialog.
     */
    private var mIsFromClear = false

    override fun getLayoutId(): Int {
        return R.layout.dialog_app_special_file_recover_progress
    }

    override fun initView(view: View?) {

    }

    /**
     * Needs a prior bindData call, since mode and inputs are read here; each branch sets totalNum
     * and the button label, then starts its pipeline, and the desc text and animation are set
     * after the branch.
     */
    override fun initData() {
        // desc
        initDescTypeMap()
        // Counter starts at 0; updateUI overwrites it as items finish.
        getView()?.findViewById<TextView>(R.id.delete_num)?.text = "${0}"
        when (currCalculateType) {
            0 -> {//delete
                delList = ArrayList<Media>()
                totalNum = collection?.getSelectedMedia()?.size ?: 0
                getView()?.findViewById<TextView>(R.id.total_num)?.text =
                    StringBuilder().append('/').append(totalNum)
                getView()?.findViewById<TextView>(R.id.btn_cancel)?.text =
                    getString(R.string.DeepClean_Home_Stop)
                doDeleteChooseFile()
            }
            1 -> {//export
                delList = ArrayList<Media>()
                totalNum = recoverFailedList!!.size
                getView()?.findViewById<TextView>(R.id.total_num)?.text =
                    StringBuilder().append('/').append(totalNum)
                getView()?.findViewById<TextView>(R.id.btn_cancel)?.text =
                    getString(R.string.AppLock_Abort)
                doExportChooseFile()
            }

            2 -> {//collect
                // Collect mode leaves delList null; onDismiss posts a CollectCommand instead of a
                // DeleteCommand for it.
                totalNum = collection?.getCollectMedia()?.size ?: 0
                getView()?.findViewById<TextView>(R.id.total_num)?.text =
                    StringBuilder().append('/').append(totalNum)
                getView()?.findViewById<TextView>(R.id.btn_cancel)?.text =
                    getString(R.string.WhatsApp_Clean_Collecting1)
                doCollectChooseFile()
            }
            3 -> {//recover
                delList = ArrayList<Media>()
                totalNum = collection?.getSelectedMedia()?.size ?: 0
                getView()?.findViewById<TextView>(R.id.total_num)?.text =
                    StringBuilder().append('/').append(totalNum)
                getView()?.findViewById<TextView>(R.id.btn_cancel)?.text =
                    getString(R.string.app_special_file_calculate_progress_text)
                doRecoverChooseFile()
            }
        }

        getView()?.findViewById<TextView>(R.id.desc)?.text = getDescByType()
        val anim = getView()?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
        anim?.start()
    }

    /**
     * Deletes every selected media file, one per 10 ms tick, plus its originPath copy when it has
     * one.
     */
    private fun doDeleteChooseFile() {
        val temp = collection ?: return
        allowDel = true
        val items = Observable.fromIterable(
            temp.getSelectedMedia()
        ).observeOn(AndroidSchedulers.mainThread())
        // zip pairs the nth item with the nth tick, so with 50 items the last is released at about
        // 500 ms; the tick value itself is dropped.
        val ticks = Observable.interval(10, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )

        // 与定时器合并，按间隔逐个处理文件
        Observable.zip(
            items, ticks, BiFunction<Media, Long, Media> { t1, t2 ->
                t1
            }
        ).compose(bindToLifecycle<Media>())
            .observeOn(Schedulers.io())
            .doOnNext { t: Media ->
                if (allowDel && FileUtils.deleteFile(t.path)) {
                    // The origin copy is removed only after the main path is deleted; if
                    // deleteFile on t.path returns false the item is neither counted nor added to
                    // delList.
                    if (!TextUtils.isEmpty(t.originPath)) {
                        FileUtils.deleteFile(t.originPath)
                    }
                    delList!!.add(t)
                    currDeleteNum++
                    updateUI()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Fires once the item stream ends, also when a cancel turned the remaining items
                // into no-ops, so the success toast and callback still run.
                ToastUtils.showShortToast(R.string.Cleanup_success)
                // Dismissal waits 800 ms and is skipped if the dialog is no longer resumed.
                BaseApp.getHandler().postDelayed({
                    if (isResumed) {
                        cancelAnimAndRemoveListeners()
                        dismiss()
                    }
                }, 800)
                // Runs at once, before the delayed dismiss.
                mCompleteCallBack?.onComplete()
            }
            .subscribe { }
    }

    /**
     * Moves each saved item into the folder from getExportPathByType, one per 500 ms tick: copy
     * first, then delete the source.
     */
    private fun doExportChooseFile() {
        allowDel = true
        // Single-slot array so the lambda can keep the last export folder for the completion step.
        val array = arrayOf("")
        val items = Observable.fromIterable<MediaSaveInfo>(
            recoverFailedList
        ).observeOn(AndroidSchedulers.mainThread())
        val ticks = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )
        Observable.zip(
            items, ticks, BiFunction<MediaSaveInfo, Long, MediaSaveInfo> { t1, t2 ->
                t1
            }
        ).compose(bindToLifecycle<MediaSaveInfo>())
            .observeOn(Schedulers.io())
            .doOnNext { info ->
                if (allowDel) {
                    array[0] = getExportPathByType(info)
                    mExportPath = array[0]
                    val src = File(info.currPath)
                    // info.name is appended to the folder string as is, with no separator added
                    // here.
                    val desTemp = File(array[0] + info.name)
                    // A Media with only its path set stands for the item in delList for the
                    // DeleteCommand posted on dismiss.
                    val media = Media()
                    media.path = info.currPath
                    try {
                        TrashScanner.copyFileWithNote(src, desTemp, null, null)
                        // Counter and UI update follow a successful copy and come before the
                        // source delete; a copy that throws IOException skips all three.
                        currDeleteNum++
                        updateUI()
                        src.delete()
                        delList?.add(media)
                    } catch (e: IOException) {
                        e.printStackTrace()
                        delList?.remove(media)
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // array[0] holds the folder of the last item processed.
                showRecoverResultDialog(array[0])
                mCompleteCallBack?.onComplete()
            }
            .subscribe { }
    }

    /**
     * Copies each collect media into a folder picked by mimeType, one per 500 ms tick, keeping the
     * source; copyFileWithNote gets the package and app name here.
     */
    private fun doCollectChooseFile() {
        if (collection == null) {
            return
        }
        allowDel = true
        // mkdir creates only the last directory level, and the subfolder for each type is made the
        // same way inside the loop.
        val file = File(AppConstants.APP_SPECIAL_COLLECT_PATH)
        if (!file.exists()) {
            file.mkdir()
        }
        val items = Observable.fromIterable(collection?.getCollectMedia())
            .observeOn(AndroidSchedulers.mainThread())
        val ticks = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )
        Observable.zip(items, ticks, BiFunction<Media, Long, Media> { t1, t2 ->
            t1
        }
        ).compose(bindToLifecycle<Media>())
            .observeOn(Schedulers.io())
            .doOnNext { t ->
                if (allowDel) {
                    val srcFile = File(t.path)
                    // mimeType 1, 2 and 4 have their own folders; any other value, 3 included,
                    // goes to the files folder.
                    val path: String = when (t.mimeType) {
                        1 -> AppConstants.APP_SPECIAL_COLLECT_PATH_IMG
                        2 -> AppConstants.APP_SPECIAL_COLLECT_PATH_VIDEO
                        4 -> AppConstants.APP_SPECIAL_COLLECT_PATH_VOICE
                        else -> AppConstants.APP_SPECIAL_COLLECT_PATH_FILES
                    }
                    val temp = File(path)
                    if (!temp.exists()) {
                        temp.mkdir()
                    }
                    val desFile = File(path + srcFile.name)
                    // There is no try here; an exception ends the stream in the empty error
                    // handler of subscribe, so doOnComplete and the delayed dismiss do not run.
                    TrashScanner.copyFileWithNote(srcFile, desFile, t.pkgName, t.appName)
                    onCollectOneFile(t.mimeType)
                    currDeleteNum++
                    updateUI()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnDispose { }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                if (context != null && activity != null) {
                    if (!activity!!.isFinishing) {
                        // is_first_collect_app_special_file defaults to true, so the toast appears
                        // only once the flag has been stored as false.
                        val showToast =
                            PreferenceHelper.getInstance().getBoolean("is_first_collect_app_special_file", true)
                        if (!showToast) {
                            ToastUtils.showShortToast(R.string.WhatsApp_Clean_Collect_Success)
                        }
                        // The activity checks are repeated inside the 800 ms delay because it may
                        // finish in the meantime.
                        BaseApp.postDelayed({
                            if (context != null && activity != null) {
                                if (!activity!!.isFinishing) {
                                    if (this@AppSpecialFileCalculateProgressDialog.isResumed) {
                                        cancelAnimAndRemoveListeners()
                                        dismiss()
                                    }
                                    // On the first collect from the clear flow the flag is cleared
                                    // and the result dialog with type 0 is shown in place of the
                                    // toast.
                                    if (showToast && mIsFromClear) {
                                        PreferenceHelper.getInstance().setBoolean("is_first_collect_app_special_file", false)
                                        if (fragmentManager != null) {
                                            if (!activity!!.isFinishing) {
                                                AppSpecialFileCalculateResultDialog
                                                    .newInstance(0, null)
                                                    .show(fragmentManager)
                                            }
                                        }
                                    }
                                }
                            }
                        }, 800)
                    }
                }
            }
            .subscribe({ }, { })
    }

    /**
     * Copies each selected media from path back to originPath, one per 500 ms tick, sorting
     * results into success and failed lists; the sources are deleted later in doComplete.
     */
    private fun doRecoverChooseFile() {
        if (collection == null) {
            return
        }
        allowDel = true
        val successList = ArrayList<MediaSaveInfo>()
        val failedList = ArrayList<MediaSaveInfo>()
        // This local list shadows the field, which is reached through this@ below; the local one
        // goes to doComplete and the field to DeleteCommand on dismiss.
        val delList = ArrayList<Media>()
        val items = Observable.fromIterable(
            collection?.getSelectedMedia()
        ).observeOn(AndroidSchedulers.mainThread())

        val ticks = Observable.interval(500, TimeUnit.MILLISECONDS).observeOn(
            AndroidSchedulers.mainThread()
        )
        Observable.zip(
            items,
            ticks,
            BiFunction<Media, Long, Media> { t1, _ -> t1 }
        ).compose(bindToLifecycle<Media>())
            .observeOn(Schedulers.io())
            .doOnNext { t ->
                val mediaSaveInfo = MediaSaveInfo.convertMedia(t, t.path)
                // After a cancel, items are still converted and land in failedList, so they appear
                // in the failed-result dialog.
                if (allowDel) {
                    val srcFile = File(t.path)
                    val desFile = File(t.originPath)
                    try {
                        // The removes in the catch undo any add made before a throw later in the
                        // try, and the item is moved to failedList.
                        TrashScanner.copyFileWithNote(srcFile, desFile, null, null)
                        successList.add(mediaSaveInfo)
                        currDeleteNum++
                        updateUI()
                        this@AppSpecialFileCalculateProgressDialog.delList!!.add(t)
                        delList.add(t)
                    } catch (e: Exception) {
                        this@AppSpecialFileCalculateProgressDialog.delList!!.remove(t)
                        successList.remove(mediaSaveInfo)
                        failedList.add(mediaSaveInfo)
                        delList.remove(t)
                        e.printStackTrace()
                    }
                } else {
                    failedList.add(mediaSaveInfo)
                }
            }.observeOn(AndroidSchedulers.mainThread()).doOnComplete {
                // doComplete runs only while the fragment is attached to an activity that is not
                // finishing.
                if (context != null && activity != null) {
                    if (!activity!!.isFinishing) {
                        doComplete(successList, failedList, delList)
                    }
                }
            }.observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe { }
    }

    /**
     * Per collected file: from the clear flow, increments the counter key for mimeType 1 to 4;
     * other values change no counter.
     */
    private fun onCollectOneFile(mimeType: Int) {
        if (mIsFromClear) {
            var resultKey: String? = null
            if (mimeType == 1) {
                resultKey =
                    "whatsapp_arrange_image_new_count"
            } else if (mimeType == 2) {
                resultKey =
                    "whatsapp_arrange_video_new_count"
            } else if (mimeType == 3) {
                resultKey =
                    "whatsapp_arrange_file_new_count"
            } else if (mimeType == 4) {
                resultKey =
                    "whatsapp_arrange_voice_new_count"
            }
            if (resultKey != null) {
                val temp = PreferenceHelper.getInstance().getInt(resultKey, 0)
                PreferenceHelper.getInstance().setInt(resultKey, temp + 1)
            }
        }
        if (mIsFromClear) {
            // With a default of true, the flag is written only if it was already stored as false.
            if (!PreferenceHelper.getInstance().getBoolean("whatsapp_has_collected_from_clear", true)) {
                PreferenceHelper.getInstance().setBoolean("whatsapp_has_collected_from_clear", true)
            }
        }
        // The scan-guide flag is raised together with whatsapp_has_collected, and only when that
        // key was stored as false.
        if (!PreferenceHelper.getInstance().getBoolean("whatsapp_has_collected", true)) {
            PreferenceHelper.getInstance().setBoolean("whatsapp_has_collected", true)
            PreferenceHelper.getInstance().setBoolean("whatsapp_need_show_arrange_scan_guide", true)
        }
    }

    /**
     * Deletes the source of every recovered item on the RxJava 1 computation scheduler, then on
     * the main thread shows the failed list or a toast and dismisses after 800 ms.
     */
    private fun doComplete(
        successList: ArrayList<MediaSaveInfo>,
        failedList: ArrayList<MediaSaveInfo>,
        delList: ArrayList<Media>
    ) {
        // 删除已恢复文件的原副本
        rx.Observable.create(rx.Observable.OnSubscribe<String> { subscriber ->
            for (info in successList) {
                File(info.currPath).delete()
            }
            subscriber.onNext("")
            subscriber.onCompleted()
        }).subscribeOn(
            rx.schedulers.Schedulers.computation()
        ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
            if (!isDetached) {
                if (!AdDataUtil.isEmptyCollection(failedList)) {
                    val dialog = AppSpecialFileCalculateResultDialog.newInstance(
                        1, failedList
                    )
                    // With failures the completion callback is passed on to the result dialog, not
                    // called here; without failures it is called directly below.
                    if (mCompleteCallBack != null) {
                        dialog.setCompleteListener(object : CompleteCallback {
                            override fun onComplete() {
                                mCompleteCallBack?.onComplete()
                            }
                        })
                    }
                    if (!activity!!.isFinishing) {
                        dialog.show(fragmentManager)
                    }
                } else {
                    ToastUtils.showShortToast(R.string.app_special_file_calculate_progress_toast)
                }
                try {
                    BaseApp.getHandler().postDelayed({
                        if (isResumed) {
                            cancelAnimAndRemoveListeners()
                            dismiss()
                        }
                    }, 800)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
                if (AdDataUtil.isEmptyCollection(failedList)) {
                    if (mCompleteCallBack != null) {
                        mCompleteCallBack?.onComplete()
                    }
                }
            }
        }
        ) { throwable -> throwable.message }
    }

    /**
     * After 800 ms posts PermissionEvent(true), opens the result dialog with path and currFileType
     * if the activity is not finishing, and dismisses; the dismiss is skipped only when activity
     * is null.
     */
    private fun showRecoverResultDialog(path: String?) {
        try {
            BaseApp.getHandler().postDelayed({
                EventBus.getInstance()
                    .post(PermissionEvent(true))
                if (activity == null) return@postDelayed
                if (!activity!!.isFinishing) {
                    val dialog = AppSpecialRecoverResultDialog()
                    val bundle = Bundle()
                    bundle.putString("path", path)
                    bundle.putInt("type", currFileType)
                    dialog.arguments = bundle
                    dialog.show(fragmentManager)
                }
                cancelAnimAndRemoveListeners()
                dismiss()
            }, 800)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    /**
     * Called from io threads; posts to the UI thread and checks isDetached again, since detaching
     * can happen between the post and the run.
     */
    private fun updateUI() {
        if (isDetached) {
            return
        }
        activity?.runOnUiThread {
            if (isDetached) {
                return@runOnUiThread
            }
            getView()?.findViewById<TextView>(R.id.delete_num)?.text = currDeleteNum.toString() + ""
        }
    }

    /**
     * Looks up the row for currFileType, then the entry at currCalculateType; an unknown type
     * yields the empty result. For example type 2 with mode 0 gives DeepClean_Video_Deleting1.
     */
    private fun getDescByType(): String {
        descMap?.let {
            it[currFileType]?.let {
                return it[currCalculateType]
            }
        }
        return ""
    }

    /**
     * Cancel stops further work; in export mode with at least one file done it opens the result
     * dialog for mExportPath, otherwise it closes at once.
     */
    override fun initListener() {
        getView()?.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (ClickUtils.isFastDoubleClick()) {
                    return
                }
                cancelDelete()
                if (currCalculateType == 1 && currDeleteNum > 0) {
                    showRecoverResultDialog(mExportPath)
                } else {
                    cancelAnimAndRemoveListeners()
                    dismiss()
                }
            }
        })
    }

    /**
     * 取消当前的处理动作
     */
    private fun cancelDelete() {
        handleCancelEvent()
        // Pipelines keep running until their lifecycle binding ends; each remaining item is
        // skipped while this is false.
        allowDel = false
    }

    //停止删除
    private fun handleCancelEvent() {
        if (currFileType == 1) {
            when (currCalculateType) {
            }
        } else if (currFileType == 2) {
            when (currCalculateType) {
            }
        } else if (currFileType == 3) {
            when (currCalculateType) {
            }
        } else if (currFileType == 4) {
            when (currCalculateType) {
            }
        }
    }

    /**
     * Tests the path for image, then video, then audio; anything else goes to the files folder.
     */
    private fun getExportPathByType(info: MediaSaveInfo): String {
        if (FileTypeDetector.isImage(info.currPath)) {
            return AppConstants.APP_SPECIAL_EXPORT_PATH_IMG
        } else if (FileTypeDetector.isVideo(info.currPath)) {
            return AppConstants.APP_SPECIAL_EXPORT_PATH_VIDEO
        }
        return if (FileTypeDetector.isAudio(info.currPath)) {
            AppConstants.APP_SPECIAL_EXPORT_PATH_VOICE
        } else AppConstants.APP_SPECIAL_EXPORT_PATH_FILES
    }

    private fun cancelAnimAndRemoveListeners() {
        val anim = getView()?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
        anim?.cancelAnimAndRemoveListeners()
    }

    /**
     * Returning false leaves every key, back included, to the default dialog handling.
     */
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // extra_from_clear reads as false when absent.
        if (arguments != null) {
            mIsFromClear = arguments!!.getBoolean(
                "extra_from_clear"
            )
        }
    }

    private var mCompleteCallBack: CompleteCallback? = null

    /**
     * Delete, export and recover call it when their work completes; collect mode calls it from
     * onDismiss.
     */
    fun setCompleteListener(callback: CompleteCallback?) {
        mCompleteCallBack = callback
    }

    /**
     * Sets delete mode 0 and logs a show event for types 1 to 4; other types log nothing.
     */
    fun bindData(
        files: MediaCollection?, type: Int, mIsZq: Boolean, isRecover: Boolean
    ) {
        this.collection = files
        this.currFileType = type
        this.currCalculateType = 0

        this.mIsZq = mIsZq
        this.isRecover = isRecover

        if (type == 1) {
            onClickEvent("AppClean_PicturePage_Cleaning_Show")
        } else if (type == 2) {
            onClickEvent("AppClean_VideoPage_Cleaning_Show")
        } else if (type == 3) {
            onClickEvent("AppClean_FilesPage_Cleaning_Show")
        } else if (type == 4) {
            onClickEvent("AppClean_VoicePage_Cleaning_Show")
        }
    }

    /**
     * Sets export mode 1; data must be non-null for initData.
     */
    fun bindData(
        data: ArrayList<MediaSaveInfo>?, type: Int
    ) {
        this.currFileType = type
        this.recoverFailedList = data
        this.currCalculateType = 1
    }

    /**
     * Lets the caller choose the mode, such as 2 or 3; unlike the delete overload it logs no event
     * and leaves isRecover unchanged.
     */
    fun bindData(files: MediaCollection?, type: Int, muyangCalculateType: Int, mIsZq: Boolean) {
        this.collection = files
        this.currFileType = type
        this.currCalculateType = muyangCalculateType

        this.mIsZq = mIsZq
    }

    /**
     * Each array is read by getDescByType at index currCalculateType, in the order Deleting,
     * Collecting, Retrieving, Exporting.
     */
    private fun initDescTypeMap() {
        descMap = ArrayMap()
        var temp = arrayOf(
            getString(R.string.DeepClean_Picture_Deleting),
            getString(R.string.DeepClean_Picture_Collecting),
            getString(R.string.DeepClean_Picture_Retrieving),
            getString(R.string.DeepClean_Picture_Exporting)
        )
        descMap!!.put(1, temp)
        temp = arrayOf(
            getString(R.string.DeepClean_Video_Deleting1),
            getString(R.string.DeepClean_Video_Collecting),
            getString(R.string.DeepClean_Video_Retrieving),
            getString(R.string.DeepClean_Video_Exporting)
        )
        descMap!!.put(2, temp)
        temp = arrayOf(
            getString(R.string.DeepClean_Files_Deleting1),
            getString(R.string.DeepClean_Files_Collecting),
            getString(R.string.DeepClean_Files_Retrieving),
            getString(R.string.DeepClean_Files_Exporting)
        )
        descMap!!.put(3, temp)
        temp = arrayOf(
            getString(R.string.DeepClean_Voice_Deleting),
            getString(R.string.DeepClean_Voice_Collecting),
            getString(R.string.DeepClean_Voice_Retrieving),
            getString(R.string.DeepClean_Voice_Exporting)
        )
        descMap!!.put(4, temp)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        if (currCalculateType == 2) {
            collection?.let {
                // Posts a copy of the collect list, so later changes to the collection do not
                // alter the event, then calls the callback.
                val copyList = ArrayList<Media>(it.getCollectMedia())
                EventBus.getInstance().post(
                    CollectCommand(
                        copyList,
                        it.getCollectType()
                    )
                )
            }

            if (mCompleteCallBack != null) {
                mCompleteCallBack?.onComplete()
            }
        }

        // Other modes post delList with the mode number; in export mode it holds the path-only
        // Media built per item.
        if (currCalculateType == 0 || currCalculateType == 3 || currCalculateType == 1) {
            //删除了图片、回收、导出
            EventBus.getInstance().post(
                DeleteCommand(
                    delList,
                    currCalculateType,
                    false
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Frees the animation view when the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()
        val anim = getView()?.findViewById<FanFastAnimView>(R.id.iv_clean_anim)
        anim?.release()
    }


}
