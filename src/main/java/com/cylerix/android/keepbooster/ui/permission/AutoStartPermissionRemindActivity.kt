/*
 * Presents a full-screen reminder asking the user to allow auto-start, with the app name filled
 * into its text. Clicks on three views go through ClickDispatcher by index: the background and
 * close icon run close, and the bottom bar runs toOpenSetting. close, also reached by back, plays
 * a one-second fly-away animation on the reminder card and finishes the activity when it ends.
 * toOpenSetting hands off to the auto-start guide dialog and finishes on either outcome.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.animation.Animator
import com.cylerix.android.keepbooster.util.getAppName
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.android.pelrivik.baseui.utils.release
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils

class AutoStartPermissionRemindActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_autostart_permission_remind
    }

    override fun doBeforeSetContentView() {
        isEmptyBg = false
        // fixOrientation runs before the content view is set, and only on API level 26 exactly
        // when the activity is translucent or floating.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
            && isTranslucentOrFloating()
        ) {
            fixOrientation()
        }
    }

    override fun injectorCompontent() {
    }

    override fun initData() {
    }

    override fun initListener() {
        findViewById<RelativeLayout>(R.id.layout_main)?.setOnClickListener(
            ClickDispatcher(0, this)
        )
        findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(
            ClickDispatcher(1, this)
        )
        findViewById<LinearLayout>(R.id.layout_remind_bottom)?.setOnClickListener(
            ClickDispatcher(2, this)
        )
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBarView?.setGone()
        mDecorView.setBackgroundResource(R.color.bg_auto_start_remind)
        findViewById<TextView>(R.id.tv_content)?.text =
            getString(R.string.GoogleAd_Usage_Descrip3, getAppName(this))
    }

    fun close() {
        // Taps or back presses that ClickUtils reports as a fast double click are dropped, so a
        // second animation does not start over the first.
        if (ClickUtils.isFastDoubleClick()) return
        performCloseAni()
    }

    private fun performCloseAni() {
        // If the reminder card is absent, nothing animates and the activity stays open.
        val v = findViewById<LinearLayout>(R.id.layout_remind) ?: return
        mDecorView.setBackgroundResource(R.color.trash_type_bg)
        // All five animators run together for 1000 ms; on a 1080x1920 screen the card moves 540 px
        // right and 1920 px up while shrinking to a tenth and fading out.
        val transAnim = ObjectAnimator.ofFloat(
            v, "translationX", 0f, (DeviceUtils.getScreenWidth(this) / 2).toFloat()
        )
        val transAnim2 =
            ObjectAnimator.ofFloat(v, "translationY", 0f, -DeviceUtils.getScreenHeight(this).toFloat())
        val scXAnim = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0.1f)
        val scYAnim = ObjectAnimator.ofFloat(v, "scaleY", 1f, 0.1f)
        val alphAnim = ObjectAnimator.ofFloat(v, "alpha", 1f, 0f)
        mAnimatorSet = AnimatorSet()

        mAnimatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // The check avoids calling finish again when the activity is already finishing.
                if (!this@AutoStartPermissionRemindActivity.isFinishing) {
                    this@AutoStartPermissionRemindActivity.finish()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }

        })

        mAnimatorSet?.playTogether(
            transAnim2,
            transAnim,
            alphAnim,
            scXAnim,
            scYAnim
        )
        mAnimatorSet?.duration = 1000
        mAnimatorSet?.start()
    }

    override fun onBackPressed() {
        close()
    }

    /**
     * Each performCloseAni call replaces this reference, and onStop releases whichever one is
     * current once the activity is finishing or destroyed.
     */
    private var mAnimatorSet: AnimatorSet? = null

    override fun finish() {
        super.finish()
        // Zero resources mean no window transition plays after the card animation.
        overridePendingTransition(0, 0)
    }

    override fun onStop() {
        super.onStop()
        if (isFinishingOrDestroyed()) {
            mAnimatorSet?.let { it.release() }
        }
    }

    fun toOpenSetting() {
        PermissionHelper.showAutoStartGuideDialog(
            this,
            object : PermissionHelper.PermissionCallback {
                override fun onResult(granted: Boolean) {
                    finish()
                }

                override fun onCancel() {
                    finish()
                }
            }, "")
        // The reminder card is hidden once the guide dialog is requested; the activity stays until
        // the callback finishes it.
        findViewById<LinearLayout>(R.id.layout_remind)?.visibility = View.GONE

    }


    companion object {
        const val REQUEST_PERMISSION_CODE = 1111
        const val REQUEST_PERMISSION_BG_CODE = 1112
    }
}
