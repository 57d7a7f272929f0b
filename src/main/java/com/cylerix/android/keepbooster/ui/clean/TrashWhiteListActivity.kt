/*
 * Screen that lists whitelisted trash entries grouped into TrashGroup objects and lets the user
 * remove them from the whitelist. initData asks TrashListPresenter2 to load, and the presenter
 * answers through showTrashGroups, which builds a new SelectableAdapter and attaches the group,
 * child and animation listeners. Tapping the right icon in the title bar toggles edit mode.
 * Children are removed one at a time through onChildRemove, or in bulk through removeSelectedItems
 * and a confirmation dialog. Every change ends in updateSelectionState, which recomputes the
 * select state, the Remove button and the empty view.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.SelectableAdapter
import com.cylerix.android.keepbooster.adapter.holder.TrashChildHolder
import com.cylerix.android.keepbooster.adapter.holder.TrashChildViewHolder2 as TrashChildItemHolder
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.cylerix.android.keepbooster.ui.imageclean.CleanResultCache
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.ToastUtils

class TrashWhiteListActivity : BaseActivity(), TrashListView {
    /**
     * Rebuilt on every showTrashGroups call and null until the first one, so callers use null-safe
     * calls.
     */
    private var adapter: SelectableAdapter? = null
    /**
     * Installed as the RecyclerView's item animator in initView; its finish listener is set in
     * showTrashGroups.
     */
    private var itemAnimator: ChildDetailsState? = null
    private var selectState = 2 // 0=全部未选，1=部分选中，2=全部选中（默认）
    /**
     * Lets the first all-selected result keep the gray icon; later all-selected results switch to
     * the checked icon.
     */
    private var isFirstLoad = true
    private var layoutManager: LinearLayoutManager? = null
    private var presenter: TrashListPresenter2? = null
    private var viewCache: HashMap<Int, View>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_trash_white_list
    }

    override fun initPresenter() {
        this.presenter = TrashListPresenter2(this.getApplication(),  this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBarView.setSubPageTitle(R.string.trash_white_list_title)
        titleBarView.setPageRightIv(R.drawable.ic_select_all_normal, R.color.title_icon_gray)
        // showEmptyView runs to set the tip text and hide the right title control, then the empty
        // view is hidden again until a load returns no groups.
        showEmptyView()
        val emptyView: View? = findCachedViewById(R.id.emptyView)
        emptyView!!.setVisibility(View.GONE)

        this.layoutManager = LinearLayoutManager(this)

        val trashRecyclerView: RecyclerView? = this.findCachedViewById(R.id.trashRecyclerView)
        trashRecyclerView?.setLayoutManager(this.layoutManager)
        val selectLayout: LinearLayout? = this.findCachedViewById(R.id.layout_select)
        selectLayout!!.setVisibility(View.GONE)
        this.itemAnimator = ChildDetailsState()
        val trashRecyclerView2: RecyclerView? = this.findCachedViewById(R.id.trashRecyclerView)
        trashRecyclerView2!!.setItemAnimator(this.itemAnimator)

    }

    override fun initListener() {
        var textView: TextView? = this.findCachedViewById(R.id.iv_select_all)
        // Type 0 leaves edit mode and type 1 opens the remove confirmation; see
        // ActionClickListener.
        textView?.setOnClickListener(ActionClickListener(0, this))
        textView = this.findCachedViewById(R.id.btnRemove)
        textView?.setOnClickListener(ActionClickListener(1, this))
    }

    override fun initData() {
        presenter?.startLoading()
    }

    override fun showTrashGroups(groupList: MutableList<TrashGroup>) {
        // An empty list leaves the empty view hidden here; updateSelectionState at the end then
        // finds no items and shows it.
        if (groupList.size > 0) {
            val emptyView: View? = this.findCachedViewById(R.id.emptyView)
            emptyView?.setVisibility(View.GONE)
            titleBarView.setPageRightIv(R.drawable.ic_select_all_normal, R.color.title_icon_gray)
        }

        this.adapter = SelectableAdapter()
        adapter?.setItems(groupList)
        adapter?.setCheckListener(object :TrashChildHolder.CheckListener{
            override fun onCheckChanged(groupPosition: Int, isSelect: Boolean, group: TrashGroup?) {
                // The isSelect argument is overridden. A fully selected group (status 2) becomes 0
                // and deselects every child, and a status of 0 or 1 becomes 2 and selects every
                // child. Nothing changes when presenter is null.
                var select = isSelect
                if (presenter != null) {
                    when (group!!.status) {
                        2 -> {
                            group.status = 0
                            select = false
                        }
                        0, 1 -> {
                            group.status = 2
                            select = true
                        }
                    }

                    for (child in group!!.childList) {
                        child.setSelect(select)
                    }

                }

                adapter?.notifyGroupChanged(groupPosition)
                refreshState(this@TrashWhiteListActivity)
            }
        })
        this.itemAnimator?.finishListener = (object : ChildDetailsState.AnimationFinishListener {
            override fun onAnimationFinished() {
                // After a removal animation the adapter is fully refreshed once removeDuration has
                // passed, which rebinds the remaining rows. The refresh is skipped if the activity
                // is finishing.
                findCachedViewById<RecyclerView>(R.id.trashRecyclerView)!!.postDelayed({
                    if (!isActivityInvalid(this@TrashWhiteListActivity)) {
                        getAdapter(this@TrashWhiteListActivity)?.notifyDataSetChanged()
                    }

                }, getItemAnimator(this@TrashWhiteListActivity)?.removeDuration ?: 0L)
            }
        })
        adapter?.setChildListener(object :TrashChildItemHolder.TrashChildListener{
            //点击移除
            override fun onChildRemove(groupPosition: Int, childPosition: Int, group: TrashGroup?, child: TrashChild?, init: Boolean) {
                if (child != null) {
                    // The group status is updated while the child is still in the list.
                    if(child.isSelect){
                        presenter?.updateGroupStatus(group)
                    }
                    //删除子任务的同时，可能需要从数据库中移除
                    if (init && presenter != null) {
                        val path = child.path
                        val packageName = child.getPackageName()
                        val cacheType = child.getCacheType()
                        val trashType = child.trashType
                        // For trashType 33, every whitelist entry with the child's cache type is
                        // removed; otherwise only the entry matching the path and package name is
                        // removed.
                        if (trashType == 33){
                            TrashWhiteListInfoDaoHelper.getInstance().removeAllByCacheType(cacheType,trashType)
                        }else{
                            TrashWhiteListInfoDaoHelper.getInstance().remove(path,packageName)
                        }

                    }
                    // 非类型1的子项需要清除缓存
                    if (child.trashType != 1) {
                        LargeFileManager.freeze()
                        CleanResultCache.clear()
                    }
                }
                // Marks the animator as handling a child removal before the adapter reports it.
                itemAnimator?.setChildRemoving(true)
                // The removal is reported before the child leaves the group's list. When the group
                // becomes empty, its own row is reported removed at its adapter position and the
                // group is dropped from the items.
                adapter?.notifyChildRangeRemoved(groupPosition, childPosition, 1)
                if (group != null) {
                    group.childList.remove(child)
                    if (group.childList.size == 0) {
                        val adapter = getAdapter(this@TrashWhiteListActivity)
                        if (adapter != null) {
                            val itemPosition = adapter.getGroupAdapterPosition(groupPosition)
                            getAdapter(this@TrashWhiteListActivity)?.notifyItemRemoved(itemPosition)
                        }
                        getAdapter(this@TrashWhiteListActivity)?.getItems()?.remove(group)
                    }
                }
                refreshState(this@TrashWhiteListActivity)
            }

            //选中状态改变
            override fun onChildSelect(groupPosition: Int, childPosition: Int, isSelected: Boolean, group: TrashGroup?, child: TrashChild?) {
                // Recomputes the group's status after a child toggles, then redraws that group and
                // refreshes the bar state.
                presenter?.updateGroupStatus(group)
                adapter?.notifyGroupChanged(groupPosition)
                refreshState(this@TrashWhiteListActivity)
            }

        })

        val trashRecyclerView: RecyclerView? = this.findCachedViewById(R.id.trashRecyclerView)
        trashRecyclerView?.setAdapter(this.adapter)
        this.adapter?.collapseAllGroups()
        this.adapter?.expandGroup(groupList.size - 1)
        val controller = AnimationUtils.loadLayoutAnimation(this.getApplicationContext(), 2130772018)
        val trashRecyclerView2: RecyclerView? = this.findCachedViewById(R.id.trashRecyclerView)
        trashRecyclerView2?.setLayoutAnimation(controller)
        val trashRecyclerView3: RecyclerView? = this.findCachedViewById(R.id.trashRecyclerView)
        trashRecyclerView3?.getAdapter()?.notifyDataSetChanged()
        val trashRecyclerView4: RecyclerView? = this.findCachedViewById(R.id.trashRecyclerView)
        // Scheduling after notifyDataSetChanged lets the loaded layout animation play on the next
        // layout pass.
        trashRecyclerView4?.scheduleLayoutAnimation()
        this.updateSelectionState()
    }


    //更新选中状态
    private fun updateSelectionState() {
        // selectState starts at 2 and drops to 1 if any group is not fully selected; totalCount
        // sums the statuses and decides whether Remove is enabled. Example: statuses [2, 0] give
        // state 1 and a total of 2, so Remove is enabled. Statuses [0, 0] give a total of 0, so
        // the state becomes 0 and Remove is disabled. Statuses [2, 2] give state 2.
        var totalCount = 0
        selectState = 2
        if (adapter?.getItems() != null) {
            for (group in adapter?.getItems()!!) {
                if (group.status != 2) {
                    selectState = 1
                }
                totalCount += group.status
            }
        }

        if (totalCount == 0) {
            selectState = 0
            val btn = findCachedViewById<TextView>(R.id.btnRemove)
            btn!!.setEnabled(false)
        } else {
            val btn = findCachedViewById<TextView>(R.id.btnRemove)
            btn!!.setEnabled(true)
        }
        when (selectState) {
            0, 1 -> titleBarView.setPageRightIv(R.drawable.ic_select_all_normal, R.color.title_icon_gray)
            2 -> {
                // The first time every group is fully selected, only the flag is cleared, leaving
                // the gray icon set earlier.
                if (isFirstLoad) {
                    isFirstLoad = false
                } else {
                    titleBarView.setPageRightIv(R.drawable.ic_select_all_checked, R.color.title_icon_blue)
                }
            }
        }
        if (adapter != null) {
            val itemCollection = adapter?.getItems()
            // An adapter with no groups left, after removals or an empty load, shows the empty
            // view.
            if (itemCollection != null && itemCollection.size == 0) {
                showEmptyView()
            }
        }
    }

    override fun onRightClick() {
        // Edit mode is tracked only by the visibility of the selection bar.
        if (findCachedViewById<LinearLayout>(R.id.layout_select)!!.getVisibility() == View.GONE) {
            //进入选中模式
            titleBarView.setPageRightIv(R.drawable.ic_select_all_checked, R.color.text_selected_blue)
            findCachedViewById<LinearLayout>(R.id.layout_select)?.setVisibility(View.VISIBLE)
            adapter?.setEditMode(true)
            adapter?.setEditMode(true)
            // Recomputing here may replace the icon just set: when every group is fully selected
            // after the first load, the checked icon gets the title_icon_blue color.
            updateSelectionState()
        } else {
            //退出选中模式
            titleBarView.setPageRightIv(R.drawable.ic_select_all_normal, R.color.title_icon_gray)
            findCachedViewById<LinearLayout>(R.id.layout_select)?.setVisibility(View.GONE)
            adapter?.setEditMode(false)
        }
    }

    //显示空界面
    fun showEmptyView() {
        // Making the empty view clickable means taps on it are consumed; the right title control
        // is hidden as well.
        findCachedViewById<View>(R.id.emptyView)!!.findViewById<TextView>(R.id.tv_empty_tip)?.setText(R.string.trash_white_list_empty_view)
        findCachedViewById<View>(R.id.emptyView)?.visibility = View.VISIBLE
        findCachedViewById<View>(R.id.emptyView)?.isClickable = true
        titleBarView?.setPageRightTvInVisible()
    }

    //刪除選中的項
    fun removeSelectedItems() {
        // Collects the size of each selected child, hands that list to RemoveConfirmDialog and
        // shows the dialog; the callback later prunes the data using the values the dialog
        // returns.
        val dialog=RemoveConfirmDialog()
        dialog.setCallback(object :RemoveConfirmDialog.RemoveConfirmListener{
            override fun onDeleteFinished(isCanShow: Boolean, selectedFiles: List<Long>?) {
                // Stops if the activity is finishing or destroyed when the dialog reports back.
                if (isActivityInvalid(this@TrashWhiteListActivity)) return
                if (selectedFiles != null && !selectedFiles!!.isEmpty()) {
                    ToastUtils.showToastText(getString(R.string.trash_white_list_toast))
                    //移除选中的子项并清除缓存
                    val iter = getAdapter(this@TrashWhiteListActivity)?.getItems()?.iterator()
                    while (iter != null && iter.hasNext()) {
                        val group = iter.next()
                        val it = group.childList.iterator()
                        while (it.hasNext()) {
                            val child = it.next()
                            // Matching is by size value, so any child whose size appears in the
                            // returned list is removed, whether it was selected or not.
                            if (selectedFiles!!.contains(child.getSize())) {
                                it.remove()
                                if (child.trashType != 1) {
                                    LargeFileManager.freeze()
                                    CleanResultCache.clear()
                                }
                            }
                        }
                        // The group status is recomputed from the remaining children before
                        // deciding whether to drop the whole group.
                        presenter?.updateGroupStatus(group)
                        if (group.childList.size == 0) {
                            iter.remove()
                        }
                    }
                    getAdapter(this@TrashWhiteListActivity)?.notifyDataSetChanged()
                    refreshState(this@TrashWhiteListActivity)
                }
            }
        })
        val selectedFiles:MutableList<Long> = ArrayList()
        adapter?.getItems()?.forEach {
            it.childList.forEach { child->
                if(child.isSelect){
                    selectedFiles.add(child.size)
                }
            }
        }
        dialog.setPaths(selectedFiles)

        // The dialog is shown only while the activity is still alive.
        if(!isActivityInvalid(this@TrashWhiteListActivity)){
            dialog.showDialog(this.getSupportFragmentManager(),"")
        }
    }

    /**
     * Same lazy id cache as in TrashResultRecommendView: the first lookup stores the result in
     * viewCache and later ones return it. A null result is looked up again each time.
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        if (this.viewCache == null) {
            this.viewCache = hashMapOf()
        }

        var view = this.viewCache!!.get(id) as View?
        if (view == null) {
            view = this.findViewById(id)
            this.viewCache!!.put(id, view)
        }

        return view as T?
    }

    /**
     * Accessors that let ActionClickListener and the anonymous listeners reach the activity's
     * private adapter, animator and presenter.
     */
    companion object{
        const val STATE_DEFAULT = 0

        fun refreshState(activity: TrashWhiteListActivity) {
            activity.updateSelectionState()
        }

        fun getAdapter(activity: TrashWhiteListActivity): SelectableAdapter? {
            return activity.adapter
        }

        fun isActivityInvalid(activity: TrashWhiteListActivity): Boolean {
            return activity.isFinishingOrDestroyed()
        }

        fun getItemAnimator(activity: TrashWhiteListActivity): ChildDetailsState? {
            return activity.itemAnimator
        }

        fun getPresenter(activity: TrashWhiteListActivity): TrashListPresenter2? {
            return activity.presenter
        }
    }
}
