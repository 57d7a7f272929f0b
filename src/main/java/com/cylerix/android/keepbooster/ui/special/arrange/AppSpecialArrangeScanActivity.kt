/*
 * Shows the results of a scan that sorts media into images, videos, audio and documents. Results
 * arrive through the ScanResultListener callbacks. Each show method stores the reported size and
 * list, then sums the item sizes to fill that category's size label or hide its row. setScanState
 * switches between the empty view and the content, and marks scanStatus once enough time has
 * passed since scanStartTime, which a clicked AdCommandEvent sets. onSaveInstanceState writes the
 * non-empty lists to files under a fresh name prefix, and puts that prefix, the status and the
 * sizes into the Bundle.
 */
package com.cylerix.android.keepbooster.ui.special.arrange

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.android.pelrivik.ad.event.AdCommandEvent
import com.android.pelrivik.ad.event.AdLoadedEvent
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.comparator.MediaComparator
import com.cylerix.android.keepbooster.databinding.ActivityAppSpecialArrangeScanBinding
import com.cylerix.android.keepbooster.ui.special.clean.MediaList
import com.cylerix.android.keepbooster.util.randomDelayMillis
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.viewbinding.ViewBindingDelegate
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import java.util.Collections
import androidx.constraintlayout.motion.widget.formatFileSize

/**
 * App data backup scan
 */

class AppSpecialArrangeScanActivity : BaseActivity(), ScanResultListener {

    private val viewBinding by ViewBindingDelegate(
        ActivityAppSpecialArrangeScanBinding::class.java, this
    )
    /**
     * Casts the delegate's value to the concrete binding type so views can be reached by name; a
     * different type here would throw ClassCastException.
     */
    private val binding get() = viewBinding as ActivityAppSpecialArrangeScanBinding

    /**
     * Null until initPresenter runs, so calls made through ?. before then do nothing and yield
     * null.
     */
    private var presenter: ScanDataProvider? = null

    /**
     * Hold the size argument from each callback, not the summed list; onSaveInstanceState stores
     * them under mImageListSize and the matching keys.
     */
    private var imageSize = 0L
    private var videoSize = 0L
    private var voiceSize = 0L
    private var docSize = 0L

    /**
     * Stays 0 until a clicked AdCommandEvent arrives; with 0, the elapsed time in setScanState is
     * the whole epoch time, which is always over 3000.
     */
    private var scanStartTime = 0L


    /**
     * Null until the matching show callback runs; only non-empty lists are written out on save.
     */
    private var imageList: ArrayList<Media>? = null
    private var videoList: ArrayList<Media>? = null
    private var voiceList: ArrayList<Media>? = null
    private var docList: ArrayList<Media>? = null

    /**
     * Bundle keys: one for scanStatus, one for the file-name prefix used by the saved list files.
     */
    private val statusKey = "USE_STATUS_ASASA"
    private val fileKey = "USE_FILE_KEY"

    /**
     * -1 means unset; setScanState changes it to 1 at most once, and it is saved under statusKey.
     */
    private var scanStatus = -1

