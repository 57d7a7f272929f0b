/*
 * Guides the user to turn on auto-start: it shows a title, a tip with a green-coloured stretch of
 * text, and a looping Lottie animation. The source page comes from the "from" intent extra and
 * goes to EventReporter both when the screen shows and when Got it is tapped. Tapping Got it stops
 * the animation, opens the auto-start settings with request code 1112 and finishes. The Lottie
 * view is paused and resumed with the activity and released only when the activity is finishing.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.playNoListeners
import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.utils.ChannelUtils
import kotlinx.android.synthetic.main.act_hw_auto_start.*

class HWAutoStartGuideActivity : BaseActivity() {
    // Empty when the intent has no "from" extra; the same value goes to both tracking calls.
    private var fromPage = ""

    override fun initBaseSettings() {
    }

    override fun getLayoutId(): Int {
        return R.layout.act_hw_auto_start
    }

    override fun initView() {
    }

    override fun initData() {
        btn_got?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onGotItClicked()
            }
        })
    }

    override fun initArgs(savedInstanceState: Bundle?) {
        initStatusBar()
        titleBarView.setSubPageTitle(getString(R.string.title_app_auto_start_manager))
        fromPage = intent?.getStringExtra("from") ?: ""
        EventReporter.trackAutoStartGuideShow(fromPage)

        val tip1Content = getString(R.string.noti_device_setting_open_guide_subtitle)
        val tip1Highlight = getString(R.string.permission_auto_start_title_hw)
        // The full-width comma joins the two strings, and the span below is placed just before it.
        val tip1Str = tip1Content + "，" + tip1Highlight
        val tipSpannableString = SpannableString(tip1Str)
        // index of the comma; the 13 characters before it are coloured
        val colorIndex = tip1Str.indexOf(tip1Highlight) - 1
        // Example: if tip1Content is 20 characters, the comma is at 20 and the highlight starts at
        // 21, so colorIndex is 20 and characters 7 to 19, the last 13 of tip1Content, turn green.
        if (colorIndex != -1) {
            tipSpannableString.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.bg_green)),
                colorIndex - 13,
                colorIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tv_tip1?.text = tipSpannableString

        lottie_view?.playNoListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every returned result, whatever the request or result code.
        ChannelUtils.updateChannel(this)
    }

    override fun onPause() {
        super.onPause()
        lottie_view?.onPause()
    }

    override fun onResume() {
        super.onResume()
        lottie_view?.onResume()
    }

    override fun onStop() {
        super.onStop()
        // An ordinary stop keeps the animation so onResume can continue it; release happens only
        // on the way out.
        if (isFinishingOrDestroyed()) {
            lottie_view?.release(this)
        }
    }

    private fun onGotItClicked() {
        // The animation is stopped before leaving so it does not keep running while settings open.
        lottie_view?.cancelAnimAndRemoveListeners()
        EventReporter.trackAutoStartGotItClick(fromPage)
        PermissionHelper.openAutoStartSettings(this, 1112, false)
        // Finishing right after launching settings means returning from settings does not land
        // back on this guide.
        finish()
    }
}
