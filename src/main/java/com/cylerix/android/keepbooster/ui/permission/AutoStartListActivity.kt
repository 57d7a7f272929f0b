/*
 * Shows a list of apps for one permission mode, which is read from the launching intent, in a
 * RecyclerView with a header, and fills it once a background loader finishes. Modes 0 to 7 use
 * SystemPermissionAppLoader and mode 8 uses CompetitionAppLoader. Each loader runs on the io
 * scheduler and delivers its result on the main thread to a consumer that is given this activity.
 * The companion functions give any code holding the activity access to the private appList;
 * refreshList stops the spinner and pushes a copy of that list to the adapter. Tapping a row opens
 * AppDetailActivity for that app.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.util.PermissionUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_auto_start_list.*

class AutoStartListActivity : BaseActivity() {
    // Created in initViews and null before that, so the ?. calls on it do nothing until it exists.
    private var adapter: AutoStartAdapter? = null

    // Latest loaded rows, written only through setAppList; while it is null, refreshList leaves
    // the adapter untouched.
    private var appList: ArrayList<AppData>? = null
    // A separate copy of appList is handed to the adapter, so later changes to appList's contents
    // do not reach the adapter until the next refreshList.
    private var displayList: ArrayList<MultiItemEntity>? = null
    // Stays 8 until initViews reads the permission_mode extra. In initEventAndData, 0 to 7 choose
    // SystemPermissionAppLoader and 8 chooses CompetitionAppLoader; any other value starts no load
    // and leaves the spinner running.
    private var permissionMode = 8

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_start_list
    }

    override fun initData() {

    }

    override fun initEventAndData() {
        swipeRefreshLayout.isRefreshing = true
        when (permissionMode) {
            in 0..7 -> {
                applicationContext?.let {
                    // bindToLifecycle ties the subscription to this activity's lifecycle; loading
                    // runs on io and the consumer gets the result on the main thread, where it may
                    // touch views.
                    Observable.create(
                        SystemPermissionAppLoader(
                            it, this@AutoStartListActivity, permissionMode
                        )
                    )
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AutoStartRefreshConsumerWithIndex(this@AutoStartListActivity, permissionMode),
                            ErrorLogConsumer2)
                }
            }
            8 -> {
                applicationContext?.let {
                    Observable.create(CompetitionAppLoader(it, this@AutoStartListActivity))
                        .compose(bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(AutoStartRefreshConsumer(this@AutoStartListActivity),
                            ErrorLogConsumer)
                }
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        initTitleBar()
        // The title, the header text and the loader choice in initEventAndData all depend on this
        // value; initEventAndData uses whatever value is set when it runs.
        permissionMode = intent.getIntExtra("permission_mode", 8)
        titleBarView?.setSubPageTitle(PermissionUtils.getPermissionLabelRes(permissionMode, true))
        // The header uses the same label lookup as the title bar, but with the flag set to false
        // instead of true.
        val headView = LayoutInflater.from(this).inflate(R.layout.layout_list_permission_app_head_view, null)
        headView.findViewById<TextView>(R.id.tv_header).setText(
            PermissionUtils.getPermissionLabelRes(permissionMode, false))
        recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = AutoStartAdapter()
        adapter?.addHeaderView(headView)
        recyclerview.adapter = adapter
    }

    override fun initListener() {
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View, position: Int
            ) {
                adapter?.let {
                    // Only items that are AppData open the detail screen; a header position or any
                    // other item type does nothing.
                    val obj = it.getItem(position)
                    if (obj is AppData) {
                        // AppDetailActivity receives a DangerousPermissionsApp, so the row's
                        // fields are copied into one; packageName is assigned separately because
                        // it is not passed to the constructor here.
                        val newObj = DangerousPermissionsApp(obj.appName, obj.icon, obj.count, obj.enabled)
                        newObj.packageName = obj.packageName
                        startActivity(Intent(this@AutoStartListActivity, AppDetailActivity::class.java).apply {
                            putExtra("DangerousPermissionsApp", newObj)
                            putExtra("dangerous_permissions_app_from", "from_sort_by_permission")
                        })
                    }
                }

            }
        })
    }

    // Registers one view type, 0, with item_list_auto_start_app; AppData always reports type 0, so
    // every loaded row uses that layout.
    inner class AutoStartAdapter(data: List<MultiItemEntity> = ArrayList()) :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
        init {
            addItemType(0, R.layout.item_list_auto_start_app)
        }

        override fun convert(holder: BaseViewHolder?, item: MultiItemEntity?) {
            when (item?.itemType) {
                0 -> {
                    val appInfo = item as AppData
                    // Rows that this check treats as empty are not bound.
                    if (com.jalvator.ads.device.AdDataUtil.isEmpty(appInfo)) {
                        return
                    }
                    val ivAppIcon = holder?.getView<ImageView>(R.id.ivAppIcon)
                    // Skipped when the app has no icon bytes or the holder has no ivAppIcon view.
                    appInfo.icon?.let {
                        DeviceUtils.loadImageBytes(this@AutoStartListActivity, it, ivAppIcon ?: return@let)
                    }
                    holder?.setText(R.id.tvAppName, appInfo.appName)
                    // An enabled row shows the switch and count plus one: with count 3 it displays
                    // 4. A disabled row with count 3 displays 3 and hides rbSwitch.
                    if (appInfo.enabled) {
                        holder?.setVisible(R.id.rbSwitch, true)
                        holder?.setText(
                            R.id.tvCurrentState,
                            this@AutoStartListActivity.applicationContext.getString(R.string.runtime_running, "${appInfo.count + 1}")
                        )
                    } else {
                        holder?.setVisible(R.id.rbSwitch, false)
                        holder?.setText(
                            R.id.tvCurrentState,
                            this@AutoStartListActivity.applicationContext.getString(R.string.runtime_running, "${appInfo.count}")
                        )
                    }
                }
            }
        }
    }

    // Inner class, so each row keeps a reference to the activity; its type 0 matches the adapter's
    // only registered layout.
    inner class AppData constructor(
        val packageName: String,
        val appName: String,
        val icon: ByteArray?,
        val count: Int,
        val enabled: Boolean
    ) : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }
    }

    // Reaches the activity's private state through an activity passed in explicitly.
    companion object {
        fun getAppList(activity: AutoStartListActivity): ArrayList<AppData>? {
            return activity.appList
        }

        /**
         * Always stops the spinner, even when appList is null. Otherwise it copies the list into a
         * new displayList and replaces the adapter data, so an empty appList shows only the
         * header.
         */
        fun refreshList(activity: AutoStartListActivity) {
            activity.swipeRefreshLayout.isRefreshing = false
            activity.appList?.let {
                val newList = ArrayList<MultiItemEntity>()
                newList.addAll(it)
                activity.displayList = newList
                activity.adapter?.setNewData(activity.displayList)
            }
        }

        /**
         * Only stores the list; nothing appears on screen until refreshList is called.
         */
        fun setAppList(activity: AutoStartListActivity, appList: ArrayList<AppData>?) {
            activity.appList = appList
        }
    }
}
