/*
 * Ranked report row for a CleanReportInfo: it sets the icon, the rank number, the app name, the
 * total time text and, when present, the latest time.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.CleanReportInfo
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class CleanReportInfoViewHolder(context: Context?) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_clean_report_info
    }

    override fun bindData(data: Any?) {
        val info = data as CleanReportInfo?
        if (info != null) {
            // These lookups are not null-checked, so the layout must contain every id used here.
            findViewById<AppCompatImageView>(R.id.ivIcon).setImageDrawable(info.icon)
            val tIndex = findViewById<TextView>(R.id.tvIndex)
            tIndex.text = info.index.toString()
            // Ranks up to 3 use main_color and higher ranks use text_title; for example index 3 is
            // main_color and index 4 is text_title.
            tIndex.setTextColor(
                ContextCompat.getColor(
                    getContext(),
                    if (info.index > 3) R.color.text_title else R.color.main_color
                )
            )
            findViewById<TextView>(R.id.tvAppName).text = info.appName
            findViewById<TextView>(R.id.tvSize).text = info.totalTimeStr

            // A null latelyTimeStr hides the time view; otherwise it is made visible again,
            // because a recycled row may have hidden it.
            if (info.latelyTimeStr == null) {
                findViewById<TextView>(R.id.tvTime).visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tvTime).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvTime).text = info.latelyTimeStr
            }
        }
    }

    fun setAllFlow(size: Long) {
    }

}
