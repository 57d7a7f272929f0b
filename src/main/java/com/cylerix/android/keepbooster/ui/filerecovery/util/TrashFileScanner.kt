/*
 * Walks external storage recursively on a background coroutine, classifies each file by detected
 * type, and sorts images, videos and audio into six shared lists split by size or duration.
 * startScan must run first: it resets the id counter, the stopped flag and the lists, then
 * launches the walk on Dispatchers.IO. scanDirectory and scanFolder recurse into subfolders and
 * hand every plain file to scanFile, which builds a bean, gives it the next id and files it in one
 * list. The getters expose those live lists, and removeSelectedFiles drops beans whose ids appear
 * in selectedFiles.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.util

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.constraintlayout.motion.widget.getVideoDurationSeconds
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashAudioBean
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashFileModel
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashVedioBean
import com.cylerix.android.keepbooster.ui.storagepaths.RecoveryDirectory
import com.pelrivik.android.base.utils.CoroutineScopes
import com.pelrivik.android.base.utils.TimeUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

/**
 * 自定义文件扫描
 */
object TrashFileScanner {


    //是否停止扫描
    private var stopped = false

    /**
     * Source of bean ids, shared by all three media kinds and reset to 0 in startScan, so ids are
     * unique only within one scan; removeSelectedFiles matches on these ids.
     */
    private var idCounter = 0

    //协程工作
    private var scanJob: Job? = null

    //小图片<50k
    private var smallImages: ArrayList<TrashImageBean>? = null
    /**
     * Like smallImages, these lists stay null until startScan assigns them, so the safe-call adds
     * in scanFile do nothing before a scan has been started.
     */
    private var largeImages: ArrayList<TrashImageBean>? = null
    private var shortVideos: ArrayList<TrashVedioBean>? = null
    private var longVideos: ArrayList<TrashVedioBean>? = null
    private var shortAudios: ArrayList<TrashAudioBean>? = null
    private var longAudios: ArrayList<TrashAudioBean>? = null
    /**
     * Filled by callers through getSelectedFiles; cleared at the start of every scan and after
     * removeSelectedFiles.
     */
    private var selectedFiles: ArrayList<TrashFileModel> = ArrayList()

