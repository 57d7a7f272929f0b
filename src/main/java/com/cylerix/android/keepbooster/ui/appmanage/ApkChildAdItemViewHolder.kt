/*
 * Holds the ad container of a child row in the APK list. It finds layout_ad once in init. On bind
 * it leaves the container alone if it is VISIBLE and hides it otherwise.
 */
package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import android.view.ViewGroup
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.model.TrashChild
import com.cylerix.android.keepbooster.data.model.TrashGroup
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH

class ApkChildAdItemViewHolder(view: View?) : ChildVH(view) {

    interface AdActionCallback

    interface AdVisibilityCallback

    var layoutAd: ViewGroup? = null

    init {
        layoutAd = view?.findViewById(R.id.layout_ad)
    }

    fun onBindView(position: Int, pos: Int, trashGroup: TrashGroup?, trashChild: TrashChild?, actionCallback: AdActionCallback?, visibilityCallback: AdVisibilityCallback?) {
        // 广告任务
        if (layoutAd!!.visibility != View.VISIBLE) {
            // INVISIBLE becomes GONE, so the slot takes no space. The row layout must contain
            // layout_ad, or the !! throws.
            layoutAd!!.visibility = View.GONE
        }
    }
}
