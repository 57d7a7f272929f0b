/*
 * Binds each classification row to fixed placeholder values without reading the item.
 */
package com.cylerix.android.keepbooster.adapter

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.UseReportClassificationData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UseReportAdapter : BaseQuickAdapter<UseReportClassificationData, BaseViewHolder>(R.layout.item_use_report_classification, null) {
    override fun convert(helper: BaseViewHolder, item: UseReportClassificationData) {
        // Color 0 is fully transparent, the title is cleared and the percentage always reads 0%.
        helper.setBackgroundColor(R.id.rl_item, 0)
        helper.setText(R.id.rl_title, null)
        helper.setText(R.id.tv_percentage, "0%")
    }
}
