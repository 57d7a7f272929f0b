/*
 * Action callback that passes the fragment's context to ActivityStarter.startPhotoCompress when
 * triggered.
 */
package com.cylerix.android.keepbooster.ui.home

import com.cylerix.android.keepbooster.util.ActivityStarter

class CacheCleanAction(private val homeFragment: FunctionFragment) : ActionCallback {
    override fun onAction() {
        ActivityStarter.startPhotoCompress(homeFragment.context)
    }
}
