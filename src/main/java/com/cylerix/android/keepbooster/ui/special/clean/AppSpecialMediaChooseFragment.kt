/*
 * Fragment that lists media files for special cleaning in an expandable grid and passes delete,
 * save, share and clear-selection actions to a presenter. bindData stores the list and options,
 * and it must run before onActivityCreated, which builds a CleanPagePresenter from them and the
 * "extra_by_type" argument. If the list is non-empty, onActivityCreated also sets up the
 * RecyclerView, adapter and click forwarding. Through the AppSpecialCleanView callbacks,
 * showLoading loads the presenter's items into the adapter and refreshItem redraws rows.
 * setCleanButtonState sends the bottom button state to the host activity and remembers it for
 * refreshBottomBtnStatus.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.AppSpecialFileExpandAdapter
import com.cylerix.android.keepbooster.adapter.expand.GroupHeaderItem
import com.cylerix.android.keepbooster.bean.Media
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.coustom.view.adapter.base.BaseRecyclerAdapter

/**
 * Description：专项清理文件选择
 */
class AppSpecialMediaChooseFragment: BaseFragment(), AppSpecialCleanView {

    private var mMediaList: List<Media>? = null
    private var mPresenter: CleanListPresenter? = null

    /**
     * Read from the "extra_by_type" argument, default 0, and passed to both the presenter and the
     * adapter.
     */
    private var mByType: Int = 0
    private var expandAdapter: AppSpecialFileExpandAdapter? = null
    //底部按钮状态
    private var mBottomState = 0
    /**
     * These options are set only by bindData and are read once, when the presenter is built, so
     * later bindData calls do not reach an existing presenter.
     */
    private var mIsZq = false
    private var mIsFromClear = false
    private var mCurFileType = 0
    private var mCurCalculateType = 0
    private var showType = 0

    fun showError() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_app_special_media_choose
    }

    override fun initView(inflateView: View, savedInstanceState: Bundle?) {
        hideTitleBar()
        removeStatusBarView()
    }

    override fun initData() {
        setCleanButtonState(mBottomState)
    }

    override fun initListener() {
    }

    /**
     * 通知底部按钮状态
     */
    override fun setCleanButtonState(isEnable: Int) {
        // The host must be AppSpecialMediaChooseActivity: any other host type makes this cast
        // throw ClassCastException.
        val activity = activity as AppSpecialMediaChooseActivity?
        if (activity == null || activity.isFinishing) {
            return
        }
        // The state is stored only after the activity check passes, so a call made while finishing
        // leaves mBottomState at the last state that reached the activity.
        this.mBottomState = isEnable
        activity.notifyBottomBtnStatus(isEnable)
    }

    /**
     * 通知空布局
     */
    fun notifyEmptyView(isEmpty: Boolean) {
        // With no activity attached, the safe calls below do nothing.
        val activity = activity as AppSpecialMediaChooseActivity?
        if (activity?.isFinishing == true) {
            return
        }
        activity?.notifyEmptyView(isEmpty)
    }

    override fun refreshItem(groupIndex: Int) {
        expandAdapter ?: return
        // -1 redraws everything; any other value is used directly as an adapter position, so 2
        // redraws the third row.
        when (groupIndex) {
            -1 -> expandAdapter?.notifyDataSetChanged() //全部刷新
            else -> expandAdapter?.notifyItemChanged(groupIndex) //刷新指定index
        }
    }

    override fun hideLoading() {
        // When the list was empty, expandAdapter stays null, itemCount is null rather than 0, and
        // the page is not closed here.
        if (expandAdapter?.itemCount == 0) {
            requireActivity().finish()
        }
    }

    override fun showLoading() {
        if (expandAdapter == null) return
        // The presenter's items are copied, so later changes to its list show only after the next
        // showLoading.
        val copyList = ArrayList<Any>(mPresenter?.items)
        expandAdapter?.setData(copyList)
        //没有数据 直接关闭页面
        if (mPresenter?.isPermissionGranted() != true) {
            hideLoading()
        }
        expandAdapter?.notifyDataSetChanged()
    }


    fun bindData(
        mMediaList: List<Media>?, isZq: Boolean, isFromClear: Boolean, curFileType: Int,
        curCalculateType: Int, showType: Int) {
        this.mIsZq = isZq
        this.mIsFromClear = isFromClear
        this.mCurFileType = curFileType
        this.mCurCalculateType = curCalculateType
        this.mMediaList = mMediaList
        this.showType = showType
    }

    override fun getHostActivity(): BaseActivity2 {
        return activity as BaseActivity2
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            mByType = bundle.getInt("extra_by_type", 0)
        }
        // The presenter is created before the empty-list return, so button actions and onDestroy's
        // release still have a presenter.
        mPresenter = CleanPagePresenter(activity, mByType, this,mIsZq,mIsFromClear,mCurFileType,mCurCalculateType,showType)
        mPresenter?.setItems(mMediaList)
        if (mMediaList == null || mMediaList.isNullOrEmpty()) {
            return
        }

        val layoutManager = mPresenter?.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Header rows take 3 span units and file items take 1, so in a 3-span grid a header
            // fills its own row and three files share the next one.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(i: Int): Int {
                    return if (expandAdapter?.dataList?.get(i) is GroupHeaderItem) {
                        3
                    } else {
                        1
                    }
                }
            }
        }
        (view!!.findViewById<RecyclerView>(R.id.file_recycler_view)?.itemAnimator as SimpleItemAnimator)
            .apply {
                addDuration = 0
                changeDuration = 0
                moveDuration = 0
                removeDuration = 0
                supportsChangeAnimations = false
            }
        view!!.findViewById<RecyclerView>(R.id.file_recycler_view)?.layoutManager = layoutManager
        // The adapter shares the presenter's list rather than a copy until showLoading
        // replaces it.
        expandAdapter = AppSpecialFileExpandAdapter(mPresenter?.items, mByType)
        view!!.findViewById<RecyclerView>(R.id.file_recycler_view)?.adapter = expandAdapter
        // Each click passes the clicked view, its data item and its position straight to the
        // presenter, which handles selection.
        expandAdapter?.setOnItemClickListener(object : BaseRecyclerAdapter.ItemClickListener<Any> {
            override fun onItemClick(view: View?, data: Any?, pos: Int) {
                mPresenter?.onItemClick(view, data, pos)
            }
        })
    }

    /**
     * 删除文件
     */
    fun onClickDelFile() {
        mPresenter?.deleteSelected()
    }

    /**
     * 保存文件
     */
    fun onClickSaveFile() {
        mPresenter?.saveSelected()
    }

    /**
     * 发送文件
     */
    fun onClickSendFile() {
        mPresenter?.shareSelected()
    }

    fun onClickLeftFunc() {
        mPresenter?.clearSelection()
    }

    fun refreshBottomBtnStatus() {
        setCleanButtonState(mBottomState)
    }

    /**
     * The presenter and adapter are both released, even when the adapter was never created.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.release()
        expandAdapter?.release()
    }

    override fun onResume() {
        super.onResume()
        // Closes the clean dialog once an interstitial ad was shown from it.
        if (mPresenter != null && mPresenter?.isAdShown() == true) {
            mPresenter?.dismissCleanDialog()
        }
    }
}
