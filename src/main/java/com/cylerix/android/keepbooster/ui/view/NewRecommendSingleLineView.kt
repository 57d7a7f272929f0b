/*
 * Shows one recommendation row (icon, title, description and action button) picked by a numeric
 * type, and runs the matching action when the button is tapped. loadRecommend stores the requested
 * type and func, then lets checkPermissionRemind decide which row to show. applyRecommendType
 * fills the views and records recommendType, which onClick later passes to performAction. Types 7
 * and 8 store a callback object in permissionCallback or notificationCallback before opening
 * settings. The host then calls recheckPermissions, and those callbacks clear themselves through
 * the companion helpers and may reload the row. View lookups go through a lazily filled id cache.
 */
package com.cylerix.android.keepbooster.ui.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.ad.AdHelper
import com.android.pelrivik.baseui.BaseActivity
import com.android.skyunion.statistics.EventStatistics
import com.android.pelrivik.statistics.events.MainFunctionEvent
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateActivity
import com.cylerix.android.keepbooster.ui.accelerate.AccelerateScanHelper
import com.cylerix.android.keepbooster.ui.battery.BatteryActivity
import com.cylerix.android.keepbooster.ui.battery.BatteryScanHelper
import com.cylerix.android.keepbooster.ui.cpu.CpuActivity
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.ui.home.MainActivity
import com.cylerix.android.keepbooster.util.Callback
import com.cylerix.android.keepbooster.util.PermissionCallback
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.PermissionRemindCallback
import com.cylerix.android.keepbooster.util.checkPermissionRemind
import com.cylerix.android.keepbooster.util.openAppPermissionSettings
import com.cylerix.android.keepbooster.util.openSettingsFallback
import com.pelrivik.android.base.ActivityStackManager
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import g.b.a.strings.StringHelper

/**
 * Uses the context from StringHelper.getAppContext when the given context is null, and acts as the
 * click listener for btnSl itself.
 */
open class NewRecommendSingleLineView(context: Context?, attrs: AttributeSet?) : FrameLayout(context ?: StringHelper.getAppContext("BaseApp.getInstance()"), attrs), View.OnClickListener {
    /**
     * Map from view id to the looked-up view, created on first use. A stored null counts as a
     * miss, so a missing id is looked up again on every call.
     */
    private var viewCache: (kotlin.collections.HashMap<kotlin.Int, android.view.View?>)? = null
    private var notificationCallback: Callback? = null
    private var permissionCallback: PermissionCallback? = null
    /**
     * The type currently displayed, set by applyRecommendType and read by onClick and pid. It can
     * differ from the type passed to loadRecommend, for example 7 when the reminder code is 2.
     */
    private var recommendType: kotlin.Int? = 0
    /**
     * Reported as the "function" value on click, and passed back into loadRecommend when a
     * permission callback reloads the row.
     */
    var funcType: kotlin.Int = 0

    /** Ignores clicks that follow too quickly after the previous one. */
    class DebounceClickListener(private val block: (View) -> Unit) : View.OnClickListener {
        override fun onClick(v: View) {
            // A rejected click never reaches block; whether a click counts as too fast is decided
            // entirely by ClickUtils.isFastClick.
            if (ClickUtils.isFastClick()) {
                return
            }
            block(v)
        }
    }

    /**
     * onResult gets the requested type when checkPermissionRemind reports the permission as
     * granted, and null when it reminds instead.
     */
    interface RecommendLineListener {
        fun onResult(type: Int?)
    }

    /**
     * The layout must be inflated before initListeners, which looks up btnSl and btn_home in it.
     * viewCache is declared above this block, so its initializer has already run.
     */
    init {
        inflateLayout()
        initListeners()
    }

    open fun initListeners() {
        val v = findViewCached(R.id.btnSl) as TextView?
        v?.setOnClickListener(this)
        (findViewCached(R.id.btn_home) as TextView?)?.setOnClickListener(DebounceClickListener {
            openMainAndFinish()
        })
    }

