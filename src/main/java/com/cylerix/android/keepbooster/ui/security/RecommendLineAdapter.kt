/*
 * When a recommend line reports a type, asks the activity's recommend list view to load
 * recommendations for it, passing a fixed second argument of 2; if the view is absent, nothing
 * happens.
 */
package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.view.NewRecommendListView
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView

class RecommendLineAdapter internal constructor(private val activity: SecurityActivity) : NewRecommendSingleLineView.RecommendLineListener {

    override fun onResult(type: Int?) {
        activity.findViewById<NewRecommendListView>(R.id.recommendListView)?.loadRecommend(type, 2)
    }
}
