/*
 * Manages a list of daily time slots for an automatic task. It loads the list as JSON from
 * preferences under the subclass's storage key, falling back to ScheduleDefaults, shows it through
 * AutoJunkSetTimeAdapter, and writes the whole list back after every add, edit, delete or toggle.
 * Each SetTimeItem packs minute of day and an enabled bit into flags. Subclasses supply the key,
 * the page type, the default enabled state and setAutoEnabled, which the base calls whenever the
 * enabled set may have changed. VIP state and permissions gate enabling a slot, and changes post
 * AutoTimeChangeEvent on EventBus.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import g.b.a.strings.StringHelper
import com.android.pelrivik.baseui.BaseFragment
import com.android.skyunion.statistics.EventStatistics
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.AutoTimeChangeEvent
import com.cylerix.android.keepbooster.ui.dialog.TimePickerDialog
import com.cylerix.android.keepbooster.ui.home.EventReporter
import com.cylerix.android.keepbooster.ui.vip.schedule.ScheduleDefaults
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.ToastUtils
import com.jalvator.ads.ad.common.GsonProvider
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.EventBus
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.utils.PermissionsHelper
import com.pelrivik.android.base.utils.PreferenceHelper

import java.util.ArrayList

open class AutoSetTimeFragment : BaseFragment() {
    /**
     * Created in initData and null before that, so every caller goes through ?. or a null check.
     */
    private var adapter: AutoJunkSetTimeAdapter? = null
    /**
     * Adapter row whose switch was turned back off while storage permission was requested;
     * onPermissionsGranted sets the enabled bit on this row.
     */
    private var pendingPosition: Int = 0
    /**
     * Flipped only by toggleEditMode, for VIP users; it drives the visibility of btn_del and
     * check_all and the adapter's edit mode.
     */
    private var inEditMode: Boolean = false

    override fun getLayoutId(): Int {
        return R.layout.layout_vip_fragment_auto_junk_settime
    }

    override fun initData() {
        // A missing key yields the default JSON, and a null parse result leaves the list empty
        // rather than failing.
        val data = PreferenceHelper.getInstance().getString(getStorageKey(), ScheduleDefaults.defaultListJson)
        val dataList: ArrayList<SetTimeItem> = ArrayList()
        if (data != null) {
            val values = GsonProvider.getGson().fromJson<ArrayList<SetTimeItem>>(data, AutoSetItemListType().type)
            if (values != null) {
                dataList.addAll(values)
            }
        }
        val setTimeAdapter = AutoJunkSetTimeAdapter(dataList)
        // Clicking a row's time opens the picker for that row; clicking delete removes the row and
        // saves the list that remains.
        setTimeAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvTime -> {
                    val data = adapter?.getItem(position) ?: return@setOnItemChildClickListener
                    showTimePicker(position, (data as SetTimeItem).flags)
                    // Posted as soon as the picker opens, before any time is chosen; the picker's
                    // own callback posts again after a valid choice.
                    EventBus.getInstance().post(AutoTimeChangeEvent(getStorageKey()))
                }
                R.id.ivDelete -> {
                    adapter ?: return@setOnItemChildClickListener
                    adapter.getItem(position)
                        ?: return@setOnItemChildClickListener
                    adapter.remove(position)
                    PreferenceHelper.getInstance().putString(
                        getStorageKey(),
                        GsonProvider.getGson().toJson(adapter.data)
                    )
                    // Once no remaining slot is reported as checked, the whole feature is switched
                    // off.
                    if (getAdapter()?.isNoneChecked() == true) {
                        setAutoEnabled(false)
                    }
                    EventBus.getInstance().post(AutoTimeChangeEvent(getStorageKey()))
                }
                else -> Unit
            }
        }
        setTimeAdapter.setCheckedChangeListener(checkListener)
        adapter = setTimeAdapter
        getCachedView(R.id.recycler).let { (it as RecyclerView).adapter = this.adapter }
    }

    /**
     * Only presses by the user get through; checks changed by code, such as rebinding after
     * notifyDataSetChanged or resetting the switch in applyAutoSwitch, are ignored. While the
     * RecyclerView is computing layout, the work is posted for later, because applyAutoSwitch
     * calls notifyDataSetChanged, which RecyclerView rejects during layout.
     */
    private var checkListener: CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@OnCheckedChangeListener
            }
            if ((getCachedView(R.id.recycler) as RecyclerView).isComputingLayout) {
                (getCachedView(R.id.recycler) as RecyclerView).post {
                    applyAutoSwitch(this, isChecked, buttonView)
                }
            } else {
                applyAutoSwitch(this, isChecked, buttonView)
            }
        }

    /**
     * Default hooks do nothing or return neutral values; the storage key is empty, so a subclass
     * must override it to get its own saved list.
     */
    open fun onItemsChanged() {}

    open fun getPageType(): String = "AutoClean"

    open fun setAutoEnabled(enabled: Boolean) {}

    open fun isAutoEnabledByDefault(): Boolean {
        return false
    }

    open fun getStorageKey(): String {
        return ""
    }

    override fun initListener() {
        // Each button gets an AutoSetClickListener whose clickType selects the action: 0 edit, 1
        // add, 2 delete.
        getCachedView(R.id.btn_edit)?.setOnClickListener(AutoSetClickListener(0, this))
        (getCachedView(R.id.btn_add) as AppCompatImageView).setOnClickListener(AutoSetClickListener(1, this))
        getCachedView(R.id.check_all)?.apply {
            this as AppCompatCheckBox
            // Marks or unmarks every item's isEnabled for deletion and rebinds; nothing is saved
            // until the delete button runs.
            setOnCheckedChangeListener { buttonView, isChecked ->
                getAdapter()?.data?.forEach {
                    it.isEnabled = isChecked
                }
                getAdapter()?.notifyDataSetChanged()
            }
        }
        getCachedView(R.id.btn_del)?.setOnClickListener(AutoSetClickListener(2, this))
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBarView()
        // Returns before setting the layout manager when the activity is gone or finishing.
        val act = activity ?: return
        if (act.isDestroyed || act.isFinishing) {
            return
        }
        val recyclerView = getCachedView(R.id.recycler)
        if (recyclerView != null) {
            (recyclerView as RecyclerView).layoutManager = LinearLayoutManager(act)
        }
        val btnDel = getCachedView(R.id.btn_del)
        if (btnDel != null) {
            (btnDel as TextView).visibility = if (inEditMode) View.VISIBLE else View.GONE
        }
        if (getStorageKey() == "AUTO_SAFE_SET_FRAGMENT_LIST") {
            val tvTop = getCachedView(R.id.tv_top)
            if (tvTop != null) {
                (tvTop as TextView).text = getString(R.string.rescue_text_autoscan)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    companion object {
        @JvmStatic
        fun applyAutoSwitch(fragment: AutoSetTimeFragment, isChecked: Boolean, button: CompoundButton) {
            EventBus.getInstance().post(AutoTimeChangeEvent(fragment.getStorageKey()))
            if (isChecked) {
                val isVip = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                    StringHelper.readFlag()
                } else {
                    StringHelper.setFlagAndRead((UserManager.getUserModel()?.memberlevel ?: 0) > 0)
                }
                if (isVip) {
                    if (PermissionHelper.hasStoragePermission()) {
                        if (PermissionsHelper.isPermissionGranted(fragment.activity)) {
                            val position = button.tag
                            fragment.adapter?.run {
                                getItem(position as Int)?.apply { flags = flags or 1 }
                                PreferenceHelper.getInstance().putString(
                                    fragment.getStorageKey(),
                                    GsonProvider.getGson().toJson(this.data)
                                )
                                notifyDataSetChanged()
                            }
                            fragment.setAutoEnabled(true)
                        } else {
                            // The page type is mapped to the name the alarm-permission dialog
                            // receives: "AutoClean" becomes "AutoJunkFile", and anything else
                            // becomes "AutoSafeCheck".
                            val pageType = if (fragment.getPageType() == "AutoClean") "AutoJunkFile" else "AutoSafeCheck"
                            PermissionHelper.showAlarmPermissionDialog(
                                fragment.activity, pageType,
                                ConfirmSettingListener(fragment, pageType)
                            )
                        }
                    } else {
                        EventReporter.trackStoragePermissionShow(
                            if (fragment.getPageType() == "AutoClean") 2131362945 else 2131362947, false, 0
                        )
                        val activity = fragment.activity
                        if (activity != null) {
                            PermissionHelper.requestStoragePermission(
                                activity as AppCompatActivity,
                                false,
                                StoragePermissionListener(activity, fragment, button)
                            )
                        }
                        // The position is remembered so onPermissionsGranted can enable the row
                        // later, and the switch shows off until then.
                        fragment.pendingPosition = button.tag as Int
                        button.isChecked = false
                    }
                } else {
                    // The VIP dialog only appears when the host activity is AutoJunkFileActivity;
                    // elsewhere the switch simply reverts.
                    if(fragment.activity is AutoJunkFileActivity){
                        val activity = fragment.activity as AutoJunkFileActivity
                        activity.showVipDialog(false)
                    }
                    button.isChecked = false
                }
            } else {
                val position = button.tag
                fragment.adapter?.run {
                    // Clearing bit 0 keeps the time, so 1741 becomes 1740.
                    getItem(position as Int)?.apply { flags = flags and 1.inv() }
                    PreferenceHelper.getInstance().putString(
                        fragment.getStorageKey(),
                        GsonProvider.getGson().toJson(this.data)
                    )
                    notifyDataSetChanged()
                }
                fragment.adapter?.apply {
                    if (isNoneChecked()) {
                        fragment.setAutoEnabled(false)
                    } else {
                        fragment.setAutoEnabled(true)
                    }
                }
            }
        }

        @JvmStatic
        fun toggleEditMode(fragment: AutoSetTimeFragment) {
            val purchased = if (DeviceUtils.getCachedVipState() != null && DeviceUtils.isThrottledWall5s()) {
                StringHelper.readFlag()
            } else {
                StringHelper.setFlagAndRead((UserManager.getUserModel()?.memberlevel ?: 0) > 0)
            }
            if (purchased) {
                fragment.run {
                    inEditMode = !inEditMode
                    getCachedView(R.id.btn_del)?.apply {
                        this as TextView
                        visibility = if (inEditMode) View.VISIBLE else View.GONE
                    }
                    adapter?.setEditMode(inEditMode)
                    getCachedView(R.id.check_all)?.apply {
                        this as AppCompatCheckBox
                        visibility = if (inEditMode) View.VISIBLE else View.GONE
                    }
                }
            }
        }

        @JvmStatic
        fun sortItems(fragment: AutoSetTimeFragment) {
            fragment.adapter?.run {
                val sortedItems = ArrayList(data).apply {
                    if (size > 1) {
                        sortWith(AutoSetItemComparator())
                    }
                }
                replaceData(sortedItems)
            }
        }

        @JvmStatic
        fun schedulePermissionCheck(fragment: AutoSetTimeFragment, title: String?) {
            try {
                BaseApp.getHandler().postDelayed(fragment.permissionCheckTask, 1000L)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Polls once a second until PermissionsHelper reports the permission granted, and stops when
     * the fragment has no context or its activity is gone or finishing. On grant, it finishes the
     * activity and starts a new AutoJunkFileActivity for "AutoClean", or AutoSafeActivity
     * otherwise.
     */
    private val permissionCheckTask: Runnable = object : Runnable {
        override fun run() {
            val activity: Activity? = activity
            if (context == null || activity == null || activity.isFinishing) {
                BaseApp.getHandler().removeCallbacks(this)
                return
            }
            if (!PermissionsHelper.isPermissionGranted(activity)) {
                BaseApp.getHandler().postDelayed(this, 1000L)
            } else {
                BaseApp.getHandler().removeCallbacks(this)
                BaseApp.runOnUiThread {
                    val activity: Activity? = this@AutoSetTimeFragment.activity
                    if (activity != null && !activity.isFinishing) {
                        activity.finish()
                        if (getPageType() == "AutoClean") {
                            startActivity(
                                Intent(
                                    activity,
                                    AutoJunkFileActivity::class.java
                                )
                            )
                        } else {
                            startActivity(
                                Intent(
                                    activity,
                                    AutoSafeActivity::class.java
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Logs the grant with a location label, switches the feature on, and sets the enabled bit on
     * the row saved in pendingPosition before saving the list.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        val label = EventReporter.getLocationName(if (getPageType() == "AutoClean") 2131362945 else 2131362947)
        if (label != null) {
            EventStatistics.onEvent("Storage_Permission_Application_Get", label)
        }
        setAutoEnabled(true)
        adapter?.run {
            getItem(pendingPosition)?.apply { flags = flags or 1 }
            PreferenceHelper.getInstance().putString(getStorageKey(), GsonProvider.getGson().toJson(data))
            notifyDataSetChanged()
        }
    }

    /**
     * Position -1 adds a new slot; any other position edits that row. A chosen time within 60
     * minutes of another slot is rejected: with 08:30 (510) stored, 09:15 (555) differs by 45 and
     * is refused, while 09:30 differs by 60 and is accepted. Distance is not measured across
     * midnight, so 23:30 and 00:15 count as 1395 minutes apart.
     */
    fun showTimePicker(position: Int, time: Int) {
        val activity = activity
        val picker = TimePickerDialog()
        picker.setOnTimeSelectedListener(object : TimePickerDialog.OnTimeSelectedListener {
            override fun onTimeSelected(hour: Int, minute: Int) {
                getAdapter()?.run {
                    // flags keep the minute of the day shifted left by one; the lowest bit marks the slot as enabled
                    val currentTotalMinutes = (hour * 60) + minute
                    var isDuplicate = false
                    data.forEach { item ->
                        if (position == -1) {
                            if (Math.abs((item.flags shr 1) - currentTotalMinutes) < 60) {
                                isDuplicate = true
                            }
                        } else {
                            // When editing, the row being edited is excluded, so keeping nearly
                            // the same time is not a conflict.
                            if (Math.abs((item.flags shr 1) - currentTotalMinutes) < 60 && data[position] != item) {
                                isDuplicate = true
                            }
                        }
                    }
                    if (isDuplicate) {
                        ToastUtils.showShortToast(R.string.rescuescan_tip)
                        // This return leaves onTimeSelected itself, so a rejected time posts no
                        // AutoTimeChangeEvent.
                        return
                    } else {
                        if (position == -1) {
                            // A new slot takes its enabled bit from isAutoEnabledByDefault; 14:30
                            // disabled is stored as 870 shifted left, which is 1740.
                            val enabledState = if (isAutoEnabledByDefault()) 1 else 0
                            addData(SetTimeItem((currentTotalMinutes shl 1) or enabledState))
                            // The list is sorted before it is saved, so the stored JSON stays in
                            // time order.
                            sortItems(this@AutoSetTimeFragment)
                            PreferenceHelper.getInstance().putString(
                                getStorageKey(),
                                GsonProvider.getGson().toJson(data)
                            )
                            if (enabledState == 1) {
                                setAutoEnabled(true)
                            }
                        } else {
                            getItem(position)?.apply {
                                // Replaces the minutes but keeps the old enabled bit: 1741 changed
                                // to 07:00 becomes 420 shifted left with bit 1, which is 841.
                                flags = (currentTotalMinutes shl 1) or (flags and 1)
                                ToastUtils.showShortToast(R.string.time_saved)
                                sortItems(this@AutoSetTimeFragment)
                                PreferenceHelper.getInstance().putString(
                                    getStorageKey(),
                                    GsonProvider.getGson().toJson(data)
                                )
                                // Only edits call onItemsChanged; adding a slot instead calls
                                // setAutoEnabled when the new slot starts enabled.
                                onItemsChanged()
                            }
                        }
                    }
                    EventBus.getInstance().post(AutoTimeChangeEvent(getStorageKey()))
                }
            }
        })
        // The listener is always set, but the dialog is shown only while the activity is alive.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            picker.showDialog(childFragmentManager, "")
        }
    }

    fun getAdapter(): AutoJunkSetTimeAdapter? {
        return adapter
    }

    fun getPendingPosition(): Int {
        return pendingPosition
    }

    private var viewCache: HashMap<Int, View?>? = null

    open fun clearCachedViews() {
        viewCache?.clear()
    }

    /**
     * Subclasses may override this with their own map. A null entry, or a null result from
     * findViewById, is looked up again on the next call; without a root view it returns null and
     * stores nothing.
     */
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
