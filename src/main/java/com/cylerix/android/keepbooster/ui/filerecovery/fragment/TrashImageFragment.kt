/*
 * Shows trashed images in a three-column grid, grouped by day under full-width date headers,
 * switching between the scanner's large-image list (viewMode 1) and small-image list (viewMode 2).
 * A mode button tap, a matching ImageStatusEvent or refresh() calls updateImageByStatus. It copies
 * the chosen list, drops images already selected, groups and sorts them by day and flattens them
 * into items, then swaps items into the adapter on the main thread. Tapping an image opens
 * TrashFileShowActivity for that file. initView must run first so the adapter and layout manager
 * exist; the event subscription made in initListener is disposed in onDetach.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.filerecovery.activity.TrashFileShowActivity
import com.cylerix.android.keepbooster.ui.filerecovery.adapter.ImageMultiItemAdapter
import com.cylerix.android.keepbooster.ui.filerecovery.bean.HeadBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.ImageStatusEvent
import com.cylerix.android.keepbooster.ui.filerecovery.bean.LocalTrashHasTitleModel
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashAudioBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashVedioBean
import com.cylerix.android.keepbooster.ui.filerecovery.util.LocalTrashGrouper
import com.cylerix.android.keepbooster.ui.filerecovery.util.TrashFileScanner
import com.cylerix.android.keepbooster.ui.spacing.SpaceItemDecoration
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_trash_image.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.constraintlayout.motion.widget.dispose2

/**
 * Acts as the adapter's click listener; only image clicks do anything.
 */
