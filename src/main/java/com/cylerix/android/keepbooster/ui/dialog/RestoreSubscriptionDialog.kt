/*
 * A dialog fragment, configured before it is shown, that reports which action the user took.
 * setStatus stores a status code and a size, and initViews reads them once to pick the panel
 * (ll_vip or ll_warn), a static image or a running animation, and the texts. setStatus therefore
 * changes the views only if it is called before initViews runs. A tap on a close view calls
 * onClose, while a tap on the buy or VIP view passes the status and the tracking strings to
 * onAction; both paths then stop the animation and dismiss the dialog. Pause, resume and detach
 * forward to the animation view.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils
import kotlinx.android.synthetic.main.dialog_restore_subscription.*

class RestoreSubscriptionDialog : BaseDialogFragment(), View.OnClickListener {
    // This field stays null until setStatus is called. While it is null, initViews matches no
    // branch and the action path never calls onAction.
    var status: Int? = null
        private set
    // TimeUtils.format turns this value into text for statuses 0, 2, 3 and 5. When it is null,
    // null is passed to getString as the format argument.
    private var fileSize: Long? = null
    private var listener: RestoreSubscriptionDialogListener? = null
    // The three tracking strings reach onAction unchanged and stay null unless setTrackParams was
    // called.
    private var trackCategory: String? = null
    private var trackAction: String? = null
    private var trackLabel: String? = null

    override fun getLayoutId(): Int {
        return 2131558614
    }


    override fun initListeners() {
        iv_close?.setOnClickListener(this)
        btn_buy?.setOnClickListener(this)
        tv_vip?.setOnClickListener(this)
        tv_close?.setOnClickListener(this)
        rl_restore_sbscription_dialog?.setOnClickListener(this)
    }

    override fun initData() {
    }

    // Each status code picks its own panel, artwork and texts.
    override fun initViews(view: View?) {
        // Statuses 0, 4, 6, 7, 8, 9 and 12 show ll_warn, and statuses 2, 3 and 5 show ll_vip. Any
        // other code leaves the layout's own defaults in place.
        if (status == 0) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            // tv_content and tv_desc receive the same formatted string. In branches without a
            // tv_content line, such as status 4, that view keeps whatever text it already had.
            tv_content?.text = getString(2131757177, fileSize?.let { TimeUtils.format(it) })
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            stopAnimation()
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131757178)
            tv_desc?.text = getString(2131757177, fileSize?.let { TimeUtils.format(it) })
            btn_buy?.setText(2131757171)
        } else if (status == 2) {
            ll_vip?.visibility = View.VISIBLE
            ll_warn?.visibility = View.GONE
            tv_content?.text = getString(2131757172, fileSize?.let { TimeUtils.format(it) })
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            stopAnimation()
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131757173)
            tv_desc?.text = getString(2131757172, fileSize?.let { TimeUtils.format(it) })
            btn_buy?.setText(2131757171)
        } else if (status == 3) {
            ll_vip?.visibility = View.VISIBLE
            ll_warn?.visibility = View.GONE
            tv_content?.text = getString(2131757175, fileSize?.let { TimeUtils.format(it) })
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            // Status 3, like status 6, hides the animation without calling stopAnimation first.
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131757195)
            tv_desc?.text = getString(2131757175, fileSize?.let { TimeUtils.format(it) })
            btn_buy?.setText(2131757171)
        } else if (status == 4) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            stopAnimation()
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131757180)
            tv_desc?.setText(2131757179)
            btn_buy?.setText(2131757171)
        } else if (status == 5) {
            ll_vip?.visibility = View.VISIBLE
            ll_warn?.visibility = View.GONE
            tv_content?.text = getString(2131757175, fileSize?.let { TimeUtils.format(it) })
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            stopAnimation()
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131757176)
            tv_desc?.text = getString(2131757175, fileSize?.let { TimeUtils.format(it) })
            btn_buy?.setText(2131757171)
        } else if (status == 8) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            iv_top?.setImageResource(2131231682)
            // Statuses 7 and 8 start the animation and hide iv_top, even though an image is still
            // set on it.
            lottie_sub?.visibility = View.VISIBLE
            lottie_sub?.startAnim()
            iv_top?.visibility = View.GONE
            tv_title?.setText(2131757182)
            tv_desc?.setText(2131757181)
            btn_buy?.setText(2131757169)
        } else if (status == 6) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131758584)
            tv_desc?.setText(2131758587)
            btn_buy?.setText(2131755784)
        } else if (status == 7) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            iv_top?.setImageResource(2131231682)
            tv_title?.setText(2131758577)
            lottie_sub?.visibility = View.VISIBLE
            lottie_sub?.startAnim()
            iv_top?.visibility = View.GONE
            tv_desc?.setText(2131757181)
            btn_buy?.setText(2131755256)
            // The preference is set to false whenever the status 7 view is built, not when the
            // user taps a button.
            PreferenceHelper.getInstance().putBoolean("subscription_restored", false)

        } else if (status == 9) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            stopAnimation()
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131758583)
            tv_desc?.setText(2131758585)
            btn_buy?.setText(2131757169)
            // Status 9 likewise sets "status_other_device" to false as soon as its view is built.
            PreferenceHelper.getInstance().putBoolean("status_other_device", false)

        } else if (status == 12) {
            ll_vip?.visibility = View.GONE
            ll_warn?.visibility = View.VISIBLE
            iv_top?.setImageResource(2131231872)
            lottie_sub?.visibility = View.GONE
            stopAnimation()
            iv_top?.visibility = View.VISIBLE
            tv_title?.setText(2131757373)
            tv_desc?.setText(2131757374)
            btn_buy?.setText(2131757169)
        }
    }


    override fun onClick(view: View?) {
        if (ClickUtils.isFastClick()) {
            return
        }
        val id = view?.getId()
        // On close, onClose fires before the animation is reset and the dialog dismissed, so the
        // listener runs while the dialog is still attached.
        if (id == R.id.iv_close || id == R.id.tv_close) {
            listener?.onClose()
            stopAnimation()
            dismissDialog()
        } else if (id == R.id.btn_buy || id == R.id.tv_vip) {
            // Inside run, this is the non-null status. When status is null the callback is
            // skipped, but the dialog still dismisses.
            status?.run {
                listener?.onAction(this, trackCategory, trackAction, trackLabel)
            }
            when (status?.toInt()) {
                1 -> {
                }
            }
            stopAnimation()
            dismissDialog()
        }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // Every branch of initViews that hides the animation calls this except statuses 3 and 6, and
    // both click paths call it before dismissing.
    private fun stopAnimation() {
        lottie_sub?.resetView()
    }

    // The animation is cancelled on detach, paused in onPause and resumed in onResume, so its
    // running state follows the fragment lifecycle.
    override fun onDetach() {
        super.onDetach()
        lottie_sub?.cancelAnim()
    }

    override fun onPause() {
        super.onPause()
        lottie_sub?.pauseAnim()
    }

    override fun onResume() {
        super.onResume()
        lottie_sub?.resumeAnim()
    }

    // It returns this so calls can be chained, e.g. setStatus(7, null).setListener(l).
    // setTrackParams returns Unit, so it has to come last or be called on its own.
    fun setStatus(status: Int, fileSize: Long?): RestoreSubscriptionDialog {
        this.status = status
        this.fileSize = fileSize
        return this
    }

    fun setListener(listener: RestoreSubscriptionDialogListener?): RestoreSubscriptionDialog {
        this.listener = listener
        return this
    }

    fun setTrackParams(trackCategory: String?, trackAction: String?, trackLabel: String?) {
        this.trackCategory = trackCategory
        this.trackAction = trackAction
        this.trackLabel = trackLabel
    }

    // onAction receives the status in effect at tap time together with the tracking strings.
    // onClose is called only from the two close views.
    interface RestoreSubscriptionDialogListener {
        fun onAction(status: Int, category: String?, action: String?, label: String?)
        fun onClose()
    }
}
