/*
 * Fragment form of the consumption history page, used as the second page of LossActivity's pager.
 * When the "is_estimate_health" preference is non-zero, initData copies every stored BatteryRecord
 * into a RecordItem and a DataPoint. It then fills entities with one ChartItem followed by the
 * rows; otherwise the list stays empty and the adapter's empty view shows. RecordAdapter maps
 * TYPE_CHART to the chart layout and healthType to the row layout, and binds each in convert.
 * onResume logs a show event each time the page resumes.
 */
package com.cylerix.android.battery.ui.loss

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.data.local.BatteryRecord
import com.cylerix.android.battery.data.local.manage.BatteryRecordDaoHelper
import com.cylerix.android.battery.widget.chart.RecordChart
import com.cylerix.android.battery.widget.chart.data.DataPoint
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.ArrayList

/**
 * 消耗数据界面
 * 主要功能有：
 *      1.显示消耗的历史数据
 */
class HistoryRecordFragment : BaseFragment() {
    //数据部分
    //类型
    companion object {
        /**
         * Chart type key; healthType is the row key, and the two must stay distinct and match the
         * addItemType registrations.
         */
        const val TYPE_CHART = 0
    }

    private val healthType = 1
    /**
     * List given to the adapter; the chart sits at position 0, and only when at least one record
     * exists.
     */
    private val entities = arrayListOf<MultiItemEntity>()
    private val records = arrayListOf<RecordItem>()
    private var batteryRecords = arrayListOf<BatteryRecord>()
    private val chartData = arrayListOf<DataPoint>()

    //数据库操作
    private var daoHelper: BatteryRecordDaoHelper? = null

    private var adapter: RecordAdapter? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_history_record
    }

    /**
     * The query runs synchronously here, and rows and chart points both follow the order
     * queryAllRecords returns.
     */
    override fun initData() {
        //从里面拿到数据
        if (PreferenceHelper.getInstance().getInt("is_estimate_health", 0) != 0) {
            daoHelper = BatteryRecordDaoHelper()
            val queriedRecords = daoHelper?.queryAllRecords()
            if (queriedRecords != null) {
                batteryRecords = queriedRecords as ArrayList<BatteryRecord>
            }
            //从数据库拿到数据
            for (record in batteryRecords) {
                val recordItem = RecordItem()
                recordItem.capacity = record.capacity
                recordItem.health = record.health
                recordItem.startPercent = record.startPercent
                recordItem.endPercent = record.endPercent
                recordItem.time = record.time
                records.add(recordItem)
                // For a record that went from 35 to 100 percent, this adds DataPoint(65,
                // capacity).
                chartData.add(DataPoint(record.endPercent - record.startPercent, record.capacity))
            }
            // Without records, neither chart nor rows are added, so the user sees the empty view.
            if (batteryRecords.size > 0) {
                entities.add(ChartItem(chartData))
                entities.addAll(records)
            }
        }
        adapter = RecordAdapter(entities)
        val inflate =
            LayoutInflater.from(getContext()).inflate(R.layout.view_record_empty, null, false)
        adapter?.emptyView = inflate
        // Both lookups go through view?, so nothing is bound if the fragment has no view yet when
        // this runs.
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager =
            LinearLayoutManager(getContext())
        view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter = adapter
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
    }

    override fun initListener() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume of this fragment, not once per screen visit.
        EventStatistics.onEvent("BatteryProtection_History_Show")

    }


    /**
     * 历史信息数据类
     */
    private inner class RecordItem: MultiItemEntity {
        var health = 0
        var time = 0L
        var startPercent = 0
        var endPercent = 0
        var capacity = 0

        /**
         * healthType comes from the enclosing fragment, so RecordItem must stay an inner class.
         */
        override fun getItemType(): Int {
            return healthType
        }
    }

    /**
     * 图表类
     */
    private inner class ChartItem(items: ArrayList<DataPoint>) : MultiItemEntity {
        var chartData = arrayListOf<DataPoint>()

        /**
         * Keeps the passed list itself, which is the same chartData instance the fragment filled.
         */
        init {
            chartData = items
        }

        override fun getItemType(): Int {
            return TYPE_CHART
        }
    }

    /**
     * 历史信息适配器
     */
    private inner class RecordAdapter(data: List<MultiItemEntity>) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

        init {
            addItemType(TYPE_CHART, R.layout.item_record_chart)
            addItemType(healthType, R.layout.item_health)
        }

        /**
         * Each branch's cast relies on the type key: only ChartItem returns TYPE_CHART, and only
         * RecordItem returns healthType.
         */
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            when (item?.getItemType()) {
                TYPE_CHART -> {
                    val entity = item as ChartItem
                    // Casting to the nullable RecordChart? turns a null view into null, and then
                    // setData is skipped.
                    val chart = helper?.getView(R.id.chart) as RecordChart?
                    chart?.setData(entity.chartData)
                }
                healthType -> {
                    val entity = item as RecordItem
                    helper?.setText(R.id.tv_health_percent, "${entity.health}%")
                    helper?.setText(R.id.tv_time, BatteryModeHelper.formatDateTime(entity.time))
                    // The start and end percentages are passed as string arguments, for example
                    // "20" and "80", into the recharge-quantity string.
                    helper?.setText(
                        R.id.charge_percent,
                        this@HistoryRecordFragment.getString(
                            R.string.BatteryProtection_Consume_Recharge_Quantity,
                            entity.startPercent.toString(),
                            entity.endPercent.toString()
                        )
                    )
                    helper?.setText(
                        R.id.tv_volume,
                        this@HistoryRecordFragment.getString(
                            R.string.BatteryProtection_Consume_Estimated_Capacity,
                            entity.capacity.toString()
                        )
                    )
                    val progressBar = helper?.getView<ProgressBar>(R.id.progress_health)
                    // Progress is set straight from health, so a health of 92 sets the bar to 92.
                    progressBar?.progress = entity.health
                }
            }
        }
    }
}
