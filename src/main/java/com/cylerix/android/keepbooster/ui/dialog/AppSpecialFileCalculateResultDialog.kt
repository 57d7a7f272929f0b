/*
 * Shows the outcome of a special-file calculation as a dialog, created through newInstance, which
 * packs a result type and a list of MediaSaveInfo into the fragment arguments. onViewCreated reads
 * those arguments back into fields and fills the layout through bindView: type 1 gives the failure
 * look with the list size, and type 0 the success look. Clicks on the confirm and close buttons
 * reach onClick through DialogClickListener. For type 1, confirm opens an
 * AppSpecialFileCalculateProgressDialog bound to the same list and to a file-type code taken from
 * its first entry, and passes that dialog's completion on to the callback given to
 * setCompleteListener.
 */
package com.cylerix.android.keepbooster.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseDialog
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import com.cylerix.android.keepbooster.ui.clean.TrashCleanManager.CompleteCallback
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.pelrivik.android.base.utils.ClickUtils
import java.util.Locale

@SuppressLint
class AppSpecialFileCalculateResultDialog : BaseDialog() {
    /**
     * Filled from the arguments in onViewCreated; the type 1 paths read its size and its first
     * entry.
     */
    private var recoverFaildList: ArrayList<MediaSaveInfo>? = null
    /**
     * Result type from the "type" argument: 1 selects the failure layout and the progress-dialog
     * path, 0 the success layout, and any other value leaves the layout as inflated.
     */
    private var currResultType: Int = 0
    /**
     * Must be set before confirm is pressed, because onClick attaches the forwarding listener only
     * when this is already non-null.
     */
    private var mCompleteCallBack: CompleteCallback? = null


    override fun getLayoutId(): Int {
        return R.layout.dialog_special_calculate_result
    }

    override fun initView(view: View) {
    }




    override fun initListener() {
        // Both buttons share DialogClickListener, which forwards to onClick for type 0 and 1
        // alike, so onClick tells them apart by view id and not by the type passed here.
        val confirmButton = requireView().findViewById<TextView>(R.id.btn_confirm)
        if (confirmButton != null) {
            confirmButton.setOnClickListener(DialogClickListener(0, this))
        }
        val closeButton = requireView().findViewById<ImageView>(R.id.close_right_top_btn)
        if (closeButton != null) {
            closeButton.setOnClickListener(DialogClickListener(1, this))
        }
    }

    override fun initData() {
    }

