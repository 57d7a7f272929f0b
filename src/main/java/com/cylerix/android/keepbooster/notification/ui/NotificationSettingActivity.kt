/*
 * Shows a screen of notification switches, each backed by a boolean preference. onResume loads the
 * stored values into the switches each time the screen comes to the front. initListener gives
 * every row a ToggleClickListener that flips its switch and writes the new value back. initView
 * hides rows based on the "key_type" extra and the LUCKY_CONTROL preference, and all view lookups
 * go through getCachedView, which keeps found views in a map keyed by resource id.
 */
package com.cylerix.android.keepbooster.notification.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.motion.widget.isCleanSwitchOn
import androidx.constraintlayout.motion.widget.isSecuritySwitchOn
import androidx.core.view.children
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.PreferenceHelper

class NotificationSettingActivity : BaseActivity() {
    /**
     * Read from the "key_type" extra in initView; only the value 3 changes the layout, and a
     * missing extra gives 0.
     */
    private var keyType = 0
    /**
     * Created on first use by getCachedView; maps a view id to the view found for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * The listener goes on the row, so a tap anywhere in it toggles the switch; a null row gets no
     * listener. value becomes the listener's event name and key the preference key it writes.
     */
    private fun setupToggle(view: View?, switch: SwitchCompat?, value: String?, key: String?) {
        if (view == null) return
        view.setOnClickListener(ToggleClickListener(switch, value, key))
    }

    /**
     * Runs on every return to the foreground, so the switches match the stored values even if
     * those changed meanwhile. Missing preferences default to true, so with nothing stored every
     * switch shows on. The junk-files and safe-scan switches come from helper functions instead of
     * a direct preference read.
     */
    override fun onResume() {
        super.onResume()
        (getCachedView(R.id.cb_junk_files) as SwitchCompat?)?.isChecked = isCleanSwitchOn()
        (getCachedView(R.id.cb_low_memory) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("boost_switch", true)
        (getCachedView(R.id.cb_cpu_temperature) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("cpu_switch", true)
        (getCachedView(R.id.cb_charging_monitoring) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("charging_improver_switch", true)
        (getCachedView(R.id.cb_safe_scan) as SwitchCompat?)?.isChecked = isSecuritySwitchOn()
        (getCachedView(R.id.cb_low_battery) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("battery_switch", true)
        (getCachedView(R.id.cb_lucky) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("lucky_switch", true)
        (getCachedView(R.id.cb_clean_report) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("show_clean_report", true)
        (getCachedView(R.id.cb_sensitive) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("SHOW_SENSITIVE_NOTIFICATION", true)
        (getCachedView(R.id.cb_weather) as SwitchCompat?)?.isChecked =
            PreferenceHelper.getInstance().getBoolean("SHOW_WEATHER_NOTIFICATION", true)
        (getCachedView(R.id.layout_weather) as LinearLayout?)?.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_notification_setting
    }

    override fun initData() {}
    /**
     * Example: opening with key_type 3 hides the important section and, in the security section,
     * every row but the clean report.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        titleBarView?.setSubPageTitle(R.string.Message_Disturb)
        keyType = intent.getIntExtra("key_type", 0)
        if (keyType != 0 && keyType == 3) {
            (getCachedView(R.id.layout_important) as LinearLayout?)?.visibility = View.GONE
            // only the clean report row stays visible in this section
            (getCachedView(R.id.security_noti_set_ll) as LinearLayout?)?.children?.forEach { child -> if (child.id == R.id.layout_clean_report) child.visibility = View.VISIBLE else child.visibility = View.GONE }
        }
        // The lucky row is hidden while LUCKY_CONTROL is unset or 0; any other stored number
        // leaves it shown.
        if (PreferenceHelper.getInstance().getInt("LUCKY_CONTROL", 0) == 0) {
            (getCachedView(R.id.layout_lucky) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * The preference keys match those read in onResume, apart from clean_switch and
     * security_switch, whose switches are filled there through helper functions.
     */
    override fun initListener() {
        setupToggle(
            getCachedView(R.id.layout_junk_files) as LinearLayout?,
            getCachedView(R.id.cb_junk_files) as SwitchCompat?,
            "More_Settings_JunkFiles_Close",
            "clean_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_low_memory) as LinearLayout?,
            getCachedView(R.id.cb_low_memory) as SwitchCompat?,
            "More_Settings_Lowmemory_Close",
            "boost_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_cpu_temperature) as LinearLayout?,
            getCachedView(R.id.cb_cpu_temperature) as SwitchCompat?,
            "More_Settings_HighTemperature_Close",
            "cpu_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_charging_monitoring) as LinearLayout?,
            getCachedView(R.id.cb_charging_monitoring) as SwitchCompat?,
            "More_Settings_Charging_Close",
            "charging_improver_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_battery_hint) as LinearLayout?,
            getCachedView(R.id.cb_low_battery) as SwitchCompat?,
            "More_Settings_Charging_Hint_Close",
            "battery_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_safe_scan) as LinearLayout?,
            getCachedView(R.id.cb_safe_scan) as SwitchCompat?,
            "More_Settings_VirusApp_Close",
            "security_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_lucky) as LinearLayout?,
            getCachedView(R.id.cb_lucky) as SwitchCompat?,
            "More_Settings_Lucky_Close",
            "lucky_switch"
        )
        setupToggle(
            getCachedView(R.id.layout_clean_report) as LinearLayout?,
            getCachedView(R.id.cb_clean_report) as SwitchCompat?,
            "More_Settings_DailyReport_Close",
            "show_clean_report"
        )
        setupToggle(
            getCachedView(R.id.layout_weather) as LinearLayout?,
            getCachedView(R.id.cb_weather) as SwitchCompat?,
            "More_Settings_Weather_Close",
            "SHOW_WEATHER_NOTIFICATION"
        )
        setupToggle(
            getCachedView(R.id.layout_sensitive) as LinearLayout?,
            getCachedView(R.id.cb_sensitive) as SwitchCompat?,
            "More_Settings_Sensitive_Close",
            "SHOW_SENSITIVE_NOTIFICATION"
        )
    }

    override fun initOther() {}
    /**
     * Finds the view once and reuses it afterwards. A lookup that finds nothing stores null, which
     * counts as a miss, so findViewById runs again on the next call for that id.
     */
    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var value = viewCache!![id]
        if (value == null) {
            value = findViewById<View>(id)
            viewCache!![id] = value
        }
        return value
    }
}
