/*
 * Forwards a tap to the adapter's listener as onItemClick with the position given at construction.
 * That position is a val, so it never changes afterwards.
 */
package com.cylerix.android.keepbooster.ui.view

class UseReportClickListener(
    adapter: com.cylerix.android.keepbooster.ui.view.NewRecommendListView.UseReportAdapter, position: kotlin.Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        adapter.listener.onItemClick(position)
    }

    val adapter: com.cylerix.android.keepbooster.ui.view.NewRecommendListView.UseReportAdapter = adapter
    val position: kotlin.Int = position
}
