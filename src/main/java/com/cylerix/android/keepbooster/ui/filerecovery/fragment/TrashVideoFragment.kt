/*
 * Shows recoverable trash videos in a three-column grid, switching between the scanner's short and
 * long video lists by the state field and two toggle images. Taps on either toggle, and
 * ImageStatusEvent posts whose value matches state, both lead into updateVedioByStatus. That
 * method copies the chosen scanner list, drops videos already in the scanner's selected files,
 * groups the rest by day and flattens them into listData for the adapter. listData backs the
 * adapter, so it is only rewritten on the main thread just before notifyDataSetChanged. Tapping a
 * video opens TrashFileShowActivity with its path, id and bean.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.filerecovery.activity.TrashFileShowActivity
import com.cylerix.android.keepbooster.ui.filerecovery.adapter.ImageMultiItemAdapter
import com.cylerix.android.keepbooster.ui.filerecovery.bean.HeadBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.ImageStatusEvent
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
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import androidx.constraintlayout.motion.widget.dispose2

/**
 * 视频
 **/
class TrashVideoFragment: BaseFragment(), ImageMultiItemAdapter.ItemClickListener {

    companion object {
        const val INITIAL_STATE = 0
    }

    /**
     * Null until initView runs; it wraps listData itself, so edits to listData appear after
     * notifyDataSetChanged.
     */
    var adapter: ImageMultiItemAdapter? = null
        private set
    private var disposable: Disposable? = null
    // 1 对应 less_ten_image，2 对应 more_ten_image
    var state = 1
    val listData = ArrayList<MultiItemEntity>()
    /**
     * Working copy rebuilt on every reload, touched only on the IO dispatcher while reloadMutex is
     * held.
     */
    val longVideoList = ArrayList<TrashVedioBean>()
    val shortVideoList = ArrayList<TrashVedioBean>()
    /**
     * Serializes reloads so overlapping launches cannot clear and refill the working lists or
     * listData at once; it stays held through the main-thread rebuild too.
     */
    private val reloadMutex = Mutex()
    override fun getLayoutId(): Int {
        return R.layout.fragment_trash_video
    }

