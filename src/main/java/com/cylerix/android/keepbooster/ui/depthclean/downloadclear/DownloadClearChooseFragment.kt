/*
 * Shows grouped download files in a RecyclerView for choosing what to delete. Selection and data
 * logic live in a DownloadClearPresenter2 held as mPresenter, which calls back into this fragment
 * through the DownloadClearPresenter methods. The host passes the media list and flags through
 * bindData. onActivityCreated then reads the type and index arguments, builds the presenter, and
 * sets up the grid and adapter from the presenter's mediaItems. Host button handlers forward to
 * the presenter, whose callbacks refresh rows, toggle the empty view or push a bottom-button state
 * to DownloadClearChooseActivity.
 */
package com.cylerix.android.keepbooster.ui.depthclean.downloadclear

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.android.pelrivik.ad.tryShowInterstitialAd
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.DownloadClearFileExpandAdapter
import com.cylerix.android.keepbooster.adapter.expand.GroupHeaderItem
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.bean.SpecialFileGroup
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter

import java.util.ArrayList

class DownloadClearChooseFragment : BaseFragment(), DownloadClearPresenter {

    // 文件列表
    private var mMediaList: List<Media>? = null

    private var mByType = 0

    /**
     * Created in onActivityCreated with this fragment as its callback; until then it is null and
     * the click handlers do nothing.
     */
    private var mPresenter: DownloadClearView? = null

    private var expandAdapter: DownloadClearFileExpandAdapter? = null
    private var mIsZq: Boolean = false
    private var mIsFromClear: Boolean = false
    private var mCurFileType: Int = 0
    private var mCurCalculateType: Int = 0
    private var byIndex: Int = 0
    /**
     * The last bottom-button state sent to the host, which refreshBottomBtnStatus sends again.
     */
    private var mBottomState: Int = 0

    /**
     * Must run before onActivityCreated, which hands these values to the presenter once; later
     * calls do not reach the presenter.
     */
    fun bindData(dataList: List<Media>?, isZq: Boolean, isClear: Boolean, curFileType: Int, curCalculateType: Int) {
        this.mIsZq = isZq
        this.mIsFromClear = isClear
        this.mCurFileType = curFileType
        this.mCurCalculateType = curCalculateType
        this.mMediaList = dataList
    }

    override fun initListener() {

    }

    override fun initData() {

    }

    override fun getModel(): BaseActivity2 {
        return activity as BaseActivity2
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        removeStatusBarView()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_choose_download_clear
    }

    override fun selectAll(){
        // Finishes the host when the adapter holds no items; with a null adapter the comparison is
        // false, so nothing happens before setup.
        if (expandAdapter?.itemCount == 0 && activity != null && !activity!!.isFinishing) {
            activity?.finish()
        }
    }

    fun notifyEmptyView(isEmpty: Boolean) {
        // The cast expects the host to be a DownloadClearChooseActivity; a finishing host is left
        // alone.
        val activity: DownloadClearChooseActivity? = activity as DownloadClearChooseActivity?
        if (activity != null && !activity!!.isFinishing) {
            activity.notifyEmptyView(isEmpty)
        }
    }

    override fun setSelectedIndex(position: Int) {
        // -1 refreshes every row; any other value refreshes only that adapter position.
        if (position == -1) {
            expandAdapter?.notifyDataSetChanged()
        } else {
            expandAdapter?.notifyItemChanged(position)
        }
    }

