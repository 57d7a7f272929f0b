/*
 * Shows one of two recycle-bin notices chosen by the type argument. Type 0 is an informational
 * notice with a got-it button; type 1 warns about items that failed to recover, shows their count,
 * and offers a save button and a close icon. newInstance packs type and the failed list into the
 * fragment arguments, and onViewCreated reads them back and fills in the layout. On confirm with
 * type 1, it opens a CleanConfirmDialog loaded with the failed list, forwards that dialog's
 * completion to completeListener, and then dismisses itself.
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
import com.android.pelrivik.baseui.BaseDialogFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.MediaSaveInfo
import com.cylerix.android.keepbooster.ui.SplashCompleteListener
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.pelrivik.android.base.utils.ClickUtils
import java.util.Locale

@SuppressLint
class RecoverDialog : BaseDialogFragment() {

    /**
     * Optional; when it is null, the CleanConfirmDialog is given no callback at all.
     */
    private var completeListener: SplashCompleteListener? = null

    private var type = 0
    private var recoverFailedList: ArrayList<MediaSaveInfo>? = null


    companion object {

        @JvmStatic
        fun newInstance(type: Int, recoverFailedList: ArrayList<MediaSaveInfo>?): RecoverDialog {
            val dialog = RecoverDialog()
            val args = Bundle()
            args.putInt("type", type)
            args.putSerializable(MediaSaveInfo::class.java.name, recoverFailedList)
            dialog.arguments = args
            return dialog
        }
    }

    override fun initListeners() {
        view?.findViewById<TextView>(R.id.btn_confirm)?.setOnClickListener(this::onClick)
        view?.findViewById<AppCompatImageView>(R.id.close_right_top_btn)?.setOnClickListener(this::onClick)
    }

    override fun initData() {}

    override fun getLayoutId(): Int {
        return R.layout.dialog_cln_recover
    }

    override fun initViews(view: View) {}

    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles both the confirm button and the top-right close icon; taps flagged as fast repeats
     * are dropped before either is handled.
     */
    fun onClick(v: View) {
        if (ClickUtils.isFastDoubleClick()) {
            return
        }
        when (v.id) {
            R.id.btn_confirm -> {
                // Type 1 needs a non-empty recoverFailedList, because its first entry decides the
                // media type passed to CleanConfirmDialog. For example, a first entry detected as
                // video gives 2 for the whole list.
                if (type == 1) {
                    val type =
                        getMediaType(recoverFailedList!![0]!!)
                    val confirmDialog = CleanConfirmDialog()
                    if (completeListener != null) {
                        confirmDialog.setCallback(object : SplashCompleteListener {
                            override fun onComplete() {
                                completeListener?.onComplete()
                            }
                        })
                    }
                    confirmDialog.setupSaveInfos(recoverFailedList!!, getMediaType(recoverFailedList!![0]!!))
                    // The confirm dialog is shown only while the host activity is not finishing,
                    // but this dialog is dismissed in either case.
                    if (!activity!!.isFinishing) {
                        confirmDialog.showDialog(activity!!.supportFragmentManager, "")
                    }
                }
                dismissDialog()
            }
            R.id.close_right_top_btn -> {
                dismissDialog()
            }
        }
    }

    /**
     * The arguments are read only here, so type and recoverFailedList stay at 0 and null until the
     * view is created. With no arguments bundle, the layout keeps its own texts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            recoverFailedList =
                arguments.getSerializable(MediaSaveInfo::class.java.name) as ArrayList<MediaSaveInfo>?
            type = arguments.getInt("type")
            // Type 1 needs a non-null list, since its size is inserted into the warning text; any
            // other value leaves the layout's texts unchanged.
            if (type == 0) {
                (view.findViewById(R.id.icon) as AppCompatImageView?)?.setImageResource(R.mipmap.img_popup_wrong)
                (view.findViewById(R.id.title) as TextView?)?.text = getString(R.string.RecycleBin_title)
                (view.findViewById(R.id.desc) as TextView?)?.text = getString(R.string.cln_dialog_recover_tip)
                (view.findViewById(R.id.btn_confirm) as TextView?)?.text = getString(R.string.setting_got_it)
            } else if (type == 1) {
                (view.findViewById(R.id.close_right_top_btn) as ImageView?)?.visibility = View.VISIBLE
                (view.findViewById(R.id.icon) as AppCompatImageView?)?.setImageResource(R.drawable.img_recover_popup)
                (view.findViewById(R.id.title) as TextView?)?.text = getString(R.string.RecycleBin_Warning)
                (view.findViewById(R.id.desc) as TextView?)?.text = String.format(
                    Locale.ENGLISH, getString(
                        R.string.RecycleBin_Warning_dec
                    ), recoverFailedList!!.size.toString()
                )
                (view.findViewById(R.id.btn_confirm) as TextView?)?.text = getString(R.string.Crop_Save)
            }
            if (type == 1) {
                val mediaType =
                    getMediaType(recoverFailedList!![0]!!)
            }
        }
    }

    fun setCompleteListener(completeListener: SplashCompleteListener?) {
        this.completeListener = completeListener
    }

    // 媒体文件类型（1 图片； 2 视频； 3 音频； 4 安装包）
    private fun getMediaType(info: MediaSaveInfo): Int {
        // The checks run in the order image, video, apk, so a path that matches none of them is
        // treated as audio (3).
        return if (FileTypeDetector.isImage(info.currPath)) {
            1
        } else {
            if (FileTypeDetector.isVideo(info.currPath)) {
                // 2.视频
                2
            } else {
                if (FileTypeDetector.isApk(info.currPath)) {
                    // 4.安装包
                    4
                } else {
                    // 3.音频
                    3
                }
            }
        }
    }
}
