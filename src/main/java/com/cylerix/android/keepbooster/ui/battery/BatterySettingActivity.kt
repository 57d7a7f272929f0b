/*
 * Lets the user pick a battery threshold on a nine-stop slider and toggle the battery
 * notification. The threshold is stored under custom_battery_threshold and the notification
 * setting under show_battery_notification, both in PreferenceHelper. The slider and the stored
 * percent are converted back and forth by two matching tables.
 */
package com.cylerix.android.keepbooster.ui.battery

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.widget.AEasyProgress
import com.pelrivik.android.base.utils.PreferenceHelper

class BatterySettingActivity : BaseActivity() {

    /**
     * A percent from 10 to 50 in steps of 5, loaded with a default of 30.
     */
    private var threshold: Int = 0

    override fun getLayoutId(): Int = R.layout.activity_battery_setting

    override fun initView(bundle: Bundle?) {

    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        initTitleBar()
        titleBarView?.setPageTitle(R.string.battery_setting_title)

        threshold = PreferenceHelper.getInstance().getIntOrDefault("custom_battery_threshold", 30)
        val tv_battery_threshold = findViewById<TextView>(R.id.tv_battery_threshold)
        tv_battery_threshold.text = getString(R.string.battery_setting_tv_battery_threshold, "${threshold}%")

        val easyProgress = findViewById<AEasyProgress>(R.id.easyProgress)
        easyProgress.setShowEvaluatesText(false)
        easyProgress.setEvaluates(arrayOf("10%", "20%", "30%", "40%", "50%", "10%", "20%", "30%", "40%"))
        easyProgress.setOnProgressListener(object : AEasyProgress.OnProgressListener {
            // Only progress values 0, 12, 25, 37, 50, 62, 75, 87 and 100 map to a threshold of 10
            // to 50. Any other value leaves the local 0, and nothing is saved. The local variable
            // shadows the field, and setThreshold copies it into the field before it is shown and
            // stored. For example, progress 62 stores 35 and shows 35%.
            override fun onProgress(acc: Int) {
                var threshold = 0
                when (acc) {
                    0 -> threshold = 10
                    12 -> threshold = 15
                    25 -> threshold = 20
                    37 -> threshold = 25
                    50 -> threshold = 30
                    62 -> threshold = 35
                    75 -> threshold = 40
                    87 -> threshold = 45
                    100 -> threshold = 50
                }
                if (threshold > 0) {
                    setThreshold(threshold)
                    tv_battery_threshold.text = getString(R.string.battery_setting_tv_battery_threshold, "${getThreshold()}%")
                    PreferenceHelper.getInstance().putInt("custom_battery_threshold", getThreshold())
                }
            }
        })

        // The reverse table places the slider from the stored percent. An unexpected stored value
        // puts the slider at 50, the 30% stop, while the field keeps the stored value.
        easyProgress.setProgress(when (threshold) {
            10 -> 0
            15 -> 12
            20 -> 25
            25 -> 37
            30 -> 50
            35 -> 62
            40 -> 75
            45 -> 87
            50 -> 100
            else -> 50//30%
        })

        val cb_battery = findViewById<AppCompatCheckBox>(R.id.cb_battery)
        // The checkbox starts checked when the preference has never been set.
        cb_battery.isChecked = PreferenceHelper.getInstance().getBooleanWithDefault("show_battery_notification", true)

        if (cb_battery.isChecked) {

        } else {

        }
    }

    override fun initListener() {
        val layout_battery = findViewById<LinearLayout>(R.id.layout_battery)
        val cb_battery = findViewById<AppCompatCheckBox>(R.id.cb_battery)
        // Clicking anywhere on the row hands the checkbox and its preference key to
        // CheckBoxToggleListener.
        layout_battery.setOnClickListener(
            CheckBoxToggleListener(
                "Sidebar_About_CheckUpdateNewest_Click",
                cb_battery,
                "show_battery_notification"
            )
        )
    }

    override fun initOther() {
    }

    fun getThreshold(): Int {
        return threshold
    }

    fun setThreshold(threshold: Int) {
        this.threshold = threshold
    }
}
