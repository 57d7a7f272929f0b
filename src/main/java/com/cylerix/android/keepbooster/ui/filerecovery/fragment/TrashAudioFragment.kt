/*
 * Shows trashed audio files in a list grouped by day, switching between two scanner source lists
 * according to a state of 1 or 2. Two image toggles and matching events on the app event bus set
 * that state and call updateAudioByStatus. That method rebuilds the rows on the IO dispatcher
 * under a mutex, then hands them to the adapter on the main thread. Audio already in the scanner's
 * selected files is dropped before grouping, and each day group becomes a header row followed by
 * its items. Tapping an audio row opens TrashFileShowActivity with that file's details.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.motion.widget.dispose2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.filerecovery.activity.TrashFileShowActivity
import com.cylerix.android.keepbooster.ui.filerecovery.adapter.ImageMultiItemAdapter
import com.cylerix.android.keepbooster.ui.filerecovery.bean.HeadBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.ImageStatusEvent
import com.cylerix.android.keepbooster.ui.filerecovery.bean.LocalAudioTrashHasTitleModel
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashAudioBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashVedioBean
import com.cylerix.android.keepbooster.ui.filerecovery.util.LocalTrashGrouper
import com.cylerix.android.keepbooster.ui.filerecovery.util.TrashFileScanner
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.utils.ClickUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Implements the adapter's click callbacks, but only the audio callback acts here.
 */
class TrashAudioFragment : BaseFragment(), ImageMultiItemAdapter.ItemClickListener {

    var adapter: ImageMultiItemAdapter? = null
    private var disposable: Disposable? = null

    /**
     * Selects the source list: 2 reads getLongAudioList into audioItems, while 1 or any other
     * value reads getShortAudioList into trashedAudioItems. It starts at 1, which initView mirrors
     * in the toggles' clickability.
     */
    var state = 1
    /**
     * Same list instance the adapter is built on in initView, so it is only refilled in place,
     * followed by notifyDataSetChanged on the main thread.
     */
    var displayItems = ArrayList<MultiItemEntity>()
    var audioItems = ArrayList<TrashAudioBean>()
    var trashedAudioItems = ArrayList<TrashAudioBean>()
    /**
     * Serializes updateAudioByStatus runs so overlapping triggers rebuild the lists one after
     * another rather than interleaving.
     */
    private val reloadMutex = Mutex()

    override fun getLayoutId() = R.layout.fragment_docs_item_details

