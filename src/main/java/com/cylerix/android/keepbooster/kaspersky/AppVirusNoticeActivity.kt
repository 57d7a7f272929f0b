/*
 * Shows a transparent full-screen notice for one detected threat, which must arrive in the intent
 * as a ThreatInfo. The screen finishes at once if that extra is missing. initView cancels a
 * notification, reads the extras, and fills the layout one way for a harmful app and another way
 * for a file. The close, ignore and clean buttons each log through updateLaunchEvent and then
 * finish. Ignore also adds the threat to ThreatScanner's ignore list, and clean opens
 * MainActivity. On Android 12 and later, ACTION_VIRUS_REPORT instead sends the user straight to
 * the system uninstall screen.
 */
package com.cylerix.android.keepbooster.kaspersky

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationManagerCompat

import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.ThreatInfo
import com.cylerix.android.keepbooster.scan.ThreatScanner
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.blankj.utilcode.util.AppUtils
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils

class AppVirusNoticeActivity : BaseActivity() {

  /**
   * Read from EXTRA_PKG_NAME in initView and used for the app icon and the uninstall URI.
   */
  private var mPkgName: String? = null
  private var mAppName: String? = null
  /**
   * Assigned only when the EXTRA_THREAT_INFO extra is present; the screen does not stay open
   * without it.
   */
  var mThreatInfo: ThreatInfo? = null

  /**
   * Of these keys, this class reads only EXTRA_PKG_NAME, EXTRA_APP_NAME and EXTRA_THREAT_INFO, and
   * it checks only ACTION_VIRUS_REPORT; senders must use the same strings.
   */
  companion object {
    const val EXTRA_IS_APP = "extra_is_app"

    const val EXTRA_PKG_NAME = "extra_pkg_name"

    // 应用名
    const val EXTRA_APP_NAME = "extra_app_name"

    // 应用图标
    const val EXTRA_APP_ICON = "extra_app_icon"

    //威胁对象
    const val EXTRA_THREAT_INFO = "extra_threat_info"

    //垃圾清理的路径
    const val EXTRA_TRASH_PATH = "extra_trash_path"

    // 垃圾清理的大小
    const val EXTRA_TRASH_SIZE = "extra_trash_size"

    // 是否是刚安装
    const val EXTRA_IS_INSTALL = "extra_is_install"

    const val ACTION_VIRUS_REPORT = "com.cylerix.android.keepbooster.virusreport"
    const val ACTION_INSTALL_NOTICE = "com.cylerix.android.keepbooster.installnotice"
    const val ACTION_INSTALL_NOTICE_CANCEL = "com.cylerix.android.keepbooster.installnoticecancel"

    const val ACTION_VIRUS_REPORT_CANCEL = "com.cylerix.android.keepbooster.virusreportcancel"

  }


  override fun getLayoutId(): Int = R.layout.activity_install_notice

  override fun injectorCompontent() {

  }

