/*
 * Runs the cleaning step of a speed-up flow for a list of apps to kill, which comes from an intent
 * extra or from AccelerateScanHelper. An RxJava chain first receives a cleaned size from
 * CleanProgressSource, then switches to ScanAnimationSource on the main thread. It then stores
 * every killed package with a timestamp as JSON in preferences. On success, CleanDoneConsumer sets
 * status to 1 and opens the result page; an empty list or any stream error opens the detail page
 * in default mode instead. Status, list and size are saved to the bundle so that a recreated
 * instance skips straight to the result page.
 */
package com.cylerix.android.keepbooster.ui.accelerate

import android.annotation.SuppressLint
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.dialog.CommonDialog
import com.cylerix.android.keepbooster.util.AppAccelerateInfo
import com.cylerix.android.keepbooster.util.AppInfoDataIntent
import com.cylerix.android.keepbooster.util.AppScanHelper
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.ToastUtils
import com.google.gson.Gson
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_accelerate_cleaning.*
import g.b.a.strings.StringHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import androidx.constraintlayout.motion.widget.checkAndReleaseDialogs
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope

class AccelerateCleaningActivity : BaseActivity() {

    /**
     * Read from the intent_skipperm extra; when the extra is absent (-1), it falls back to the
     * number of entries PermissionUtils.getUsageStatsPermissions returns.
     */
    private var skipPermCount: Int = 0
    private var accelerateFrom = 0
    internal var killList: ArrayList<AppInfoDataIntent>? = null
    /**
     * Stays null until the progress source emits or a bundle restores it; it is sent on to the
     * result page as the RAM amount.
     */
    private var cleanSize: Int? = null
    private var disposable: Disposable? = null
    /**
     * 0 means cleaning has not finished and 1 is set by CleanDoneConsumer; a nonzero restored
     * value makes initView jump to the result page and initData return early.
     */
    private var status: Int = 0
    internal var colorAnimator: ValueAnimator? = null
    internal var progressAnimator: ValueAnimator? = null
    /**
     * Keyed by package name, so a package listed twice in killList keeps a single entry holding
     * the later timestamp.
     */
    private var killedPackages: MutableMap<String, AppAccelerateInfo>? = null
    private var dialog: CommonDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_accelerate_cleaning
    }

    /**
     * Back is swallowed and only shows a throttled toast, so the user cannot leave mid-clean this
     * way.
     */
    override fun onBackPressed() {
        ToastUtils.showToastThrottled(R.string.Toast_SpeedUp_Done)
    }

    override fun onPause() {
        super.onPause()
        this.progressAnimator?.let {
            it.onPause()
        }
        this.colorAnimator?.let {
            it.onPause()
        }
        jsonAnim?.resumeAnim()
    }

    override fun onResume() {
        super.onResume()
        jsonAnim?.cancelAnim()
        this.colorAnimator?.let {
            it.onResume()
        }
        this.progressAnimator?.let {
            it.onResume()
        }
    }

    /**
     * Saving the status lets a recreated activity open the result page instead of running the
     * clean again.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        killList?.let {
            outState.putSerializable("accelerate_cleaning_killList", it)
        }
        cleanSize?.let {
            outState.putInt("accelerate_cleaning_cleansize", it)
        }
        outState.putInt("accelerate_cleaning_status", status)
        super.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Resources are released only when the activity is really going away; a plain stop keeps
        // the animators so onResume can continue them.
        if (isFinishingOrDestroyed()) {
            try {
                jsonAnim?.stopAnim()
                this.colorAnimator?.let {
                    it.release()
                }
                this.progressAnimator?.let {
                    it.release()
                }
                checkAndReleaseDialogs(dialog)
            } catch (exception: Throwable) {
                exception.printStackTrace()
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun initData() {

        // A nonzero status means initView has already opened the result page from the saved state,
        // so no new stream is started.
        if (status != 0) {
            return
        }
        accelerateFrom = intent.getIntExtra("accelerate_from", defaultMode)
        // The intent extra wins; the scan helper list is used only when the extra is missing, not
        // when it is an empty list.
        killList = (intent
            ?.getSerializableExtra("intent_param_needkill_packagenames") as ArrayList<AppInfoDataIntent>?)
            ?: AccelerateScanHelper.getScanList()
        // With nothing to kill, it shows the default-mode detail page plus an interstitial and
        // closes.
        if (killList.isNullOrEmpty()) {
            runOnUiThread {
                val intent = Intent(this, AccelerateDetailActivity::class.java)
                intent.putExtra("intent_param_mode", defaultMode)
                startActivity(intent)
                InnovaAdUtil.showInterstitialAd(this, "PhoneBooster_SpeedUp_Insert_Supplement_Permission")
                finish()
            }
            return
        }
        // Each run starts with an empty map, so the JSON written below holds only this run's
        // packages.
        killedPackages = mutableMapOf()

        // A 4-second animator running from 0 to 1 that drives the background blend across three
        // colours; it is stored in colorAnimator but not started here.
        val animator =
            ValueAnimator.ofFloat(0f, 1f).setDuration(4000L)
        val colorEvaluator = ArgbEvaluator()
        val colorFrom = Color.parseColor("#FFDFDF")
        val colorTo = Color.parseColor("#FFE0D0")
        val colorTo2 = Color.parseColor("#D4E6FF")
        animator.addUpdateListener(
            BackgroundColorUpdater(
                colorFrom,
                colorEvaluator,
                colorTo,
                colorTo2,
                this
            )
        )
        this.colorAnimator = animator

        // Stream order: the first source's value sets cleanSize, flatMap waits on the animation
        // source, and each of its emissions records the kill list; bindToLifecycle ties the
        // subscription to this activity.
        this.disposable =
            io.reactivex.Observable.create<Int>(CleanProgressSource<Any>(this))
                .subscribeOn(Schedulers.io())
                .map {
                    cleanSize = it
                }
                .flatMap {
                    io.reactivex.Observable.create<Boolean>(ScanAnimationSource<Any>(this))
                        .subscribeOn(AndroidSchedulers.mainThread())
                }
                .map {
                    // Entries with a null or empty package name are skipped, because the name is
                    // the map key.
                    killList?.forEach { data ->
                        if (!TextUtils.isEmpty(data.packageName)) killedPackages?.put(
                            data.packageName!!,
                            AppAccelerateInfo(data.packageName, System.currentTimeMillis())
                        )
                    }
                    val list = mutableListOf<AppAccelerateInfo>()
                    killedPackages?.forEach {
                        list.add(it.value)
                    }
                    // A serialization failure is only logged, so the result page still opens.
                    try {
                        val json = Gson().toJson(list)
                        PreferenceHelper.getInstance().putString("current_accelerate_package_name_list", json)
                    } catch (t: Throwable) {
                        t.printStackTrace()
                    }

                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(CleanDoneConsumer<Any>(this@AccelerateCleaningActivity), Consumer {
                    // Any upstream error lands here and follows the same fallback as an empty kill
                    // list.
                    runOnUiThread {
                        val intent = Intent(this, AccelerateDetailActivity::class.java)
                        intent.putExtra("intent_param_mode", defaultMode)
                        startActivity(intent)
                        InnovaAdUtil.showInterstitialAd(this,
                            "PhoneBooster_SpeedUp_Insert_Supplement_Permission")
                        finish()
                    }
                })

    }

    override fun initListener() {
    }

    override fun initView(bundle: Bundle?) {
        ToastUtils.resetToastCount()
        // If a scan is still in progress, its list screen is closed and the scan flags are cleared
        // so the two screens do not overlap.
        if (AppScanHelper.isScanning()) {
            ActivityStackManager.getInstance().finishActivity(AccelerateScanAndListActivity::class.java)
            AppScanHelper.setScanning(false)
            AppScanHelper.resetScanning()
        }
        InnovaAdUtil.resetPosition()

        skipPermCount = intent.getIntExtra("intent_skipperm", -1)
        if (skipPermCount == -1) {
            skipPermCount = PermissionUtils.getUsageStatsPermissions(this).size
        }

        initStatusBar()
        initTitleBar()

        titleBarView?.run {
            setSubPageTitle("")
            setPageLeftGone()
        }

        // The stop-acceleration dialog is built here but not shown; its listeners get this
        // activity so they can act on it.
        this.dialog =
            CommonDialog().apply {
                setContentResId(R.string.Dialogue_SpeedUp_StopAccelerationTitle)
                setDefaultConfirmResId(R.string.Dialogue_SpeedUp_StopAccelerationBtn)
                setDefaultCancelResId(R.string.App_Dialog_Cancel)
                setButtonListener(CleaningDialogListener(this@AccelerateCleaningActivity))
                setBackCallback(CleaningDialogCallListener(this@AccelerateCleaningActivity))
            }

        bundle?.run {
            status = getInt("accelerate_cleaning_status", 0)
        }
        // Restored after completion, the activity opens the result page with the saved list and
        // size and finishes without starting the animation.
        if (bundle != null && status != 0) {
            bundle.getSerializable("accelerate_cleaning_killList")?.let {
                killList = it as ArrayList<AppInfoDataIntent>
            }
            cleanSize = bundle.getInt("accelerate_cleaning_cleansize", 0)

            openResultPage()
            finish()
        } else {
            jsonAnim?.startAnimation()
        }

    }

    override fun initExtra() {
    }

    /**
     * Listeners are removed as well as cancelled, so no update callback reaches the view after the
     * result page opens.
     */
    internal fun stopAnimations() {
        jsonAnim?.pauseAnim()
        this.colorAnimator?.let {
            it.cancelAnimAndRemoveListeners()
        }
        this.progressAnimator?.let {
            it.cancelAnimAndRemoveListeners()
        }
    }

    /**
     * Mode 1 marks the result view, unlike defaultMode 0 on the failure paths; for example, a kill
     * list of 5 sends amount_app 5, and a null list sends 0.
     */
    private fun openResultPage() {
        stopAnimations()
        val intent = Intent(this, AccelerateDetailActivity::class.java)
        intent.putExtra("accelerate_from", accelerateFrom)
        intent.putExtra("intent_param_mode", 1)
        intent.putExtra("intent_param_amount_ram", cleanSize)
        intent.putExtra("intent_param_amount_app", killList?.size ?: 0)
        startActivity(intent)
    }


    class CleanDoneConsumer<T> internal constructor(private val activity: AccelerateCleaningActivity) :
        Consumer<Any> {

        @Throws(Exception::class)
        override fun accept(o: Any) {
            // Status is set before the coroutine starts, so a recreation during the wait below
            // still sees the clean as done.
            activity.status = 1
            activity.lifecycleCoroutineScope().launch {

                // When a cached VIP state exists and isThrottledWall5s holds, the stored flag is
                // reused; otherwise the flag is written from the user model, where memberlevel
                // above 0 counts as true.
                var isVipOrAdFree = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    val model = UserManager.getUserModel()
                    StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
                }
                // Give the interstitial ad time to load for users who will see it
                if (!isVipOrAdFree && !InnovaAdUtil.isInterstitialLoaded()) {
                    // The wait happens at most once; afterwards the flow continues whether or not
                    // the ad has loaded.
                    delay(2000L)
                }

                // The coroutine may resume off the main thread after delay, so the activity work
                // is posted to the UI thread.
                activity.runOnUiThread {
                    activity.openResultPage()
                    InnovaAdUtil.showInterstitialAd(activity, "PhoneBooster_SpeedUp_Insert_Supplement_Permission")
                    activity.finish()
                }

            }
        }

    }

    companion object {
        /**
         * Mode 0 is used for the accelerate_from default and for the detail page opened on failure
         * paths.
         */
        const val defaultMode = 0
    }
}