    /**
     * Records two statistics events, sets the page title and shows the scan animation while
     * results are pending.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventStatistics.onEvent("Sum_AppDataBackup_Use")
        initStatusBar()
        titleBarView.setSubPageTitle(this.getString(R.string.App_Data_Backup))
        EventStatistics.onEvent("AppBackup_Scan_Show")
        binding.scanAniView.visibility = View.VISIBLE
    }

    override fun initPresenter() {
        // Passes this activity as both constructor arguments.
        presenter = ArrangeScanPresenter(this, this)
    }

    override fun initListener() {
        // Both subscriptions are tied to the activity lifecycle through bindToLifecycle, their
        // error handlers ignore errors, and RequestMax asks for an unbounded number of events.
        EventBus.getInstance().observe(AdLoadedEvent::class.java)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .subscribe({ adlsc ->
                if (adlsc.isShown() && !isFinishing) {
                    binding.run {
                    }
                }
            }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        EventBus.getInstance().observe(AdCommandEvent::class.java)
            .compose(bindToLifecycle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ adCommand ->
                // Remember when the ad command arrived
                if (adCommand.isClicked()) {
                    // Marks the start for the minimum-duration check in setScanState.
                    scanStartTime = System.currentTimeMillis()
                }
            }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)

        // The content starts hidden. setScanState reveals it, or the empty view, once results
        // arrive.
        binding.layoutContent.visibility = View.GONE
    }



    override fun getActivity(): Activity {
        return this
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_app_special_arrange_scan
    }


    override fun setScanState(isEmpty: Boolean, isScanning: Boolean) {
        binding.run {
            emptyView.root.visibility = if (isEmpty) View.VISIBLE else View.GONE
            // The two views are always opposite: isEmpty true shows emptyView and hides
            // layoutContent, false does the reverse.
            layoutContent.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }

        if(!isScanning){
            // Example: a click at t and a non-scanning call at t+2500 gives 2500, so scanStatus
            // stays -1; a later call at t+3200 gives 3200 and sets it to 1.
            val tempContent = System.currentTimeMillis() - scanStartTime
            if(tempContent > 3000){
                // The check keeps the first change only, so later calls never move scanStatus away
                // from 1.
                if(scanStatus == -1) {
                    scanStatus = 1
                }
            }

        }
    }

    override fun resetView() {
        binding.run {
        }
    }

    override fun showImages(size: Long, mlist: ArrayList<Media>) {
        imageSize = size
        imageList = mlist
        // Sums the item sizes, for example 1000 and 2500 give 3500 for the label. An empty list or
        // all-zero sizes give 0, which hides the row.
        val listSize: Long = mlist.run { fold(0L){ total, content -> total + content.size } }
        if (listSize > 0) {
            binding.tvImageSize.text = formatFileSize(listSize)
        } else {
            binding.layoutImage.visibility = View.GONE
        }
        // This local shadows the imageList field, so the field keeps mlist while this list is
        // fetched from the presenter with code 1 and sorted by MediaComparator.
        val imageList = presenter?.getMedia(1)
        Collections.sort(imageList, MediaComparator())
        if (!imageList.isNullOrEmpty()) {
            imageList.size
            // Old child views are cleared only when the fetched list has entries.
            if (binding.layoutImageList.childCount > 0) {
                binding.layoutImageList.removeAllViews()
            }
        }
    }

    override fun showVideos(size: Long, mlist: ArrayList<Media>) {
        videoSize = size
        videoList = mlist
        val listSize: Long = mlist.run { fold(0L){ total, content -> total + content.size } }
        if (listSize > 0) {
            binding.tvVideoSize.text = formatFileSize(listSize)
        } else {
            binding.layoutVideo.visibility = View.GONE
        }
        // Same as showImages, but with presenter code 2 and the video views.
        val videoList = presenter?.getMedia(2)
        Collections.sort(videoList, MediaComparator())
        if (!videoList.isNullOrEmpty()) {
            videoList.size
            if (binding.layoutVideoList.childCount > 0) {
                binding.layoutVideoList.removeAllViews()
            }
        }
    }

    /**
     * Audio sets only the label or hides the row; unlike images and videos, it fetches no list
     * from the presenter.
     */
    override fun showAudio(size: Long, mlist: ArrayList<Media>) {
        voiceList = mlist
        voiceSize = size
        val listSize:Long = mlist.run { fold(0L){ total, content -> total + content.size } }
        if (listSize > 0) {
            binding.tvVoiceSize.text = formatFileSize(listSize)
        } else {
            binding.layoutVoice.visibility = View.GONE
        }
    }

    override fun showDocuments(size: Long, mlist: ArrayList<Media>) {
        docSize = size
        docList = mlist
        // Unlike the other categories, the row's visibility here depends on the reported size, not
        // on the summed listSize. A positive size with an empty list still shows the row, with the text
        // for 0.
        val listSize:Long = mlist.run { fold(0L){ total, content -> total + content.size } }
        if (size > 0) {
            binding.tvFileSize.text = formatFileSize(listSize)
        } else {
            binding.layoutFile.visibility = View.GONE
        }
    }


    /**
     * Asks the presenter to show its tips and hides the ad container.
     */
    override fun initData() {
        presenter?.showTips()
        binding.lyAd.visibility = View.GONE
    }

    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed()) {
            binding.run {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(statusKey,scanStatus)
        // A new prefix from randomDelayMillis on each save. It goes into the Bundle under fileKey
        // so the four file names can be rebuilt from it.
        val saveRandom = "use_file_scan_"+randomDelayMillis()
        val imageS = saveRandom + "mImageList.txt"
        val videoS = saveRandom + "mVideoList.txt"
        val voiceS = saveRandom + "mVoiceList.txt"
        val docS = saveRandom + "mDocList.txt"
        outState.putString(fileKey, saveRandom)

        // Each non-empty list is wrapped in a MediaList and written as an object file; null or
        // empty lists leave no file.
        try {
            if(com.jalvator.ads.device.AdDataUtil.isNotEmptyList(imageList))
                FileUtils.writeObject(this, imageS, MediaList().apply { list = imageList })
            if(com.jalvator.ads.device.AdDataUtil.isNotEmptyList(videoList))
                FileUtils.writeObject(this, videoS, MediaList().apply { list = videoList })
            if(com.jalvator.ads.device.AdDataUtil.isNotEmptyList(voiceList))
                FileUtils.writeObject(
                    this,
                    voiceS,
                    MediaList().apply { list = voiceList })
            if(com.jalvator.ads.device.AdDataUtil.isNotEmptyList(docList))
                FileUtils.writeObject(this, docS, MediaList().apply { list = docList })
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        outState.putLong("mImageListSize", imageSize)
        outState.putLong("mVideoListSize", videoSize)
        outState.putLong("mVoiceListSize", voiceSize)
        outState.putLong("mDocListSize", docSize)
        // super is called after every key has been put into outState.
        super.onSaveInstanceState(outState)
    }

    override fun onPause() {
        super.onPause()
        binding.run {
        }
    }

    override fun onResume() {
        super.onResume()
        binding.run {
        }
    }
}
