/*
 * Shows the photos in the shared photoInfos list as horizontally paged previews with the estimated
 * size after optimizing, then runs each photo through compressAndSave on a background thread.
 * initView sets up the snapping pager, and initData reads each file's bounds and length off the
 * main thread before giving the list to the adapter. Scrolling to a new page or toggling the
 * keep-original option refreshes the size panel through updateInfoViews, which asks estimateSize
 * for a figure. Pressing start resets processedCount and savedBytes; compressAndSave updates them,
 * updateProgress reads them, and openResult hands them to the result screen. estimateSize and
 * compressAndSave both use calcScale, so the estimate and the real encode share the same cached
 * screen limits.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.PagerSnapHelper

import com.airbnb.lottie.LottieAnimationView
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.widget.SemiBoldTextView
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo
import com.cylerix.android.keepbooster.ui.dialog.PhotoImproveDialog
import com.cylerix.android.keepbooster.util.CommonUtil
import com.cylerix.android.keepbooster.widget.AppSpecialDeleteProgressView
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.ClickUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlin.math.abs
import kotlin.math.min
import androidx.constraintlayout.motion.widget.formatStorageNumber

class PhotoImproveActivity : BaseActivity() {

    /**
     * Shared state: photoInfos is filled before launch and read here, resultPaths collects every
     * written path across runs, and maxWidth/maxHeight cache the screen-based limits of
     * limitThreshold.
     */
    companion object {
        var maxWidth = 0f
        var maxHeight = 0f
        private var limitThreshold = 0f
        var photoInfos = ArrayList<PhotoImproveInfo>()
        val resultPaths = ArrayList<String>()

        /**
         * Reads only the image header, so no pixel memory is allocated, and records the height,
         * width, MIME type and byte length on info. An empty path leaves info unchanged.
         */
        fun loadImageSize(info: PhotoImproveInfo) {
            if (TextUtils.isEmpty(info.imagePath)) {
                return
            }
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(info.imagePath, options)
            val height = options.outHeight
            val width = options.outWidth
            // outMimeType is null when the file cannot be decoded; such a file keeps an empty type.
            val mimeType: String = options.outMimeType ?: ""
            info.imageHeight = height
            info.imageWidth = width
            info.imageType = mimeType
            val imagePath = info.imagePath
            if (imagePath != null) {
                // File.length() gives 0 for a missing file, so later estimates for such a photo
                // come out as 0.
                info.length = File(imagePath).length()
            }
        }

        /** Scale factor that fits the image into the screen size multiplied by [sizeThreshold]. */
        fun calcScale(imageW: Int, imageH: Int, sizeThreshold: Float): Float {
            // Limits are computed on the first call and again whenever another sizeThreshold is
            // passed; calls with the same threshold reuse the cached limits.
            var scale = 1.0f
            if (maxWidth <= 0 || maxHeight <= 0 || limitThreshold != sizeThreshold) {
                val app = BaseApp.getInstance()
                // If the window service is unavailable, this returns 1.0 without caching anything,
                // so the next call tries again.
                val windowManager = app.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return scale
                val defaultDisplay = windowManager.defaultDisplay
                // The limits are the display size times the threshold. For example, a 1080x2340
                // display with threshold 1.5 gives limits of 1620x3510.
                maxWidth = defaultDisplay.width * sizeThreshold
                val defaultDisplay2 = windowManager.defaultDisplay
                maxHeight = defaultDisplay2.height * sizeThreshold
                limitThreshold = sizeThreshold
            }
            val h = imageH.toFloat()
            // Both sides strictly below the limits means no scaling. An image exactly at a limit
            // falls through, but the branches below still leave the scale at 1.
            if (h < maxHeight && imageW < maxWidth) {
                return 1.0f
            }
            val w = imageW.toFloat()
            // Compares aspect ratios to pick the constraining side. With 1620x3510 limits, a
            // 2000x5000 image (ratio 2.5 against 2.166) is scaled by height to 3510/5000 = 0.702.
            // A 3000x6000 image (ratio 2.0) is scaled by width to 1620/3000 = 0.54.
            if (maxHeight / maxWidth <= h / w) {
                if (!(h <= maxHeight)) {
                    scale = maxHeight / h
                }
            } else if (!(w <= maxWidth)) {
                scale = maxWidth / w
            }
            return scale
        }

        /**
         * Predicts the output size as length/100 times an adjusted quality percent times the size
         * scale. It reads the bounds again instead of using the cached imageWidth and imageHeight.
         * The config ordinal selects the adjustment, and an ordinal above 3 throws.
         */
        fun estimateSize(info: PhotoImproveInfo): Long {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(info.imagePath, options)
            val scale = calcScale(options.outWidth, options.outHeight, info.config.screenSize)
            val fileSize = CleanUnitUtil.getStorageSize(info.length)
            val isLarge = "GB" == fileSize.unit || "MB" == fileSize.unit
            val compress: Int
            // Files reported below the MB unit get 10, 10, 9 or 5 added to the quality percent,
            // depending on the ordinal.
            if (!isLarge) {
                val difference = when (info.config.ordinal) {
                    0, 1 -> 10
                    2 -> 9
                    3 -> 5
                    else -> throw NoWhenBranchMatchedException()
                }
                compress = info.config.compress + difference
            } else {
                // value is in whatever unit getStorageSize reported, so 1.6 MB and 1.6 GB both
                // take this branch. Files at 1.5 or below keep the configured quality unchanged.
                val difference = if (fileSize.value > 1.5) {
                    when (info.config.ordinal) {
                        0 -> 10
                        1 -> 15
                        2 -> 20
                        3 -> 5
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    0
                }
                compress = info.config.compress - difference
            }
            val qualityLog = StringBuilder("照片优化 预计压缩后大小 质量压缩:")
                .append(CleanUnitUtil.formatSize(info.length / 100 * compress)).append(", 质量:")
                .append(info.config.compress).append(", 预计压缩比率:").append(compress).toString()
            val scaleLog = "照片优化 预计压缩后大小 尺寸压缩:" + CleanUnitUtil.formatSize((info.length * scale).toLong()) + ", 尺寸:" + scale
            val totalLog = "照片优化 预计压缩后大小 质量+尺寸压缩压缩:" +
                CleanUnitUtil.formatSize((info.length / 100 * compress * scale).toLong()) +
                ", 原图大小:" + CleanUnitUtil.formatSize(info.length)
            // length/100 is a Long division that truncates first. Example: 3,000,000 bytes
            // reported as about 2.9 MB, quality 80, ordinal 1 gives 80-15 = 65. Then 30,000*65 =
            // 1,950,000, and times a scale of 0.54 that is 1,053,000.
            return (info.length / 100 * compress * scale).toLong()
        }
    }

    /**
     * Counts only photos that reach the end of compressAndSave, so photos skipped early are not
     * included in the total shown on the result screen.
     */
    private var processedCount = 0
    /**
     * Sum of the bytes saved per photo, counting only files that got smaller.
     */
    private var savedBytes = 0L
    /**
     * Set from System.nanoTime() when processing starts, so it measures elapsed time rather than
     * wall-clock time.
     */
    var startTime = 0L
        private set
    /**
     * Caches view lookups by id. A lookup that found nothing is stored as null and is looked up
     * again on the next call.
     */
    private val viewCache = HashMap<Int, View?>()
    var adapter: PhotoImproveAdapter? = null
        private set
    var currentPosition = 0
    var layoutManager: LinearLayoutManager? = null
        private set

    init {
        DeviceUtils.dpToPx(5.0f)
    }

    /**
     * Every view access in this activity goes through this cache instead of calling findViewById
     * directly.
     */
    fun findCachedView(resId: Int): View? {
        var contentView = viewCache[resId]
        if (contentView == null) {
            contentView = findViewById<View>(resId)
            viewCache[resId] = contentView
        }
        return contentView
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_photo_improve
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no photos queued, none of the setup runs and adapter stays null, so getInfoAt and
        // updateProgress quietly return nothing.
        if (photoInfos.size == 0) {
            return
        }
        initStatusBar()
        setStatusBarBackground(R.color.photo_improve_bar)
        titleBarView.setBackgroundColorResource(R.color.photo_improve_bar)
        titleBarView?.setPageTitle(R.string.photo_improve_title_2)
        setRightIcon(R.drawable.ic_photo_improve_settings)
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and together with the PagerSnapHelper
        // below it makes the list page one photo at a time.
        layoutManager = LinearLayoutManager(this, 0, false)
        val recyclerView = findCachedView(R.id.recyclerView) as RecyclerView?
        recyclerView?.layoutManager = layoutManager
        val itemAnimator = (findCachedView(R.id.recyclerView) as RecyclerView?)?.itemAnimator as SimpleItemAnimator?
        itemAnimator?.supportsChangeAnimations = false
        PagerSnapHelper().attachToRecyclerView(findCachedView(R.id.recyclerView) as RecyclerView?)
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val screenWidth = display.width
        val height = (findCachedView(R.id.recyclerView) as RecyclerView).height / 4
        adapter = PhotoImproveAdapter(this)
        val preDrawView = findCachedView(R.id.recyclerView) as RecyclerView?
        preDrawView?.doOnPreDraw {
            val recyclerView1 = findCachedView(R.id.recyclerView) as RecyclerView?
            if (recyclerView1 != null) {
                val recyclerView2 = findCachedView(R.id.recyclerView) as RecyclerView?
                val layoutParams: ViewGroup.LayoutParams? = recyclerView2?.layoutParams
                if (layoutParams != null) {
                    val recyclerView3 = findCachedView(R.id.recyclerView) as RecyclerView
                    layoutParams.height = ((recyclerView3.width - DeviceUtils.dpToPx(35.0f)) * 252 / 174.0f).toInt()
                }
                recyclerView1.layoutParams = layoutParams
            }
            (findCachedView(R.id.recyclerView) as RecyclerView?)?.adapter = adapter
        }
        // The progress overlay stays hidden until onImproves shows it, and onRightClick checks its
        // visibility to block the settings dialog during processing.
        val constraintLayout = findCachedView(R.id.layoutIng) as ConstraintLayout?
        if (constraintLayout != null) constraintLayout.visibility = View.GONE
        EventStatistics.onEvent("PhotoCompress_Preview_Show")
    }

    override fun initListener() {
        // Toggles keep-original on the page that is currently fully visible. The fast-click check
        // ignores rapid repeated taps so the flag is not flipped twice.
        val layoutReserved = findCachedView(R.id.llReserved) as LinearLayout?
        layoutReserved?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                val info = getInfoAt()
                if (info != null) {
                    info.isSaveOriginal = !info.isSaveOriginal
                    updateInfoViews(info)
                }
            }
        }
        (findCachedView(R.id.recyclerView) as RecyclerView?)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val childCount = recyclerView.childCount
                for (i in 0 until childCount) {
                    val child = recyclerView.getChildAt(i)
                    // shrink neighbouring pages by up to 10% depending on their offset
                    child.scaleY = 1.0f - min(1.0f, abs(child.left - recyclerView.paddingStart) * 1.0f / child.width) * 0.100000024f
                }
                val manager = layoutManager
                if (manager != null) {
                    // The position is -1 mid-swipe when no page is fully visible. The panel
                    // refreshes only once a new page has settled.
                    val firstPosition = manager.findFirstCompletelyVisibleItemPosition()
                    if (firstPosition != -1 && currentPosition != firstPosition) {
                        currentPosition = firstPosition
                        showInfoAt(currentPosition)
                    }
                }
            }
        })
        (findCachedView(R.id.btnStart) as Button?)?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                onImproves()
            }
        }
    }

    override fun initData() {
        showLoading()
        // The single emitted value just triggers the loop, which runs on the io scheduler.
        // bindToLifecycle drops the result if the activity goes away first.
        Observable.just(1)
            .map {
                for (info in photoInfos) {
                    loadImageSize(info)
                }
                true
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                dismissLoading()
                adapter?.setItems(photoInfos)
                // The panel starts with the first photo, matching the pager's initial page.
                updateInfoViews(photoInfos[0])
            }, { _ ->
                dismissLoading()
            })
    }

    override fun initOthers() {}

    /**
     * Opens the settings dialog bound to the current photo's own config, so changes apply per
     * photo. It does nothing while processing or when no page is fully visible.
     */
    override fun onRightClick() {
        val layoutIng = findCachedView(R.id.layoutIng) as ConstraintLayout?
        if (layoutIng != null && layoutIng.visibility == View.VISIBLE) {
            return
        }
        val info = getInfoAt()
        if (info != null) {
            val dialog = PhotoImproveDialog()
            dialog.config = info.config
            dialog.listener = ConfigDialogListener(this, info)
            // Showing a fragment dialog on a finishing activity would fail, so the dialog is
            // skipped then.
            if (!isFinishingOrDestroyed()) {
                dialog.showDialog(supportFragmentManager, "")
            }
        }
    }

    /**
     * The processing animation is paused and resumed together with the activity.
     */
    override fun onPause() {
        super.onPause()
        val lottieProcess = findCachedView(R.id.lottie_process) as LottieAnimationView?
        if (lottieProcess != null) {
            lottieProcess.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        val lottieProcess = findCachedView(R.id.lottie_process) as LottieAnimationView?
        if (lottieProcess != null) {
            lottieProcess.onResume()
        }
    }

    override fun onStop() {
        super.onStop()
        // The animation is released only when the activity is really ending, not when another
        // screen merely covers it.
        if (isFinishingOrDestroyed()) {
            val lottieProcess = findCachedView(R.id.lottie_process) as LottieAnimationView?
            if (lottieProcess != null) {
                lottieProcess.release(this)
            }
        }
    }

    /**
     * The default argument is evaluated on each call, so it follows the current scroll position.
     * Null, negative (such as the -1 returned mid-swipe) or out-of-range positions give null.
     */
    fun getInfoAt(position: Int? = layoutManager?.findFirstCompletelyVisibleItemPosition()): PhotoImproveInfo? {
        val positionLog = "照片优化 当前展示的图片坐标$position"
        var info: PhotoImproveInfo? = null
        if (position != null && adapter != null && position >= 0) {
            if (position < adapter!!.items.size) {
                info = adapter!!.items[position]
            }
        }
        return info
    }

    fun showInfoAt(position: Int? = layoutManager?.findFirstCompletelyVisibleItemPosition()) {
        if (position == null) {
            return
        }
        updateInfoViews(getInfoAt(position))
    }

    /**
     * Returns null when the file's metadata cannot be read, and compressAndSave then skips copying
     * tags.
     */
    private fun readExif(path: String): ExifInterface? {
        return try {
            ExifInterface(path)
        } catch (e: IOException) {
            val message = "cannot read exif $e"
            null
        }
    }

    /**
     * Resets the counters and shows the overlay before starting. The loop works through photoInfos
     * one photo at a time on the io scheduler, posting a progress refresh before each photo and
     * once after the last.
     */
    private fun onImproves() {
        startTime = System.nanoTime()
        processedCount = 0
        savedBytes = 0L
        updateProgress()
        titleBarView?.setPageRightGone()
        val constraintLayout = findCachedView(R.id.layoutIng) as ConstraintLayout?
        if (constraintLayout != null) constraintLayout.visibility = View.VISIBLE
        EventStatistics.onEvent("PhotoCompress_Optimizing_Show")
        titleBarView?.setPageTitle(R.string.photo_improve_title)
        Observable.just(1)
            .map {
                for (originPhotoInfo in photoInfos) {
                    runOnUiThread { updateProgress() }
                    compressAndSave(originPhotoInfo)
                }
                runOnUiThread { updateProgress() }
                true
            }
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                openResult()
            }, { throwable ->
                throwable.printStackTrace()
                openResult()
            })
    }

    /**
     * The extras carry the values of processedCount and savedBytes at this moment. The activity
     * then shows the interstitial and finishes, so going back does not return here.
     */
    internal fun openResult() {
        val lottieProcess = findCachedView(R.id.lottie_process) as LottieAnimationView?
        if (lottieProcess != null) {
            lottieProcess.cancelAnimAndRemoveListeners()
        }
        val count = processedCount
        val size = savedBytes
        val intent = Intent(this, PhotoImproveResultActivity::class.java)
        intent.putExtra("intent_photo_improve_result_size", size)
        intent.putExtra("intent_photo_improve_result_count", count)
        startActivity(intent)
        InnovaAdUtil.instance.showInsertAd(this, "Photo_Compression_Opitimized_Insert")
        finish()
    }

    private fun updateInfoViews(info: PhotoImproveInfo?) {
        if (info == null) {
            return
        }
        val estimate = estimateSize(info)
        val startSize = CleanUnitUtil.getStorageSize(info.length)
        val endSize = CleanUnitUtil.getStorageSize(estimate)
        (findCachedView(R.id.tvStartSize) as SemiBoldTextView?)?.text = formatStorageNumber(startSize)
        (findCachedView(R.id.tv_unit_before) as TextView?)?.text = startSize.unit
        (findCachedView(R.id.tvEndSize) as SemiBoldTextView?)?.text = formatStorageNumber(endSize)
        (findCachedView(R.id.tv_unit_after) as TextView?)?.text = endSize.unit
        (findCachedView(R.id.tvScreenSize) as TextView?)?.text = CommonUtil.appendUnit(info.config.screenSize.toString(), "x")
        (findCachedView(R.id.tvCompress) as TextView?)?.text = CommonUtil.appendUnit(info.config.compress.toString(), "%")
        // Percent saved relative to the original. With 3,000,000 bytes estimated down to
        // 1,053,000, that is 100 - 35.1 = 64.9, shown as 64.
        val economize = 100.0 - estimate * 1.0 / info.length * 100.0
        (findCachedView(R.id.tvEconomize) as TextView?)?.text = CommonUtil.appendUnit(economize.toInt().toString(), "%")
        // The checkbox icon mirrors isSaveOriginal, which the llReserved click toggles.
        if (info.isSaveOriginal) {
            val ivReserved = findCachedView(R.id.ivReserved) as AppCompatImageView
            ivReserved.isActivated = true
            (findCachedView(R.id.ivReserved) as AppCompatImageView?)?.setImageDrawable(ClickUtils.getDrawable(this, R.drawable.choose))
        } else {
            (findCachedView(R.id.ivReserved) as AppCompatImageView?)?.setImageDrawable(ClickUtils.getDrawable(this, R.drawable.unchoose))
        }
    }

    /**
     * Uses the adapter's item count as the total. For example, 3 of 8 shows 37 (37.5 truncated)
     * and sets the progress to 0.375.
     */
    internal fun updateProgress() {
        val photoAdapter = adapter ?: return
        val itemCount = photoAdapter.items.size
        (findCachedView(R.id.tvImproveIng2) as TextView?)?.text =
            getString(R.string.photo_improve_text, processedCount.toString(), itemCount.toString())
        (findCachedView(R.id.tvImproveIng1) as TextView?)?.text =
            (processedCount.toDouble() / itemCount * 100).toInt().toString()
        (findCachedView(R.id.progress) as AppSpecialDeleteProgressView?)?.setProgressNum(processedCount.toDouble() / itemCount)
    }

    /**
     * Decodes, downsizes, rotates upright, re-encodes, writes, copies metadata and counts one
     * photo. Decode, rotation or open failures return early without counting it, while
     * IOExceptions from createNewFile, write or saveAttributes propagate to onImproves.
     */
    @Throws(IOException::class)
    fun compressAndSave(originPhotoInfo: PhotoImproveInfo?) {
        val info = originPhotoInfo ?: return
        val config = info.config
        val imagePath = info.imagePath
        if (imagePath != null) {
            val photoFile = File(imagePath)
            val exifOrigin = readExif(imagePath)
            val nameBuffer = StringBuffer(photoFile.name)
            val beforeLength = photoFile.length()
            val options = BitmapFactory.Options()
            options.inDensity = config.dpi
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            val scale = calcScale(options.outWidth, options.outHeight, config.screenSize)
            // Subsampling reduces memory during the decode. A scale of 0.3 gives 1/0.3 = 3.33, so
            // inSampleSize is 3. A scale of 0.54 gives 1.85, which truncates to 1, meaning no
            // subsampling and the matrix below does all the scaling.
            if (scale < 1) {
                val sampleSize = (1.0 / scale).toInt()
                options.inSampleSize = if (sampleSize < 1) 1 else sampleSize
            }
            options.inJustDecodeBounds = false
            var bitmap: Bitmap
            try {
                bitmap = BitmapFactory.decodeFile(imagePath, options)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // The decoder may round inSampleSize down to a power of two, so the scale is
            // recomputed from the decoded size. A 6000x12000 image at scale 0.27 asks for 3, may
            // decode at 3000x6000, and then scales by 0.54.
            val scale2 = if (options.inSampleSize > 1) {
                calcScale(bitmap.width, bitmap.height, config.screenSize)
            } else {
                scale
            }
            if (scale2 < 1) {
                val matrix = Matrix()
                matrix.setScale(scale2, scale2)
                BitmapFactory.Options().inJustDecodeBounds = true
                // Filtered scaling gives smoother downsampling than nearest-neighbour.
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            }
            try {
                val rotate: Int
                if (!com.jalvator.ads.device.AdDataUtil.isEmpty(imagePath)) {
                    rotate = try {
                        // Orientation values 3, 6 and 8 are rotations of 180, 90 and 270 degrees.
                        // Every other value, including the mirrored ones, leaves the pixels as
                        // they are.
                        when (ExifInterface(imagePath).getAttributeInt("Orientation", 1)) {
                            3 -> 180
                            6 -> 90
                            8 -> 270
                            else -> 0
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        0
                    }
                } else {
                    rotate = 0
                }
                // The pixels are turned upright here. Orientation is not among the tags copied
                // later, so viewers will not rotate the saved image a second time.
                if (rotate != 0) {
                    val matrix2 = Matrix()
                    val width = bitmap.width
                    val height = bitmap.height
                    matrix2.setRotate(rotate.toFloat())
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix2, true)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // For PNG output the quality value is ignored, since PNG is lossless.
            val quality = config.compress
            val outputStream = ByteArrayOutputStream()
            val ext = File(imagePath).extension
            // PNG stays PNG and everything else becomes JPEG at the configured quality. The
            // extension test ignores case, so "PNG" stays PNG too.
            bitmap.compress(
                if (ext.isEmpty()) Bitmap.CompressFormat.JPEG
                else if (ext.equals("png", ignoreCase = true)) Bitmap.CompressFormat.PNG
                else Bitmap.CompressFormat.JPEG,
                quality, outputStream
            )
            // The compressed bytes are what is written, so the size on disk comes from this encode.
            val byteArraySource = outputStream.toByteArray()
            val byteArrayResult: Bitmap = BitmapFactory.decodeByteArray(byteArraySource, 0, byteArraySource.size)
            val configLog = StringBuilder()
                .append("照片优化 onPhotoImprove() 压缩配置- 质量:")
                .append(config.compress).append(", 尺寸:").append(scale).append(", dpi:")
                .append(config.dpi).append(", 文件名:").append(nameBuffer).toString()
            // Without keep-original, the output overwrites the source file.
            var destPath: String = imagePath
            if (info.isSaveOriginal) {
                var destName: String
                // Each pass rewrites the same buffer until the name is free. "IMG.jpg" becomes
                // "IMG_new.jpg", then "IMG_new_new.jpg" if that exists. A name without a dot gets
                // "_new" appended.
                do {
                    val index = nameBuffer.lastIndexOf(".")
                    destName = if (index != -1) {
                        nameBuffer.replace(index, index + 1, "_new.").toString()
                    } else {
                        nameBuffer.append("_new").toString()
                    }
                } while (File(photoFile.parent + File.separatorChar + destName).exists())
                destPath = photoFile.parent + File.separatorChar + destName
            }
            if (!TextUtils.isEmpty(destPath)) {
                val destFile = File(destPath)
                // Creates the parent directory if needed. Opening a FileOutputStream on an
                // existing file truncates it, so an overwrite replaces the old contents
                // completely.
                val file = File(destFile.parent)
                if (!file.exists()) {
                    file.mkdirs()
                }
                destFile.createNewFile()
                var fos: FileOutputStream?
                try {
                    fos = FileOutputStream(destFile)
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    e.message
                    return
                }
                fos?.write(byteArraySource)
                try {
                    fos!!.flush()
                } catch (e: IOException) {
                    e.printStackTrace()
                    e.message
                }
                try {
                    fos!!.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                    e.message
                }
            }
            // The metadata is read back from the written file so the original tags can be added to
            // it.
            val exifNew = readExif(destPath)
            // Duplicate names in the list just set the same value twice. The extra groups below
            // are added only on API 24 and 26 and above.
            val exifTags = arrayListOf(
                "Flash", "GPSLatitude", "GPSLatitudeRef", "GPSLongitude", "GPSLongitudeRef", "Make", "Model",
                "WhiteBalance", "DateTime", "FocalLength", "FNumber", "ExposureTime", "Flash", "ISOSpeedRatings"
            )
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 24) {
                exifTags.addAll(
                    arrayListOf(
                        "ApertureValue", "DateTimeOriginal", "DigitalZoomRatio", "ExposureIndex", "ExposureMode",
                        "ExposureIndex", "ExposureProgram", "FNumber", "GainControl", "BrightnessValue",
                        "ExposureBiasValue", "LightSource", "ComponentsConfiguration", "ShutterSpeedValue",
                        "ISOSpeedRatings"
                    )
                )
            }
            if (sdkInt >= 26) {
                exifTags.addAll(arrayListOf("ISO"))
            }
            // Copying needs both files readable. Tags that are empty in the original are skipped
            // so no blank values get written.
            if (exifOrigin != null && exifNew != null) {
                // copy the original metadata onto the re-encoded file
                for (tag in exifTags) {
                    val value = exifOrigin.getAttribute(tag)
                    if (TextUtils.isEmpty(value)) {
                        continue
                    }
                    exifNew.setAttribute(tag, value)
                }
                exifNew.saveAttributes()
            }
            // The media scan lets galleries see the new or rewritten file.
            MediaScannerConnection.scanFile(this, arrayOf(destPath), null, null)
            // When a copy is kept, this compares the original against the new file. Example:
            // 3,000,000 down to 1,100,000 adds 1,900,000, while a file that grew adds nothing.
            val diff = beforeLength - File(destPath).length()
            if (diff > 0L) {
                savedBytes += diff
            }
            resultPaths.add(destPath)
            // This is reached only after a successful write, which is why early returns leave the
            // photo out of the count.
            processedCount++
            byteArrayResult.recycle()
        }
    }

    /**
     * An inner class, so it uses the activity's services. items is its own list, filled by
     * setItems.
     */
    inner class PhotoImproveAdapter(activityRef: BaseActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val activityRef: BaseActivity = activityRef
        val items: ArrayList<PhotoImproveInfo> = ArrayList()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * Copies the references into items, so later changes to the source list do not affect the
         * pager. A null list leaves the pager empty.
         */
        fun setItems(arrayList: ArrayList<PhotoImproveInfo>?) {
            items.clear()
            if (arrayList != null) {
                items.addAll(arrayList)
            }
            notifyDataSetChanged()
        }

        /**
         * The cast depends on onCreateViewHolder always returning a BaseViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val baseViewHolder = holder as BaseViewHolder
            val originInfo = items[position]
            if (position != 0) {
                items.size
            }
            if (items.size == 1) {
                val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
                val display = windowManager.defaultDisplay
                display.width
            }
            val imageView = baseViewHolder.getView<ImageView>(R.id.ivImage)
            val imagePath = originInfo.imagePath
            try {
                val application = BaseApp.getInstance().application
                val options = com.bumptech.glide.request.RequestOptions.bitmapTransform(com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))
                try {
                    options.transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(5))
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
                // Glide loads through the application context with center-crop and 5px rounded
                // corners. Any error while building the request is caught and the page stays
                // blank.
                com.bumptech.glide.Glide.with(application).asBitmap().load(imagePath).apply(options).into(imageView)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
            // The empty listener makes the page clickable without doing anything.
            baseViewHolder.itemView.setOnClickListener { }
        }

        /**
         * Inflating with the activity as context keeps the activity's theme for the page layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return BaseViewHolder(LayoutInflater.from(activityRef).inflate(R.layout.item_photo_improve, parent, false))
        }
    }
}