class TrashImageFragment : BaseFragment(), ImageMultiItemAdapter.ItemClickListener {
    /**
     * Assigned once in initView; before that a reload still fills items but skips the adapter
     * notify.
     */
    var adapter: ImageMultiItemAdapter? = null
        private set
    /**
     * The same list is handed to the adapter and read by the span lookup, so it is only cleared
     * and refilled on the main thread.
     */
    val items: ArrayList<MultiItemEntity> = ArrayList()
    /**
     * Working copies refilled on every reload of their mode; they are not read elsewhere in this
     * class.
     */
    val largeImageBeans: ArrayList<TrashImageBean> = arrayListOf()
    val smallImageBeans: ArrayList<TrashImageBean> = arrayListOf()
    /**
     * 1 selects large images; any other value takes the small-image branch, since
     * updateImageByStatus only tests for 1.
     */
    var viewMode = 1
    private val reloadMutex = Mutex()
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_trash_image
    }

    override fun initData() {
    }

    override fun initListener() {
        // Reloads only when the event's value equals the current mode, e.g. an event with value 2
        // is ignored while large images are shown.
        disposable = EventBus.getInstance().observe(ImageStatusEvent::class.java)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it.value == viewMode) {
                    updateImageByStatus(viewMode)
                }
            }) { t -> t?.message }
        // The tapped button is made unclickable so the active mode cannot be reselected, and the
        // icons swap to mark it.
        large_image?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                viewMode = 1
                large_image?.isClickable = false
                small_image?.isClickable = true
                small_image?.setImageResource(R.drawable.unchoose)
                large_image?.setImageResource(R.drawable.choose)
                updateImageByStatus(viewMode)
            }
        }
        // Mirror of the large-image button for mode 2.
        small_image?.setOnClickListener {
            if (!ClickUtils.isFastDoubleClick()) {
                viewMode = 2
                large_image?.isClickable = true
                small_image?.isClickable = false
                small_image?.setImageResource(R.drawable.choose)
                large_image?.setImageResource(R.drawable.unchoose)
                updateImageByStatus(viewMode)
            }
        }
    }

    /**
     * Used when there is nothing to show: the scanner list is null or grouping yields no days.
     */
    fun showEmptyView() {
        tv_emptyView?.visibility = View.VISIBLE
        rvImageList?.visibility = View.GONE
    }

    /**
     * Button clickability is synced to viewMode, but no images are loaded here; the grid stays
     * empty until refresh, a tap or a matching event.
     */
    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        onLoadFinish()
        if (viewMode == 1) {
            large_image?.isClickable = false
            small_image?.isClickable = true
        } else {
            large_image?.isClickable = true
            small_image?.isClickable = false
        }
        adapter = ImageMultiItemAdapter(items)
        adapter?.clickListener = this
        rvImageList?.adapter = adapter
        rvImageList?.addItemDecoration(SpaceItemDecoration(DeviceUtils.dpToPx(5.0f)))
        // With three spans, a header followed by four images lays out as a header row, a row of
        // three and a row of one.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // date headers take the whole row
                return if (items[position] is HeadBean) {
                    3
                } else {
                    1
                }
            }
        }
        rvImageList?.layoutManager = gridLayoutManager

    }


    fun updateImageByStatus(state: Int) {
        // Work runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. The lock
        // keeps a tap and an event from refilling the shared bean lists at once.
        lifecycleScope.launch(Dispatchers.IO) { reloadMutex.withLock {
            // Stays null when the scanner's list for this mode is null, which leads to the empty
            // view below.
            var result: ArrayList<LocalTrashHasTitleModel>? = null
            if (state == 1) {
                if (TrashFileScanner.getLargeImageList() != null) {
                    largeImageBeans.clear()
                    TrashFileScanner.getLargeImageList()?.let { largeImageBeans.addAll(it) }
                    // Files already in TrashFileScanner.getSelectedFiles() with type IMAGE_TYPE are
                    // dropped from the grid, matched by id; only the first bean with that id is
                    // removed.
                    if (!TrashFileScanner.getSelectedFiles().isNullOrEmpty()) {
                        for (modle in TrashFileScanner.getSelectedFiles()) {
                            if (modle.type == "IMAGE_TYPE") {
                                val firstOrNull =
                                        largeImageBeans.firstOrNull { it.id == modle.id }
                                firstOrNull?.let {
                                    largeImageBeans.remove(it)
                                }
                            }
                        }
                    }


                    // Each returned model holds one day's createTime and that day's images in
                    // list.
                    result = LocalTrashGrouper.groupImageByDay(largeImageBeans)
                }
            } else {
                if (TrashFileScanner.getSmallImageList() != null) {
                    smallImageBeans.clear()
                    TrashFileScanner.getSmallImageList()?.let { smallImageBeans.addAll(it) }
                if (!TrashFileScanner.getSelectedFiles().isNullOrEmpty()) {
                    for (modle in TrashFileScanner.getSelectedFiles()) {
                        if (modle.type == "IMAGE_TYPE") {
                                val firstOrNull =
                                    smallImageBeans.firstOrNull { it.id == modle.id }
                                firstOrNull?.let {
                                    smallImageBeans.remove(it)
                                }

                        }
                    }
                }


                    result = LocalTrashGrouper.groupImageByDay(smallImageBeans)
                }
            }
            // Null and empty results both end in the empty view; otherwise the grid is rebuilt.
            result?.apply {
                if (isEmpty()) {
                    withContext(Dispatchers.Main) {
                        showEmptyView()
                    }
                } else {
                    // Orders the day groups by the models' own comparison before flattening.
                    this.sort()
                    // Built off the main thread so items is never half-filled while shown; e.g.
                    // two days with 2 and 3 images give 7 entries: header, 2 images, header, 3
                    // images.
                    val newItems = ArrayList<MultiItemEntity>()
                    forEach {
                        val head = HeadBean()
                        head.modifyTime = it.createTime
                        newItems.add(head)
                        newItems.addAll(it.list)
                    }
                    // The swap, visibility change and notify run together on the main thread,
                    // where RecyclerView reads items.
                    withContext(Dispatchers.Main) {
                        items.clear()
                        items.addAll(newItems)
                        tv_emptyView?.visibility = View.GONE
                        rvImageList?.visibility = View.VISIBLE
                        adapter?.notifyDataSetChanged()
                    }

                }
            } ?: run {
                withContext(Dispatchers.Main) {
                    showEmptyView()
                }
            }


        } }

    }

    /**
     * A null bean still opens the viewer, with null path, id and file extras.
     */
    override fun onImageClick(holder: BaseViewHolder?, bean: TrashImageBean?) {

        val intent = Intent(context, TrashFileShowActivity::class.java)
        intent.putExtra("FILE_TYPE", "IMAGE_TYPE")

        intent.putExtra("FILE_PATH", bean?.filePath)

        intent.putExtra("FILE_ID", bean?.id)
        intent.putExtra("FILE", bean)
        startActivity(intent)
    }


    /**
     * Audio and video clicks are ignored in this image-only grid.
     */
    override fun onAudioClick(holder: BaseViewHolder?, bean: TrashAudioBean?) {

    }

    override fun onVideoClick(holder: BaseViewHolder?, bean: TrashVedioBean?) {

    }


    /**
     * Ends the event subscription so no reload is started after the fragment detaches.
     */
    override fun onDetach() {
        super.onDetach()
        disposable?.let { it.dispose2() }
    }

    /**
     * Reloads whichever mode is active, reapplying the current selected-files filter.
     */
    fun refresh() {
        updateImageByStatus(viewMode)

    }
}
