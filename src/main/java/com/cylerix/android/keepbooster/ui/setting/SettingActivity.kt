/*
 * Settings screen that sends taps on its rows to other screens, dialogs, a language popup or a
 * share chooser, and logs an analytics event for most of those taps. Both initData and onResume
 * call updateBadges to refresh the about red dot and the whitelist count. onResume also adds up an
 * ignored-risk total from PermissionUtils in a coroutine and falls back to an RxJava pipeline if
 * that throws. The language and temperature dialogs are created on first use and then reused. The
 * activity is the temperature dialog's unit listener and rewrites the unit label when notified.
 */
package com.cylerix.android.keepbooster.ui.setting

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.local.helper.TrashWhiteListInfoDaoHelper
import com.cylerix.android.keepbooster.notification.ui.NotificationSettingActivity
import com.cylerix.android.keepbooster.ui.browser.BrowserWebActivity
import com.cylerix.android.keepbooster.ui.clean.TrashWhiteListActivity
import com.cylerix.android.keepbooster.ui.dialog.RestartDialog
import com.cylerix.android.keepbooster.ui.dialog.TemperatureUnitDialog
import com.cylerix.android.keepbooster.ui.permission.PermissionControllActivity
import com.cylerix.android.keepbooster.ui.security.SecurityIgnoreListActivity
import com.cylerix.android.keepbooster.ui.vip.AutoJunkFileActivity
import com.cylerix.android.keepbooster.ui.vip.AutoSafeActivity
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.cylerix.android.keepbooster.util.TemperatureFormatter
import com.cylerix.android.keepbooster.widget.LanguagePopupWindow
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 设置
 */
class SettingActivity : BaseActivity(), View.OnClickListener, TemperatureUnitDialog.OnUnitChangeListener {
    /**
     * Null until the first language is picked from the popup; after that the same RestartDialog
     * instance is reconfigured and shown again on later picks.
     */
    private var languageDialog: RestartDialog? = null
    /**
     * Created on the first tap of the temperature row with this activity as its unit listener,
     * then shown again on later taps instead of being rebuilt.
     */
    private var temperatureDialog: TemperatureUnitDialog? = null

    /**
     * The about dot is visible only when the "show_update_tip" preference is true, and it defaults
     * to hidden. The whitelist badge is hidden for a count of zero or less and otherwise shows the
     * count, so a showCount of 3 displays "3".
     */
    private fun updateBadges() {
        if (findViewById<TextView>(R.id.iv_about_red_dot) != null) {
            val iconShow = PreferenceHelper.getInstance().getBooleanWithDefault("show_update_tip", false)
            findViewById<TextView>(R.id.iv_about_red_dot)?.visibility = if (iconShow) View.VISIBLE else View.GONE
        }
        // The about dot is still updated on a finishing activity, but the whitelist count query
        // and its badge update are skipped.
        if (isFinishing) {
            return
        }

        val num = TrashWhiteListInfoDaoHelper.getInstance().showCount.toLong()
        if (num <= 0) {
            findViewById<TextView>(R.id.tv_white_list_size)?.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_white_list_size)?.visibility = View.VISIBLE
            // Concatenating with the empty string only produces the count's decimal text, for
            // example 12 becomes "12".
            findViewById<TextView>(R.id.tv_white_list_size)?.text = "" + num.toString()
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    /**
     * Sets up the status bar and title first, then fills the badges once. onResume fills them
     * again on every return to the screen.
     */
    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar()
        setSubTitleRes(R.string.Main_Settings)
        updateBadges()
    }

    override fun initEvents() {
    }

