/*
 * Shows the outcome of photo compression: the compressed count and saved size from the launching
 * intent, a horizontal strip of result images from PhotoImproveActivity.resultPaths, and an
 * optional recommendation card. initView hides the icon, texts, list, card and ad by setting their
 * alpha to zero. It then schedules EntranceAnimationStarter after 500 ms and, from the ad
 * callback, CardHider after 1000 ms, which may in turn schedule CardAnimationStarter. Those
 * runnables store their animators in cardAnimator and animatorSet, which the lifecycle methods
 * pause, resume, release or cancel.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.pm.PackageInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.bean.Media
import com.cylerix.android.keepbooster.ui.media.scan2.CollectStore
import com.cylerix.android.keepbooster.util.ActivityStarter
import com.cylerix.android.keepbooster.util.TodayUseFunctionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.cylerix.android.keepbooster.util.getInstalledPackageInfos
import com.cylerix.android.keepbooster.widget.SelectPopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.RxLifecycleView
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CleanUnitUtil
import kotlinx.android.synthetic.main.activity_photo_improve_result.*
import java.io.File
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.getFileTypeCode
import androidx.constraintlayout.motion.widget.shareMedia

class PhotoImproveResultActivity : BaseActivity(), RxLifecycleView, SelectPopupWindow.OnSelectListener, com.cylerix.android.keepbooster.util.ScanCallback {

    /**
     * Holds path strings and reads expanded from the outer activity to decide how many to show.
     */
    private val imageAdapter = ImageAdapter()
    /**
     * Starts false, so the strip shows at most 8 images until the expand button sets it.
     */
    private var expanded = false
    /**
     * Set by CardAnimationStarter and stays null until the card fades in, which is why every
     * lifecycle call on it is null-safe.
     */
    internal var cardAnimator: ObjectAnimator? = null
    /**
     * Set by EntranceAnimationStarter once its 500 ms delay has passed; it is null before then.
     */
    internal var animatorSet: AnimatorSet? = null
    private var mTrashSize = 0L
    private var trashCount = 0
    private var packageList = mutableListOf<PackageInfo>()
    override fun getLayoutId() = R.layout.activity_photo_improve_result

    override fun initView(savedInstanceState: Bundle?) {
        EventStatistics.logEvent2("PhotoCompress_OptimizingResult_Show")
        initTitleBar()
        TodayUseFunctionUtils.recordUse(0L, TodayUseFunctionUtils.UseFunction.PhotoCompress, false)

        packageList.addAll(getInstalledPackageInfos(this@PhotoImproveResultActivity))
        setStatusBarBackground(R.color.bg_blue)
        // The card and the ad start transparent; CardAnimationStarter later fades only the card
        // back in.
        view_card?.alpha = 0f
        layout_ad?.alpha = 0f
        titleBar?.setBackgroundColorResource(R.color.bg_blue)
        titleBar?.setSubPageTitle(R.string.CleanResult_CleanResult)
        // CardHider is posted only when the ad callback runs, and it waits a further 1000 ms
        // before choosing the card mode.
        showInsertAdForeground {
            BaseApp.postDelayedOnMain(CardHider(this),
            1000L
            )
        }

        // These views stay invisible until EntranceAnimationStarter fades them in 500 ms later,
        // with their scale also starting from 0.
        clean_icon?.alpha = 0f
        trash_size?.alpha = 0f
        trash_count?.alpha = 0f
        llList?.alpha = 0f
        clean_icon?.startAnim()
        BaseApp.postDelayedOnMain(EntranceAnimationStarter(this),
            500L
        )
    }

    override fun initData() {
        intent.getBooleanExtra("is_first_risk_scaning", false)
        // With the extras missing, both values default to 0, so the texts show zero items and zero
        // bytes.
        mTrashSize = intent.getLongExtra("intent_photo_improve_result_size", 0L)
        trashCount = intent.getIntExtra("intent_photo_improve_result_count", 0)
        trash_count?.text = getString(R.string.Clean_Report_PhotoCompressed, "$trashCount")
        // getStorageSize splits the byte count into a number and a unit, and the formatted number
        // and the unit are joined with no space into one format argument.
        val trashSizeUnit = CleanUnitUtil.getStorageSize(mTrashSize)
        trash_size?.text = getString(
            R.string.Speedup_Report_FreeRam,
            formatStorageNumber(trashSizeUnit) + trashSizeUnit.unit
        )

        PreferenceHelper.getInstance().putInt("last_home_ball_execution_status", 1)
        // This is the static list that ImproveMapper clears at the start of each run.
        val list = PhotoImproveActivity.resultPaths
        // With no paths, the strip is hidden and no adapter or click listener is attached.
        if (list.size == 0) {
            recyclerView.visibility = View.GONE
        } else {
            try {
                val size = list.size
                recyclerView.visibility = View.VISIBLE
                recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                imageAdapter.setNewData(list as List<Any>)
                recyclerView.adapter = imageAdapter
                // A tap builds one Media from the file at that path and marks whether CollectStore
                // already holds it. It then passes a one-item list to shareMedia; empty paths are
                // ignored.
                imageAdapter.setOnItemClickListener { adapter, _, position ->
                    val path = adapter.getItem(position).toString()
                    if (!TextUtils.isEmpty(path)) {
                        val f = File(path)
                        val extension = getFileTypeCode(f)
                        val media = Media(f.path, f.getName(), f.lastModified(), f.length(), extension)
                        media.isCollect = CollectStore.getInstance().containsMedia(media)
                        val itemList = ArrayList<Media>()
                        itemList.add(media)
                        shareMedia(this, itemList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The adapter must be redrawn because its getItemCount depends on expanded.
     */
    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        imageAdapter.notifyDataSetChanged()
    }

    // Lets the delayed runnables of this page check the stopped state
    internal fun isPageStopped(): Boolean = isStopped()

    /**
     * Returns four animators per view: alpha 0 to 1, both scales 0 to 1, and a slide up from 200
     * dp below. A null view gives an empty list, so the starter can add it without a check.
     */
    internal fun createEntranceAnimators(view: View?): ArrayList<ObjectAnimator> {
        val list = ArrayList<ObjectAnimator>()
        if (view != null) {
            list.add(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f))
            list.add(ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f))
            list.add(ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f))
            list.add(ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, DeviceUtils.dpToPx(200f).toFloat(), 0f))
        }
        return list
    }

    override fun initListener() {
        // Expanding is one-way: the button hides itself after the first tap, so the UI never sets
        // expanded back to false.
        btnExpand.setOnClickListener(View.OnClickListener {
            setExpanded(!expanded)
            btnExpand.visibility = View.GONE
        })
    }

    fun afterInitView() {}

    fun onViewRefresh() {}

    /**
     * Cancels both animators and resets the icon before opening the photo compress screen, so no
     * animation keeps running on the closing page.
     */
    override fun onBackPressed() {
        cardAnimator?.cancelAnimAndRemoveListeners()
        animatorSet?.cancelAnimAndRemoveListeners()

        clean_icon?.resetView()

        ActivityStarter.startPhotoCompress(this)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Either animator may still be null if its delayed runnable has not run yet.
        cardAnimator?.onResume()
        animatorSet?.onResume()

        clean_icon?.resumeAnim()
    }

    override fun onPause() {
        super.onPause()
        // Pausing mirrors onResume, covering both animators and the icon's own animation.
        cardAnimator?.onPause()
        animatorSet?.onPause()

        clean_icon?.pauseAnim()
    }

    override fun onStop() {
        super.onStop()
        // Releases the animators and cancels the icon animation only when isStopped reports true
        // after super.onStop.
        if (isStopped()) {
            cardAnimator?.release()
            animatorSet?.release()

            clean_icon?.cancelAnim()
        }
    }

    inner class ImageAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_rubbish_image) {

        override fun convert(baseViewHolder: BaseViewHolder?, obj: Any?) {
            // Each item is taken as a String path and loaded into the rootImage view of its row.
            DeviceUtils.loadImageUrlGlobal(obj as String, baseViewHolder!!.getView<ImageView>(R.id.rootImage))
        }

        override fun getItemCount(): Int {
            // Caps the strip at 8 items until it is expanded. For example, 12 paths show 8 and 5
            // paths show 5; after expanding, all 12 show.
            return if (expanded || super.getItemCount() <= 8) {
                super.getItemCount()
            } else 8
        }
    }

    override fun onSelect(categoryList: java.util.ArrayList<String>?) {
        // Submits the selected feedback categories under the TrashCleanResult tag, with this
        // activity as the callback.
        UserDataSync.submitFeedback(
            this,
            null,
            null,
            "TrashCleanResult",
            categoryList,
            null,
            this
        )
    }

    override fun onScanFinish() {
        // Both scan callbacks close the loading indicator; finishing shows an error toast.
        dismissLoading()
        ToastUtils.showErrorToast(this)
    }

    override fun onScanStart() {
        // Starting a scan shows a warning toast after the loading indicator is dismissed.
        dismissLoading()
        ToastUtils.showWarningToast(this)
    }

}