    @SuppressLint("CheckResult")
    override fun initListener() {
        // Refreshes only when the event's value equals the current state, so an event for the list
        // not on screen is ignored. The subscription is composed with bindToLifecycle, subscribed
        // on io and delivers on the main thread.
        disposable = EventBus.getInstance()
            .observe(ImageStatusEvent::class.java)
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ imageStatusEvent ->
                if (imageStatusEvent != null && imageStatusEvent.value == state) {
                    updateAudioByStatus(state)
                }
            }, ErrorLogConsumer)

        // Switches to state 1: this toggle becomes unclickable so it cannot re-trigger, the other
        // becomes clickable, their images swap, and the list reloads. ClickUtils drops rapid
        // repeat taps.
        view?.findViewById<AppCompatImageView>(R.id.less_one_image)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!ClickUtils.isFastDoubleClick()) {
                    state = 1
                    getView()?.findViewById<AppCompatImageView>(R.id.less_one_image)?.isClickable = false
                    getView()?.findViewById<AppCompatImageView>(R.id.more_one_image)?.isClickable = true
                    getView()?.findViewById<AppCompatImageView>(R.id.more_one_image)?.setImageResource(R.drawable.sel_cleaner_checked)
                    getView()?.findViewById<AppCompatImageView>(R.id.less_one_image)?.setImageResource(R.drawable.sel_ignore_checked)
                    updateAudioByStatus(state)
                }
            }
        })
        // Mirror of the handler above for state 2.
        view?.findViewById<AppCompatImageView>(R.id.more_one_image)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (!ClickUtils.isFastDoubleClick()) {
                    state = 2
                    getView()?.findViewById<AppCompatImageView>(R.id.less_one_image)?.isClickable = true
                    getView()?.findViewById<AppCompatImageView>(R.id.more_one_image)?.isClickable = false
                    getView()?.findViewById<AppCompatImageView>(R.id.more_one_image)?.setImageResource(R.drawable.sel_ignore_checked)
                    getView()?.findViewById<AppCompatImageView>(R.id.less_one_image)?.setImageResource(R.drawable.sel_cleaner_checked)
                    updateAudioByStatus(state)
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // Disposes the event subscription only when the host activity is finishing; a plain stop
        // keeps it alive.
        if (activity?.isFinishing == true && disposable != null) {
            disposable?.let { it.dispose2() }
        }
    }

    fun showEmptyView() {
        view?.findViewById<AppCompatTextView>(R.id.tv_emptyView)?.visibility = View.VISIBLE
        view?.findViewById<RecyclerView>(R.id.rvAudioList)?.visibility = View.GONE
    }

    /**
     * Rebuilds the rows for the given state. showModels stays null when the scanner list is null,
     * which falls through to the empty view just as an empty grouping does.
     */
    fun updateAudioByStatus(state: Int) {
        lifecycleScope.launch(Dispatchers.IO) { reloadMutex.withLock {
            var showModels: ArrayList<LocalAudioTrashHasTitleModel>? = null
            if (state == 2) {
                if (TrashFileScanner.getLongAudioList() != null) {
                    // Clears and refills the shared audioItems list from the background
                    // dispatcher; the lock keeps a click and an event from refilling it at once.
                    audioItems.clear()
                    TrashFileScanner.getLongAudioList()?.let { audioItems.addAll(it) }
                    // Removes audio the user has already selected. Each selected AUDIO_TYPE entry
                    // removes at most the first bean with its id; for example, long-list ids 1, 2,
                    // 3 with a selected audio id 2 leave 1 and 3. Entries of other types are
                    // skipped.
                    if (!TrashFileScanner.getSelectedFiles().isNullOrEmpty()) {
                        TrashFileScanner.getSelectedFiles().forEach {
                            val type = it.type
                            val beanId = it.id
                            if (type == "AUDIO_TYPE") {
                                val audioBean = audioItems.firstOrNull { item -> item.id == beanId }
                                if (audioBean != null)
                                    audioItems.remove(audioBean)
                            }
                        }
                    }
                    showModels = LocalTrashGrouper.groupAudioByDay(audioItems)
                }
            } else {
                // Same filtering as above, applied to the short list.
                if (TrashFileScanner.getShortAudioList() != null) {
                    trashedAudioItems.clear()
                    TrashFileScanner.getShortAudioList()?.let { trashedAudioItems.addAll(it) }
                    if (!TrashFileScanner.getSelectedFiles().isNullOrEmpty()) {
                        TrashFileScanner.getSelectedFiles().forEach {
                            val type = it.type
                            val beanId = it.id
                            if (type == "AUDIO_TYPE") {
                                val audioBean =
                                    trashedAudioItems.firstOrNull { item -> item.id == beanId }
                                if (audioBean != null)
                                    trashedAudioItems.remove(audioBean)
                            }
                        }
                    }
                    showModels = LocalTrashGrouper.groupAudioByDay(trashedAudioItems)
                }
            }
            if (showModels.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    showEmptyView()
                }
            } else {
                // Orders the groups by the model's own comparison before flattening.
                showModels.sort()
                val rows = ArrayList<MultiItemEntity>()
                // Flattens each day group into a header carrying the group's createTime, followed
                // by its items; for example, groups of 2 and 3 files give 7 rows.
                for (model in showModels) {
                    val createTime = model.createTime
                    val headBean = HeadBean()
                    headBean.modifyTime = createTime
                    rows.add(headBean)

                    rows.addAll(model.list)
                }
                // View and adapter changes must happen on the main thread; if the fragment's view
                // is gone by then, the visibility calls are skipped through view?.
                withContext(Dispatchers.Main) {
                    view?.findViewById<AppCompatTextView>(R.id.tv_emptyView)?.visibility = View.GONE
                    view?.findViewById<RecyclerView>(R.id.rvAudioList)?.visibility = View.VISIBLE
                    displayItems.clear()
                    displayItems.addAll(rows)
                    adapter?.notifyDataSetChanged()
                }
            }
        } }
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        onLoadFinish()
        if (state == 1) {
            view?.findViewById<AppCompatImageView>(R.id.less_one_image)?.isClickable = false
            view?.findViewById<AppCompatImageView>(R.id.more_one_image)?.isClickable = true
        } else {
            view?.findViewById<AppCompatImageView>(R.id.less_one_image)?.isClickable = true
            view?.findViewById<AppCompatImageView>(R.id.more_one_image)?.isClickable = false
        }

        // The adapter holds displayItems directly and reports clicks back to this fragment.
        adapter = ImageMultiItemAdapter(displayItems).apply {
            this.clickListener = this@TrashAudioFragment
        }
        val gridLayoutManager = LinearLayoutManager(context)
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        view?.findViewById<RecyclerView>(R.id.rvAudioList)?.layoutManager = gridLayoutManager
        view?.findViewById<RecyclerView>(R.id.rvAudioList)?.adapter = adapter
        adapter?.setOnItemChildClickListener { _, _, _ -> }
    }

    /**
     * Public entry that refreshes whichever list the current state points to.
     */
    fun reload() {
        updateAudioByStatus(state)
    }

    /**
     * Error handler for the event subscription, so a stream error reaches this consumer rather
     * than going unhandled.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(throwable: Throwable?) {
            if (throwable != null) {
                throwable.message
            }
        }
    }

    override fun onVideoClick(holder: BaseViewHolder?, item: TrashVedioBean?) {

    }

    override fun onImageClick(holder: BaseViewHolder?, item: TrashImageBean?) {

    }

    /**
     * Passes the type, path, id and the bean itself as extras; with a null item, the path and id
     * extras are null.
     */
    override fun onAudioClick(holder: BaseViewHolder?, item: TrashAudioBean?) {
        val goToFolderIntent = Intent(context, TrashFileShowActivity::class.java)
        goToFolderIntent.putExtra("FILE_TYPE", "AUDIO_TYPE")
        goToFolderIntent.putExtra("FILE_PATH", item?.filePath)
        goToFolderIntent.putExtra("FILE_ID", item?.id)
        goToFolderIntent.putExtra("FILE", item)
        startActivity(goToFolderIntent)
    }

    fun onSelectionChanged() {

    }
}