    override fun onClick(v: View) {
        // Drops rapid repeat taps before any branch runs, so one double tap cannot start a screen
        // or show a dialog twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v.id) {
            R.id.layout_ignore_risk -> {
                EventStatistics.logEvent2("Me_Setting_Ignored_Show")
                Intent(this, SecurityIgnoreListActivity::class.java).apply {
                    // Tags the launch with the value "security_ignore_settings" under the key
                    // "security_ignore_from".
                    putExtra("security_ignore_from", "security_ignore_settings")
                }.run {
                    startActivity(this)
                }
            }

            R.id.tv_language -> {
                EventStatistics.logEvent2("Me_Setting_Language_Show")
                val popupLanguage = LanguagePopupWindow(this)
                // Runs on each language pick. It reuses or creates the RestartDialog, hands it the
                // chosen language and shows it, unless the activity is already finishing.
                popupLanguage.listener = setListener@{ popupWindowItem, chooseLanguage ->
                    if (languageDialog == null) {
                        languageDialog = RestartDialog()
                    }
                    // Reassigned on every pick so that cancelling calls resetSelection on this
                    // tap's popup, not on a popup captured when the dialog was first created.
                    languageDialog?.cancelCallback = {
                        languageDialog?.dismissDialog()
                        popupLanguage.resetSelection()
                    }
                    languageDialog?.language = chooseLanguage
                    if (isFinishing) {
                        return@setListener
                    }
                    // The dialog is shown with its class name as the fragment tag.
                    val fm: FragmentManager? = supportFragmentManager
                    fm?.let {
                        languageDialog?.show(it, RestartDialog::class.java.name)
                    }
                }
                if (isFinishing) {
                    return
                }
                // Centers the popup over the scrollView. The cast throws if that id is missing or
                // is not a ScrollView.
                popupLanguage.showAtLocation(findViewById<View>(R.id.scrollView) as ScrollView, Gravity.CENTER, 0, 0)
            }

            R.id.layout_notification_setting -> {
                EventStatistics.logEvent2("Me_Setting_Notice_Show")
                Intent(this, NotificationSettingActivity::class.java).apply {
                }.run {
                    startActivity(this)
                }
            }

            R.id.tv_feedback -> {
                EventStatistics.logEvent2("Me_Setting_Feedback_Show")
                startActivity(Intent(this, FeedbackActivity::class.java))
            }

            R.id.tv_share -> {
                val shareTitle = getString(R.string.share_app_title)
                val shareChooseTitle = getString(R.string.share)
                val shareText = getString(R.string.share_desc)
                val shareAppList = resources.getStringArray(R.array.share_app_list).asList()
                val packageNameList = arrayListOf<String>()
                // Builds one explicit text/plain intent for each activity that can handle
                // ACTION_SEND. The first activity of each package in share_app_list, and any
                // package whose name contains "mms" or "messaging" or is Gmail, goes to the front
                // of the list, and the rest are appended. Example: resolved A (listed), B (other),
                // C (messaging) gives C, A, B.
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.addCategory(Intent.CATEGORY_DEFAULT)
                sharingIntent.type = "text/plain"
                try {
                    val resInfo = this@SettingActivity.packageManager.queryIntentActivities(sharingIntent, 0)
                    if (!resInfo.isEmpty()) {
                        val targetShareIntents = ArrayList<Intent>()
                        for (info in resInfo) {
                            val targeted = Intent()
                            targeted.action = Intent.ACTION_SEND
                            targeted.type = "text/plain"
                            targeted.putExtra(Intent.EXTRA_SUBJECT, shareTitle)
                            // Every target gets the share description followed by the link.
                            targeted.putExtra(Intent.EXTRA_TEXT, "$shareText https://link.example/app")
                            targeted.component = ComponentName(info.activityInfo.packageName, info.activityInfo.name)
                            if (shareAppList.contains(info.activityInfo.packageName) && !packageNameList.contains(info.activityInfo.packageName)) {
                                // For Facebook this extra is overwritten, so it receives only the
                                // link without the description.
                                if (info.activityInfo.packageName == "com.facebook.katana") {
                                    targeted.putExtra(Intent.EXTRA_TEXT, "https://link.example/app")
                                }
                                packageNameList.add(info.activityInfo.packageName)
                                targeted.setPackage(info.activityInfo.packageName)
                                targetShareIntents.add(0, targeted)
                            } else {
                                if (info.activityInfo.packageName.contains("mms") || info.activityInfo.packageName.contains("messaging") || info.activityInfo.packageName == "com.google.android.gm") {
                                    packageNameList.add(info.activityInfo.packageName)
                                    targeted.setPackage(info.activityInfo.packageName)
                                    targetShareIntents.add(0, targeted)
                                } else {
                                    targetShareIntents.add(targeted)
                                }
                            }
                        }
                        // The front intent becomes the chooser's main target and the rest become
                        // EXTRA_INITIAL_INTENTS, so in the example C is primary and A and B are
                        // extra entries. removeAt(0) has an element to remove because a non-empty
                        // resInfo always adds at least one intent.
                        val myIntent = Intent.createChooser(targetShareIntents.removeAt(0), shareChooseTitle)
                        myIntent?.let {
                            it.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toTypedArray<Parcelable>())
                            startActivity(it)
                        }
                    }
                } catch (t: Throwable) {
                    // Any Throwable from the query or from startActivity is caught here, so the
                    // tap then ends with no chooser.
                    t.toString()
                }
            }

            R.id.layout_about -> {
                EventStatistics.logEvent2("Me_Setting_About_Show")
                startActivity(Intent(this, AboutActivity::class.java))
            }

