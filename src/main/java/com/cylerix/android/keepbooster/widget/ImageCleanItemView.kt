/*
 * A card that shows one category of clean-up results as a title and a row of square thumbnails,
 * and opens the matching list screen when clicked. Each constructor stores its data set (flat
 * files, grouped paths or gallery items) and a mode, inflates a layout, then calls loadThumbnails
 * and initClickListener in that order. loadThumbnails sorts the file and gallery lists newest
 * first on an io thread. Then, on the main thread, it sets the title and starts a second,
 * mode-specific pipeline that receives this view and the thumbnail width. A click hands the data
 * to the next screen through ScanState fields and starts that screen for a result;
 * removeDeletedPaths and addRecoveredPath edit the data and reload.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Intent
import com.cylerix.android.keepbooster.util.dpToPx
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.data.scan.ScanCache
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.cylerix.android.keepbooster.data.scan.ScanState
import com.cylerix.android.keepbooster.ui.depthclean.DepthCleanVideoOrVoiceActivity
import com.cylerix.android.keepbooster.ui.imageclean.GalleryListActivity
import com.cylerix.android.keepbooster.ui.imageclean.ImageListActivity
import com.cylerix.android.keepbooster.ui.imageclean.ImageListSortedActivity
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.utils.DeviceUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.File

class ImageCleanItemView : FrameLayout {

    /**
     * Called on every click, after the target screen has been started; the default does nothing.
     */
    var clickCallback: (view: ImageCleanItemView) -> Unit = {}

    lateinit var activity: BaseActivity2

    /**
     * Selects the title, thumbnail pipeline and click target. 6 is the gallery, 2 and 4 use
     * sortedData, 9 uses videoData, and every other value goes through filedata.
     */
    var mode: Int = 0
    /**
     * Groups of paths, read only in modes 2 and 4 and handed to ScanState.pathMap on click.
     */
    var sortedData: HashMap<String, ArrayList<String>> = hashMapOf()
    var filedata: ArrayList<File> = arrayListOf()
    var galleryData: ArrayList<ScanItem> = arrayListOf()
    var videoData: ArrayList<Media> = arrayListOf()

    /**
     * When false, 24 dp more is reserved beside the thumbnail row, which shrinks each thumbnail.
     */
    var noPadding = false

    /**
     * Handle of the pending sort pipeline; loadThumbnails disposes it, and disposable2, before
     * starting a new one.
     */
    var disposable1: Disposable? = null
    var disposable2: Disposable? = null

    constructor(activity: BaseActivity2, mode: Int, sortedData: HashMap<String, ArrayList<String>>, noPadding: Boolean, short: Boolean) : super(activity) {
        this.activity = activity
        this.mode = mode
        // HashMap(...) copies only the entries: keys added later to the caller's map don't reach
        // this view, but the path lists inside are shared.
        this.sortedData = HashMap(sortedData)
        this.noPadding = noPadding
        // Inflation must come before loadThumbnails and the click handler, which look up tvName
        // and vgContainer in this layout; short picks the compact layout.
        View.inflate(this.context, if (short) R.layout.view_image_clean_item_short else R.layout.view_image_clean_item, this)
        loadThumbnails()
        initClickListener()
    }

    /**
     * Because short defaults to false, a three-argument call uses the full layout and leaves
     * noPadding false.
     */
    constructor(activity: BaseActivity2, mode: Int, filedata: ArrayList<File>, short: Boolean = false) : super(activity) {
        this.activity = activity
        this.mode = mode
        this.filedata.addAll(filedata)
        View.inflate(this.context, if (short) R.layout.view_image_clean_item_short else R.layout.view_image_clean_item, this)
        loadThumbnails()
        initClickListener()
    }

    constructor(activity: BaseActivity2, mode: Int, filedata: ArrayList<File>, noPadding: Boolean, short: Boolean) : super(activity) {
        this.activity = activity
        this.mode = mode
        this.filedata.addAll(filedata)
        this.noPadding = noPadding
        View.inflate(this.context, if (short) R.layout.view_image_clean_item_short else R.layout.view_image_clean_item, this)
        loadThumbnails()
        initClickListener()
    }

    /**
     * Gallery constructor: mode is always forced to 6, and the full layout is always used.
     */
    constructor(activity: BaseActivity2, galleryData: ArrayList<ScanItem>, noPadding: Boolean) : super(activity) {
        this.activity = activity
        this.mode = 6
        this.galleryData.addAll(galleryData)
        this.noPadding = noPadding
        View.inflate(this.context, R.layout.view_image_clean_item, this)
        loadThumbnails()
        initClickListener()
    }

    // 初始化被点击监听器
    fun initClickListener() {
        // Each branch stores its data in a ScanState field before starting the screen, since the
        // data travels that way rather than in the intent. Request code 13 is the gallery, 14
        // covers modes 2, 4 and 9, and 12 covers the rest.
        setOnClickListener {
            if (this.mode == 6) {
                val paths = arrayListOf<String>()
                for (file in this.filedata) {
                    paths.add(file.absolutePath)
                }
                val cache = ScanCache()
                // Wraps galleryData in a fresh ScanCache so the gallery screen can read it from
                // ScanState.scanCache.
                cache.entries = galleryData
                ScanState.scanCache = cache

                EventStatistics.onEvent("PictureClean_List_Show ", "Function", "myalbum")
                activity?.startActivityForResult(Intent(context, GalleryListActivity::class.java), 13)
            } else if (this.mode == 2 || this.mode == 4) {
                if (this.mode == 2) {
                    EventStatistics.onEvent("PictureClean_List_Show ", "Function", "Similarimages")
                } else if (this.mode == 4) {
                    EventStatistics.onEvent("PictureClean_List_Show ", "Function", "duplicateimage")
                }
                ScanState.pathMap = sortedData
                activity?.startActivityForResult(Intent(context, ImageListSortedActivity::class.java).apply {
                    // The title extra reuses whatever setTitleByMode put into tvName.
                    this.putExtra("intent_title", this@ImageCleanItemView.findViewById<TextView>(R.id.tvName).text)
                    this.putExtra("intent_file_mode", this@ImageCleanItemView.mode)
                }, 14)
            } else if (this.mode == 9) {
                ScanState.mediaSelected = this.videoData
                activity?.startActivityForResult(Intent(context, DepthCleanVideoOrVoiceActivity::class.java), 14)
            } else {
                // The remaining modes, such as 0, 1, 3 and 5, pass absolute path strings built
                // from filedata.
                val paths = arrayListOf<String>()
                for (file in this.filedata) {
                    paths.add(file.absolutePath)
                }
                ScanState.pathList = paths
                activity?.startActivityForResult(Intent(context, ImageListActivity::class.java).apply {
                    // Mode 1 sends its own string resource as the title; the other modes reuse the
                    // card's title.
                    if (this@ImageCleanItemView.mode == 1) {
                        this.putExtra("intent_title", this@ImageCleanItemView.context.getString(R.string.image_clean_item_text_6))
                    } else {
                        this.putExtra("intent_title", this@ImageCleanItemView.findViewById<TextView>(R.id.tvName).text)
                    }
                    this.putExtra("intent_file_mode", this@ImageCleanItemView.mode)
                }, 12)
            }
            // Runs after every branch, once the screen has been launched.
            clickCallback.invoke(this@ImageCleanItemView)
        }
    }

    // 加载缩略图
    fun loadThumbnails() {
        // Disposes a still-running earlier load, so its late result can't rebuild the row after a
        // newer one.
        if (this.disposable1 != null && !this.disposable1!!.isDisposed) {
            this.disposable1?.dispose()
        }

        if (this.disposable2 != null && !this.disposable2!!.isDisposed) {
            this.disposable2?.dispose()
        }
        // Hidden while reloading; the row is rebuilt from scratch below.
        this.visibility = View.GONE
        // Runs on the io thread. It sorts both lists newest first in place, then emits one empty
        // string purely as a go signal. Each sort has its own catch, so a comparator failure in
        // one, such as a null element hitting !!, doesn't skip the other sort or the emit.
        val onSubscribe = ObservableOnSubscribe<String> { emitter ->
            try {
                this.filedata?.sortWith(FileTimeComparator)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                this.galleryData?.sortWith(GalleryTimeComparator)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            emitter.onNext("")
            emitter.onComplete()
        }
        this.disposable1 = Observable.create(onSubscribe).apply {
            if (this@ImageCleanItemView.context is BaseActivity) {
                this.compose((context as BaseActivity).bindToLifecycle<Any>())
            }
        }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // With padding, 28 + 12*2 + 9 = 61 dp is subtracted; without it, 37 dp. The rest
                // splits into four columns. For example, if 61 dp is 183 px on a 1080 px screen,
                // each thumbnail is about 224 px.
                val screenWidth = DeviceUtils.getScreenWidth(context)
                val contentWidth = screenWidth - dpToPx(this, (28 + (if (!noPadding) 12 else 0) * 2 + 9).toFloat())
                val width = contentWidth / 4
                // Clearing first stops a reload from stacking new thumbnails onto the old ones.
                findViewById<LinearLayout>(R.id.vgContainer)?.removeAllViews()
                setTitleByMode(this)
                // Second pipeline by mode. Mode 6 uses the gallery pair, modes 2 and 4 use
                // CacheSizeOnSubscribe(0) with ImageCleanConsumer(1), mode 9 swaps those flags,
                // and all other modes use the file pair. Errors are only printed.
                if (mode == 6) {
                    Observable.create(GallerySizeOnSubscribe(this@ImageCleanItemView)).apply {
                        if (context is BaseActivity) {
                            this.compose((context as BaseActivity).bindToLifecycle<Any>())
                        }
                    }
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(GalleryPreviewConsumer(this@ImageCleanItemView, width), ErrorConsumer)
                } else if (mode == 2 || mode == 4) {
                    Observable.create(CacheSizeOnSubscribe(0, this@ImageCleanItemView)).apply {
                        if (context is BaseActivity) {
                            this.compose((context as BaseActivity).bindToLifecycle<Any>())
                        }
                    }
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ImageCleanConsumer(1, width, this@ImageCleanItemView), ErrorConsumer)
                } else if (mode == 9) {
                    Observable.create(CacheSizeOnSubscribe(1, this@ImageCleanItemView)).apply {
                        if (context is BaseActivity) {
                            this.compose((context as BaseActivity).bindToLifecycle<Any>())
                        }
                    }
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ImageCleanConsumer(0, width, this@ImageCleanItemView), ErrorConsumer)
                } else {
                    Observable.create(FileSizeOnSubscribe(this@ImageCleanItemView)).apply {
                        if (context is BaseActivity) {
                            this.compose((context as BaseActivity).bindToLifecycle<Any>())
                        }
                    }
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FileSizeConsumer(this@ImageCleanItemView, width), ErrorConsumer)
                }
            }, ErrorConsumer)
    }

    companion object {
        @JvmStatic
        fun setTitleByMode(view: ImageCleanItemView) {
            // Modes without a branch, such as 7 or 8, leave tvName as the layout set it; the safe
            // calls let a layout without tvName pass silently.
            when (view.mode) {
                0 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_8)
                }
                1 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_5)
                }
                2 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_9)
                }
                3 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_2)
                }
                4 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_7)
                }
                5 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_4)
                }
                6 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text_3)
                }
                9 -> {
                    view.findViewById<TextView>(R.id.tvName)?.text =
                        view.context?.getString(R.string.image_clean_item_text)
                }
            }
        }

        // 添加更多缩略按钮
        @JvmStatic
        fun addMoreThumbnail(view: ImageCleanItemView, file: File, filedata: ArrayList<*>, width: Int) {
            // Builds the last cell: a preview image overlaid with the count of items not shown,
            // sized width by width like the other cells.
            val morePreview = View.inflate(view.context, R.layout.view_image_clean_item_more, null)
            val ivPreview = morePreview.findViewById<ImageView>(R.id.ivPreview)
            val tvTotalNum = morePreview.findViewById<TextView>(R.id.tvCount)
            DeviceUtils.loadImageUrlGlobal(file.absolutePath, ivPreview)
            // The count is the list size minus 4, followed by "+", so 10 items read "6+".
            tvTotalNum.text = "${filedata.size - 4}+"
            val layoutParams = ViewGroup.LayoutParams(width, width)
            view.findViewById<LinearLayout>(R.id.vgContainer).addView(morePreview, layoutParams)
        }

        // 添加缩略按钮
        @JvmStatic
        fun addThumbnail(view: ImageCleanItemView, width: Int, file: File) {
            // Inflates one preview cell, loads the file's image into it and appends it to
            // vgContainer as a width-by-width square.
            val preview = View.inflate(view.context, R.layout.view_image_clean_item_preview, null)
            val ivPreview = preview.findViewById<ImageView>(R.id.ivPreview)
            val layoutParams = ViewGroup.LayoutParams(width, width)
            DeviceUtils.loadImageUrlGlobal(file.absolutePath, ivPreview)
            view.findViewById<LinearLayout>(R.id.vgContainer).addView(preview, layoutParams)
        }
    }

    /**
     * 删除已删除的路径
     */
    fun removeDeletedPaths(delPathes: ArrayList<String>) {
        // sortedData is not touched here, so modes 2 and 4 redraw from the unchanged map.
        try {
            var removeCount = 0
            // Iterates a copy so that removing from filedata inside the loop doesn't disturb the
            // iteration. For example, filedata [a, b] with delPathes [b] leaves [a] and
            // removeCount 1.
            val delFiles = arrayListOf<File>()
            delFiles.addAll(filedata)
            for (file in delFiles) {
                if (delPathes.contains(file.absolutePath)) {
                    this.filedata.remove(file)
                    removeCount++
                }
            }

            // When no flat file matched and there is no gallery data, the view does not reload.
            if (removeCount == 0 && galleryData.isEmpty()) {
                return
            }

            // Each item's files are copied into gpath and matches are removed from item.files.
            // Items left empty are gathered and removed after the loop, not during it.
            val delGallery = arrayListOf<ScanItem>()
            val gpath = arrayListOf<File>()
            if (galleryData.isNotEmpty()) {
                for (item in galleryData) {
                    gpath.clear()
                    gpath.addAll(item.files)
                    for (file in gpath) {
                        if (delPathes.contains(file.absolutePath)) {
                            item.files.remove(file)
                        }
                    }
                    if (item.files == null || item.files.size == 0) {
                        delGallery.add(item)
                    }
                }

                galleryData.removeAll(delGallery)
            }
        } catch (e: Exception) {
            // An exception is only printed; control still reaches the reload below, unlike the
            // early return above.
            e.printStackTrace()
        }
        this.loadThumbnails()
    }

    /**
     * 恢复路径 按默认排序 加到末尾
     */
    fun addRecoveredPath(recoverPath: String) {
        // Gallery mode adds the file to every item whose label equals the file's parent directory
        // name. With no match, nothing is added, but the view still reloads.
        if (this.mode == 6) {
            for (item: ScanItem in galleryData) {
                if (item.label == File(recoverPath).parentFile.name) {
                    item.files.add(File(recoverPath))
                }
            }
        } else if (this.mode != 4 && this.mode != 2) {
            // Modes 2 and 4 add nothing. In other modes, the reload's newest-first sort places the
            // appended file by its modification time rather than leaving it at the end.
            filedata.add(File(recoverPath))
        }
        this.loadThumbnails()
    }
}