    /**
     * Returning false leaves key events, back included, to default dialog handling.
     */
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        return false
    }



    /**
     * Rapid repeat clicks are dropped by ClickUtils.isFastClick before the view id is checked; for
     * result type 0, confirm only dismisses.
     */
    fun onClick(v: View) {
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.btn_confirm -> {
                if (currResultType == 1) {
                    clickEvent()
                    val dialog = AppSpecialFileCalculateProgressDialog()
                    // The wrapper rereads mCompleteCallBack when the progress dialog completes, so
                    // a callback replaced later is still reached, but none is attached if the
                    // field is null at this moment.
                    if (mCompleteCallBack != null) {
                        dialog.setCompleteListener(object : CompleteCallback {
                            override fun onComplete() {
                                if (mCompleteCallBack != null) {
                                    val callback = mCompleteCallBack
                                    callback!!.onComplete()
                                }
                            }
                        })
                    }
                    // The file type comes from the first entry only; for example, a list whose
                    // first path is detected as a video binds with type 2 even if later entries
                    // are images.
                    recoverFaildList!!.apply {
                        dialog.bindData(this, getFileType(this[0]))
                        // The progress dialog is shown in the host activity's fragment manager only
                        // while the host activity is not finishing.
                        if (!this@AppSpecialFileCalculateResultDialog.activity!!.isFinishing) {
                            dialog.show(this@AppSpecialFileCalculateResultDialog.activity!!.supportFragmentManager)
                        }
                    }
                }
                // Runs in both result types after any progress dialog has been shown, so this
                // dialog closes and the progress dialog takes its place.
                dismiss()
            }
            R.id.close_right_top_btn -> dismiss()
            else -> {
            }
        }
    }

    private fun clickEvent() {
        when {
            FileTypeDetector.isImage(recoverFaildList!![0].currPath)-> {
            }
            FileTypeDetector.isVideo(recoverFaildList!![0].currPath) ->{
            }
            FileTypeDetector.isAudio(recoverFaildList!![0].currPath) ->{
            }
            else ->{
            }
        }
    }

    /**
     * Checks image, then video, then audio, so the first match wins: image gives 1, video 2, audio
     * 4, and anything else 3, the same numbering AppSpecialRecoverResultDialog uses to pick its
     * event name.
     */
    private fun getFileType(info: MediaSaveInfo): Int {
        return when {
            FileTypeDetector.isImage(info.currPath) -> {
                1
            }
            FileTypeDetector.isVideo(info.currPath) -> {
                2
            }
            FileTypeDetector.isAudio(info.currPath) -> {
                4
            }
            else ->{
                3
            }
        }
    }

    private fun handleShowEvent() {
        when {
            FileTypeDetector.isImage(recoverFaildList!![0].currPath) -> {
            }
            FileTypeDetector.isVideo(recoverFaildList!![0].currPath) -> {
            }
            FileTypeDetector.isAudio(recoverFaildList!![0].currPath) -> {
            }
            else ->{
            }
        }
    }

    /**
     * Each view lookup tolerates a missing id and skips that step; type 1 also makes the close
     * button visible, while type 0 leaves it as the layout defines it.
     */
    private fun bindView(type: Int) {
        when (type) {
            1 -> {
                (requireView().findViewById<ImageView>(R.id.close_right_top_btn))?.visibility = View.VISIBLE
                (requireView().findViewById(R.id.icon) as? AppCompatImageView)?.setImageResource(R.drawable.icon_result_fail)
                (requireView().findViewById(R.id.title) as? TextView)?.text = getString(R.string.Tips_NoSpace)
                (requireView().findViewById(R.id.desc) as? TextView)?.apply {
                    // The count is formatted with Locale.ENGLISH, so a list of 3 entries inserts
                    // "3" into the string resource whatever the device locale.
                    text = String.format(Locale.ENGLISH, getString(R.string.app_special_file_calculate_result_text), recoverFaildList!!.size.toString())
                }
                (requireView().findViewById(R.id.btn_confirm) as? TextView)?.text = getString(R.string.Mobvista_Market_CTA_Done)
            }
            0 -> {
                (requireView().findViewById(R.id.icon) as? AppCompatImageView)?.setImageResource(R.drawable.icon_result_success)
                (requireView().findViewById(R.id.title) as? TextView)?.text = getString(R.string.CleaningDetails_CleanGarbage)
                (requireView().findViewById(R.id.desc) as? TextView)?.text = getString(R.string.Tips_CountdownDesc)
                (requireView().findViewById(R.id.btn_confirm) as? TextView)?.text = getString(R.string.Tips_UnderstandClearCountdown)
            }
        }
    }

    public override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // Without arguments nothing is bound and the fields keep their defaults of a null list and
        // type 0; the list is assigned before bindView because type 1 reads its size.
        if (arguments != null) {
            val serializable = arguments!!.getSerializable(MediaSaveInfo::class.java.name)
            recoverFaildList = serializable as ArrayList<MediaSaveInfo>
            currResultType = arguments!!.getInt("type")
            bindView(currResultType)
            if (currResultType == 1) {
                handleShowEvent()
            }
        }
    }




    fun setCompleteListener(mCompleteCallBack: CompleteCallback?) {
        this.mCompleteCallBack = mCompleteCallBack
    }

    companion object {

        /**
         * Stores the type under "type" and the list under the MediaSaveInfo class name, the same
         * keys onViewCreated reads back.
         */
        fun newInstance(i: Int, serializable: ArrayList<MediaSaveInfo>?): AppSpecialFileCalculateResultDialog {
            val appSpecialFileRecoverResultDialog = AppSpecialFileCalculateResultDialog()
            val bundle = Bundle()
            bundle.putInt("type", i)
            bundle.putSerializable(MediaSaveInfo::class.java.name, serializable)
            appSpecialFileRecoverResultDialog.arguments = bundle
            return appSpecialFileRecoverResultDialog
        }
    }

}
