/*
 * Loads the gallery folders on an IO thread, shows each file as a cell in a three-column grid and
 * lets the user tick cells before compression starts. The tick state lives on each
 * PhotoImproveInfo as isChoose: the adapter draws it, and updateSelectionState reads it to enable
 * the start button. The chosen items are handed over through the static
 * PhotoImproveActivity.photoInfos before PhotoImproveActivity starts.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.PhotoImproveInfo
import com.cylerix.android.keepbooster.data.scan.ScanItem
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 照片优化选择图片: lists the gallery photos (PhotoImproveSource), lets the user choose them
 * (ItemChooseListener) and hands the chosen ones to PhotoImproveActivity.
 */
class PhotoImproveSelectActivity : BaseActivity() {

    companion object {
        /** The start button is enabled only while at least one photo is chosen. */
        fun updateSelectionState(activity: PhotoImproveSelectActivity) {
            // The button is looked up by id on each call, and nothing happens if it is missing; an
            // empty list leaves it disabled.
            activity.findViewById<Button>(R.id.btnStart)?.isEnabled = activity.adapter.data.any { it.isChoose }
        }
    }

    /**
     * Created as a field initializer, so the adapter exists before initView attaches it and before
     * the load finishes.
     */
    internal val adapter = PhotoAdapter(this)

    override fun getLayoutId() = R.layout.activity_photo_select

    override fun initView(savedInstanceState: Bundle?) {
        titleBarView?.setPageTitle(R.string.photo_improve_title)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = GridLayoutManager(this, 3)
        recyclerView.adapter = adapter
    }

    override fun initListener() {
        findViewById<Button>(R.id.btnStart).setOnClickListener {
            // The chosen items are copied into a new list, so later changes to the adapter's data
            // don't change the list that is handed over.
            val chosen = ArrayList(adapter.data.filter { it.isChoose })
            // With nothing chosen, the tap is ignored and this screen stays open.
            if (chosen.isEmpty()) {
                return@setOnClickListener
            }
            PhotoImproveActivity.photoInfos = chosen
            startActivity(Intent(this, PhotoImproveActivity::class.java))
            finish()
        }
    }

    override fun initData() {
        showLoading()
        Observable.create(PhotoImproveSource(this))
            .compose(bindToLifecycle<ArrayList<ScanItem>>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ folders ->
                dismissLoading()
                // Each file of each folder becomes one entry, and the folder grouping is not kept
                // in the grid.
                val items = ArrayList<PhotoImproveInfo>()
                for (folder in folders) {
                    for (file in folder.files) {
                        val info = PhotoImproveInfo()
                        info.imagePath = file.absolutePath
                        info.name = file.name
                        items.add(info)
                    }
                }
                adapter.setNewData(items)
                // The empty view appears only when the scan found no files.
                findViewById<View>(R.id.vgEmptyView)?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                // Rechecked after the new data is set, so the button matches the fresh list.
                updateSelectionState(this)
            }, { _ ->
                dismissLoading()
            })
    }

    class PhotoAdapter(val activity: PhotoImproveSelectActivity) :
        BaseQuickAdapter<PhotoImproveInfo, BaseViewHolder>(R.layout.item_photo_improve_select) {

        override fun convert(helper: BaseViewHolder, item: PhotoImproveInfo) {
            // A null path is passed to the image loader as an empty string.
            DeviceUtils.loadImageUrlGlobal(item.imagePath ?: "", helper.getView<ImageView>(R.id.iv_photo))
            helper.getView<ImageView>(R.id.iv_choose).isSelected = item.isChoose
            // A new listener is set on each bind, so a recycled cell acts on the item it currently
            // shows.
            helper.itemView.setOnClickListener(ItemChooseListener(this, item, helper))
        }
    }
}