  override fun doBeforeSetContentView() {
    isEmptyBg = false
    // fixOrientation runs only on API 26 exactly, and only for a translucent or floating window,
    // before the content view is set.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
      if (isTranslucentOrFloating()) {
        fixOrientation()
      }
    }
  }

  /**
   * Every exit path goes through here, so every exit uses the app_lock_ads_out animation.
   */
  override fun finish() {
    super.finish()
    overridePendingTransition(0, R.anim.app_lock_ads_out)
  }

  override fun initData() {
    // On API 31 and later, a report action launches ACTION_DELETE for "package:<name>". The screen
    // finishes even if the launch throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      val action = intent.action
      if (intent.action == ACTION_VIRUS_REPORT) {
        try {
          val packageURI: Uri = Uri.parse("package:$mPkgName")
          startActivity(Intent(Intent.ACTION_DELETE,packageURI))
        } catch (ex: Throwable) {
          ex.printStackTrace()
        }
        finish()
      }
    }
  }

  override fun initListener() {

    findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
      if (!ClickUtils.isFastDoubleClick()) {
        updateLaunchEvent()
        finish()
      }
    }
    findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
      if (!ClickUtils.isFastDoubleClick()) {
        updateLaunchEvent()
        // Marking the threat as ignored happens only on the cancel button, not on close.
        ThreatScanner.addToIgnoreList(mThreatInfo)
        finish()
      }
    }
    // Unlike close and cancel, this button has no double-click guard, and it opens the main screen
    // rather than deleting anything.
    findViewById<TextView>(R.id.tv_clean)?.setOnClickListener{
      //跳转应用
      updateLaunchEvent()
      jumpToApp()
      finish()
    }
  }

  private fun doClean(): Boolean {
    return ThreatScanner.deleteThreatFile(mThreatInfo)
  }

  override fun initView(savedInstanceState: Bundle?) {

    try {
      // Notification id 1108 is cancelled; any failure is only printed, so the rest of the setup
      // still runs.
      val notificationManagerCompat = NotificationManagerCompat.from(this)
      notificationManagerCompat.cancel(1108)

    } catch (th: Throwable) {
      th.printStackTrace()
    }

    titleBarView?.setGone()

    mDecorView.setBackgroundResource(R.color.transparent_background)

    mPkgName = intent.getStringExtra(EXTRA_PKG_NAME)
    mAppName = intent.getStringExtra(EXTRA_APP_NAME)

    // A serializable extra of another type would make this cast throw.
    val serializableExtra = intent.getSerializableExtra(EXTRA_THREAT_INFO)
    if (serializableExtra != null) {
      mThreatInfo = serializableExtra as ThreatInfo
    }

    // Finishing here returns before any text or icon is set.
    if (mThreatInfo == null) {
      finish()
      return
    }
    mThreatInfo?.run {
      // An app threat shows the app's name and icon from the extras with an uninstall label, while
      // a file threat shows the virus name, the full file path and a generic file icon.
      if (isApplication) {
        findViewById<TextView>(R.id.tv_desc_title)?.setText(R.string.VirusProtection_HarmfulApp)
        findViewById<TextView>(R.id.tv_desc_sub_title)?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_virus_desc)?.setText(getString(R.string.DetailHarmful_detailed3))
        findViewById<TextView>(R.id.tv_virus_name)?.text = mAppName
        findViewById<AppCompatImageView>(R.id.iv_app)?.setImageDrawable(AppUtils.getAppIcon(mPkgName))
        findViewById<TextView>(R.id.tv_clean)?.setText(R.string.DetailHarmful_Uninstall)

      } else {
        findViewById<TextView>(R.id.tv_desc_title)?.setText(R.string.VirusProtection_Results)


        findViewById<TextView>(R.id.tv_clean)?.setText(R.string.tuoguan_quku)
        findViewById<TextView>(R.id.tv_desc_sub_title)?.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_virus_name)?.text = mThreatInfo?.virusName
        findViewById<TextView>(R.id.tv_virus_desc)?.text = mThreatInfo?.fileFullPath
        findViewById<AppCompatImageView>(R.id.iv_app)?.setImageResource(R.mipmap.ic_file)
      }
    }
  }


  /**
   * Logged on every button press through updateLaunchEvent.
   */
  fun upShowLaunchEvent() {
      EventStatistics.onEvent("click_install")
  }

  fun updateLaunchEvent() {
    upShowLaunchEvent()
    // The user event is sent only when a user model exists with a non-empty snid.
    var userModel = UserManager.getUserModel()
    if (userModel != null && !TextUtils.isEmpty(userModel.snid)) {
        EventStatistics.onUserEvent()
    }
  }

  internal fun jumpToApp() {
    // Opens MainActivity in a new task with intent_param_mode 3; a failure to start is printed and
    // ignored.
    try {
      val intent = Intent(this, MainActivity::class.java)
      intent.putExtra("intent_param_mode", 3)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
      startActivity(intent)
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }
}
