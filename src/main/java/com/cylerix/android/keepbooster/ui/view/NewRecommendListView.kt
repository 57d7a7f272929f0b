/*
 * Recommendation list that extends NewRecommendSingleLineView, swapping its layout for a vertical
 * RecyclerView of function cards. loadRecommend builds the candidate types, drops the already
 * queried and the current type, then creates the adapter or replaces its data. UseReportAdapter
 * binds each Int type to an icon, title, description and action label. Tapping the action text
 * reports a Recommend_Click event and calls performAction with that type.
 */
package com.cylerix.android.keepbooster.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.ad.AdHelper
import com.cylerix.android.keepbooster.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp

class NewRecommendListView : NewRecommendSingleLineView, View.OnClickListener {

    private var adapter: UseReportAdapter? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context ?: BaseApp.getInstance(),
        attrs
    ) {
    }

    fun clearContent() {
    }

    /**
     * Overrides the parent's layout. If inflation fails, the error is printed, the RecyclerView
     * lookup returns null, and no layout manager is set.
     */
    override fun inflateLayout() {
        try {
            LayoutInflater.from(context).inflate(R.layout.view_recommend_list, this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        findViewById<RecyclerView>(R.id.rvRecomList)?.layoutManager =
            LinearLayoutManager(context)
    }

    override fun loadRecommend(
        curType: Int?,
        newType: Int,
        listener: NewRecommendSingleLineView.RecommendLineListener?
    ) {
        funcType = newType
        // Only types 0 and 2 are offered here.
        val list = mutableListOf<Int>()
        list.add(0)
        list.add(2)
        // 移除已经查询到的
        curType?.apply {
            // remove works by value and does nothing if the value is absent. Example: curType 0
            // with newType 2 empties the list; curType null with newType 1 keeps [0, 2].
            list.remove(this)
        }
        //移除当前类型
        list.remove(newType)

        // The adapter is created on the first call and reused afterwards, with setNewData
        // replacing its items.
        if (adapter == null) {
            adapter = UseReportAdapter(
                list,
                object : OnItemClickListener {
                    override fun onItemClick(position: Int) {
                        // The value named position is the row's type value, not its adapter index,
                        // so getTypeName and performAction both receive a type.
                        AdHelper.reportKeyValues("Recommend_Click", "function", getTypeName(newType), "click", getTypeName(position))
                        performAction(position)
                    }
                })
            findViewById<RecyclerView>(R.id.rvRecomList)?.adapter = adapter
        } else {
            adapter?.setNewData(list)
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    /**
     * Binds Int function types to item_use_report rows and keeps the listener to call with the
     * row's type.
     */
    class UseReportAdapter(list: MutableList<Int>?, listening: NewRecommendListView.OnItemClickListener) :
        BaseQuickAdapter<Int, BaseViewHolder>(
            R.layout.item_use_report, list
        ) {

        val listener: NewRecommendListView.OnItemClickListener = listening

        override fun convert(holder: BaseViewHolder, item: Int) {

            // Only the action text is clickable.
            holder.setOnClickListener(R.id.tvAction) {
                listener.onItemClick(item)
            }
            // Types 0 to 4 each set an icon, title, description and action text. Each block
            // swallows errors, so a missing view or resource can leave a row partly filled. Any
            // other value leaves the recycled holder's views as they were.
            when (item) {
                0 -> {
                    try {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_recommend_9)
                        holder.setText(R.id.tvTitle, R.string.HomeV540_cards_one_text)
                        holder.setText(R.id.tvDesc, R.string.use_reportV540_trashresult_title)
                        holder.setText(R.id.tvAction, R.string.trash_clear_Clean)
                    } catch (e: Throwable) {
                    }
                }
                1 -> {
                    try {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_boost_2)
                        holder.setText(R.id.tvTitle, R.string.HomeV540_cards_two_text)
                        holder.setText(R.id.tvDesc, R.string.use_reportV540_speedresult_title)
                        holder.setText(R.id.tvAction, R.string.new_recommend_list_action)
                    } catch (e: Throwable) {
                    }
                }
                2 -> {
                    try {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_recommend_3)
                        holder.setText(R.id.tvTitle, R.string.HomeV540_cards_six_text)
                        holder.setText(R.id.tvDesc, R.string.use_reportV540_batteryresult_title)
                        holder.setText(R.id.tvAction, R.string.new_recommend_list_action)
                    } catch (e: Throwable) {
                    }
                }
                3 -> {
                    try {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_recommend_6)
                        holder.setText(R.id.tvTitle, R.string.HomeV540_cards_four_text)
                        holder.setText(R.id.tvDesc, R.string.appmanager_management)
                        holder.setText(R.id.tvAction, R.string.new_recommend_list_action_2)
                    } catch (e: Throwable) {
                    }
                }
                4 -> {
                    try {
                        holder.setImageResource(R.id.ivIcon, R.drawable.ic_music_recommend)
                        holder.setText(R.id.tvTitle, R.string.card_musics_title)
                        holder.setText(R.id.tvDesc, R.string.use_reportV540_musicresult_title)
                        holder.setText(R.id.tvAction, R.string.new_recommend_list_action_2)
                    } catch (e: Throwable) {
                    }
                }
            }
        }


    }


    override fun onClick(view: View?) {
    }
}
