/*
 * Binds a three-type list for the deep-clean result screen. Group rows host a nested four-column
 * IntelligentAdapter grid, recommendation rows fill a title, detail and button chosen by
 * moreRecommendType, and ad rows only adjust their container's visibility. All nested adapters
 * report ad shows and hides through one shared callback, which keeps a set of live ads so
 * destroyAds can release them together.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.utils.CleanUnitUtil
import androidx.constraintlayout.motion.widget.formatStorageNumber

class IntelligentTransitionAdapter(activity: BaseActivity) :
    BaseMultiItemQuickAdapter<IntelligentInfo, BaseViewHolder>(null) {

    /**
     * Read only when a group row's nested adapter is first created, so set it before binding;
     * later changes do not reach adapters that already exist.
     */
    var listener: IntelligentAdapter.OnItemActionListener? = null

    init {
        addItemType(
            IntelligentInfo.ITEM_TYPE_GROUP,
            R.layout.item_intelligent_group
        )
        addItemType(
            IntelligentInfo.ITEM_TYPE_MORE_RECOMMEND,
            R.layout.item_function_for_you
        )
        addItemType(
            IntelligentInfo.ITEM_TYPE_AD,
            R.layout.ad_intelligent
        )
    }

    /**
     * Formats a string resource through the row view's resources; used for the detail lines below.
     */
    fun BaseViewHolder.getString(id: Int, vararg formatArgs: Any): String {
        return this.itemView.resources.getString(id, *formatArgs)
    }

    /**
     * Ads currently shown by nested adapters, added and removed by adCallback.
     */
    private val adSet = HashSet<com.jalvator.ads.optAdApi.ad.OptAd>()
    private val adCallback = object : IntelligentAdapter.OnAdListener {
        override fun onAdShown(ad: com.jalvator.ads.optAdApi.ad.OptAd?) {
            ad?.run {
                adSet.add(ad)
            }
        }

        override fun onAdHidden(ad: com.jalvator.ads.optAdApi.ad.OptAd?) {
            ad?.run {
                adSet.remove(ad)
            }
        }
    }

    /**
     * An exception from destroy ends the loop inside runCatching without leaving this method, and
     * the set is cleared either way.
     */
    fun destroyAds() {
        runCatching {
            adSet.forEach { it.destroy() }
        }
        adSet.clear()
    }

    override fun convert(holder: BaseViewHolder?, item: IntelligentInfo) {
        holder?.run {
            //多嵌套的RecyclerView
            if (item.itemType == IntelligentInfo.ITEM_TYPE_GROUP) {
                val rvFunction = getView<RecyclerView>(R.id.rv_function)
                // A recycled row keeps its nested adapter, layout manager and span lookup; only
                // the first bind of a view builds them.
                val adapter = if (rvFunction.adapter == null) {
                    IntelligentAdapter().apply {
                        setAdListener(adCallback)
                        val gridManager = GridLayoutManager(mContext, 4)
                        rvFunction.layoutManager = gridManager
                        gridManager.spanSizeLookup = IntelligentSpanSizeLookup(this)
                        clickListener = listener
                        rvFunction.adapter = this
                    }
                } else {
                    rvFunction.adapter as IntelligentAdapter
                }
                // The nested grid always shows just this one group item.
                adapter.setItems(listOf(item))
                adapter.notifyDataSetChanged()
            } else if (item.itemType == IntelligentInfo.ITEM_TYPE_MORE_RECOMMEND) {
                // The size text is the formatted number followed by the unit label from
                // CleanUnitUtil.
                val storageSize =
                    CleanUnitUtil.getStorageSize(item.totalSize)
                val totalSize = formatStorageNumber(storageSize) + storageSize.label
                // Types 0 and 1 put the item count and size into the detail, and types 2 to 5 only
                // the size. Any other value leaves the texts from the view's previous binding.
                when (item.moreRecommendType) {
                    0 -> {
                        setItemTexts(
                            holder,
                            R.string.more_recommend_title,
                            getString(R.string.more_recommend_detail, item.totalCount.toString(), totalSize),
                            R.string.more_recommend_action
                        )
                    }
                    1 -> {
                        setItemTexts(
                            holder,
                            R.string.app_lock,
                            getString(R.string.prevent_data_leakage, item.totalCount.toString(), totalSize),
                            R.string.app_lock_it_now
                        )
                    }
                    2 -> {
                        setItemTexts(
                            holder,
                            R.string.file_cleanup,
                            getString(R.string.found_junk, totalSize),
                            R.string.clean_it_now
                        )
                    }
                    3 -> {
                        setItemTexts(
                            holder,
                            R.string.hide_wallpaper,
                            getString(R.string.hide_rubbish, totalSize),
                            R.string.hide_it_now
                        )
                    }

                    4 -> {
                        setItemTexts(
                            holder,
                            R.string.security_scan,
                            getString(R.string.do_system_security_check, totalSize),
                            R.string.check_it_now
                        )
                    }

                    5 -> {
                        setItemTexts(
                            holder,
                            R.string.functions_for_you,
                            getString(R.string.useful_function, totalSize),
                            R.string.check_for_you
                        )
                    }
                }

                // The listener is rebuilt on every bind, so it holds the current item and holder.
                holder.getView<View>(R.id.container_function_for_you).setOnClickListener(
                    IntelligentItemClickListener(
                        this@IntelligentTransitionAdapter,
                        item,
                        holder
                    )
                )
            } else if (item.itemType == IntelligentInfo.ITEM_TYPE_AD) {
                //广告
                val rlAdItem = getView<ViewGroup>(R.id.rl_ad_item)
                // A container that is not visible is collapsed to GONE; a visible one is left as
                // it is.
                if (rlAdItem?.visibility != View.VISIBLE) {
                    rlAdItem?.visibility = View.GONE
                    rlAdItem?.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Writes the title, detail and action button texts of one recommendation row.
     */
    private fun setItemTexts(holder: BaseViewHolder, titleRes: Int, detail: String, btnRes: Int) {
        holder.setText(R.id.tv_title, titleRes)
        holder.setText(R.id.tv_detail, detail)
        holder.setText(R.id.btn_action, btnRes)
    }
}
