package com.cylerix.android.keepbooster.ui.home

import android.content.Context
import android.content.Intent
import com.cylerix.android.keepbooster.util.reportFirstMainClick
import com.cylerix.android.keepbooster.ui.largefile.LargeFileCleanActivity

class LargeFileNavigator(private val homeFragment: MoreFragment) : ActionCallback {
    override fun onAction() {
        // The first-click report runs before launching; a detached fragment gives a null context
        // and nothing starts.
        reportFirstMainClick("Largefile")
        val context: Context? = homeFragment.activity ?: return
        val intent = Intent(context, LargeFileCleanActivity::class.java)
        context?.startActivity(intent)
    }
}
