package com.cylerix.android.keepbooster.ui.appmanage

import android.view.View
import android.view.ViewGroup
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.coustom.view.adapter.holder.ChildVH

class AppManageHeaderHolder(itemView: View?) : ChildVH(itemView) {
    private var container: ViewGroup? = null

    init {
        container = itemView?.findViewById(R.id.cl_native_ad)
    }

    // A container that is currently visible is left as it is
    fun hideContainer() {
        // A visible container keeps its state; only one that is not visible is set to GONE.
        if (container!!.visibility == View.VISIBLE) {
            return
        }
        container!!.visibility = View.GONE
    }
}
