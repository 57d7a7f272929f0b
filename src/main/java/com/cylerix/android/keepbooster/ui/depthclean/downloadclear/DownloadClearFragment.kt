/*
 * Shows a grid of media items and mirrors the current selection count onto the host activity's
 * collect and delete buttons. The host passes the list and selection flags through setData before
 * onActivityCreated runs. onActivityCreated then builds a DownloadClearPresenter2 from those
 * values plus the "extra_by_type" and "extra_by_index" arguments, and wires the layout manager,
 * adapter and click listener. Item clicks go to the presenter, which calls back into removeItem,
 * setSelectedIndex, deleteSelected and selectAll here. Views are looked up through a per-fragment
 * cache that is emptied when the view is destroyed.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SimpleMediaAdapter
import com.cylerix.android.keepbooster.adapter.base.HeaderItem
import com.cylerix.android.keepbooster.bean.Media
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter

class DownloadClearFragment: BaseFragment(),  DownloadClearPresenter {

    private var index = 0
    private var presenter: DownloadClearView? = null

    private var adapter: SimpleMediaAdapter? = null

    private var isAllSelected = false
    private var isEditMode = false
    private var maxCount = 0
    private var totalCount = 0

    private var mediaList: List<Media>? = null

    /**
     * Last count handed to removeItem, replayed by resetSelection.
     */
    private var selectedCount = 0

    private var extraType = 0



    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        removeStatusBarView()
    }

    /**
     * Shows an interstitial ad under the "DeepClean_Clean_Insert" placement each time data loading
     * starts.
     */
    override fun loadData() {
        InnovaAdUtil.showInterstitialAd(activity, "DeepClean_Clean_Insert")
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_media_list
    }

    fun onPrepare() {
    }

    override fun getModel(): BaseActivity2 {
        return activity as BaseActivity2
    }

    /**
     * Only stores the values. They are read once, in onActivityCreated, when the presenter is
     * built, so this must be called before that point to take effect.
     */
    fun setData(mediaList: List<Media>?, isAllSelected: Boolean, isEditMode: Boolean, maxCount: Int, totalCount: Int)  {
        this.isAllSelected = isAllSelected
        this.isEditMode = isEditMode
        this.maxCount = maxCount
        this.totalCount = totalCount
        this.mediaList = mediaList
    }

    fun pauseLoad() {
        presenter?.refreshData()
    }

    fun resumeLoad() {
        presenter?.hideLoading()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.apply {
            extraType = getInt("extra_by_type", 0)
            index = getInt("extra_by_index", 0)
        }
        presenter =
            DownloadClearPresenter2(
                context, extraType, this,
                isAllSelected, isEditMode, maxCount, totalCount, index
            )
        presenter?.showMedia(mediaList)
        // With a null or empty list the empty view is shown and the method returns before the
        // adapter is created. The adapter then stays null, so deleteSelected returns early and
        // selectAll does nothing.
        if(mediaList == null || mediaList!!.isEmpty()) {
            findViewCached(R.id.emptyView)?.visibility = View.VISIBLE
            return
        }

        val layoutManager = presenter?.getLayoutManager()
        if (layoutManager is GridLayoutManager) {
            // Returns 3 for a HeaderItem and 1 for anything else, so with a span count of 3 a
            // header fills its own row while three media items share one.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val items = adapter?.getItems()
                    // header items take the full row
                    return if (items?.get(position) is HeaderItem) 3 else 1
                }
            }
        }

        val animator = (findViewCached(R.id.file_recycler_view) as RecyclerView?)?.itemAnimator  as SimpleItemAnimator
        // All animation durations are zeroed and change animations are turned off, so
        // notifyItemChanged calls from setSelectedIndex redraw a cell in place without a
        // cross-fade.
        animator.addDuration = 0
        animator.removeDuration=0
        animator.changeDuration=0
        animator.moveDuration=0
        animator.supportsChangeAnimations = false

        (findViewCached(R.id.file_recycler_view) as RecyclerView?)?.setLayoutManager(layoutManager)
        // The adapter is fed the presenter's item list rather than mediaList, so positions used in
        // getSpanSize and setSelectedIndex index into that same list.
        adapter =
            SimpleMediaAdapter(presenter?.getMediaItems(),extraType, index)
        (findViewCached(R.id.file_recycler_view) as RecyclerView?)?.setAdapter(adapter)

        adapter?.setListener(object : BaseItemAdapter.OnItemClickListener<Any> {
            override fun onItemClick(view: View?, data: Any?, position: Int) {
                presenter?.onItemClick(view, data, position)
            }
        })

    }


    /**
     * Presenter and adapter delegates are released in onDestroy, not onDestroyView, so they
     * outlive a view teardown while the fragment itself survives.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.release()
        adapter?.destroyDelegates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing forces fresh lookups against
        // the next view.
        viewCache?.clear()
    }

    fun onFinishLoad() {
    }

    override fun onResume() {
        super.onResume()
        // Content is shown again on resume only when the presenter reports at least one item.
        if (presenter?.hasItems() == true) presenter?.showContent()
    }

    override fun deleteSelected() {
        if (adapter == null) {
            return
        }
        // Copies the presenter's current items into a new list before handing it to the adapter,
        // so the adapter does not share the presenter's list instance.
        val newData = ArrayList<Any>(presenter?.getMediaItems())

        adapter?.setData(newData)
        // Unless the presenter reports everything selected, selectAll runs; when the adapter is
        // now empty this finishes the activity.
        if (presenter?.isSelectAll() != true) selectAll()
        when {
            newData.isEmpty() -> {
                // The visibility checks skip setting a value the empty view already has.
                if(findViewCached(R.id.emptyView)?.visibility != View.VISIBLE)
                    findViewCached(R.id.emptyView)?.visibility = View.VISIBLE
            }
            newData.size > 0 -> {
                if(findViewCached(R.id.emptyView)?.visibility != View.GONE)
                    findViewCached(R.id.emptyView)?.visibility = View.GONE
            }
        }
    }


    fun stopLoading() {
        presenter?.notifyDataChanged()
    }



    /**
     * Clears the presenter's selection, then restyles the buttons using the count saved before
     * clearing.
     */
    fun resetSelection() {
        presenter?.clearSelection()
        removeItem(selectedCount)
    }

    /**
     * Maps a selection count to button states on the host activity, returning early if the
     * activity is null or finishing. The text colour is text_unselected_gray when count is above 0
     * and text_dark when it is 0. Icons change only for 0, 1 and 2; for 3 or more only the
     * clickable flag and the colours are updated.
     */
    override fun removeItem(count: Int) {
        val activity = activity as DownloadClearChooseActivity?
        if (activity == null || activity.isFinishing) {
            return
        }
        selectedCount = count
        activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.apply {
            isClickable = true
        }
        val textColor = ContextCompat.getColor(activity, if (count > 0) R.color.text_unselected_gray else R.color.text_dark)
        when (count) {
            0 -> {
                activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.isClickable = false
                // The collect icon depends on which of two labels the button currently shows. The
                // label is compared after trimming every char at or below a space.
                if (activity.getString(R.string.download_clear_text_2) == activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.text.toString().trim { it <= ' ' }) {
                    activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.setCompoundDrawablesWithIntrinsicBounds(0,  R.drawable.ic_collect_disable, 0, 0)

                } else {
                    if (activity.getString(R.string.download_clear_text) == activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.text.toString().trim { it <= ' ' })
                        activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.setCompoundDrawablesWithIntrinsicBounds(0,  R.drawable.ic_collect_normal_2, 0, 0)
                }
                activity.findViewById<AppCompatTextView>(R.id.btn_delete)?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bottom_delete_disable, 0 , 0)
            }
            // Example with count 1: collect stays clickable, gets ic_collect_done or
            // ic_collect_done_2 depending on its label, and delete gets its enabled icon.
            1 -> {
                if (activity.getString(R.string.download_clear_text_2) == activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.text.toString().trim { it <= ' ' }) {
                    activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_done, 0, 0)

                } else {
                    if (activity.getString(R.string.download_clear_text) == activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.text.toString().trim { it <= ' ' })
                        activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_collect_done_2, 0, 0)
                }
                activity.findViewById<AppCompatTextView>(R.id.btn_delete)?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bottom_delete, 0 , 0)
            }
            // Example with count 2: collect is made unclickable while delete keeps its enabled
            // icon.
            2 -> {
                activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.isClickable = false
                if (activity.getString(R.string.download_clear_text_2) == activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.text.toString().trim { it <= ' ' }) {
                    activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.setCompoundDrawablesWithIntrinsicBounds(0,  R.drawable.ic_collect_normal, 0, 0)

                } else {
                    activity.getString(R.string.download_clear_text) == activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.text.toString().trim { it <= ' ' }
                }
                activity.findViewById<AppCompatTextView>(R.id.btn_delete)?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_bottom_delete, 0 , 0)
            }
        }
        activity.findViewById<AppCompatTextView>(R.id.btn_collect)?.setTextColor(textColor)
        activity.findViewById<AppCompatTextView>(R.id.btn_delete)?.setTextColor(textColor)
    }



    /**
     * Its only effect is finishing the activity when the adapter exists, has zero items and the
     * activity is not already finishing.
     */
    override fun selectAll() {
        if (adapter != null && adapter!!.itemCount.let { if(it == 0) { if(activity?.isFinishing == false) { activity?.finish()
        } }
            it
        }== 0) { }
    }

    override fun setSelectedIndex(index: Int) {
        // -1 means refresh every item; any other value refreshes just that position.
        if(index == -1)
            adapter?.notifyDataSetChanged()
        else
            adapter?.notifyItemChanged(index)
    }



    private var viewCache: HashMap<Int, View?>? = null
    fun clearViewCache() {
        viewCache ?: return
        viewCache?.clear()
    }

    /**
     * Creates the map on first use. A lookup that finds nothing returns null without caching it,
     * so later calls try again; found views are reused until the cache is cleared.
     */
    open fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var cacheView = viewCache?.get(id)
        if (cacheView == null) {
            cacheView = view?.findViewById(id) ?: return null
            viewCache?.put(id, cacheView)
        }
        return cacheView
    }
}
