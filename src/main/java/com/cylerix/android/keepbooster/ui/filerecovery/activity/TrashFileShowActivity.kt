/*
 * Shows one file found by the trash scan (an image, or a video or audio clip played in a
 * VideoView) and lets the user share, recover or delete it. getLayoutId reads the type, path and
 * id from the launching Intent and picks the layout. The other methods rely on those fields being
 * set first. initView then loads the matching bean, initData starts display or playback, and
 * initListener wires the three buttons. The pause, resume and stop overrides keep the player
 * position and the music animation in step with the lifecycle. Deletion edits the shared
 * TrashFileScanner lists and posts an ImageStatusEvent on the EventBus so other screens can
 * refresh.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.activity

import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.MediaController
import androidx.constraintlayout.motion.widget.shareFile
import androidx.core.content.FileProvider
import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.playNoListeners
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.filerecovery.bean.ImageStatusEvent
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashAudioBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashVedioBean
import com.cylerix.android.keepbooster.ui.filerecovery.util.TrashFileScanner
import com.cylerix.android.keepbooster.ui.storagepaths.RecoveryDirectory
import com.cylerix.android.keepbooster.util.ToastUtils
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.FileUtils
import kotlinx.android.synthetic.main.activity_trash_file_show.show_trash_image
import kotlinx.android.synthetic.main.activity_trash_file_show_music.*
import java.io.File

class TrashFileShowActivity : BaseActivity() {

    /**
     * Either "IMAGE_TYPE", "VEDIO_TYPE" or "AUDIO_TYPE"; any other non-empty value, including an
     * unknown one, falls into the image branches throughout.
     */
    var fileType = ""
        private set
    var filePath = ""
        private set
    var imageBean: TrashImageBean? = null
        private set
    var videoBean: TrashVedioBean? = null
        private set
    var audioBean: TrashAudioBean? = null
        private set
    /**
     * Player position in milliseconds saved by onPause; -1 means nothing is pending, so onResume
     * skips the seek.
     */
    private var playbackPosition = -1
    /**
     * Matched against bean ids in the scanner lists on delete; with the default -1, no entry
     * matches and a delete-failure toast is shown even though the file itself was removed.
     */
    var fileId = -1
        private set
    private lateinit var mediaController: MediaController

    override fun getLayoutId(): Int {
        // Missing extras become "" or -1 here instead of null, so later comparisons never see
        // null.
        fileType = intent.getStringExtra(INTENT_KEY_FILE_TYPE) ?: ""
        filePath = intent.getStringExtra(INTENT_KEY_FILE_PATH) ?: ""
        fileId = intent.getIntExtra(INTENT_KEY_ID, -1)
        // Video and audio share the music layout, which holds the VideoView, the music icon and
        // the Lottie view; every other type, including "", gets the image layout.
        return if (fileType == "VEDIO_TYPE" || fileType == "AUDIO_TYPE") R.layout.activity_trash_file_show_music else R.layout.activity_trash_file_show
    }

    override fun onPause() {
        super.onPause()
        findViewById<LottieAnimationView>(R.id.lottie_music)?.onPause()
        // The image layout has no player, so the type check keeps this away from the video view;
        // the position is saved only when the player reports it can pause.
        if (fileType != "IMAGE_TYPE" && trashVideoView != null) {
            if (trashVideoView.canPause()) {
                trashVideoView.pause()
                playbackPosition = trashVideoView.currentPosition
            }
        }
    }

    override fun onResume() {
        super.onResume()
        findViewById<LottieAnimationView>(R.id.lottie_music)?.onResume()
        if (fileType != "IMAGE_TYPE" && playbackPosition >= 0) {
            trashVideoView?.let {
                // The position is cleared after seeking so a later resume without a new pause does
                // not jump back again.
                it.seekTo(playbackPosition)
                playbackPosition = -1
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Only when the activity is going away: a playing player is stopped, otherwise the Lottie
        // animation is released instead, so only one of the two is cleaned up per stop.
        if (isFinishingOrDestroyed() && fileType != "IMAGE_TYPE") {
            if (trashVideoView != null && trashVideoView.isPlaying) {
                trashVideoView?.stopPlayback()
            } else {
                findViewById<LottieAnimationView>(R.id.lottie_music)?.release(this)
            }
        }
    }

    override fun initData() {
        if (fileType == "IMAGE_TYPE") {
            // Images are only loaded into the image view; no player or controller is created,
            // which is why mediaController stays uninitialised for this type.
            DeviceUtils.loadImageUrl(this, filePath, show_trash_image)
        } else {
            // The player is started for both video and audio; for audio the view stays visible so
            // its surface can open the media, and the animation is shown while the sound plays.
            mediaController = MediaController(this)
            trashVideoView?.visibility = View.VISIBLE
            trashVideoView?.setVideoPath(filePath)
            trashVideoView?.setMediaController(mediaController)
            trashVideoView?.start()
            // For video the music icon and animation are hidden and the animation cancelled,
            // leaving only the player surface.
            if (fileType == "VEDIO_TYPE") {
                trashVideoView?.visibility = View.VISIBLE
                iv_music?.visibility = View.GONE
                lottie_music?.visibility = View.GONE
                lottie_music?.cancelAnimAndRemoveListeners()
            } else {
                iv_music?.visibility = View.VISIBLE
                lottie_music?.visibility = View.VISIBLE
                lottie_music?.playNoListeners()
                trashVideoView?.visibility = View.VISIBLE
            }
        }
    }

    override fun initListener() {
        tv_share?.setOnClickListener {
            // Rapid repeat taps are dropped so a double tap cannot share, recover or delete twice.
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val file = File(filePath)
            var fileName = file.name
            // A path ending in a separator, or an empty path, yields an empty name; sharing then
            // uses "trashfile" plus a default extension, e.g. an image becomes "trashfile.png".
            if (TextUtils.isEmpty(fileName)) {
                fileName = "trashfile"
            }
            if (fileType == "VEDIO_TYPE") {
                // The check is case-insensitive and has no dot, so "clip.MOV" stays as is while
                // "clip.3gp" becomes "clip.3gp.mp4".
                if (!fileName.toLowerCase().endsWith("mp4") && !fileName.toLowerCase().endsWith("flv") && !fileName.toLowerCase().endsWith("mov")) {
                    fileName = fileName + ".mp4"
                }
            } else if (fileType == "AUDIO_TYPE") {
                if (!fileName.toLowerCase().endsWith("mp3") && !fileName.toLowerCase().endsWith("wav") && !fileName.toLowerCase().endsWith("avi")) {
                    fileName = fileName + ".mp3"
                }
            } else {
                if (!fileName.toLowerCase().endsWith("jpg") && !fileName.toLowerCase().endsWith("png") && !fileName.toLowerCase().endsWith("gif") && !fileName.toLowerCase().endsWith("bmp")
                    && !fileName.toLowerCase().endsWith("tif")
                ) {
                    fileName = fileName + ".png"
                }
            }
            // Every type is copied into RecoveryDirectory.imageDir for sharing; an existing file
            // of that name is reused without copying, and if the copy fails the original trash
            // path is shared instead.
            var shareFilePath = RecoveryDirectory.imageDir + fileName
            if (!File(shareFilePath).exists()) {
                if (!FileUtils.copyFile(file.absolutePath, shareFilePath)) {
                    shareFilePath = filePath
                }
            }

            // A different numeric code is passed to shareFile for each type: 2 for video, 4 for
            // audio, and 1 otherwise.
            if (fileType == "VEDIO_TYPE") {
                shareFile(this, shareFilePath, 2)
            } else if (fileType == "AUDIO_TYPE") {
                shareFile(this, shareFilePath, 4)
            } else {
                shareFile(this, shareFilePath, 1)
            }
        }
        tv_recovery?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            val file = File(filePath)
            // Stays false when the name is empty, the copy fails or the media store insert throws;
            // it decides which toast is shown at the end.
            var success = false
            var fileName: String
            if (fileType == "VEDIO_TYPE") {
                fileName = file.name
                if (!TextUtils.isEmpty(fileName)) {
                    if (!fileName.toLowerCase().endsWith("mp4") && !fileName.toLowerCase().endsWith("flv") && !fileName.toLowerCase().endsWith("mov")) {
                        fileName = fileName + ".mp4"
                    }
                    val recoveryPath = file.absolutePath
                    val recoveryFilePath = RecoveryDirectory.videoDir + fileName
                    // Unlike the image branch, video and audio always copy, even over an existing
                    // file, and the new file is handed to the media scanner only after a
                    // successful copy.
                    if (FileUtils.copyFile(recoveryPath, recoveryFilePath)) {
                        MediaScannerConnection.scanFile(this, arrayOf(File(RecoveryDirectory.videoDir + fileName).path), null, null)
                        success = true
                    }
                }
            } else if (fileType == "AUDIO_TYPE") {
                fileName = file.name
                if (!TextUtils.isEmpty(fileName)) {
                    // Audio names get ".mp3" unless they end in mp3, wav or avi, e.g. "rec.amr"
                    // becomes "rec.amr.mp3".
                    if (!fileName.toLowerCase().endsWith("mp3") && !fileName.toLowerCase().endsWith("wav") && !fileName.toLowerCase().endsWith("avi")) {
                        fileName = fileName + ".mp3"
                    }
                    val recoveryPath = file.absolutePath
                    val recoveryFilePath = RecoveryDirectory.audioDir + fileName
                    if (FileUtils.copyFile(recoveryPath, recoveryFilePath)) {
                        MediaScannerConnection.scanFile(this, arrayOf(File(RecoveryDirectory.audioDir + fileName).path), null, null)
                        success = true
                    }
                }
            } else {
                val context = this
                fileName = file.name
                if (!TextUtils.isEmpty(fileName)) {
                    if (!fileName.toLowerCase().endsWith("jpg") && !fileName.toLowerCase().endsWith("png") && !fileName.toLowerCase().endsWith("gif") && !fileName.toLowerCase().endsWith("bmp")
                        && !fileName.toLowerCase().endsWith("tif")
                    ) {
                        fileName = fileName + ".png"
                    }
                    val recoveryFilePath = RecoveryDirectory.imageDir + fileName
                    // If a file with this name is already in the image directory, the copy is
                    // skipped and that file is registered instead.
                    if (File(recoveryFilePath).exists() || FileUtils.copyFile(file.absolutePath, recoveryFilePath)) {
                        var inserted = true
                        try {
                            // Registers the recovered copy in the system image store; any
                            // throwable here marks the recovery as failed.
                            MediaStore.Images.Media.insertImage(context.contentResolver, recoveryFilePath, fileName, null)
                        } catch (t: Throwable) {
                            t.printStackTrace()
                            inserted = false
                        }
                        if (inserted) {
                            // From Android N on, a content Uri is built through the app's
                            // FileProvider with authority packageName plus ".fileprovider"; older
                            // versions use a plain file Uri. Both are built from the source file,
                            // not the recovered copy.
                            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
                            } else {
                                Uri.fromFile(file)
                            }
                            //通知相册更新
                            try {
                                // The broadcast is best effort: a failure is only logged and does
                                // not undo success.
                                context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                            success = true
                        }
                    }
                }
            }
            // Video and image recoveries share one success message, audio has its own, and all
            // three types share the failure message.
            if (fileType == "VEDIO_TYPE" || fileType == "IMAGE_TYPE") {
                if (success) {
                    ToastUtils.showToastText(resources.getString(R.string.recovery_tips_2))
                } else {
                    ToastUtils.showToastText(resources.getString(R.string.recovery_tips_3))
                }
            } else {
                if (success) {
                    ToastUtils.showToastText(resources.getString(R.string.recovery_tips_1))
                } else {
                    ToastUtils.showToastText(resources.getString(R.string.recovery_tips_3))
                }
            }
        }
        tv_delete?.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            // When the scanner has stopped, its result lists are final, so the deleted item is
            // removed from them directly; otherwise the bean is queued in the selected-files set
            // instead.
            if (TrashFileScanner.isStopped()) {
                if (FileUtils.deleteFile(filePath)) {

                    if (fileType == "VEDIO_TYPE") {
                        // Each type checks two lists in turn, the long or large list first and
                        // then the short or small one; the event code posted depends on which list
                        // held the id. If neither does, the elvis chain ends in the failure toast
                        // although the file is already gone.
                        TrashFileScanner.getLongVideoList()?.firstOrNull { fileId == it.id }?.let { vedio ->
                            TrashFileScanner.getLongVideoList()?.remove(vedio)
                            EventBus.getInstance().post(ImageStatusEvent(2))
                            ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                            startMusicAnimation()
                            finish()
                        } ?: TrashFileScanner.getShortVideoList()?.firstOrNull { fileId == it.id }?.let { otherVedio ->
                            TrashFileScanner.getShortVideoList()?.remove(otherVedio)
                            EventBus.getInstance().post(ImageStatusEvent(1))
                            ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                            startMusicAnimation()
                            finish()
                        } ?: ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeleteFail))
                    } else if (fileType == "AUDIO_TYPE") {
                        TrashFileScanner.getLongAudioList()?.firstOrNull { fileId == it.id }?.let { music ->
                            TrashFileScanner.getLongAudioList()?.remove(music)
                            EventBus.getInstance().post(ImageStatusEvent(2))
                            ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                            startMusicAnimation()
                            finish()
                        } ?: TrashFileScanner.getShortAudioList()?.firstOrNull { fileId == it.id }?.let { otherMusic ->
                            TrashFileScanner.getShortAudioList()?.remove(otherMusic)
                            EventBus.getInstance().post(ImageStatusEvent(1))
                            ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                            startMusicAnimation()
                            finish()
                        } ?: ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeleteFail))
                    } else {
                        TrashFileScanner.getLargeImageList()?.firstOrNull { fileId == it.id }?.let { picture ->
                            TrashFileScanner.getLargeImageList()?.remove(picture)
                            // For images the codes are the other way round from video and audio:
                            // the large list posts 1 and the small list posts 2.
                            EventBus.getInstance().post(ImageStatusEvent(1))
                            ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                            startMusicAnimation()
                            finish()
                        } ?: TrashFileScanner.getSmallImageList()?.firstOrNull { fileId == it.id }?.let { otherPicture ->
                            TrashFileScanner.getSmallImageList()?.remove(otherPicture)
                            EventBus.getInstance().post(ImageStatusEvent(2))
                            ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                            startMusicAnimation()
                            finish()
                        } ?: ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeleteFail))
                    }
                } else {
                    ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeleteFail))
                }
            } else {
                if (FileUtils.deleteFile(filePath)) {
                    if (fileType == "VEDIO_TYPE") {
                        // The bean is null when initView did not run for this type or the extra
                        // was absent, and then nothing is queued; the file is still deleted and
                        // the activity closes.
                        videoBean?.let { TrashFileScanner.getSelectedFiles().add(it) }
                    } else if (fileType == "AUDIO_TYPE") {
                        audioBean?.let { TrashFileScanner.getSelectedFiles().add(it) }
                    } else {
                        imageBean?.let { TrashFileScanner.getSelectedFiles().add(it) }
                    }
                    ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeletedToast))
                    startMusicAnimation()
                    finish()
                } else {
                    ToastUtils.showToastText(resources.getString(R.string.RecoveryDetail_DeleteFail))
                }
            }
        }
    }

    /**
     * Depends on fileType already set in getLayoutId. Each cast with "as" throws if the extra is
     * missing or of another class, so callers must pass the bean that matches the type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        if (TextUtils.isEmpty(fileType)) {
            // An empty type only sets the main page title to the video label and loads no bean, so
            // a later delete queues nothing.
            val title = getString(R.string.photo_reco_type_video)
            titleBarView?.setPageTitle(title)
        } else if (fileType == "VEDIO_TYPE") {
            titleBar.setSubPageTitle(getString(R.string.photo_reco_type_video))
            videoBean = intent.getSerializableExtra(INTENT_KEY_FILE) as TrashVedioBean
            EventStatistics.onEvent("FileRecovery_Video_Detail_Show")
        } else if (fileType == "AUDIO_TYPE") {
            titleBar.setSubPageTitle(getString(R.string.recover_audio_title))
            audioBean = intent.getSerializableExtra(INTENT_KEY_FILE) as TrashAudioBean
        } else {
            titleBar.setSubPageTitle(getString(R.string.recover_picture_title))
            imageBean = intent.getSerializableExtra(INTENT_KEY_FILE) as TrashImageBean
            EventStatistics.onEvent("FileRecovery_Picture_Detail_Show")
        }
    }

    override fun initPresenter() {
    }

    /**
     * Only cancels the Lottie animation and removes its listeners, if the view exists; it is
     * called just before finish on each successful delete.
     */
    private fun startMusicAnimation() {
        findViewById<LottieAnimationView?>(R.id.lottie_music)?.cancelAnimAndRemoveListeners()
    }

    /**
     * Intent extra keys that a caller must fill to open this screen; the type and path are read as
     * strings, the id as an int and the bean as a Serializable.
     */
    companion object {
        const val INTENT_KEY_FILE = "FILE"
        const val INTENT_KEY_ID = "FILE_ID"
        const val INTENT_KEY_FILE_TYPE = "FILE_TYPE"
        const val INTENT_KEY_FILE_PATH = "FILE_PATH"
        const val DEFAULT_INDEX = 0
    }
}
