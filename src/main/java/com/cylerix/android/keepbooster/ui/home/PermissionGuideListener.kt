/*
 * Progress callback that drives the fragment's permission guide view. Each progress update shows
 * it with the percentage, and finish hides it with -1.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.view.PermissionGuideView
import com.cylerix.android.keepbooster.util.ProgressCallback

class PermissionGuideListener(private val fragment: MainFragment) : ProgressCallback {
    override fun onProgress(percentage: Int) {
        // The safe call skips the update when the view is not found.
        fragment.findViewCached<PermissionGuideView>(R.id.premission_guide_view)?.setVisibility(true, percentage)
    }
    override fun onFinish() {
        fragment.findViewCached<PermissionGuideView>(R.id.premission_guide_view)?.setVisibility(false, -1)
    }
}