    override fun initListener() {
        disposable = EventBus.getInstance().observe(ImageStatusEvent::class.java)
            .compose(this.bindToLifecycle())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ t ->
                val event: ImageStatusEvent? = t
                // Reloads only when the event's value equals the current state, so events for the
                // other list are ignored; delivery is on the main thread.
                if (event != null && event.value == state) {
                    updateVedioByStatus(state)
                }
            }, ErrorLogConsumer, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
        view?.findViewById<AppCompatImageView>(R.id.less_ten_image)?.let {
            it.setOnClickListener {
                // The fast-click guard drops rapid repeat taps; the chosen toggle becomes
                // unclickable so tapping it again cannot start a redundant reload, and the other
                // toggle is re-enabled.
                if (!ClickUtils.isFastClick()) {
                    state = 1
                    view?.findViewById<ImageView>(R.id.less_ten_image)?.isClickable = false
                    view?.findViewById<ImageView>(R.id.more_ten_image)?.isClickable = true
                    view?.findViewById<AppCompatImageView>(R.id.more_ten_image)?.setImageResource(R.drawable.unchoose)
                    view?.findViewById<AppCompatImageView>(R.id.less_ten_image)?.setImageResource(R.drawable.choose)
                    updateVedioByStatus(state)
                }
            }
        }
        view?.findViewById<AppCompatImageView>(R.id.more_ten_image)?.let {
            it.setOnClickListener {
                // Same toggle logic as above but selects state 2, which updateVedioByStatus maps
                // to the long video list.
                if (!ClickUtils.isFastClick()) {
                    state = 2
                    view?.findViewById<ImageView>(R.id.less_ten_image)?.isClickable = true
                    view?.findViewById<ImageView>(R.id.more_ten_image)?.isClickable = false
                    view?.findViewById<AppCompatImageView>(R.id.more_ten_image)?.setImageResource(R.drawable.choose)
                    view?.findViewById<AppCompatImageView>(R.id.less_ten_image)?.setImageResource(R.drawable.unchoose)
                    updateVedioByStatus(state)
                }
            }
        }
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        onLoadFinish()
        // Only clickability follows state here; the choose and unchoose images are set only by the
        // click handlers, so the layout decides the first look.
        if (state == 1) {
            view?.findViewById<AppCompatImageView>(R.id.less_ten_image)?.isClickable = false
            view?.findViewById<AppCompatImageView>(R.id.more_ten_image)?.isClickable = true
        } else {
            view?.findViewById<AppCompatImageView>(R.id.less_ten_image)?.isClickable = true
            view?.findViewById<AppCompatImageView>(R.id.more_ten_image)?.isClickable = false
        }
        adapter = ImageMultiItemAdapter(listData).apply {
            clickListener = this@TrashVideoFragment
        }
        view?.findViewById<RecyclerView>(R.id.rvVedioList)?.adapter = adapter
        view?.findViewById<RecyclerView>(R.id.rvVedioList)?.addItemDecoration(
            SpaceItemDecoration(DeviceUtils.dpToPx(5F))
        )
        // Three columns per row; the span of each item comes from TrashVideoSpanSizeLookup, which
        // is given this fragment.
        val gridLayoutManager = GridLayoutManager(activity, 3)
        gridLayoutManager.spanSizeLookup = TrashVideoSpanSizeLookup(this)
        view?.findViewById<RecyclerView>(R.id.rvVedioList)?.layoutManager = gridLayoutManager
    }

    /**
     * A null bean still starts the activity, with null path, id and file extras.
     */
    override fun onVideoClick(holder: BaseViewHolder?, bean: TrashVedioBean?) {
        val intent = Intent(context, TrashFileShowActivity::class.java)
        intent.putExtra("FILE_TYPE", "VEDIO_TYPE")
        intent.putExtra("FILE_PATH", bean?.filePath)
        intent.putExtra("FILE_ID", bean?.id)
        intent.putExtra("FILE", bean)
        startActivity(intent)
    }
    override fun onAudioClick(holder: BaseViewHolder?, bean: TrashAudioBean?) {

    }

    override fun onImageClick(holder: BaseViewHolder?, bean: TrashImageBean?) {

    }

    fun onSelectionChanged() {
    }
    override fun onStop() {
        super.onStop()
        // dispose2 is called on the event subscription only when the hosting activity is
        // finishing; a plain stop leaves the subscription in place.
        if (activity?.isFinishing == true) {
            disposable?.let {
                it.dispose2() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Leaves listData and the adapter untouched, so a later non-empty reload only has to switch
     * the visibility back.
     */
    fun showEmptyView(){
        view?.findViewById<AppCompatTextView>(R.id.tv_emptyView)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rvVedioList)?.visibility = View.GONE
    }

    /**
     * Reloads the list that matches the current state.
     */
    fun refreshVideos() {
        updateVedioByStatus(state)
    }

    /**
     * Rebuilds listData from the scanner's long list when status is 2, otherwise from the short
     * list. The work runs on the IO dispatcher and only listData and the view updates switch back to Main.
     */
    fun updateVedioByStatus(status: Int) {
        lifecycleScope.launch(Dispatchers.IO) { reloadMutex.withLock {
            // Any status other than 2, including INITIAL_STATE, selects the short list.
            val listVideo = if (status == 2) {
                // A null scanner list yields null, which falls through to the empty view below.
                if (TrashFileScanner.getLongVideoList() == null) {
                    null
                } else {
                    longVideoList.clear()
                    TrashFileScanner.getLongVideoList()?.let {
                        longVideoList.addAll(it)
                    }
                    // For each selected file of type VIDEO_TYPE, the first video with the same id
                    // is removed; e.g. ids 1, 2, 3 with selected video 2 leave 1 and 3. Selected
                    // files of other types are skipped.
                    TrashFileScanner.getSelectedFiles()?.let { selectedList ->
                        if (selectedList.isNotEmpty()) {
                            for (file in selectedList) {
                                if (file.type == "VIDEO_TYPE") {
                                    longVideoList.firstOrNull { it.id == file.id }?.let { longVideoList.remove(it) }
                                }
                            }
                        }
                    }
                    LocalTrashGrouper.groupVideoByDay(longVideoList)
                }
            } else {
                if (TrashFileScanner.getShortVideoList() == null) {
                    null
                } else {
                    // Same copy-and-filter steps as the long branch, applied to shortVideoList.
                    shortVideoList.clear()
                    TrashFileScanner.getShortVideoList()?.let {
                        shortVideoList.addAll(it)
                    }
                    TrashFileScanner.getSelectedFiles()?.let { selectedList ->
                        if (selectedList.isNotEmpty()) {
                            for (file in selectedList) {
                                if (file.type == "VIDEO_TYPE") {
                                    shortVideoList.firstOrNull { it.id == file.id }?.let { shortVideoList.remove(it) }
                                }
                            }
                        }
                    }
                    LocalTrashGrouper.groupVideoByDay(shortVideoList)
                }
            }
            // Covers both a null scanner list and a grouping with no days; return@launch exits
            // withLock, which still releases the mutex.
            if (listVideo.isNullOrEmpty()) {
                withContext(Dispatchers.Main){
                    showEmptyView()
                }
                return@launch
            }
            // Orders the day groups by their own comparison before they are flattened.
            listVideo.sort()
            withContext(Dispatchers.Main){
            // Each group becomes a HeadBean carrying its createTime, followed by its videos: two
            // days with 3 and 2 videos give 7 entries, namely a header, 3 videos, a header and 2
            // videos.
            listData.clear()
            listVideo.run {
                forEach {
                    val createTime = it.createTime
                    val head = HeadBean().apply {
                        modifyTime = createTime
                    }
                    listData.add(head)
                    listData.addAll(it.list)
                }
            }
                view?.findViewById<AppCompatTextView>(R.id.tv_emptyView)?.visibility = View.GONE
                view?.findViewById<RecyclerView>(R.id.rvVedioList)?.visibility = View.VISIBLE
                // A full refresh, since listData was rebuilt from scratch.
                adapter?.notifyDataSetChanged()
            }
        } }
    }
}
