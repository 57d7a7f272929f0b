/*
 * Shows four battery modes (smart, long standby, bed and the user's own mode) in a ModeLayout and
 * keeps the highlighted tab in step with the saved mode. initView fills the tab list, and initData
 * then picks the starting tab. Choosing a mode opens one reused ModeDialog for that mode. The
 * dialog's callbacks may store the user's current setup as "my mode" and then move the highlight
 * to the chosen tab.
 */
package com.cylerix.android.battery.ui.mode

import android.os.Bundle
import android.view.View
import com.android.pelrivik.baseui.BaseFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.battery.R
import com.cylerix.android.battery.drawing.BatteryModeHelper
import com.cylerix.android.battery.ui.dialog.ModeDialog
import com.cylerix.android.battery.widget.ModeLayout
import com.cylerix.android.battery.widget.ModeTabItem
import com.pelrivik.android.base.utils.PreferenceHelper

/**
 * Receives tab selections from ModeLayout, which gets this fragment as its listener in initView.
 */
class ModeFragment : BaseFragment(), ModeLayout.OnModeSelectListener {

    private var modeDialog: ModeDialog? = null

    /**
     * Index in this list is both the ModeLayout tab index and the mode number passed to
     * ModeDialog, so 0 is smart and 3 is the user's own mode.
     */
    private val tabItems = ArrayList<ModeTabItem>()

    override fun getLayoutId(): Int = R.layout.fragment_mode

    override fun initData() {
        // Before the first mode has been set, the fourth tab (index 3, the user's own mode) is
        // shown. After that the saved "battery_mode" is used, which also falls back to 3.
        if (PreferenceHelper.getInstance().getBoolean("is_first_set_mode", true)) {
            (findViewCached(R.id.modeLayout) as ModeLayout).setCurrentTab(3)
        } else {
            (findViewCached(R.id.modeLayout) as ModeLayout).setCurrentTab(PreferenceHelper.getInstance().getInt("battery_mode", 3))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is destroyed while the fragment may survive, so cached references to old views
        // are dropped and looked up again from the new view.
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()
        EventStatistics.onEvent("BatteryProtection_SaveBattery_Show")
    }

    override fun onModeSelected(tabItem: ModeTabItem?) {
        // Mode numbers follow the order of tabItems; a null item or an unmatched title falls to
        // mode 3.
        when (tabItem?.titleRes) {
            R.string.BatteryProtection_Mode_Smart -> showModeDialog(0, tabItem)
            R.string.BatteryProtection_Mode_Long_Standby -> showModeDialog(1, tabItem)
            R.string.PowerSaving_Bed_Mode -> showModeDialog(2, tabItem)
            else ->
                showModeDialog(3, tabItem)
        }
    }

    private fun showModeDialog(mode: Int, tabItem: ModeTabItem?) {
        // One dialog instance is reused; mode and both callbacks are replaced on every call, so
        // they always refer to the latest selection.
        if (modeDialog == null) {
            modeDialog = ModeDialog()
        }
        modeDialog?.mode = mode
        // While the first-set flag is still true, the user's present settings are saved as "my
        // mode" before switching. The tab is then highlighted at the item's index, for example
        // index 2 for bed mode.
        modeDialog?.confirmClick = {
            if (PreferenceHelper.getInstance().getBoolean("is_first_set_mode", true)) {
                PreferenceHelper.getInstance().put("battery_mode_mine", BatteryModeHelper.getMyModeModel(context))
            }
            (findViewCached(R.id.modeLayout) as ModeLayout).setCurrentTab(tabItems.indexOf(tabItem))
        }
        // Runs the same save-and-highlight steps as confirmClick when the dialog reports that a
        // permission was opened.
        modeDialog?.permissionOpen = {
            if (PreferenceHelper.getInstance().getBoolean("is_first_set_mode", true)) {
                PreferenceHelper.getInstance().put("battery_mode_mine", BatteryModeHelper.getMyModeModel(context))
            }
            (findViewCached(R.id.modeLayout) as ModeLayout).setCurrentTab(tabItems.indexOf(tabItem))
        }
        activity?.supportFragmentManager?.apply {
            modeDialog?.showDialog(this, "")
        }
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        // Clearing first keeps the list at exactly four items if the view is created again.
        tabItems.clear()
        tabItems.add(ModeTabItem(R.drawable.svg_ai_24dp, R.string.BatteryProtection_Mode_Smart, R.string.PowerSaving_Smart_Mode_Content1))
        tabItems.add(ModeTabItem(R.drawable.svg_standby_24dp, R.string.BatteryProtection_Mode_Long_Standby, R.string.PowerSaving_Ultra_Mode_Content1))
        tabItems.add(ModeTabItem(R.drawable.svg_sleep_24dp, R.string.PowerSaving_Bed_Mode, R.string.PowerSaving_Bed_Mode_Content1))
        tabItems.add(ModeTabItem(R.drawable.svg_me1_24dp, R.string.BatteryProtection_Mode_MyMode, R.string.PowerSaving_My_Mode_Content))
        (findViewCached(R.id.modeLayout) as ModeLayout).setModes(tabItems, this)
    }

    override fun initListener() {
    }

    // Views looked up by id, kept for later lookups
    private var viewCache: HashMap<Int, View?>? = null
    fun clearViewCache() {
        viewCache?.clear()
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // Returns null while the fragment has no view, before creation or after onDestroyView.
        return viewCache?.get(id) ?: view?.findViewById<View>(id)?.apply { viewCache?.put(id, this) }
    }
}
