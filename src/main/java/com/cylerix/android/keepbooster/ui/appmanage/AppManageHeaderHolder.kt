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

    // A container that is already gone is left as it is
    fun hideContainer() {
        // A gone container keeps its state; any other one is set to GONE.
        if (container!!.visibility == View.GONE) {
            return
        }
        container!!.visibility = View.GONE
    }
}