    /**
     * An inflation failure is printed and swallowed. Later lookups then return null and the ?.
     * calls skip every view update.
     */
    open fun inflateLayout() {
        try {
            LayoutInflater.from(this.context).inflate(R.layout.view_new_recommend_single_line, this)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Stores type and func so that permission callbacks can reload the row later, then asks
     * checkPermissionRemind with code 2. Example: loadRecommend(3, f) followed by onRemind(2)
     * shows the type 7 row, and a later click runs performAction(7) rather than 3.
     */
    open fun loadRecommend(type: Int?, func: kotlin.Int, listener: RecommendLineListener? = null) {
        oldRecommendType = type
        funcType = func
        // A null listener keeps the one from an earlier call, so reloads from the callback
        // classes, which pass no listener, still notify it.
        if (listener != null) {
            this@NewRecommendSingleLineView.listener = listener
        }
        checkPermissionRemind(2, this.context, object : PermissionRemindCallback {
            override fun onRemind(code: Int) {
                this@NewRecommendSingleLineView.listener?.onResult(null)
                if (code != 2) {
                    applyRecommendType(type, func)
                } else {
                    // Reminder code 2 swaps the requested type for the type 7 permission row and
                    // keeps func unchanged.
                    applyRecommendType(7, func)
                }
            }

            override fun onGranted() {
                this@NewRecommendSingleLineView.listener?.onResult(type)
                applyRecommendType(type, func)
            }
        })
    }

    /**
     * Runs any pending callbacks stored by performAction(7) or performAction(8). Each callback
     * clears itself only after its permission check passes, so it stays in place across repeated
     * calls until then.
     */
    fun recheckPermissions() {
        permissionCallback?.onRefresh()
        notificationCallback?.onDone()
    }

    /**
     * Stores type before matching, so a type with no branch here, such as 5 or null, changes what
     * a click does but leaves the previous texts on screen. Types 6, 7 and 8 share the
     * notification icon and title and differ in description and button text. Any exception is
     * swallowed.
     */
    private fun applyRecommendType(type: kotlin.Int?, func: kotlin.Int) {
        recommendType = type
        try {
            when (type) {
                0 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_logo_photo)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_single_line_sl)
                }
                1 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_logo_deep_clean)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.accelerate_detail_title)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_5)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_list_action)
                }
                2 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_logo_large_file)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_6)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_8)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_list_action)
                }
                3 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.svg_tool_boost)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_4)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_7)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_list_action_2)
                }
                4 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_rec_auto_start)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_2)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_6)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_list_action_2)
                }
                6 -> {
                    // Logged every time the row is shown with type 6, including reloads.
                    EventReporter.trackAutoStartShow("ResultRec")
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_rec_notification)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_3)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_3)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_single_line_sl_2)
                }
                7 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_rec_notification)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_3)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_4)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_single_line_sl_3)
                }
                8 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.ic_rec_notification)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_3)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_2)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_single_line_sl_3)
                }
                11 -> {
                    val iv = findViewCached(R.id.ivSlIcon) as AppCompatImageView?
                    iv?.setImageResource(R.drawable.svg_clipboard)
                    (findViewCached(R.id.tvSlTitle) as TextView?)?.setText(R.string.new_recommend_single_line_sl_title_5)
                    (findViewCached(R.id.tvSlDesc) as TextView?)?.setText(R.string.new_recommend_single_line_sl_desc_9)
                    (findViewCached(R.id.btnSl) as TextView?)?.setText(R.string.new_recommend_single_line_sl_4)
                }
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * The last type requested through loadRecommend. It is public so that the callback classes can
     * reload the row with it.
     */
    var oldRecommendType: kotlin.Int? = 0
    /**
     * Declared after the init block, so its initializer runs after inflation. It is set only by
     * loadRecommend, and only with a non-null value.
     */
    private var listener: RecommendLineListener? = null

    /**
     * Runs 1500 ms after the navigation that calls it, so the new screen has already been started
     * when the host finishes. Nothing happens if the context is not an Activity or is already
     * finishing.
     */
    private fun finishActivityDelayed() {
        postDelayed({
            val ctx = context
            if (ctx is Activity) {
                if (!ctx.isFinishing) {
                    ctx.finish()
                }
            }
        }, 1500L)
    }

    /**
     * If ActivityStackManager does not list MainActivity, it is started and the host is finished
     * afterwards. Otherwise the host is finished right away.
     */
    private fun openMainAndFinish() {
        val activityStack = ActivityStackManager.getInstance()
        if (!activityStack.containsActivity(MainActivity::class.java.name)) {
            val intent = Intent(activity, MainActivity::class.java)
            context?.startActivity(intent)
            // Finishing waits 300 ms after MainActivity starts and is skipped if the host is gone
            // or already finishing.
            BaseApp.postDelayedOnMain({
                var baseAct: BaseActivity? = null
                baseAct = activity
                if (baseAct != null && !baseAct!!.isFinishing) {
                    activity?.finish()
                }
            }, 300L)
        } else {
            activity?.finish()
        }
    }

    /**
     * Maps a type to its analytics label. Any other value, including 11 and null, yields an empty
     * string.
     */
    fun getTypeName(type: Int?): kotlin.String {
        return when (type) {
            0 -> "JunkFile"
            1 -> "Phoneboost"
            2 -> "Safe"
            3 -> "Cpu"
            4 -> "Battery"
            5 -> "DeepScan"
            6 -> "Auto_Open"
            7 -> "Permission_AllowNotice"
            8 -> "Permission_Notice"
            else -> ""
        }
    }

    /**
     * Reports funcType's label as the function and the displayed type's label as the click value.
     * It then runs the action for the displayed type, not for funcType.
     */
    override fun onClick(view: android.view.View?) {
        AdHelper.reportKeyValues("Recommend_Click", "function", getTypeName(funcType), "click", pid)
        performAction(recommendType)
    }

    /**
     * Types 0 to 4 open a feature screen and then finish the host after a delay; 0 and 2 open
     * MainActivity with mode 4 or 3 and source 1005. Type 6 opens the auto-start guide, whose
     * grant reloads the row. Types 7 and 8 store a callback and open settings, and 11 goes home.
     * Other values do nothing.
     */
    open fun performAction(type: Int?) {
        when (type) {
            0 -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("intent_param_mode", 4)
                intent.putExtra("intent_param_from", 1005)
                context?.startActivity(intent)
                finishActivityDelayed()
            }
            1 -> {
                try {
                    MainFunctionEvent.report("PhoneBoost")
                    AccelerateScanHelper.clearScanResult()
                    val intent = Intent(context, AccelerateActivity::class.java)
                    context?.startActivity(intent)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
                // This sits outside the try, so the host still finishes when starting the activity
                // threw.
                finishActivityDelayed()
            }
            3 -> {
                MainFunctionEvent.report("CpuCool")
                try {
                    val intent = Intent(context, CpuActivity::class.java)
                    intent.putExtra("cpu_cooling_intent_from", "Result_FunctionRec")
                    context?.startActivity(intent)
                } catch (e: Exception) {
                }
                finishActivityDelayed()
            }
            4 -> {
                EventStatistics.logSubBehavior("Sum_BatteryDoctor_Use", "From=Result_FunctionRec")
                MainFunctionEvent.report("PowerSave")
                try {
                    BatteryScanHelper.clearApps()
                    val intent = Intent(context, BatteryActivity::class.java)
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                finishActivityDelayed()
            }
            2 -> {
                val intent = Intent(context, MainActivity::class.java)
                intent.putExtra("intent_param_mode", 3)
                intent.putExtra("intent_param_from", 1005)
                context?.startActivity(intent)
                finishActivityDelayed()
            }
            6 -> {
                EventReporter.trackAutoStartPermissionClick("ResultRec")
                PermissionHelper.showAutoStartGuideDialog(activity, PermissionResultCallback(this), "ResultRec")
            }
            7 -> {
                // Kept until recheckPermissions finds the special permission granted. The callback
                // then clears itself and reloads the row with oldRecommendType and funcType.
                permissionCallback = PermissionGrantCallback(this)
                openSettingsFallback(activity)
            }
            8 -> {
                // Cleared by recheckPermissions once notification listener access is present.
                // Unlike type 7, the row is not reloaded.
                notificationCallback = NotificationPermissionCallback(this)
                openAppPermissionSettings(activity)
            }
            11 -> {
                openMainAndFinish()
            }
        }
    }

    /**
     * Computed on every read, so it reflects the type displayed at click time.
     */
    private val pid: String get() {
        return getTypeName(recommendType)
    }

    val activity: BaseActivity?
        get() = context as com.android.pelrivik.baseui.BaseActivity?

    private fun findViewCached(i: kotlin.Int): android.view.View? {
        // A hit returns the stored view. A miss calls findViewById and stores the result, even
        // when that result is null.
        if (viewCache == null) viewCache = kotlin.collections.HashMap()
        var v = viewCache!![i]
        if (v == null) {
            v = findViewById(i)
            viewCache!![i] = v
        }
        return v
    }

    /**
     * The companion can reach the private callback fields, which lets the separate callback
     * classes clear them. Both helpers ignore their callback argument and simply set the field to
     * null.
     */
    companion object {
        @JvmStatic
        fun clearNotificationCallback(view: NewRecommendSingleLineView, callback: Callback?) {
            view.notificationCallback = null
        }

        @JvmStatic
        fun clearPermissionCallback(view: NewRecommendSingleLineView, callback: PermissionCallback?) {
            view.permissionCallback = null
        }
    }
}
