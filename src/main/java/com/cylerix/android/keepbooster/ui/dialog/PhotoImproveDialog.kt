/*
 * Lets the user pick one of four PhotoImproveConfig levels through four image options,
 * highlighting the chosen one and showing its title and description. The config field starts at
 * MIDDLE, may be set by the caller before showing, and changes with each option tap. Cancel and
 * confirm both dismiss and then hand the current config to the listener. Views come from
 * findViewCached, a per-id map that onDestroyView empties.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.photoimprove.PhotoImproveConfig
import com.pelrivik.android.base.utils.ClickUtils

class PhotoImproveDialog : BaseDialogFragment() {
    var listener: PhotoImproveDialogListener? = null

    var config = PhotoImproveConfig.MIDDLE

    /**
     * Asserts every view non-null, so it must run while the view exists, as it does from initViews
     * and from the option taps.
     */
    private fun updateSelection() {
        // All four are cleared first so the previous choice does not stay highlighted.
        findViewCached<AppCompatImageView>(R.id.ivSet1)!!.isSelected = false
        findViewCached<AppCompatImageView>(R.id.ivSet2)!!.isSelected = false
        findViewCached<AppCompatImageView>(R.id.ivSet3)!!.isSelected = false
        findViewCached<AppCompatImageView>(R.id.ivSet4)!!.isSelected = false
        // the options are laid out in reverse order of the config entries
        when (config.ordinal) {
            0 -> findViewCached<AppCompatImageView>(R.id.ivSet4)!!.isSelected = true
            1 -> findViewCached<AppCompatImageView>(R.id.ivSet3)!!.isSelected = true
            2 -> findViewCached<AppCompatImageView>(R.id.ivSet2)!!.isSelected = true
            3 -> findViewCached<AppCompatImageView>(R.id.ivSet1)!!.isSelected = true
        }
        // Title and description follow the same config, so a tap on ivSet2 shows MIDDLE's level
        // and description strings.
        findViewCached<TextView>(R.id.tvTitle)!!.setText(config.lvStrid)
        findViewCached<TextView>(R.id.tvDesc)!!.setText(config.descStrid)
    }

    override fun initListeners() {
        findViewCached<AppCompatImageView>(R.id.iv_close)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            dismissDialog()
        }
        // Tapping the outer layout, like the close icon, dismisses without notifying the listener.
        findViewCached<RelativeLayout>(R.id.rl_update_temperature_dialog)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            dismissDialog()
        }
        findViewCached<AppCompatImageView>(R.id.ivSet1)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // Each option only changes the local choice; the listener hears nothing until cancel
            // or confirm.
            config = PhotoImproveConfig.LOW
            updateSelection()
        }
        findViewCached<AppCompatImageView>(R.id.ivSet2)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            config = PhotoImproveConfig.MIDDLE
            updateSelection()
        }
        findViewCached<AppCompatImageView>(R.id.ivSet3)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            config = PhotoImproveConfig.HIGH
            updateSelection()
        }
        findViewCached<AppCompatImageView>(R.id.ivSet4)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            config = PhotoImproveConfig.VERY_HIGH
            updateSelection()
        }
        findViewCached<TextView>(R.id.btn_cancel)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            // Cancel still passes the current config, including any option tapped before it.
            dismissDialog()
            listener?.onCancel(config)
        }
        findViewCached<TextView>(R.id.btn_confirm)?.setOnClickListener {
            if (ClickUtils.isFastDoubleClick()) return@setOnClickListener
            dismissDialog()
            listener?.onConfirm(config)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    override fun initViews(parent: View) {
        updateSelection()
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.dia_photo_improve
    }


    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    private var viewCache: HashMap<Int, View>? = null
    /**
     * Returns null without caching when the fragment has no view or the id is not found, so a
     * later call tries again. The cast is unchecked, so a wrong T fails only where the result is
     * used as that type.
     */
    fun <T : View> findViewCached(id: Int): T? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        var view = cache[id]
        if (view == null) {
            view = this.view?.findViewById(id) ?: return null
            cache[id] = view
        }
        @Suppress("UNCHECKED_CAST")
        return view as T
    }

    interface PhotoImproveDialogListener {
        fun onConfirm(config: PhotoImproveConfig)
        fun onCancel(config: PhotoImproveConfig)
    }
}
