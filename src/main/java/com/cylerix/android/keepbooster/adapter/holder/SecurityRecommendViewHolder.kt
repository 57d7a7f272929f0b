/*
 * Row holder for item_security_recommend that ignores its data and only hands a stored
 * delete-button callback to the AutoCleanRecommendView in the layout.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class SecurityRecommendViewHolder(context: Context?) : BaseHolder(context) {
    /**
     * Passed on only inside bindData, so it must be set before binding to reach the view; a null
     * callback leaves the view's own callback untouched.
     */
    private var callback: AutoCleanRecommendView.DelBtnCallback? = null

    fun setOnAutoCleanRecommendDelBtnCallBack(callback: AutoCleanRecommendView.DelBtnCallback?) {
        this.callback = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.item_security_recommend
    }

    override fun bindData(data: Any?) {
        data as Security?
        callback?.let { findViewById<AutoCleanRecommendView>(R.id.autocleanrecommendview)?.setOnAutoCleanRecommendDelBtnCallBack(it) }

    }
}
