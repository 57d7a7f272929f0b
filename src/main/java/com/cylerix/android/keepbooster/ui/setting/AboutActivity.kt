/*
 * Shows the about screen with a "v"-prefixed version name, a formatted logo line and links to the
 * privacy and terms pages. When online, the update button clears the update-tip flags and calls
 * fetchVersion. fetchVersion shows the loading dialog, requests the version on an io thread and
 * hands the result to VersionCheckObserver on the main thread. handleVersionModel stores
 * forceType; when it is nonzero, it asks Play Core for update info through listeners that share
 * one flag. The companion's static accessors let those listener classes reach the activity's
 * private state.
 */
package com.cylerix.android.keepbooster.ui.setting

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.cylerix.android.keepbooster.data.net.model.VersionModel
import com.cylerix.android.keepbooster.ui.dialog.CleanTipDialog
import com.cylerix.android.keepbooster.ui.dialog.UpdateDialog
import com.cylerix.android.keepbooster.util.ToastUtils
import com.cylerix.android.keepbooster.util.showFormattedText
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.utils.ChannelUtils
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.NetworkUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import androidx.constraintlayout.motion.widget.onDialogDismissAllowingStateLoss

class AboutActivity : BaseActivity() {

    /**
     * Created in readArguments and recreated by showUpdateDialog if null. Handed off in onStop
     * once the activity is finishing or destroyed.
     */
    private var updateDialog: UpdateDialog? = null
    private var installStateListener: InstallStateUpdatedListener? = null
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Created on first use by findCachedViewById. A null entry counts as a miss, so an id whose
     * lookup returned null is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    /**
     * The forceType of the last VersionModel handled. 0 means no Play update flow was requested;
     * UpdateFlowTask reads it for its log event.
     */
    private var forceType = 0

