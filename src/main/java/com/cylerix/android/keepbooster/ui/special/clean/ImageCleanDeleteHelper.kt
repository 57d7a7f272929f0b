/*
 * Runs image deletion for a host activity through two dialogs: a tip dialog that asks first, then
 * a progress dialog that deletes the paths supplied by PathCallback. startCleaning skips the tip
 * when the do-not-disturb preference is set. Deleted paths go back through the callback and freed
 * bytes add up in freedSize. When deletion completes, an interstitial is requested through the
 * activity's foreground ad hook. The helper registers itself as an observer of the activity's
 * lifecycle at construction.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import androidx.lifecycle.LifecycleObserver
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteProgressDialog
import com.cylerix.android.keepbooster.ui.dialog.ImageCleanDeleteTipDialog
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.ArrayList

/**
 *  图片删除辅助类
 */

class ImageCleanDeleteHelper(private val context: BaseActivity, private val callback:PathCallback): LifecycleObserver{
    /**
     * Running total of the bytes reported by onSizeFreed across every progress dialog this helper
     * creates. It is never reset.
     */
    private var freedSize: Long = 0L

    /**
     * Built once in init and reused for every startCleaning call.
     */
    private var tipDialog:ImageCleanDeleteTipDialog? = null
    private var progressDialog:ImageCleanDeleteProgressDialog? = null

    init {
        context.lifecycle.addObserver(this)
        tipDialog =  ImageCleanDeleteTipDialog().apply {
            setTipType(1)
            cancelCallback = (object : Function0<Unit>{
                override fun invoke() {
                }

            })


            confirmCallback = (object : Function0<Unit>{
                override fun invoke() {
                    // A new progress dialog is built on confirm, so it takes the paths the
                    // callback returns at that moment.
                    initProgressDialog()

                    if(!isActivityFinishing){
                        EventStatistics.onEvent("AppClean_PicturePage_Cleaning_Show")
                        progressDialog?.let { it.showDialog(this@ImageCleanDeleteHelper.getActivity().supportFragmentManager, "") }
                    }
                }

            })
        }
    }

    private val paths = ArrayList<String>()

    /**
     * Each call replaces the previous progress dialog with a new one. That dialog is given the
     * list from callback.getPaths() at the time of the call, and its status events are wired back
     * to this helper.
     */
    private fun initProgressDialog(){
        progressDialog =  ImageCleanDeleteProgressDialog().apply {
            setMode(2, 8)
            setImagePathsAndCallback(this@ImageCleanDeleteHelper.callback.getPaths(), object : ImageCleanDeleteProgressDialog.StatusCallback {
                override fun onDeleted(pathes: ArrayList<String>) {
                    // Forwards the removed paths so the host can update its own state.
                    this@ImageCleanDeleteHelper.callback.onPathsDeleted(pathes)
                }

                override fun onCompleted() {
                    // The interstitial is shown only after a successful deletion and through
                    // showInsertAdForeground on the activity.
                    this@ImageCleanDeleteHelper.getActivity().showInsertAdForeground { showCleanInsertAd() }
                }

                override fun onSizeFreed(size: Long) {
                    // Sizes from every progress dialog of this helper add up here.
                    freedSize += size
                }

                override fun onCancelled() {
                }

            })
        }
    }

    /**
     * Shows the interstitial for the image-cleaning placement on the host activity.
     */
    private fun showCleanInsertAd(){
        val  pageTag = context.tag
        InnovaAdUtil.showInterstitialAd(context, "CleanImages_Clean_Insert")

    }

    fun getCallback(): PathCallback {
        return callback
    }

    fun getActivity(): BaseActivity {
        return context
    }

    /**
     * Dialogs are shown only while this is false. Only isFinishing is checked.
     */
    val isActivityFinishing
        get() =  context.isFinishing

    /**
     * Reads the do-not-disturb flag, which defaults to false. When it is set, the progress dialog
     * starts deleting at once. Otherwise the tip dialog appears, and its confirm builds and shows
     * a new progress dialog.
     */
    fun startCleaning(){
        val disturbImageDelete = PreferenceHelper.getInstance().getBoolean("image_move_to_trash_donot_disturb", false)
        initProgressDialog()

        if (disturbImageDelete) {
            if(!isActivityFinishing){
                progressDialog?.let { it.showDialog(context.supportFragmentManager, "") }
            }
        }
        else {
            if(!isActivityFinishing){
                tipDialog?.let { it.showDialog(context.supportFragmentManager, "") }
            }
        }
    }

    /**
     * Implemented by the host. getPaths is read each time a progress dialog is built, and
     * onPathsDeleted receives the paths it reports as removed.
     */
    interface PathCallback {

        fun onPathsDeleted(pathes: ArrayList<String>)

        fun getPaths():ArrayList<String>

    }
}
