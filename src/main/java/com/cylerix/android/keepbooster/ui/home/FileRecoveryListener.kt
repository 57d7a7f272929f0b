/*
 * Click handler that starts FileRecoveryActivity from the given MainFragment, building the intent
 * with the fragment's context.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.Intent
import com.cylerix.android.keepbooster.ui.filerecovery.activity.FileRecoveryActivity

class FileRecoveryListener(private val fragment: MainFragment) : ClickListener {
	override fun onClick() {
		val intent = Intent(fragment.context, FileRecoveryActivity::class.java)
		fragment.startActivity(intent)
	}
}
