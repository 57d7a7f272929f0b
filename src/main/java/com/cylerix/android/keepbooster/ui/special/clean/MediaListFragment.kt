/*
 * Shows media items in a RecyclerView inside the media choose activity and reflects the selection
 * count on that activity's delete, save and send buttons. The host first hands in the list and
 * paging values through setMediaData. onActivityCreated then builds a CleanPagePresenter from them
 * and wires up the layout manager, adapter and item clicks, stopping early when the list is null
 * or empty. The presenter drives the view back through the AppSpecialCleanView callbacks, and the
 * host's action methods forward to the presenter. Views are looked up by id once and cached until
 * the view is destroyed.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.adapter.MediaGroupAdapter
import com.cylerix.android.keepbooster.adapter.section.SectionHeader
import com.cylerix.android.keepbooster.bean.Media
import com.pelrivik.android.base.BaseActivity2
import com.pelrivik.android.base.coustom.view.adapter.base.BaseItemAdapter

class MediaListFragment : BaseFragment(), AppSpecialCleanView {

	/**
	 * Created lazily by findViewCached and cleared in onDestroyView, so views from a destroyed
	 * layout are not handed out again.
	 */
	private var viewCache: HashMap<Int, View?>? = null
	private var presenter: CleanListPresenter? = null
	private var adapter: MediaGroupAdapter? = null
	/**
	 * Paging values stored by setMediaData and passed by value to the presenter in
	 * onActivityCreated.
	 */
	private var hasMore = false
	private var isLoading = false
	private var pageSize = 0
	private var pageIndex = 0
	/**
	 * A null or empty list makes onActivityCreated return right after creating the presenter, so
	 * no adapter is attached.
	 */
	private var mediaList: List<Media>? = null
	private var mediaType = 0
	/**
	 * Last count passed to setCleanButtonState; onSelectionChanged and refreshSelection redraw the
	 * buttons with it.
	 */
	private var selectedCount = 0
	/**
	 * Read from the "extra_by_type" argument, 0 when absent.
	 */
	private var listType = 0
	override fun getLayoutId() = R.layout.fragment_media_list

	override fun initView(inflateView: View, savedInstanceState: Bundle?) {
		initListener()
		initData()
	}

	override fun getHostActivity(): BaseActivity2 {
		return activity as BaseActivity2
	}

	fun initPresenter() {
	}

	/**
	 * Finishes the host when loading ends with an empty adapter; without an adapter nothing
	 * happens.
	 */
	override fun hideLoading() {
		if (adapter != null && adapter!!.itemCount == 0) {
			requireActivity().finish()
		}
	}

	/**
	 * Redraws the buttons with the stored count, not a fresh one.
	 */
	fun onSelectionChanged() {
		setCleanButtonState(selectedCount)
	}

	/**
	 * Replaces the adapter data with a copy of the presenter's items. If permission is not granted
	 * and the list is empty, the host is finished.
	 */
	override fun showLoading() {
		if (adapter != null) {
			val list = ArrayList<Any>(presenter?.getItems())
			adapter?.setData(list)
			if (presenter?.isPermissionGranted() != true) {
				if (adapter?.itemCount == 0) {
					requireActivity().finish()
				}
			}
			adapter?.notifyDataSetChanged()
		}
	}

	/**
	 * -1 refreshes every row; any other value redraws only that row.
	 */
	override fun refreshItem(position: Int) {
		if (position == -1) {
			adapter?.notifyDataSetChanged()
		} else {
			adapter?.notifyItemChanged(position)
		}
	}

	/**
	 * Returns early when the fragment has no activity or the host is finishing. Save and send
	 * start selected and delete enabled, and the count branches below then adjust them.
	 */
	@Suppress("NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
	override fun setCleanButtonState(selectedCount: Int) {
		val stepActivity = activity as AppSpecialMediaChooseActivity?
		if (stepActivity == null || stepActivity.isFinishing) {
			return
		}
		// Stored before drawing so later redraws reuse it.
		this.selectedCount = selectedCount
		(stepActivity.findCachedView(R.id.btn_save) as AppCompatTextView?)?.isSelected = true
		(stepActivity.findCachedView(R.id.btn_send) as AppCompatTextView?)?.isSelected = true
		(stepActivity.findCachedView(R.id.btnBottomDel) as TextView?)?.isEnabled = true

		// 按钮文字颜色
		val imgColorId = if (selectedCount > 0) {
			R.color.text_unselected_gray
		} else {
			R.color.text_dark
		}
		// One text color is chosen here and applied to all three buttons at the end.
		val color = stepActivity.resources.getColor(imgColorId)
		// Count 0 deselects save and send, disables delete and shows disabled icons. Count 1 shows
		// enabled icons on all three. Count 2 keeps delete enabled with its enabled icon but
		// deselects save and send. Counts above 2 keep the enabled states set above and leave the
		// icons unchanged.
		if (selectedCount == 0) {
			(stepActivity.findCachedView(R.id.btn_save) as AppCompatTextView?)?.isSelected = false
			(stepActivity.findCachedView(R.id.btn_send) as AppCompatTextView?)?.isSelected = false
			(stepActivity.findCachedView(R.id.btnBottomDel) as TextView?)?.isEnabled = false
			(stepActivity.findCachedView(R.id.btn_delete) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delete_disable, 0, 0)
			(stepActivity.findCachedView(R.id.btn_save) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_save_disable, 0, 0)
			(stepActivity.findCachedView(R.id.btn_send) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_send_disable, 0, 0)
		} else if (selectedCount == 1) {
			(stepActivity.findCachedView(R.id.btn_delete) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delete_enable, 0, 0)
			(stepActivity.findCachedView(R.id.btn_save) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_save_enable, 0, 0)
			(stepActivity.findCachedView(R.id.btn_send) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_send_enable, 0, 0)
		} else if (selectedCount == 2) {
			(stepActivity.findCachedView(R.id.btn_save) as AppCompatTextView?)?.isSelected = false
			(stepActivity.findCachedView(R.id.btn_send) as AppCompatTextView?)?.isSelected = false
			(stepActivity.findCachedView(R.id.btnBottomDel) as TextView?)?.isEnabled = true
			(stepActivity.findCachedView(R.id.btn_delete) as AppCompatTextView?)
				?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_delete_enable, 0, 0)
		}
		(stepActivity.findCachedView(R.id.btn_delete) as AppCompatTextView?)?.setTextColor(color)
		(stepActivity.findCachedView(R.id.btn_save) as AppCompatTextView?)?.setTextColor(color)
		(stepActivity.findCachedView(R.id.btn_send) as AppCompatTextView?)?.setTextColor(color)
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		arguments?.apply {
			listType = this.getInt("extra_by_type", 0)
		}
		// The presenter gets copies of the current paging values, so setMediaData calls made after
		// this do not reach it.
		presenter = CleanPagePresenter(activity, listType, this, hasMore, isLoading, pageIndex, pageSize, mediaType)?.apply {
			setItems(mediaList)
		}
		// Without items, no layout manager, animator settings or adapter are set up.
		if (mediaList == null || mediaList?.isEmpty() == true) {
			return
		}
		val layoutManager = presenter?.getLayoutManager()
		if (layoutManager is GridLayoutManager) {
			// Section headers take 3 spans and media items take 1. With a span count of 3, a
			// header fills a whole row, e.g. a header at position 0 followed by items in cells of
			// one span each.
			layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
				override fun getSpanSize(position: Int): Int {
					val item = adapter?.getItems()?.get(position)
					return if (item is SectionHeader) 3 else 1
				}
			}
		}
		// Zero durations and no change animations make notifyItemChanged redraw a row at once
		// instead of cross-fading.
		val itemAnimator = (findViewCached(R.id.file_recycler_view) as RecyclerView?)?.itemAnimator
		(itemAnimator as SimpleItemAnimator).apply {
			setAddDuration(0)
			setChangeDuration(0)
			setMoveDuration(0)
			setRemoveDuration(0)
			setSupportsChangeAnimations(false)
		}
		(findViewCached(R.id.file_recycler_view) as RecyclerView?)?.apply {
			setLayoutManager(layoutManager)
		}
		// Built from the presenter's items at this moment; later data arrives through showLoading.
		adapter = MediaGroupAdapter(presenter?.getItems(), listType)
		(findViewCached(R.id.file_recycler_view) as RecyclerView?)?.apply {
			adapter = this@MediaListFragment.adapter
		}
		// Taps go to the presenter together with the adapter position.
		adapter?.setListener(object : BaseItemAdapter.OnItemClickListener<Any> {
			override fun onItemClick(view: View?, item: Any?, position: Int) {
				presenter?.onItemClick(view, item, position)
			}

		})
	}

	/**
	 * The view cache has already been cleared in onDestroyView; here the presenter and adapter
	 * delegates are released.
	 */
	override fun onDestroy() {
		super.onDestroy()
		presenter?.release()
		adapter?.destroyDelegates()
	}

	override fun onDestroyView() {
		super.onDestroyView()
		viewCache?.clear()
	}

	/**
	 * On return, closes the presenter's clean dialog if the presenter reports an ad as shown.
	 */
	override fun onResume() {
		super.onResume()
		if (presenter?.isAdShown() == true) {
			presenter?.dismissCleanDialog()
		}
	}

	/**
	 * These four forward host actions to the presenter. startPresenter deletes the selection,
	 * pausePresenter shares it, stopPresenter clears it and refreshPresenter saves it.
	 */
	fun startPresenter() {
		presenter?.deleteSelected()
	}

	fun pausePresenter() {
		presenter?.shareSelected()
	}

	fun stopPresenter() {
		presenter?.clearSelection()
	}

	fun refreshPresenter() {
		presenter?.saveSelected()
	}

	/**
	 * Only stores values, which are used in onActivityCreated, so this must be called before then
	 * to have effect.
	 */
	fun setMediaData(list: List<Media>?, more: Boolean, loading: Boolean, index: Int, size: Int, type: Int) {
		hasMore = more
		isLoading = loading
		pageIndex = index
		pageSize = size
		mediaList = list
		mediaType = type
	}

	fun refreshSelection() {
		setCleanButtonState(selectedCount)
	}

	/**
	 * Returns the cached view for an id, or looks it up in the fragment's view on a miss. A null
	 * result is cached but still counts as a miss, so the next call looks it up again.
	 */
	fun findViewCached(res: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap<Int, View?>()
		}
		var resView = viewCache?.get(res)
		if (resView == null) {
			resView = view?.findViewById(res)
			viewCache?.put(res, resView)
		}
		return resView
	}

}
