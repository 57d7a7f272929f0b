/*
 * Opens the in-app browser from AboutActivity: id 0 loads the privacy policy page titled by
 * Mine_Policy_menu, and id 1 loads the terms page titled by RegAct_98.
 */
package com.cylerix.android.keepbooster.ui.setting

import android.view.View
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity

class AboutActivityClickListener(val id: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        // Any other id throws NullPointerException, and a target that is not an AboutActivity
        // fails the cast.
        if (id != 0) {
            if (id != 1) {
                throw NullPointerException()
            } else {
                val aboutActivity = this.target as AboutActivity
                BrowserWebActivity.start(aboutActivity, aboutActivity.getString(R.string.RegAct_98), "https://www.app-site.example/terms-service.html")
            }
        } else {
            val aboutActivity = this.target as AboutActivity
            BrowserWebActivity.start(aboutActivity, aboutActivity.getString(R.string.Mine_Policy_menu), "https://www.app-site.example/privacy-policy.html")
        }
    }
}
