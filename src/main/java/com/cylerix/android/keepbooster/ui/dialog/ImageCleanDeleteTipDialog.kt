/*
 * Shows a confirmation before images are deleted or moved to trash, with the tip type set
 * beforehand choosing both the message and the preference key that its checkbox writes. Cancel,
 * confirm and the wrapper all go through one inner listener that switches on a kind code, and each
 * of them ignores fast double clicks. Cancel and confirm dismiss the dialog before running their
 * callback, while a wrapper tap runs the cancel callback without dismissing. Views come from a
 * per-id cache that is cleared when the view hierarchy is destroyed.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper

class ImageCleanDeleteTipDialog : BaseDialogFragment() {
    /**
     * Defaults to 0, which is TIP_TYPE_DELETE_IMAGE; initViews reads it only once, so it has to be
     * set before the view is created.
     */
    private var tipType = 0
    /**
     * Both callbacks default to no-ops, and the listener invokes them only after dismissDialog for
     * cancel and confirm.
     */
    var cancelCallback: () -> Unit = {}
    var confirmCallback: () -> Unit = {}

    /**
     * The kind codes passed here are the ones ButtonClickListener switches on: 0 cancels, 1
     * confirms and 2 is a tap on the wrapper.
     */
    override fun initListeners() {
        //取消
        findCachedView<TextView>(R.id.btn_cancel)?.setOnClickListener(ButtonClickListener(0))
        //确定
        findCachedView<TextView>(R.id.btn_confirm)?.setOnClickListener(ButtonClickListener(1))
        //包装
        findCachedView<RelativeLayout>(R.id.vgWrapper)?.setOnClickListener(ButtonClickListener(2))

        //多选框
        findCachedView<AppCompatCheckBox>(R.id.cbNotdisturb)?.setOnCheckedChangeListener(
            NotDisturbCheckListener
        )
    }

    override fun initViews(view: View) {
        // Any other value leaves tv_content with whatever text the layout gives it.
        when (tipType) {
            TIP_TYPE_DELETE_IMAGE -> {
                findCachedView<TextView>(R.id.tv_content)!!.text =
                    context?.getString(com.cylerix.android.keepbooster.R.string.Images_Delete_Attention)
            }
            TIP_TYPE_DELETE_TO_TRASH -> {
                findCachedView<TextView>(R.id.tv_content)!!.text =
                    context?.getString(com.cylerix.android.keepbooster.R.string.Images_MovetoTrash_Attention)
            }
        }
    }

    override fun initData() {

    }

    override fun getLayoutId(): Int = R.layout.dialog_image_clean_delete_tip

    /**
     * Returning false leaves every key, back included, to the default dialog handling.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache?.clear()
    }

    /**
     * Does nothing, because the checkbox state is read only when confirm is tapped.
     */
    private object NotDisturbCheckListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        }
    }

    private inner class ButtonClickListener(private val kind: Int) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (kind) {
                0 -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return
                    }
                    dismissDialog()
                    cancelCallback.invoke()
                }
                1 -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return
                    }
                    // For example, tipType 1 with the box checked stores true under
                    // "image_move_to_trash_donot_disturb". An unchecked box writes nothing, so a
                    // stored true is never reset here.
                    findCachedView<AppCompatCheckBox>(R.id.cbNotdisturb)!!.also {
                        if (it.isChecked) {
                            if (tipType == TIP_TYPE_DELETE_IMAGE) {
                                PreferenceHelper.getInstance().putBoolean(
                                    "image_clean_donot_disturb",
                                    true
                                )
                            } else if (tipType == TIP_TYPE_DELETE_TO_TRASH) {
                                PreferenceHelper.getInstance().putBoolean(
                                    "image_move_to_trash_donot_disturb",
                                    true
                                )
                            }
                        }
                    }
                    dismissDialog()

                    confirmCallback.invoke()
                }
                // Unlike cancel, this branch does not dismiss, which leaves closing to the
                // callback's owner.
                2 -> {
                    if (ClickUtils.isFastDoubleClick()) {
                        return
                    }
                    cancelCallback.invoke()
                }
            }
        }
    }

    fun getTipType(): Int {
        return tipType
    }

    /**
     * Returns this so it can be chained onto construction before the dialog is shown.
     */
    fun setTipType(tipType: Int): ImageCleanDeleteTipDialog {
        this.tipType = tipType
        return this
    }


    companion object {
        const val TIP_TYPE_DELETE_IMAGE = 0
        const val TIP_TYPE_DELETE_TO_TRASH = 1
    }

    private var viewCache: HashMap<Int, View?>? = null

    // Finds a view under the fragment's root view, caching it by id
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        return if (view != null) {
            view as T?
        } else {
            // Before the view exists or after it is destroyed, this returns null and caches
            // nothing, so a later call retries the lookup.
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache?.put(id, view)
            view as T?
        }
    }


}
