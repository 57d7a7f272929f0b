/*
 * Presenter for the large-file screen. It loads file groups either from LargeFileManager's cache
 * or from a fresh TrashScanner scan and tracks which child files the user selects. It keeps three
 * figures in step: totalSize for all listed files, chooseSize for the selected ones, and the
 * selectedPaths list. Check handlers and removals adjust these together with each group's own
 * sizes and status, then push the figures to the view. Cleaning hands the selected paths to
 * LargeFileCleanFragment, records the bytes in today's use report, and strips deleted entries from
 * the groups when the callback reports back.
 */
package com.cylerix.android.keepbooster.ui.largefile

import android.content.Context
import com.android.pelrivik.ad.InnovaAdUtil
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.command.CleanResultEvent
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.data.UseReportManager
import com.cylerix.android.keepbooster.data.model.LargeFileBean
import com.cylerix.android.keepbooster.data.model.LargeFiles
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.TrashScanner
import com.cylerix.android.keepbooster.util.ToastUtils
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.pelrivik.android.base.BasePresenter
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class LargeFilePresenter(private val mContext: Context, view: LargeFileView) : BasePresenter<LargeFileView>(view) {

    /**
     * Load subscription; reset disposes the previous one before starting another.
     */
    private var disposable: Disposable? = null
    private var largeFiles: LargeFiles? = null
    /**
     * 计算所有选中文件的大小
     */
    private var chooseSize: Long = 0
    /**
     * 所有文件的大小
     */
    var totalSize: Long = 0

    /**
     * True while a load is running: reset sets it, a successful load clears it, and isGoClean
     * returns it unchanged.
     */
    private var loaded = true

    /**
     * Groups shown on screen; reset fills it on the io thread and removeChild shrinks it.
     */
    var trashGroups: MutableList<TrashGroup> = ArrayList()

    /**
     * Builds one unselected group from scan results and appends it to trashGroups. Types 9, 10, 8
     * and 4 pick the video, audio, image and APK title and icon. Any other type, such as the 6
     * that reset passes for other files, falls to the document one.
     */
    private fun addGroup(list: List<LargeFileBean>, fileSize: Long, type: Int) {
        var iconRes: Int
        val title: String?
        when (type) {
            9 -> {
                title = mContext.getString(R.string.Trash_Videos)
                iconRes = R.drawable.ic_file_icon_video
            }
            10 -> {
                title = mContext.getString(R.string.Trash_Audios)
                iconRes = R.drawable.ic_file_icon_audio
            }
            8 -> {
                title = mContext.getString(R.string.Trash_Images)
                iconRes = R.drawable.ic_file_icon_photo
            }
            4 -> {
                title = mContext.getString(R.string.Trash_ApkFiles)
                iconRes = R.drawable.ic_file_icon_apk
            }
            else -> {
                title = mContext.getString(R.string.Trash_DocFiles)
                iconRes = R.drawable.ic_file_icon_doc
            }
        }
        val childList = ArrayList<TrashChild>()
        val group = TrashGroup()
        // The group total comes from the fileSize argument, not from summing the children; the
        // group starts with nothing chosen and status 0.
        group.totalSize = fileSize
        group.chooseSize = 0
        group.name = title
        group.iconResId = iconRes
        group.isExpand = false
        group.isChecked = false
        group.status = 0

        for (item in list) {
            val file = File(item.path)
            val child = TrashChild()
            child.name = file.getName()
            child.path = item.path
            child.isSelect = false
            child.size = item.size
            child.trashType = type
            child.apkInfo = item.apkInfo
            childList.add(child)
        }
        group.childList = childList
        group.type = type
        trashGroups.add(group)
    }

    /**
     * Removes the first child of this group with the given path and keeps all figures in step.
     * chooseSize drops only if the child was selected; totalSize always drops. For example, a
     * selected 50-byte child with chooseSize 120 and totalSize 500 leaves 70 and 450. Returns
     * false for an empty group or no match, so callers try the next group.
     */
    private fun removeChild(path: String, group: TrashGroup): Boolean {
        val childList = group.childList
        if (childList.isNullOrEmpty()) {
            return false
        }
        val ita = childList.iterator()
        while (ita.hasNext()) {
            val child = ita.next()
            if (path == child.path) {
                if (child.isSelect) {
                    chooseSize -= child.size
                    group.remChooseSize(child.size)
                }
                totalSize -= child.size
                group.remTotalSize(child.size)
                selectedPaths.remove(path)
                ita.remove()
                // Status is recomputed from the remaining children, so removing the last selected
                // child returns the group to 0.
                group.status = computeStatus(group.childList)
                return true
            }
        }
        return false
    }

    /**
     * 根据二级列表是否全部选中状态 来定义一级列表状态
     */
    private fun computeStatus(list: List<TrashChild>): Int {
        // Returns 0 when no child is selected (including an empty list), 2 when all are, otherwise
        // 1; for example, 2 of 3 selected gives 1.
        val slist = ArrayList<TrashChild>()
        for (child in list) {
            if (child.isSelect) {
                slist.add(child)
            }
        }
        if (slist.size == 0) {
            return 0
        }
        return if (slist.size == list.size) {
            2
        } else 1
    }

    /**
     * 选中文件的路径
     */
    private val selectedPaths: MutableList<String> = ArrayList()

    val isGoClean: Boolean
        get() = loaded

    /**
     * Order matters: the callback is attached and the paths set before the dialog is shown,
     * because the dialog starts deleting in initData. The fragment receives selectedPaths itself,
     * not the copy made below.
     */
    fun cleanSelectedFiles() {
        val fragment = LargeFileCleanFragment()
        // Snapshot of the selected bytes, so the event can report finalChooseSize minus what is
        // still selected; 300 before and 100 left reports 200.
        val finalChooseSize = chooseSize
        fragment.callback = object : LargeFileCleanFragment.CleanCallback {
            override fun onCancel() {}
            override fun onFinished(
                    direct: Boolean,
                    deletedPaths: List<String>?
            ) {
                // Any failure here, such as a cleared view reference, is caught and printed, so
                // the update is skipped silently.
                try {
                    val activity = viewRef.get()!!.getActivity()
                    if (activity!!.isFinishing) {
                        return
                    }
                    InnovaAdUtil.instance.showInterstitialAd(activity, "BigFileClean_Clean_Insert")
                    if (deletedPaths != null && !deletedPaths.isEmpty()) {
                        ToastUtils.showToastText(mContext.getString(R.string.cleancenter_clean_result, deletedPaths.size.toString()))
                        viewRef.get()!!.setSelectedCount(deletedPaths.size)
                        // Each deleted path is removed from the first group that holds it, which
                        // also adjusts the sizes, and then from selectedPaths.
                        for (item in deletedPaths) {
                            for (group in trashGroups) {
                                val delete = removeChild(item, group)
                                if (delete) {
                                    break
                                }
                            }
                            val ii = selectedPaths.iterator()
                            while (ii.hasNext()) {
                                if (ii.next() == item) {
                                    ii.remove()
                                    break
                                }
                            }
                        }
                        EventBus.getInstance().post(CleanResultEvent(1, finalChooseSize - chooseSize, deletedPaths.size))
                    }
                    // The view is refreshed even when nothing was deleted.
                    viewRef.get()!!.showDeleted(chooseSize)
                    viewRef.get()!!.updateDeleteState(totalSize, true)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        fragment.setPaths(selectedPaths)
        val pathsCopy = ArrayList<String>()
        pathsCopy.addAll(selectedPaths)
        var cleanedSize: Long = 0
        // Bytes are read from disk before any deletion; File.length gives 0 for a missing file, so
        // such paths add nothing.
        for (path in pathsCopy) {
            cleanedSize += File(path).length()
        }
        pathsCopy.clear()
        val report = UseReportManager.getTodayReport()
        // The cleaned byte count is added to the cleanedSize field, and the report is then
        // stored under "use_report_content".
        report.cleanedSize = report.cleanedSize + cleanedSize
        // Counts one more clean run in today's report.
        report.tertiaryCount = report.tertiaryCount + 1
        val build = GsonBuilder()
        // Report fields are serialized with lower-case underscore names. If serialization throws,
        // json stays null and that null is still stored.
        build.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        val gson = build.create()
        var json: String? = null
        try {
            json = gson.toJson(report)
        } catch (ignore: Throwable) {

        }
        PreferenceHelper.getInstance().putString("use_report_content", json)
        // The report is written whether or not the dialog is shown; the dialog is shown only while
        // the activity is not finishing.
        if (!viewRef.get()!!.getActivity()!!.isFinishing) {
            fragment.showDialog(viewRef.get()!!.getActivity()!!.supportFragmentManager, "")
        }
    }

    /**
     * 删除文件
     */
    fun deleteFile(path: String) {
        // Deletes one file directly. Image, video and audio files are first copied into the trash
        // folder under a name built from their encoded absolute path, and the original is deleted
        // only if that copy succeeded. Other types are deleted straight away. A failed copy or
        // delete leaves the model and view unchanged.
        val fi = File(path)
        var backUpPath: String?
        var copied = true
        if (FileTypeDetector.isImage(path) || FileTypeDetector.isVideo(path) || FileTypeDetector.isAudio(path)) {
            backUpPath = PathConstants.trashRootDir + File.separator + "7_____" + TrashScanner.encodePath(fi.absolutePath)
            val toFI = File(backUpPath)
            copied = FileUtils.copyFile(fi, toFI)
        }
        val delete = copied && fi.delete()
        if (delete) {
            // Only on success is showInterstitialAd called and the entry removed from the groups,
            // the selection and the figures.
            InnovaAdUtil.instance.showInterstitialAd(viewRef.get()!!.getActivity(), "BigFileClean_Clean_Insert")
            var removed = false
            for (item in trashGroups) {
                removed = removeChild(path, item)
                if (removed) {
                    break
                }
            }
            val ii = selectedPaths.iterator()
            while (ii.hasNext()) {
                if (ii.next() == path) {
                    ii.remove()
                    break
                }
            }
            viewRef.get()!!.showDeleted(chooseSize)
            viewRef.get()!!.updateDeleteState(totalSize, true)
        }
    }

    /**
     * Checking adds the child's size to both chooseSize and the group's chosen size, and adds its
     * path once; unchecking subtracts the size and removes the path. For example, checking a
     * 40-byte child with chooseSize 100 gives 140. The group status is then recomputed from its
     * children.
     */
    fun onChildChecked(checked: Boolean, group: TrashGroup, child: TrashChild) {
        if (checked) {
            chooseSize += child.size
            group.addChooseSize(child.size)
            val item = child.path
            if (selectedPaths.contains(item).not()) {
                selectedPaths.add(item)
            }
        } else {
            chooseSize -= child.size
            group.remChooseSize(child.size)
            val item = child.path
            selectedPaths.remove(item)
        }
        group.status = computeStatus(group.childList)
        viewRef.get()!!.showDeleted(chooseSize)
    }

    /**
     * The outcome follows group.status, not the argument, because status 0, 1 or 2 overwrites
     * check. Status 0 or 1 selects the whole group and adds only the missing bytes; a total of 500
     * with 200 chosen adds 300. Status 2 clears the group and subtracts its full total.
     */
    fun onGroupChecked(checked: Boolean, group: TrashGroup) {
        var check = checked
        when (group.status) {
            0 -> {
                chooseSize += group.totalSize
                group.chooseSize = group.totalSize
                group.status = 2
                check = true
            }
            1 -> {
                chooseSize += group.totalSize - group.chooseSize
                group.chooseSize = group.totalSize
                group.status = 2
                check = true
            }
            2 -> {
                chooseSize -= group.totalSize
                group.chooseSize = 0
                group.status = 0
                check = false
            }
        }
        // Paths are added without duplicates or removed; then each child flag is set to match.
        for (item in group.childList) {
            if (check) {
                val path = item.path
                if (selectedPaths.contains(path).not()) {
                    selectedPaths.add(path)
                }
            } else {
                val path = item.path
                selectedPaths.remove(path)
            }
        }
        for (item in group.childList) {
            item.isSelect = check
        }

        viewRef.get()!!.showDeleted(chooseSize)
    }

    /**
     * When the preference flag is set, LargeFileManager.freeze is called; otherwise the current
     * groups are handed to it. setFrozen(false) runs in both cases.
     */
    fun saveCache() {
        val isSave = PreferenceHelper.getInstance().getBoolean("file_cache_is_background", false)
        if (isSave) {
            LargeFileManager.freeze()
        } else {
            LargeFileManager.initTrashGroups(trashGroups)
        }
        LargeFileManager.setFrozen(false)
    }

    /**
     * Drops the path from the groups and the selection without touching the file, then refreshes
     * the view.
     */
    fun removeItem(path: String) {
        var removed = false
        for (item in trashGroups) {
            removed = removeChild(path, item)
            if (removed) {
                break
            }
        }
        val ii = selectedPaths.iterator()
        while (ii.hasNext()) {
            if (ii.next() == path) {
                ii.remove()
                break
            }
        }
        viewRef.get()!!.showDeleted(chooseSize)
        viewRef.get()!!.updateDeleteState(totalSize, true)
    }

    /**
     * Disposes any running load and clears all figures before loading again, so old groups never
     * mix with new ones.
     */
    fun reset() {
        if (disposable != null) {
            disposable!!.dispose()
        }
        loaded = true
        trashGroups.clear()
        totalSize = 0
        chooseSize = 0
        // Runs on the io thread. With cached groups it clears every selection and sums their
        // totals. Without them it scans and builds groups in the order other, video, audio, image,
        // APK.
        disposable = Observable.just(1).map {
            val cacheGroups = LargeFileManager.getTrashGroups()
            if (cacheGroups.isNullOrEmpty().not()) {
                trashGroups.addAll(cacheGroups)
                for (group in trashGroups) {
                    group.status = 0
                    val childList = group.childList
                    if (childList != null) {
                        for (child in childList) {
                            child.isSelect = false
                        }
                    }
                    totalSize += group.totalSize
                }
                // The cached path waits 2 s on the io thread before emitting.
                Thread.sleep(2000)
            } else {
                largeFiles = TrashScanner.getInstance().getLargeFiles(false)
                addGroup(largeFiles!!.otherList, largeFiles!!.otherSize, 6)
                addGroup(largeFiles!!.videoList, largeFiles!!.videoSize, 9)
                addGroup(largeFiles!!.audioList, largeFiles!!.audioSize, 10)
                addGroup(largeFiles!!.imageList, largeFiles!!.imageSize, 8)
                addGroup(largeFiles!!.apkList, largeFiles!!.apkSize, 4)
                // The total is taken from the scan result rather than summed from the groups.
                totalSize = largeFiles?.totalSize ?: 0
            }
            true
        }.compose(viewRef.get()!!.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // On success the loading flag clears and the view gets full progress and the
                    // totals; on error the stack trace is printed and loaded stays true.
                    loaded = false
                    viewRef.get()!!.setProgress(100f)
                    viewRef.get()!!.updateTotal(totalSize, chooseSize)
                }, { it.printStackTrace() })
    }
}
