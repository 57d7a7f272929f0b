/*
 * Runs the deep-clean progress screen. It reads the scanned trash size from the launching intent,
 * runs the fan animation and a chain of rotating file-type icons, and zips two Rx sources, one
 * subscribed on the main thread and one on the io scheduler. When both sources have emitted, it
 * sets status to 1, may wait for the interstitial ad, opens DepthCleanResultActivity with the
 * total size, shows the ad and finishes. Trash paths are handed in through the companion's
 * setPendingTrashList before launch and copied in initData. Status and total size are saved across
 * recreation, so a restored instance goes straight to the result page.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.motion.widget.formatStorageNumber
import androidx.constraintlayout.motion.widget.lifecycleCoroutineScope
import com.android.pelrivik.ad.InnovaAdUtil
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.constants.PathConstants
import com.cylerix.android.keepbooster.ui.largefile.LargeFileManager
import com.cylerix.android.keepbooster.util.FileTypeDetector
import com.cylerix.android.keepbooster.util.TrashScanner
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.FileUtils
import com.pelrivik.android.base.utils.CleanUnitUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.depth_clean_animation_activity.*
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File

class DepthCleanAnimationActivity : BaseActivity() {

  /**
   * Side length in dp of each inflated icon container; it is converted to pixels for every icon.
   */
  private var rotateViewSize = 360
  /**
   * Milliseconds between starting one icon and adding the next, so icons 0 to 5 start at 0, 300,
   * and so on up to 1500 ms.
   */
  private var animationDelay = 300

  /**
   * Icons are picked by position, and the chain stops once position reaches this array's size of
   * 6.
   */
  private val iconResIds = intArrayOf(R.mipmap.icon_depth_clean_01, R.mipmap.icon_depth_clean_06,
      R.mipmap.icon_depth_clean_02, R.mipmap.icon_depth_clean_07, R.mipmap.icon_depth_clean_03,
      R.mipmap.icon_depth_clean_08)

  //动画时间
  var animDuration = 0L
    private set

  private var rotateAnimation: Animation? = null
  private val handler = Handler(Looper.getMainLooper())

  /**
   * Passed to the result page and saved in onSaveInstanceState, so a recreated instance can open
   * the result without running again.
   */
  var totalSize = 0L
    private set

  var animator: ValueAnimator? = null
  private var trashSize = 0L
  private var paused = false
  /**
   * Stays INITIAL_STATUS until the zipped work completes and showAdOnResumeFunc sets it to 1; any
   * other value makes initData do nothing.
   */
  private var status = INITIAL_STATUS
  /**
   * Own copy of the pending list, taken in initData so the static companion reference can be
   * cleared.
   */
  private var trashList: MutableList<String>? = null

  override fun getLayoutId(): Int = R.layout.depth_clean_animation_activity

  override fun initData() {
    // Skips all setup when status is no longer INITIAL_STATUS, as for a restored instance that
    // initView has already sent to the result page.
    if (status != INITIAL_STATUS) {
      return
    }
    trashList = arrayListOf()
    pendingTrashList?.let { trashList?.addAll(it) }
    // Cleared so a later launch that sets no list starts with an empty one.
    pendingTrashList = null
    //扫描结果总大小
    trashSize = intent.getLongExtra("intent_trash_result_size", 0)
    // Sizes of at least 1 GiB (1073741824 bytes) get 4000 ms; 500 MiB, for example, gets 2000 ms.
    animDuration = if (trashSize >= 1024L * 1024 * 1024) 4000 else 2000

    totalSize = trashSize
    val cleanUnit = CleanUnitUtil.getStorageSize(trashSize)
    trash_size?.text = formatStorageNumber(cleanUnit)
    unit_tv?.text = cleanUnit.unit

    titleBar.setSubPageTitle(R.string.home_deepclean)
    paused = false
    //显示滚动动画
    fan_view?.createAnimator(animDuration)
    fan_view?.runAnimator()
    //显示文件类型图标
    startIconAnimation(0)
    val trashScanSource = TrashScanSource(this)
    val cleanOperationSource = CleanOperationSource(this)
    val observable1 = Observable.create<Boolean>(trashScanSource)
        .subscribeOn(AndroidSchedulers.mainThread())
    val observable2 = Observable.create<Boolean>(cleanOperationSource)
        .subscribeOn(Schedulers.io())

    // The zip emits only after both sources emit, passing on the second value; the subscriber
    // ignores that value and just starts the hand-off.
    Observable.zip(observable1, observable2, BiFunction<Boolean, Boolean, Boolean> { t1, t2 ->
      t2
    })
        .compose(bindToLifecycle<Boolean>())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(bindToLifecycle<Boolean>())
        .subscribe {
          // runCatching swallows any exception raised while launching the hand-off coroutine.
          runCatching {
            showAdOnResumeFunc()
          }
        }
  }

  override fun initListener() {}

  override fun initEvent() {}

  override fun initView(savedInstanceState: Bundle?) {
    setStatusBarBackground(R.color.yellow_ffcc16)
    titleBar.setBackgroundColorResource(R.color.yellow_ffcc16)
    initStatusBar()
    //统计整理动画界面显示
    EventStatistics.onEvent("DeepClean_Intelligent_ScanResult_Cleaning_Show")

    // With a saved non-initial status, the animation is skipped and the saved size goes directly
    // to the result page.
    if (savedInstanceState != null) {
      status = savedInstanceState.getInt("depthcleananimation_status", INITIAL_STATUS)

      if (status != INITIAL_STATUS) {
        totalSize = savedInstanceState.getLong("depthcleananimation_totalsize", 0)
        openResultPage()
        finish()
      }
    }
  }

  /**
   * Back stops the animations and opens the result page with the current total, as openResultPage
   * does, but shows no interstitial.
   */
  override fun onBackPressed() {
    animator?.cancelAnimAndRemoveListeners()
    fan_view?.stopAnimation()
    //清理完成页面
    val trashResultIntent = Intent(this, DepthCleanResultActivity::class.java)
    trashResultIntent.putExtra("intent_trash_result_size", totalSize)
    startActivity(trashResultIntent)
    finish()
  }

  override fun onPause() {
    super.onPause()
    // Only initData sets paused back to false, so onResume resumes the fan and animator but does
    // not restart the icon chain.
    paused = true
    animator?.onPause()
    fan_view?.pauseAnimation()
  }

  override fun onResume() {
    super.onResume()
    animator?.onResume()
    fan_view?.resumeAnimation()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putLong("depthcleananimation_totalsize", totalSize)
    outState.putInt("depthcleananimation_status", status)
  }

  override fun onStop() {
    super.onStop()
    // Animations are released only when the activity is going away, not on an ordinary stop.
    if (isFinishingOrDestroyed()) {
      animator?.release()
      fan_view?.releaseAnimation()
    }
  }

  private fun showAdOnResumeFunc() {
    this.lifecycleCoroutineScope().launch {
      // Once status is 1, it is saved on recreation, so the new instance opens the result instead
      // of cleaning again.
      status = 1

      // When both device checks pass, a cached flag is read; otherwise membership is taken as
      // memberlevel above 0 and passed to setFlagAndRead, whose return is used.
      val hasVip = if (DeviceUtils.isThrottledWall5s() != null && DeviceUtils.getCachedVipState() == true) {
        g.b.a.strings.StringHelper.readFlag()
      } else {
        val model = UserManager.getUserModel()
        g.b.a.strings.StringHelper.setFlagAndRead(model != null && model.memberlevel > 0)
      }

      // 非会员且插屏广告未就绪时，稍等后再展示
      if (!hasVip && !InnovaAdUtil.isInterstitialLoaded()) {
        // Gives a non-member's interstitial 2 more seconds to load, then proceeds whether or not
        // it loaded.
        delay(2000)
      }

      openResultPage()
      InnovaAdUtil.showInterstitialAd(this@DepthCleanAnimationActivity, "DeepClean_Clean_Insert")
      finish()
    }
  }

  private fun startIconAnimation(position: Int) {
    if (paused) {
      return
    }
    // Ends the recursion after the last icon; each call schedules the next position after
    // animationDelay.
    if (position >= iconResIds.size) {
      return
    }
    try {
      // 1: 创建实例
      val view = LayoutInflater.from(baseContext).inflate(R.layout.layout_rotate_content, null)
      val viewSize: Int = DeviceUtils.dpToPx(rotateViewSize.toFloat())
      val lp = RelativeLayout.LayoutParams(viewSize, viewSize)
      lp.addRule(RelativeLayout.CENTER_IN_PARENT)
      view.layoutParams = lp
      var icon: ImageView = view.findViewById(R.id.icon_rotate)
      // Positions 1 to 5 use their own icon, while 0 and any other value fall back to the first.
      when (position) {
        1 -> icon.setImageResource(iconResIds[position])
        2 -> icon.setImageResource(iconResIds[position])
        3 -> icon.setImageResource(iconResIds[position])
        4 -> icon.setImageResource(iconResIds[position])
        5 -> icon.setImageResource(iconResIds[position])
        else -> icon.setImageResource(iconResIds[0])
      }

      rotate_view?.addView(view)

      // 3: 创建Animation实例
      when (position) {
        // Position 0 falls to the else branch and uses rotate_icon_06, so each position has its
        // own rotation resource.
        1 -> rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_icon_01)
        2 -> rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_icon_02)
        3 -> rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_icon_03)
        4 -> rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_icon_04)
        5 -> rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_icon_05)
        else -> rotateAnimation = AnimationUtils.loadAnimation(baseContext, R.anim.rotate_icon_06)
      }
      // Overrides the resource's duration: each icon rotates for 1500 ms while accelerating, and
      // fillAfter keeps its end pose.
      rotateAnimation?.duration = 1500
      rotateAnimation?.interpolator = AccelerateInterpolator()
      rotateAnimation?.fillAfter = true

      view.startAnimation(rotateAnimation)
      handler.postDelayed({
        // Stops the chain once the activity is finishing, so no more views are added to its
        // layout.
        if (isFinishingOrDestroyed()) {
          return@postDelayed
        }
        startIconAnimation(position + 1)
      }, animationDelay.toLong())

    } catch (e: Exception) {
      e.printStackTrace()
    } catch (e: OutOfMemoryError) {
      e.printStackTrace()
    }
  }

  private fun openResultPage() {
    // Stops both animations and shows 0 before starting the result page; callers decide whether to
    // finish afterwards.
    animator?.cancelAnimAndRemoveListeners()
    fan_view?.stopAnimation()

    //清理完成页面
    trash_size?.text = "0"
    val trashResultIntent = Intent(this, DepthCleanResultActivity::class.java)
    trashResultIntent.putExtra("intent_trash_result_size", totalSize)
    startActivity(trashResultIntent)
  }

  /**
   * For each pending path, drops it from LargeFileManager, moves images, video and audio into the
   * trash root, and asks TrashScanner to delete the path in every case.
   */
  fun processTrashList(): Long {
    trashList?.forEach {
      LargeFileManager.removeChildByPath(it)
      if (FileTypeDetector.isImage(it)
          || FileTypeDetector.isVideo(it)
          || FileTypeDetector.isAudio(it)) {
        val file = File(it)
        // The target name is the fixed prefix followed by the encoded absolute path of the source
        // file.
        val toPath = ("${PathConstants.trashRootDir}" + File.separator + "7_____" +
            TrashScanner.encodePath(file.absolutePath))
        FileUtils.moveFile(file, File(toPath))
        TrashScanner.getInstance().deletePath(it)
      } else {
        TrashScanner.getInstance().deletePath(it)
      }
    }

    return 0
  }

  companion object {
    const val INITIAL_STATUS = 0 //刚进入页面的状态

    /**
     * Static hand-off from the launching screen; it must be set before initData runs, which copies
     * and clears it.
     */
    private var pendingTrashList: List<String>? = null

    fun setPendingTrashList(list: List<String>?) {
      pendingTrashList = list
    }
  }
}