    override fun deleteSelected() {
        if (expandAdapter != null) {
            // Copies the presenter's current items into a new list for the adapter. If the
            // presenter is missing or does not report select-all, selectAll then finishes the host
            // when the adapter is now empty.
            val tmp = ArrayList<Any>(mPresenter?.mediaItems)
            expandAdapter?.setData(tmp)
            if (mPresenter == null || !mPresenter!!.isSelectAll()) {
                selectAll()
            }

            // The empty view follows the new list: shown when nothing is left, hidden otherwise.
            if (tmp.isEmpty()) {
                if (view!!.findViewById<View>(R.id.emptyView)==null||view!!.findViewById<View>(R.id.emptyView)!!.getVisibility() != View.VISIBLE) {
                    view!!.findViewById<View>(R.id.emptyView)?.setVisibility(View.VISIBLE)
                }
            }
            if (tmp.size >0 ){
                if (view!!.findViewById<View>(R.id.emptyView)==null||view!!.findViewById<View>(R.id.emptyView)!!.getVisibility() != View.GONE) {
                    view!!.findViewById<View>(R.id.emptyView)?.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun removeItem(statusValue: Int) {
        val activity: DownloadClearChooseActivity? = activity as DownloadClearChooseActivity?
        if (activity != null && !activity!!.isFinishing) {
            // Stored before forwarding so that refreshBottomBtnStatus can send the same state
            // again.
            mBottomState = statusValue
            activity.notifyBottomBtnStatus(statusValue)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val extras = arguments
        if (extras != null) {
            mByType = extras.getInt("extra_by_type", 0)
            byIndex = extras.getInt("extra_by_index", 0)
        }
        mPresenter = DownloadClearPresenter2(
            context, mByType,
            this as DownloadClearPresenter, mIsZq, mIsFromClear,
            mCurFileType, mCurCalculateType, byIndex
        )
        mPresenter?.showMedia(mMediaList)

        // With no media the empty view is shown and setup stops, leaving expandAdapter null, so
        // later adapter callbacks do nothing.
        if (mMediaList == null || mMediaList!!.size == 0) {
            view!!.findViewById<View>(R.id.emptyView)?.setVisibility(View.VISIBLE)
            return
        }

        val layoutManager = mPresenter?.layoutManager

        if(layoutManager is GridLayoutManager) {
            // Group headers span 3 columns and every other item spans 1; the item is looked up in
            // the adapter's dataList by position.
            layoutManager!!.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    var data = expandAdapter?.dataList?.get(position)
                    return if (data is GroupHeaderItem) 3 else 1
                }
            })
        }


        // Zero durations and disabled change animations make setData and notifyItemChanged updates
        // appear without animation; the cast needs the list to use a SimpleItemAnimator.
        val animator: SimpleItemAnimator = view!!.findViewById<RecyclerView>(R.id.file_recycler_view)?.itemAnimator as SimpleItemAnimator
        animator.setAddDuration(0)
        animator.setChangeDuration(0)
        animator.setMoveDuration(0)
        animator.setRemoveDuration(0)
        animator.setSupportsChangeAnimations(false)

        view!!.findViewById<RecyclerView>(R.id.file_recycler_view)?.layoutManager = layoutManager

        // Built from the presenter's mediaItems after showMedia has received the list above.
        expandAdapter = DownloadClearFileExpandAdapter(mPresenter?.mediaItems as List<SpecialFileGroup>?, mByType, byIndex)

        view!!.findViewById<RecyclerView>(R.id.file_recycler_view)?.adapter = expandAdapter

        expandAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Any> {
            override fun onItemClick(view: View?, data: Any?, position: Int) {
                // Each row click goes straight to the presenter with the clicked view, item and
                // position.
                mPresenter?.onItemClick(view, data, position)
            }
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.release()
        expandAdapter?.release()
    }

    override fun onResume() {
        super.onResume()
        // Shows the content again on resume only when the presenter already has items.
        if (mPresenter != null && mPresenter!!.hasItems()) {
            mPresenter!!.showContent()
        }
    }

    fun showError() {

    }

    fun onClickLeftFunc() {
        mPresenter?.hideLoading()
    }

    fun onClickSelectAllFile() {
        mPresenter?.notifyDataChanged()
    }

    fun onClickDelFile() {
        mPresenter?.refreshData()
    }

    fun refreshBottomBtnStatus() {
        // Clears the presenter's selection, then sends the stored bottom state to the host again.
        mPresenter?.clearSelection()
        removeItem(mBottomState)
    }

    override fun loadData() {
        // Tries to show an interstitial ad under this placement key, called as an extension on the
        // fragment's activity.
        activity.tryShowInterstitialAd("DeepClean_More_Clean_Insert_Supplement")
    }

}