    /**
     * 扩展扫描 不同手机,不同文件路径
     * */
    internal fun scanBrandFolders(){
        // Each listed brand key maps to one vendor trash or gallery folder from RecoveryDirectory;
        // other keys returned by getDeviceBrand match no branch and scan nothing.
        when(getDeviceBrand()) {
            "huawei" -> scanFolder(RecoveryDirectory.galleryDir)
            "oppo" -> scanFolder(RecoveryDirectory.colorOsTrashDir)
            "xiaomi" -> scanFolder(RecoveryDirectory.miuiGalleryTrashDir)
            "vivo" -> scanFolder(RecoveryDirectory.vivoTrashDir)
            "nubia" -> scanFolder(RecoveryDirectory.galleryRecycledDir)
            "other" -> {
            }
        }
    }
    /**
     * 扫描文件
     */
    private fun scanFile(file: File) {
        // Checked per file so a stopScan call takes effect between files even inside a large
        // folder.
        if (stopped) {
            return
        }
        if (!file.exists()) {
            return
        }
        if (TextUtils.isEmpty(file.absolutePath)) {
            return
        }
        // Only the three type strings handled below produce a bean; any other detected type falls
        // through and the file is ignored.
        val fileType = FileTypeDetector.detectType(file.absolutePath)

        if ("IMAGE_TYPE" == fileType) {
            val model = TrashImageBean()
            model.filePath = file.absolutePath
            model.fileSize = file.length()
            model.modifyTime = file.lastModified()
            model.type = "IMAGE_TYPE"
            model.name = file.name
            // apply returns the value before the increment, so with idCounter at 5 the image gets
            // id 5 and the counter moves to 6.
            model.id = idCounter.apply { idCounter++ }
            // The split is at 50 KiB: a file of 51,200 bytes stays small, while 51,201 bytes goes
            // to largeImages.
            if (file.length() > 50L * 1024L) {
                largeImages?.add(model)
            } else {
                smallImages?.add(model)
            }
        } else if ("VIDEO_TYPE" == fileType) {
            //视频
            if (TextUtils.isEmpty(file.absolutePath) || TextUtils.isEmpty(file.name)) {
                return
            }
            if (file.name.endsWith(".log") || file.name.endsWith(".data") || file.name.endsWith(
                    ".DS_Store"
                ) || file.name.endsWith(".dat")
            ) {
                return
            }
            // Videos under 20,480 bytes are dropped before the duration probe and thumbnail decode
            // run.
            if (file.length() < 20 * 1024) {
                return
            }
            val duration = getVideoDurationSeconds(file.absolutePath)
            // A duration that truncates to 0, meaning any value below 1, causes the file to be
            // skipped.
            if (duration.toInt() == 0) {
                return
            }

            val thumbBitmap = ThumbnailUtils.createVideoThumbnail(
                file.absolutePath,
                MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
            )
            if (thumbBitmap == null)//排除视频不完整
                return

            val videoModel = TrashVedioBean()
            videoModel.id = idCounter
            idCounter++
            videoModel.filePath = file.absolutePath
            videoModel.fileSize = file.length()
            videoModel.modifyTime = file.lastModified()
            videoModel.type = "VIDEO_TYPE"
            videoModel.name = file.name

            // 保存缩略图
            //缩略图名称不能太长

            val videoFullPathName = com.blankj.utilcode.util.FileUtils.getFileName(file.absolutePath)
            //名称超过200字节时按字节截断
            val replaceBb = videoFullPathName.toByteArray(Charsets.UTF_8)
            // Names over 200 UTF-8 bytes keep only their first 200 bytes, so a 250-byte name is
            // cut to 200 before the thumbnail suffix is added.
            val videoName = if (replaceBb.size > 200) {
                val videoName1 = String(replaceBb.slice(0..199).toByteArray(), Charsets.UTF_8)
                videoName1
            } else
                videoFullPathName

            val resultThumbPath = RecoveryDirectory.trashThumbDir + videoName + "_videoThumb.jpg"
            // The thumbnail is written only when no file already exists at this path, so a later
            // video with the same name reuses that file.
            if (!com.blankj.utilcode.util.FileUtils.isFileExists(resultThumbPath)) {
                val thumbFile = File(resultThumbPath)
                // The thumbnail is decoded a second time just for writing, and the output is PNG
                // despite the .jpg suffix.
                val out = FileOutputStream(thumbFile)
                val bitmap = ThumbnailUtils.createVideoThumbnail(
                    file.absolutePath,
                    MediaStore.Images.Thumbnails.FULL_SCREEN_KIND
                )
                bitmap?.apply {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
                out.close()
            }

            // The stored path is the same path the thumbnail was written at.
            videoModel.thumbFilePath = resultThumbPath
            // Durations whose integer part is below 600 count as short; 600 and above go to
            // longVideos.
            if (600 > duration.toInt()) {
                shortVideos?.add(videoModel)
            } else {
                longVideos?.add(videoModel)
            }
        } else if ("AUDIO_TYPE" == fileType) {
            if (!TextUtils.isEmpty(file.name)) {
                // Names ending in .0 are skipped before any duration probe.
                if (file.name.endsWith(".0")) {
                    return
                } else {
                    val duration = getVideoDurationSeconds(file.absolutePath)
                    if (duration.toInt() == 0) {
                        return
                    }
                    val audioModel = TrashAudioBean()
                    audioModel.filePath = file.absolutePath
                    audioModel.fileSize = file.length()
                    audioModel.modifyTime = file.lastModified()
                    audioModel.type = "AUDIO_TYPE"
                    audioModel.name = file.name
                    audioModel.id = idCounter
                    idCounter++
                    if (60 < duration) {
                        longAudios?.add(audioModel)
                    } else {
                        shortAudios?.add(audioModel)
                    }
                }
            }
        }


    }

    /**
     * 递归扫描
     */

    internal fun scanDirectory(path: String) {
        // Both recursions return as soon as the flag is set, so one check at each level unwinds
        // the whole walk after stopScan.
        if (stopped) return

        if (TextUtils.isEmpty(path)) return
        // An exception while listing a branch is printed and only that branch is abandoned; the
        // parent call's loop goes on with the next entry.
        try {
            val path = File(path)
            if (!path.exists()) {
                return
            }
            // A path that names a plain file is ignored here; only directories are listed.
            if (path.isDirectory) {
                val files = path.listFiles()
                if (files != null && files.isNotEmpty()) {
                    for (file in files) {
                        if (file.isDirectory) {
                            scanDirectory(file.absolutePath)
                        } else {
                            scanFile(file)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 递归扫描
     */
    private fun scanFolder(path: String) {
        if (stopped) return

        if (TextUtils.isEmpty(path)) return

        try {
            val path = File(path)
            if (!path.exists()) {
                return
            }
            // Unlike scanDirectory there is no isDirectory check; File.listFiles returns null for
            // a plain file, which the null test below turns into no work.
            val files = path.listFiles()
            if (files != null && files.isNotEmpty()) {
                for (file in files) {
                    if (file.isDirectory) {
                        scanFolder(file.absolutePath)
                    } else {
                        scanFile(file)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 开始扫描
     */

    fun startScan(context: Context?, scanType: Int) {
        // State is reset before launching, because scanFile appends to whatever lists exist and
        // ids continue from idCounter.
        idCounter = 0
        stopped = false
        selectedFiles.clear()
        smallImages = ArrayList()
        largeImages = ArrayList()
        shortVideos = ArrayList()
        longVideos = ArrayList()
        shortAudios = ArrayList()
        longAudios = ArrayList()
        clearLists()
        // The walk runs on the IO dispatcher while the getters hand out these same lists, so
        // readers may see them while they are still growing.
        scanJob = CoroutineScopes.getMainScope().launch(Dispatchers.IO) {
            //扫描系统目录
            scanDirectory(RecoveryDirectory.externalRoot)
            //扩展目录
            startScanTrash()
        }


    }

    /**
     * 清楚列表
     */
    fun clearLists() {
        smallImages?.clear()
        largeImages?.clear()
        shortVideos?.clear()
        longVideos?.clear()
        shortAudios?.clear()
        longAudios?.clear()
    }

    /**
     * 移除已选择的文件
     */
    fun removeSelectedFiles() {
        // Each selected model removes at most one bean: its id is looked up first in the long or
        // large list for its type, then in the short or small list; unknown types match no branch.
        if (selectedFiles.size > 0) {
            for (model in selectedFiles) {
                when (model.type) {
                    "VIDEO_TYPE" -> {
                        val longVideoModelOptional =
                            (longVideos?.filter { it.id == model.id })?.firstOrNull()
                        if (longVideoModelOptional != null) {
                            longVideos?.remove(longVideoModelOptional)
                        } else {
                            val shortVideoModelOptional =
                                (shortVideos?.filter { it.id == model.id })?.firstOrNull()
                            if (shortVideoModelOptional != null) {
                                shortVideos?.remove(shortVideoModelOptional)
                            }
                        }
                    }
                    "IMAGE_TYPE" -> {
                        val largeImageModelOptional =
                            largeImages?.filter { it.id == model.id }?.firstOrNull()
                        if (largeImageModelOptional != null) {
                            largeImages?.remove(largeImageModelOptional)
                        } else {
                            val smallImageModelOptional =
                                (smallImages?.filter { it.id == model.id })?.firstOrNull()
                            if (smallImageModelOptional != null) {
                                smallImages?.remove(smallImageModelOptional)
                            }

                        }
                    }
                    "AUDIO_TYPE" -> {
                        val longAudioModelOptional =
                            (longAudios?.filter { it.id == model.id })?.firstOrNull()
                        if (longAudioModelOptional != null) {
                            longAudios?.remove(longAudioModelOptional)
                        } else {
                            val shortAudioModelOptional =
                                (shortAudios?.filter { it.id == model.id })?.firstOrNull()
                            if (shortAudioModelOptional != null) {
                                shortAudios?.remove(shortAudioModelOptional)
                            }
                        }
                    }
                }
            }
        }
        // Cleared even when nothing matched, so a second call removes nothing.
        selectedFiles.clear()
    }

    fun getLongAudioList(): ArrayList<TrashAudioBean>? {
        return longAudios
    }

    fun getLargeImageList(): ArrayList<TrashImageBean>? {
        return largeImages
    }

    fun getLongVideoList(): ArrayList<TrashVedioBean>? {
        return longVideos
    }

    fun getSelectedFiles(): ArrayList<TrashFileModel> {
        return selectedFiles
    }

    fun getShortAudioList(): ArrayList<TrashAudioBean>? {
        return shortAudios
    }

    fun getSmallImageList(): ArrayList<TrashImageBean>? {
        return smallImages
    }

    fun getShortVideoList(): ArrayList<TrashVedioBean>? {
        return shortVideos
    }
    /**
    *获取设备平台
    * **/

    fun getDeviceBrand(): String {
        // Build.BRAND is lowercased with the default locale and several brand strings fold into
        // one family key; empty or unlisted brands give "other".
        return when (Build.BRAND?.lowercase(Locale.getDefault())) {
            "samsung" -> "samsung"
            "huawei", "honor" -> "huawei"
            "xiaomi" -> "xiaomi"
            "oneplus" -> "oneplus"
            "oppo", "realme" -> "oppo"
            "vivo" -> "vivo"
            "meizu" -> "meizu"
            "nubia" -> "nubia"
            "" -> "other"
            else -> "other"
        }
    }

    fun isStopped(): Boolean {
        return stopped
    }

    fun setStopped(stopped: Boolean) {
        // Setting this to true ends a running walk just as stopScan does, but it neither cancels
        // the job nor clears the lists.
        this.stopped = stopped
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        // The scanning functions never suspend, so cancelling the job alone would not interrupt
        // them; the flag is what ends the walk, and clearing the lists then drops the partial
        // results.
        stopped = true
        if (scanJob?.isCompleted == false)
            scanJob?.let { it.cancel() }
        clearLists()
    }

}
