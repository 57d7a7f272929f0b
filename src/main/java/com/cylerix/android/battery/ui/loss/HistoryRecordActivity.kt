/*
 * Shows the stored battery-health estimates as a standalone screen: one chart on top, then one row
 * per record. initData reads the records only when the "is_estimate_health" preference is
 * non-zero. It turns each record into a RecordItem row and a DataPoint, then puts a ChartItem
 * holding every point in front of the rows in the shared entities list. RecordAdapter picks a
 * layout for each item type and fills it in convert. Its empty view appears whenever entities
 * stays empty.
 */
package com.cylerix.android.battery.ui.loss

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.pelrivik.baseui.BaseActivity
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

class HistoryRecordActivity :BaseActivity(){

    private var recordDaoHelper: BatteryRecordDaoHelper? = null
    private var adapter: RecordAdapter? = null

    //数据部分
    //类型
    companion object {
        /**
         * Item-type key for the chart row; it and healthType must match the keys registered in
         * RecordAdapter's init and tested in convert, or a row gets no layout.
         */
        const val TYPE_CHART = 0
    }

    private val healthType = 1
    /**
     * Backing list handed to RecordAdapter: at most one ChartItem at index 0, followed by one
     * RecordItem per record in query order.
     */
    private val entities = arrayListOf<MultiItemEntity>()
    private val records = arrayListOf<RecordItem>()
    private var batteryRecords = arrayListOf<BatteryRecord>()
    /**
     * One point per record; ChartItem keeps this same list instance rather than a copy.
     */
    private val chartData = arrayListOf<DataPoint>()

    override fun onResume() {
        super.onResume()
    }
    override fun getLayoutId(): Int {
        return R.layout.fragment_history_record
    }

    override fun initTitle() {

    }

    override fun initData() {
        // With the preference at 0 or unset, no query runs, entities stays empty and only the
        // empty view is shown.
        if (PreferenceHelper.getInstance().getInt("is_estimate_health", 0) != 0) {
            recordDaoHelper = BatteryRecordDaoHelper()
            val recordList = recordDaoHelper?.queryAllRecords()
            if (recordList != null) {
                batteryRecords = recordList as ArrayList<BatteryRecord>
            }
            for (record in batteryRecords) {
                val recordItem = RecordItem()
                recordItem.capacity = record.capacity
                recordItem.health = record.health
                recordItem.startPercent = record.startPercent
                recordItem.endPercent = record.endPercent
                recordItem.time = record.time
                records?.add(recordItem)
                // The point's first value is the charge gained: for example, start 20 and end 80
                // give DataPoint(60, capacity).
                chartData?.add(DataPoint(record.endPercent - record.startPercent, record.capacity))
            }
            // The chart row is added only when there is at least one record, so an empty table
            // leaves the list empty and shows the empty view.
            if (this!!.batteryRecords.size > 0) {
                entities?.add(ChartItem(chartData))
                entities?.addAll(records)
            }
        }
        adapter = RecordAdapter(entities)
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.view_record_empty, null, false)
        // The adapter displays this inflated layout in place of rows whenever entities has no
        // items.
        adapter?.emptyView = inflate
        val recyclerView = this.findViewById(R.id.recyclerView) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(this)
        val recyclerView2 = this.findViewById(R.id.recyclerView) as RecyclerView?
        recyclerView2?.adapter = adapter
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
    override fun initListener() {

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
         * Reads the enclosing activity's healthType, which is why this class is declared inner.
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
         * Stores the caller's list by reference, so points added to that list later appear in the
         * chart on its next bind.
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
         * Dispatches on the item's type key and casts to the matching class; a ChartItem must
         * report TYPE_CHART and a RecordItem healthType, or the cast in that branch fails.
         */
        override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
            when (item?.getItemType()) {
                TYPE_CHART -> {
                    val entity = item as ChartItem
                    val chart = helper?.getView(R.id.chart) as RecordChart
                    chart.setData(entity.chartData)
                }
                healthType -> {
                    val entity = item as RecordItem
                    // A health of 87 shows as "87%".
                    helper?.setText(R.id.tv_health_percent, "${entity.health}%")
                    helper?.setText(R.id.tv_time, BatteryModeHelper.formatDateTime(entity.time))
                    // Any exception while formatting the start and end percentages is swallowed,
                    // so the capacity text and the progress bar below are still bound.
                    try {
                        helper?.setText(
                            R.id.charge_percent,
                            this@HistoryRecordActivity.getString(
                                R.string.BatteryProtection_Consume_Recharge_Quantity,
                                entity.startPercent.toString(),
                                entity.endPercent.toString()
                            )
                        )
                    } catch (ex: Exception) {
                    }
                    helper?.setText(
                        R.id.tv_volume,
                        this@HistoryRecordActivity.getString(
                            R.string.BatteryProtection_Consume_Estimated_Capacity,
                            entity.capacity.toString()
                        )
                    )
                    val progressBar = helper?.getView<ProgressBar>(R.id.progress_health)
                    // The bar takes the raw health value, so a health of 87 sets progress to 87.
                    progressBar?.progress = entity.health
                }
            }
        }
    }
}
