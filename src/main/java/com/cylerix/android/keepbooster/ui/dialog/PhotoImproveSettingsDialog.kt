/*
 * Presents a four-level picker for a PhotoImproveConfig and reports the choice to a listener. The
 * chosen level lives in currentConfig, which callers may set before showing. initView and each
 * accepted option click run updateView, which marks one option image selected and fills the title
 * and description from that config. A private ClickListener, keyed by an index assigned in
 * initListener, routes every view's clicks. Cancel and confirm dismiss the dialog and then pass
 * currentConfig to listening, while the close icon and background dismiss without notifying
 * anyone.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.photoimprove.PhotoImproveConfig
import com.pelrivik.android.base.utils.ClickUtils

class PhotoImproveSettingsDialog: BaseDialog() {

    /**
     * Both methods receive the level last picked in the dialog, so onCancel does not get the value
     * currentConfig held when the dialog opened.
     */
    interface Listener {

        fun onCancel(config: PhotoImproveConfig)

        fun onConfirm(config: PhotoImproveConfig)
    }

    /**
     * Optional; when null, cancel and confirm still dismiss but report nothing.
     */
    var listening: Listener? = null

    /**
     * Defaults to MIDDLE. Set it before the view is created to preselect another level, because
     * only initView and option clicks redraw the selection.
     */
    var currentConfig: PhotoImproveConfig = PhotoImproveConfig.MIDDLE

    // index selects which view of the dialog the listener was attached to
    private class ClickListener(
        val index: Int, val target: Any
    ) : View.OnClickListener {

        /**
         * Each branch does nothing when ClickUtils.isFastDoubleClick reports true. target is cast
         * to this dialog, so any other object throws ClassCastException. An index outside 0..7 is
         * ignored.
         */
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            this.dismiss()
                        }
                    }
                }
                1 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            this.dismiss()
                        }
                    }
                }
                2 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            // Option clicks only change the pending level and redraw; nothing
                            // reaches the listener until cancel or confirm.
                            this.currentConfig = PhotoImproveConfig.LOW

                            this.updateView()
                        }
                    }
                }
                3 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            this.currentConfig = PhotoImproveConfig.MIDDLE

                            this.updateView()
                        }
                    }
                }
                4 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            this.currentConfig = PhotoImproveConfig.HIGH

                            this.updateView()
                        }
                    }
                }
                5 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            this.currentConfig = PhotoImproveConfig.VERY_HIGH

                            this.updateView()
                        }
                    }
                }
                6 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            // The dialog is dismissed before the callback runs, so the listener
                            // sees it already closing.
                            this.dismiss()

                            this.listening?.onCancel(this.currentConfig)
                        }
                    }
                }
                7 -> {
                    if (!ClickUtils.isFastDoubleClick()) {
                        with(target as PhotoImproveSettingsDialog) {
                            this.dismiss()

                            this.listening?.onConfirm(this.currentConfig)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_photo_improve_settings
    }

    /**
     * Returns false for every key, so no key event is consumed here.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    /**
     * Draws the initial selection from whatever currentConfig holds at this point.
     */
    override fun initView(view: View) {
        this.updateView()
    }

    /**
     * Uses view!!, so calling this before the dialog's view exists throws NullPointerException.
     */
    private fun updateView() {
        // All four images are cleared first, so at most one stays selected after the when below.
        view!!.findViewById<AppCompatImageView>(R.id.ivSet1).isSelected = false
        view!!.findViewById<AppCompatImageView>(R.id.ivSet2).isSelected = false
        view!!.findViewById<AppCompatImageView>(R.id.ivSet3).isSelected = false
        view!!.findViewById<AppCompatImageView>(R.id.ivSet4).isSelected = false

        // options are laid out in reverse order of the config's ordinal
        when(this.currentConfig.ordinal) {
            // An ordinal outside 0..3 matches no branch, leaving every image unselected.
            0 -> {
                view!!.findViewById<AppCompatImageView>(R.id.ivSet4).isSelected = true
            }
            1 -> {
                view!!.findViewById<AppCompatImageView>(R.id.ivSet3).isSelected = true
            }
            2 -> {
                view!!.findViewById<AppCompatImageView>(R.id.ivSet2).isSelected = true
            }
            3 -> {
                view!!.findViewById<AppCompatImageView>(R.id.ivSet1).isSelected = true
            }
        }

        // Title and description follow currentConfig, so they change with each option click.
        view!!.findViewById<TextView>(R.id.tvTitle).setText(this.currentConfig.lvStrid)

        view!!.findViewById<TextView>(R.id.tvDesc).setText(this.currentConfig.descStrid)
    }

    /**
     * The indices here must match the branches in ClickListener.onClick. The ?. skips any view
     * missing from the layout, leaving it without a listener.
     */
    override fun initListener() {
        view!!.findViewById<AppCompatImageView>(R.id.iv_close)?.setOnClickListener(ClickListener(0, this))
        // Tapping the root layout dismisses like the close icon and does not notify listening.
        view!!.findViewById<RelativeLayout>(R.id.rl_update_temperature_dialog)?.setOnClickListener(ClickListener(1, this))
        view!!.findViewById<AppCompatImageView>(R.id.ivSet1)?.setOnClickListener(ClickListener(2, this))
        view!!.findViewById<AppCompatImageView>(R.id.ivSet2)?.setOnClickListener(ClickListener(3, this))
        view!!.findViewById<AppCompatImageView>(R.id.ivSet3)?.setOnClickListener(ClickListener(4, this))
        view!!.findViewById<AppCompatImageView>(R.id.ivSet4)?.setOnClickListener(ClickListener(5, this))
        view!!.findViewById<TextView>(R.id.btn_cancel)?.setOnClickListener(ClickListener(6, this))
        view!!.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(ClickListener(7, this))
    }

    override fun initData() {}
}