            R.id.tv_policy -> {
                EventStatistics.logEvent2("Me_Setting_PrivacyPolicy_Show")
                BrowserWebActivity.start(this, getString(R.string.privacy_policy), "https://www.app.example/privacy-policy.html")
            }
            R.id.ll_t -> {
                EventStatistics.logEvent2("Me_Setting_BatteryTemperture_Show")
                if (isFinishing) {
                    return
                }
                // The listener is registered only when the dialog is created, which is enough
                // because the instance is kept in the field.
                if (temperatureDialog == null) {
                    temperatureDialog = TemperatureUnitDialog().apply {
                        setOnUnitChangeListener(this@SettingActivity)
                    }
                }
                val fm: FragmentManager = supportFragmentManager
                // Shown with an empty fragment tag.
                temperatureDialog?.show(fm, "")
            }
            R.id.tv_service -> {
                EventStatistics.logEvent2("Me_Setting_UserService_Show")
                BrowserWebActivity.start(this, getString(R.string.text_service_title), "https://www.app.example/terms-service.html")
            }

            R.id.layout_white_list -> {
                EventStatistics.logEvent2("Me_Setting_Whitelist_Show")
                startActivity(Intent(this, TrashWhiteListActivity::class.java))
            }

            R.id.ll_permission_management -> {
                EventStatistics.logEvent2("Me_Setting_PermissionManagement_Show")
                val intent = Intent(this, PermissionControllActivity::class.java)
                // Opens the permission screen with INTENT_PARAM_MODE set to 2.
                intent.putExtra("INTENT_PARAM_MODE", 2)
                startActivity(intent)
            }

            R.id.ll_junk_file_scan -> {
                openActivity(AutoJunkFileActivity::class.java)
            }

            R.id.ll_auto_safe -> {
                openActivity(AutoSafeActivity::class.java)
            }
            else -> {
            }
        }
    }

    /**
     * Refreshes the badges, then totals threat count, getMaxVersion and getMinVersion into the
     * ignore-risk label. The first and third calls run on IO and the second on the main
     * dispatcher. For example 2 + 1 + 0 shows "3", and a total of 0 or less clears the label.
     */
    override fun onResume() {
        super.onResume()
        updateBadges()
        //忽略风险
        val count = Ref.IntRef()
        // Catches only failures thrown while launching. Errors inside the coroutine body are
        // handled by the inner catch.
        try {
            lifecycleScope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        count.element += PermissionUtils.getThreatCount()
                    }
                    count.element += PermissionUtils.getMaxVersion(this@SettingActivity)
                    withContext(Dispatchers.IO) {
                        count.element += PermissionUtils.getMinVersion(this@SettingActivity)
                    }
                    findViewById<TextView>(R.id.tv_ignore_risk_size)?.text = if (count.element > 0) count.element.toString() else ""
                } catch (t: Throwable) {
                    // Cancellation of lifecycleScope is rethrown so that it is not treated as a
                    // failure and does not trigger the fallback.
                    if (t is CancellationException) throw t
                    //异常时采用老方法
                    count.element = 0
                    count.element += PermissionUtils.getThreatCount()
                    count.element += PermissionUtils.getMaxVersion(this@SettingActivity)
                    Observable.create(CacheClearEmitter(this@SettingActivity)).compose(bindToLifecycle<Int>())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(IgnoreRiskSizeConsumer(this@SettingActivity, count), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                }
            }
        } catch (t: Throwable) {
            //异常时采用老方法
            count.element = 0
            count.element += PermissionUtils.getThreatCount()
            count.element += PermissionUtils.getMaxVersion(this@SettingActivity)
            Observable.create(CacheClearEmitter(this@SettingActivity)).compose(bindToLifecycle<Int>())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(IgnoreRiskSizeConsumer(this, count), Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        }
    }

    override fun initView() {
        // Sets the unit label at startup. After that, onUnitSelected keeps it current.
        findViewById<TextView>(R.id.tv_t)?.text = TemperatureFormatter.getTemperatureUnit(this)
    }

    override fun onUnitSelected(isCelsius: Boolean) {
        findViewById<TextView>(R.id.tv_t)?.text =
                if (isCelsius) {
                    "\u2103"
                } else {
                    "\u2109"
                }
    }

    override fun initListeners() {
        // Unlike the other lookups, this one has no safe call, so a layout without this id throws
        // here.
        findViewById<View>(R.id.layout_ignore_risk).setOnClickListener(this)
        findViewById<View>(R.id.tv_language)?.setOnClickListener(this)
        findViewById<View>(R.id.tv_feedback)?.setOnClickListener(this)
        findViewById<View>(R.id.tv_share)?.setOnClickListener(this)
        findViewById<View>(R.id.layout_about)?.setOnClickListener(this)
        findViewById<View>(R.id.tv_policy)?.setOnClickListener(this)
        findViewById<View>(R.id.tv_service)?.setOnClickListener(this)
        findViewById<View>(R.id.layout_white_list)?.setOnClickListener(this)
        findViewById<View>(R.id.layout_notification_setting)?.setOnClickListener(this)
        findViewById<View>(R.id.ll_t)?.setOnClickListener(this)
        findViewById<View>(R.id.ll_permission_management)?.setOnClickListener(this)
    }
}