    override fun onResume() {
        super.onResume()
        // The red dot follows the show_update_tip preference, which defaults to false. The update
        // button clears that flag, but the dot only hides on the next resume.
        if (PreferenceHelper.getInstance().getBooleanWithDefault("show_update_tip", false)) {
            (findCachedViewById(R.id.ivReddot) as TextView?)?.visibility = View.VISIBLE
        } else {
            (findCachedViewById(R.id.ivReddot) as TextView?)?.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Dialogs are handed off only when the activity is going away, so a plain stop leaves them
        // showing.
        if (isFinishingOrDestroyed()) {
            this.onDialogDismissAllowingStateLoss(updateDialog, loadingDialog)
        }
    }

    override fun initView() {
        val updateButton = findCachedViewById(R.id.btnUpdate) as TextView?
        updateButton?.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    // Both tip flags are cleared before the request, so they stay cleared even if
                    // the version fetch fails.
                    PreferenceHelper.getInstance().putBoolean("show_update_tip", false)
                    PreferenceHelper.getInstance().putBoolean("show_update_tip_1", false)
                    fetchVersion(this)
                } else {
                    ToastUtils.showShortToast(R.string.No_network_available)
                }
            }
        }
    }

    fun loadUrlAndPostData() {
    }

    override fun readArguments(bundle: Bundle?) {
        initTitleBar()
        loadingDialog = CleanTipDialog()
        setSubTitleRes(R.string.setting_about_us)
        updateDialog = UpdateDialog()
        val keshenLogo = findCachedViewById(R.id.tv_kss_logo) as TextView?
        val versionName =
            StringBuilder().append('v').append(if (AdDataUtil.isNotEmptyText(ChannelUtils.cachedVersionName) && DeviceUtils.isThrottledElapsed50s()) {
                    // The cached name is used only when it is non-empty and isThrottledElapsed50s
                    // returns true; a cached 2.1.0 gives the label v2.1.0.
                    ChannelUtils.cachedVersionName
                } else {
                    // Otherwise the name is read from PackageManager and cached. If that throws,
                    // the old cached value is used, and the Throwable catch also covers errors
                    // that are not Exceptions.
                    try {
                        val packageManager = packageManager
                        val packageInfo = packageManager.getPackageInfo(getPackageName(), 0)
                        val version = packageInfo.versionName
                        ChannelUtils.cachedVersionName = version
                        version
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ChannelUtils.cachedVersionName
                    } catch (th: Throwable) {
                        ChannelUtils.cachedVersionName
                    }
                })
                .toString()
        val tvVersionName = findCachedViewById(R.id.tvVersionName) as TextView?

        if (tvVersionName != null) {
            tvVersionName.setText(versionName)
        }
        showFormattedText(this, R.string.SplashTips, R.drawable.img_kss_logo, keshenLogo)

        // These casts are non-null, so the layout must contain tv_policy and tv_service. A missing
        // view throws here, unlike the nullable lookups above.
        val privacy_policy = findCachedViewById(R.id.tv_policy) as TextView
        // Listener id 0 opens the privacy policy page and id 1 opens the terms page.
        privacy_policy.setOnClickListener(
            AboutActivityClickListener(0, this)
        )

        val terms_of_service = findCachedViewById(R.id.tv_service) as TextView
        terms_of_service.setOnClickListener(
            AboutActivityClickListener(1, this)
        )

    }

    // Looks views up once and keeps them by id
    fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun initListener() {
    }

    override fun getLayoutId(): Int {
        return R.layout.act_setting_about
    }

    /**
     * Created in readArguments and shown by fetchVersion. UpdateFlowTask dismisses it when its
     * attempt ends, and onStop hands it off when the activity is finishing.
     */
    private var loadingDialog: CleanTipDialog? = null

    companion object {
        @JvmStatic
        fun fetchVersion(activity: AboutActivity) {
            // The dialog is skipped when the activity is finishing or destroyed, but the request
            // is still sent.
            if (!activity.isFinishingOrDestroyed()) {
                activity.loadingDialog?.showDialog(activity.supportFragmentManager, "")
            }
            // bindToLifecycle ties the subscription to the activity's lifecycle. The request runs
            // on an io thread, and VersionCheckObserver is called on the main thread.
            KeepBoosterApi.getInstance().getVersion().compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VersionCheckObserver(activity))
        }

        @JvmStatic
        fun handleVersionModel(activity: AboutActivity, versionModel: VersionModel) {

            // Stored even when 0, so getForceType reflects the last model handled.
            activity.forceType = versionModel.forceType
            if (activity.forceType != 0) {
                // forceType 1 asks for an immediate update, any other value for a flexible one
                val forceType = if (activity.forceType == 1) 1 else 0
                val create = AppUpdateManagerFactory.create(activity.getApplicationContext())
                activity.appUpdateManager = create
                if (create != null) {
                    val appUpdateInfoTask = create.appUpdateInfo
                    // One flag, starting false, is shared by the three task listeners.
                    // UpdateCheckListener shows the dialog only if the flag is still false 500 ms
                    // after completion, and UpdateFlowTask sets it when the flow cannot start.
                    val updatedFlag = Ref.BooleanRef()
                    updatedFlag.element = false

                    appUpdateInfoTask.addOnCompleteListener(UpdateCheckListener(updatedFlag, activity, versionModel, forceType))
                    appUpdateInfoTask.addOnFailureListener(AppUpdateFailureListener(updatedFlag, activity, versionModel))
                    appUpdateInfoTask.addOnSuccessListener(AppUpdateSuccessListener(updatedFlag, create, activity, versionModel, forceType))

                    activity.installStateListener = AppUpdateInstallListener(
                        create,
                        activity
                    )
                    // Each call creates a new manager and listener, replacing the ones stored by
                    // any earlier call.
                    create.registerListener(activity.installStateListener!!)
                }
            }
        }

        @JvmStatic
        fun getForceType(activity: AboutActivity): Int {
            return activity.forceType
        }

        @JvmStatic
        fun getInstallStateListener(activity: AboutActivity): InstallStateUpdatedListener? {
            return activity.installStateListener
        }

        @JvmStatic
        fun getLoadingDialog(activity: AboutActivity): CleanTipDialog? {
            return activity.loadingDialog
        }

        @JvmStatic
        fun isActivityAlive(activity: AboutActivity): Boolean {
            return activity.isFinishingOrDestroyed()
        }

        @JvmStatic
        fun showUpdateDialog(activity: AboutActivity, versionModel: VersionModel) {
            // When the model reports the latest version, notification 1000001 is cancelled, any
            // failure is ignored and no dialog is shown.
            if (versionModel.isLastest) {
                try {
                    val notificationManager =
                        activity.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                    notificationManager?.cancel(1000001)
                } catch (th: Throwable) {
                }
            } else {
                if (activity.updateDialog == null) {
                    activity.updateDialog = UpdateDialog()
                }
                // The dialog is reused but gets the current model each time. It is shown only
                // while the activity is not finishing or destroyed, tagged with its class name.
                activity.updateDialog?.setVersionModel(versionModel)
                if (!activity.isFinishingOrDestroyed()) {
                    val uVar = activity.updateDialog
                    if (uVar != null) {
                        uVar.showDialog(activity.supportFragmentManager, UpdateDialog::class.java.name)
                    }
                }
            }
        }
    }



}
