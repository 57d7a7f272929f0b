/*
 * Shows an animated guide screen whose layout, close controls and animation depend on the mode
 * passed through startGuide. getLayoutId reads the mode and picks a layout, per ROM for mode 4.
 * initView wires that layout's close controls, and showGuideByMode starts the mode's animation and
 * then schedules an automatic finish. The per-ROM sequences are driven by the delayed Guide
 * runnables, and a stored guide type decides whether their first step plays or is skipped. Every
 * close path cancels the shared animator set before finish.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseActivity
import com.android.pelrivik.baseui.utils.cancelAnimAndRemoveListeners
import com.android.pelrivik.baseui.utils.onPause
import com.android.pelrivik.baseui.utils.onResume
import com.android.pelrivik.baseui.utils.release
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewBase
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei2
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei3
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByHuawei4
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByMiUi2
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_1
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_2
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByOPPO9_3
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByUnknownRom
import com.cylerix.android.keepbooster.widget.notificationsettingguide.NotiSetGuideViewByUnknownRom9_2
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.concurrent.TimeUnit

class GuideUsageActivity : BaseActivity() {
	companion object {
		/**
		 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the guide.
		 */
		fun startGuide(context: Context, mode: Int) {
			val intent = Intent(context, GuideUsageActivity::class.java)
			intent.putExtra("KEY_GUIDE_MODE", mode)
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
			context.startActivity(intent)
		}

		/**
		 * Called by every close path so the mode 3 hand animation stops before the activity goes
		 * away.
		 */
		fun cancelAnimation(activity : GuideUsageActivity) {
			activity.animatorSet?.cancelAnimAndRemoveListeners()
		}
		private val autoFinishDelay: Long = TimeUnit.SECONDS.toMillis(7)

	}

	/**
	 * Only mode 3 adds animators to this set; in other modes the pause, resume, cancel and release
	 * calls act on an empty set.
	 */
	private val animatorSet = AnimatorSet()
	/**
	 * Filled only by initView for mode 4 on Huawei; while it is null, showGuideByMode shows
	 * nothing for Huawei.
	 */
	private var guideViews: ArrayList<NotiSetGuideViewBase?>? = null

	/**
	 * Set only by getLayoutId from the KEY_GUIDE_MODE extra (default 0), so initView and
	 * showGuideByMode see 0 until getLayoutId has run.
	 */
	private var guideMode: Int = 0

	private var viewCache: HashMap<Int, View?>? = null

	fun cancelAndFinish() {
		animatorSet?.cancelAnimAndRemoveListeners()
		finish()
	}

	override fun finish() {
		super.finish()
		// An enter animation of 0 means none; the exit animation is given as a raw resource
		// number.
		overridePendingTransition(0, 2130771980)
	}

	override fun initData() {
		needPermissionCheck = false
		// Only on API 26 exactly, and only when isPermissionGranted is true, permissions are
		// requested and showGuideByMode is skipped, so neither the animation nor the auto-finish
		// is set up.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isPermissionGranted()) {
			requestPermission()
			return
		}
		showGuideByMode()
	}

	/** Whether a resume should check the permissions again; the guide itself never does. */
	private var needPermissionCheck = true

	private fun isPermissionGranted(): Boolean = PermissionsHelper.isPermissionGranted(this)

	private fun requestPermission() {
		PermissionsHelper.requestPermissions(this)
	}

	override fun getLayoutId(): Int {
		// Besides choosing the layout, this stores guideMode. Modes 0, 6, 7 and unknown values
		// fall through to view_usage_guide_default, the same layout as mode 5.
		guideMode = intent.getIntExtra("KEY_GUIDE_MODE", 0)
		if (guideMode == 5) {
			return R.layout.view_usage_guide_default
		}
		// 通知设置引导
		if (guideMode == 4) {
			// OPPO and ColorOS share one layout and are tested first, then Huawei, then MIUI;
			// initView and showGuideByMode test in the same order, so their branches match the
			// layout chosen here.
			return when {
				AdDataUtil.isOppo() || AdDataUtil.isColorOs() -> R.layout.view_noti_guide_oppo
				AdDataUtil.isHuawei() -> R.layout.view_noti_guide_huawei
				AdDataUtil.isMiui() -> R.layout.view_noti_guide_miui
				else -> R.layout.view_noti_guide_other
			}
		}
		if (guideMode == 3) {
			return R.layout.layout_guide_usage_mode3
		}
		if (guideMode == 2) {
			return R.layout.activity_guide_usage
		}
		if (guideMode == 1) {
			return R.layout.view_usage_guide_mode1
		}
		if (guideMode == 8) {
			return R.layout.view_usage_guide_mode8
		}
		return R.layout.view_usage_guide_default
	}

	override fun onPause() {
		super.onPause()
		animatorSet?.let {
			it.onPause()
		}
	}

	override fun onResume() {
		super.onResume()
		animatorSet?.let {
			it.onResume()
		}
	}

	override fun onStop() {
		super.onStop()
		// The animator is released only when the guide is finishing; otherwise it is kept.
		if (isFinishing) {
			animatorSet?.release()
		}
	}

	fun showGuideByMode() {
		if (guideMode == 4) { // 通知设置引导
			if (AdDataUtil.isOppo()) {
				// API 28 and up plays the guideView1-to-guideView2 sequence; below that, only
				// guideView3 is shown, without animation.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
					// 0 plays the first step before the reveal, 1 reveals at once, and any other
					// value leaves the views as the layout set them.
					val delayTime = PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
					val script2 = GuideRevealRunnable(0, this)
					when (delayTime) {
						// guideView1 shows alone, and 2000 ms later GuideRevealRunnable hides it,
						// shows guideView2 and animates its icon.
						0 -> {
							(findCachedViewById(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?)?.visibility = View.VISIBLE
							(findCachedViewById(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?)?.visibility = View.GONE
							(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.visibility = View.GONE
							(findCachedViewById(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?)?.postDelayed(script2, 2000)
						}
						1 -> {
							script2.run()
						}
					}
				} else {
					(findCachedViewById(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?)?.visibility = View.GONE
					(findCachedViewById(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?)?.visibility = View.GONE
					(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.visibility = View.VISIBLE
				}
			} else if (AdDataUtil.isColorOs()) {
				(findCachedViewById(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?)?.visibility = View.GONE
				(findCachedViewById(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?)?.visibility = View.GONE
				(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.visibility = View.VISIBLE
				(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.highlightSteps()
			} else if (AdDataUtil.isHuawei()) {
				// Huawei plays its sequence from API 26, not from 28 as the other ROMs do.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
					val delayTime = PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
					val views = guideViews
					// initView has already hidden all four views, so only what this branch shows
					// becomes visible.
					if (views != null) {
						val huaweiScript4 = GuideStepRunnable(views, this,  (delayTime))
						when (delayTime) {
							0 -> {
								// Type 0 timeline: views[0] at 0 s, views[1] at 3 s, views[2] at 6
								// s and views[3] at 9 s. The posts go through guideView3; without
								// that view the safe call posts nothing and the guide stays on
								// views[0].
								views[0]?.visibility = View.VISIBLE
								views[0]?.playAnimation()
								(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.postDelayed(GuideChainRunnable(views, huaweiScript4, this,  (delayTime)), 3000)
							}
							// Type 1 skips the first two views: views[2] shows at once and
							// views[3] follows 3000 ms later.
							1 -> {
								views[0]?.visibility = View.GONE
								huaweiScript4.run()
							}
						}
					}
				} else {
					(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.visibility = View.VISIBLE
				}
			} else if (AdDataUtil.isMiui()) {
				// Below API 28, MiUi1 is shown still and MiUi2 stays hidden.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
					val delayTime = PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
					val script2 = GuideRevealRunnable(1, this)
					when (delayTime) {
						// MiUi1 plays for 3000 ms, then GuideRevealRunnable(1) hides it and shows
						// and plays MiUi2; type 1 does that swap at once.
						0 -> {
							(findCachedViewById(R.id.guideViewMiUi1) as NotiSetGuideViewByMiUi1?)?.visibility = View.VISIBLE
							(findCachedViewById(R.id.guideViewMiUi2) as NotiSetGuideViewByMiUi2?)?.visibility = View.GONE
							(findCachedViewById(R.id.guideViewMiUi1) as NotiSetGuideViewByMiUi1?)?.playAnimation()
							(findCachedViewById(R.id.guideViewMiUi1) as NotiSetGuideViewByMiUi1).postDelayed(script2, 3000)
						}
						1 -> {
							script2.run()
						}
					}
				} else {
					(findCachedViewById(R.id.guideViewMiUi1) as NotiSetGuideViewByMiUi1?)?.visibility = View.VISIBLE
					(findCachedViewById(R.id.guideViewMiUi2) as NotiSetGuideViewByMiUi2?)?.visibility = View.GONE
				}
			} else {
				// These three views are looked up with findViewById directly, bypassing the view
				// cache.
				val romView = findViewById<NotiSetGuideViewByUnknownRom>(R.id.guideViewByUnknownRom1)
				val rom9_View = findViewById<NotiSetGuideViewByUnknownRom9_2>(R.id.guideViewByUnknownRom2)
				val rlView = findViewById<RelativeLayout>(R.id.guideViewByUnknownRom3)
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.P) {
					val delayTime = PreferenceHelper.getInstance().getInt("notification_setting_permission_guide_type", 0)
					// Highlights rom9_View before swapping it in for romView. rlView is hidden
					// only on the type 0 path, so type 1 leaves it as the layout set it.
					val rom9RunUi = Runnable {
						rom9_View?.highlightContent()
						romView?.visibility = View.GONE
						rom9_View?.visibility = View.VISIBLE
					}
					when (delayTime) {
						0 -> {
							romView?.visibility = View.VISIBLE
							rom9_View?.visibility = View.GONE
							rlView?.visibility = View.GONE
							romView?.postDelayed(rom9RunUi, 2000)
						}
						1 -> {
							rom9RunUi.run()
						}
					}
				} else {
					// Below API 28, only the RelativeLayout guide is shown.
					romView?.visibility = View.GONE
					rom9_View?.visibility = View.GONE
					rlView?.visibility = View.VISIBLE
				}


			}
		}
		// The switch starts checked so the animation can end by unchecking it.
		if (guideMode == 3) {
			(findCachedViewById(R.id.guideSwitch) as AppCompatCheckBox?)?.isChecked = true
			// Returning here also skips the auto-finish post, so mode 3 without img_hand never
			// closes by itself.
			if ((findCachedViewById(R.id.img_hand) as AppCompatImageView?) == null) {
				return
			}
			// With a single value, the hand moves from its current translationX to 180 px.
			val move = ObjectAnimator.ofFloat(findCachedViewById(R.id.img_hand) as AppCompatImageView?, "translationX", 180f)
			val scaleX = ObjectAnimator.ofFloat(findCachedViewById(R.id.img_hand) as AppCompatImageView?, "scaleX", 1f, 0.7f, 1f)
			val scaleY = ObjectAnimator.ofFloat(findCachedViewById(R.id.img_hand) as AppCompatImageView?, "scaleY", 1f, 0.7f, 1f)
			// The move plays first, then both scales together. setDuration gives each child 1800
			// ms, so one run takes about 3600 ms and does not repeat.
			animatorSet?.play(scaleX)?.with(scaleY)?.after(move)
			animatorSet?.setDuration(1800)
			animatorSet?.start()
			// Only onAnimationEnd acts: it unchecks the switch once the move and the scales have
			// finished.
			animatorSet?.addListener(object : Animator.AnimatorListener {
				override fun onAnimationRepeat(animation: Animator) {
				}
				override fun onAnimationEnd(animation: Animator) {
					(findCachedViewById(R.id.guideSwitch) as AppCompatCheckBox?)?.isChecked = false
				}
				override fun onAnimationCancel(animation: Animator) {
				}
				override fun onAnimationStart(animation: Animator) {
				}
			})
		}
		// Posts autoFinishTask 7000 ms out for every mode that reaches this line, including the
		// mode 4 guides.
		BaseApp.postDelayed(autoFinishTask, autoFinishDelay)
	}

	/**
	 * A property initialized at construction, so it exists before showGuideByMode posts it, even
	 * though it is declared after that method.
	 */
	private val autoFinishTask = Runnable {
		cancelAnimation(this)
		finish()
	}

	override fun initListener() {
		// For mode 3, initView also sets GuideClickListener(2) on btnCloseGuide; the view keeps
		// only the last listener set, and both close the same way.
		findCachedViewById(R.id.btnCloseGuide)?.setOnClickListener(object : View.OnClickListener{

			override fun onClick(v: View?) {
				cancelAnimation(this@GuideUsageActivity)
				finish()
			}

		})
	}

	override fun initTopBar() {
		// no op
	}

	override fun initView(bundle: Bundle?) {
		initStatusBar()
		// Mode 6 reuses the default layout and replaces its texts; the TextView casts are
		// non-null, so those views must exist.
		if (guideMode == 6) {
			(findCachedViewById(R.id.tvTip) as TextView).setText(R.string.guide_usage_tip)
			(findCachedViewById(R.id.tvName) as TextView).setText(R.string.guide_usage_name)
			(findCachedViewById(R.id.tvDesc) as TextView).setText("")
			(findCachedViewById(R.id.ivClosePermission) as AppCompatImageView?)?.setOnClickListener(GuideClickListener(0, this))
		} else if (guideMode == 5) {
			(findCachedViewById(R.id.tvTip) as TextView).setText(R.string.guide_usage_tip_2)
			(findCachedViewById(R.id.tvName) as TextView).setText(R.string.guide_usage_name_2)
			(findCachedViewById(R.id.tvDesc) as TextView).setText(R.string.guide_usage_desc)
			(findCachedViewById(R.id.ivClosePermission) as AppCompatImageView?)?.setOnClickListener(GuideClickListener(1, this))
		} else if (guideMode == 4) {// 通知设置引导
			// Each ROM family gets its own GuideClickListener type, 6 to 9, and none of them
			// applies the fast-click check.
			if (AdDataUtil.isOppo() || AdDataUtil.isColorOs()) {
				(findCachedViewById(R.id.guideView1) as NotiSetGuideViewByOPPO9_1?)?.setOnCloseClickListener(GuideClickListener(6, this))
				(findCachedViewById(R.id.guideView2) as NotiSetGuideViewByOPPO9_2?)?.setOnCloseClickListener(GuideClickListener(6, this))
				(findCachedViewById(R.id.guideView3) as NotiSetGuideViewByOPPO9_3?)?.setOnCloseClickListener(GuideClickListener(6, this))
			} else if (AdDataUtil.isHuawei()) {
				val clickListener = GuideClickListener(7, this)
				// Kept in display order, because GuideChainRunnable and GuideStepRunnable index it
				// 0 to 3; all four start hidden so showGuideByMode decides which appears first.
				guideViews = arrayListOf<NotiSetGuideViewBase?>(
					findCachedViewById(R.id.guideViewHuawei1) as NotiSetGuideViewByHuawei1?,
					findCachedViewById(R.id.guideViewHuawei2) as NotiSetGuideViewByHuawei2?,
					findCachedViewById(R.id.guideViewHuawei3) as NotiSetGuideViewByHuawei3?,
					findCachedViewById(R.id.guideViewHuawei4) as NotiSetGuideViewByHuawei4?)
				for (gv in (guideViews!!)) {
					gv?.setOnCloseClickListener(clickListener)
					gv?.visibility = View.GONE
				}
			} else if (AdDataUtil.isMiui()) {
				val clickListener = GuideClickListener(8, this)
				(findCachedViewById(R.id.guideViewMiUi1) as NotiSetGuideViewByMiUi1?)?.setOnCloseClickListener(clickListener)
				(findCachedViewById(R.id.guideViewMiUi2) as NotiSetGuideViewByMiUi2?)?.setOnCloseClickListener(clickListener)
			} else {
				val clickListener = GuideClickListener(9, this)
				(findCachedViewById(R.id.guideViewByUnknownRom1) as NotiSetGuideViewByUnknownRom?)?.setOnCloseClickListener(clickListener)
				(findCachedViewById(R.id.guideViewByUnknownRom2) as NotiSetGuideViewByUnknownRom9_2?)?.setOnCloseClickListener(clickListener)
				val rl = findViewById<RelativeLayout>(R.id.guideViewByUnknownRom3)
				// tv_know inside the RelativeLayout guide closes the screen too.
				rl?.findViewById<View>(R.id.tv_know)?.setOnClickListener(clickListener)
			}
		} else if (guideMode == 3) {
			(findCachedViewById(R.id.guideSwitch) as AppCompatCheckBox?)?.isChecked = true
			(findCachedViewById(R.id.btnCloseGuide) as AppCompatImageView?)?.setOnClickListener(GuideClickListener(2, this))
		} else if (guideMode == 2 ) {
			(findCachedViewById(R.id.btn_got) as Button?)?.setOnClickListener(GuideClickListener(3, this))
		} else if (guideMode == 1) {
			findViewById<View>(R.id.tv_about)?.setOnClickListener(GuideClickListener(4, this))
		} else {
			(findCachedViewById(R.id.ivClosePermission) as AppCompatImageView?)?.setOnClickListener(GuideClickListener(5, this))
		}
	}

	// Looks a view up by id once and keeps it for later calls
	fun findCachedViewById(id: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		// A missing id stores null, which the null check treats as a miss, so findViewById runs
		// again on every later call; only views that were found stay cached.
		var view = viewCache!![id]
		if (view == null) {
			view = findViewById<View>(id)
			viewCache!![id] = view
		}
		return view
	}

}
