/*
 * Shows installed apps grouped into nine permission categories, with one PermissionItemView row
 * per category in vgContainer. When status is 0, initData resets the nine lists to empty and
 * starts DangerousPermissionAppLoader on the io scheduler, and PermissionLoadedConsumer receives
 * the results on the main thread. Both the loader and the consumer are given the fragment itself.
 * On save, the lists go into DangerousPermissionsCache and only status goes into the bundle. On
 * recreation, initView reads the lists back under the same keys, recomputes the counts from their
 * sizes and rebuilds the rows.
 */
package com.cylerix.android.keepbooster.ui.permission

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.DangerousPermissionsApp
import com.cylerix.android.keepbooster.widget.PermissionItemView
import com.pelrivik.android.base.utils.DeviceUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_permission_list.*

class PermissionListFragment : BaseFragment() {
    // Per-group totals passed to each PermissionItemView along with its list. After a restore each
    // one equals its list's size, and a group whose list is null counts as 0.
    internal var autoStartCount = 0
    internal var contactCount = 0
    internal var locationCount = 0
    internal var phoneCount = 0
    internal var smsCount = 0
    internal var usageCount = 0
    internal var notificationCount = 0
    internal var accessibilityCount = 0
    internal var adminCount = 0

    // A nonzero value makes initData return without loading. It is saved in the bundle and read
    // back in initView, and it defaults to 0 when absent.
    internal var status: Int = 0
    // Handle to the running load. onStop disposes it only when the host activity is gone or
    // finishing.
    private var loadDisposable: Disposable? = null
    // Apps in each permission group. A null list means no row is drawn for that group, while an
    // empty list still gets a row with count 0.
    internal var autoStartList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var contactList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var locationList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var phoneList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var smsList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var usageList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var notificationList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var accessibilityList: java.util.ArrayList<DangerousPermissionsApp>? = null
    internal var adminList: java.util.ArrayList<DangerousPermissionsApp>? = null

    override fun getLayoutId(): Int = R.layout.fragment_permission_list

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        // Cleared first so that rows rebuilt after recreation are not added on top of views
        // already in the container.
        vgContainer.removeAllViews()
        // Only a recreated fragment restores here. On a first start, initView draws nothing and
        // the lists stay null until initData sets them.
        if (savedInstanceState != null) {
            this.status = savedInstanceState.getInt("permissionlist_status", 0)

            // These keys must match the ones written in onSaveInstanceState. A missing entry
            // leaves the field null, so that group is skipped when rows are built.
            DangerousPermissionsCache.get("permissionlist_autostartdraws")?.run {
                this@PermissionListFragment.autoStartList = this
            }
            DangerousPermissionsCache.get("permissionlist_contactdraws")?.run {
                this@PermissionListFragment.contactList = this
            }
            DangerousPermissionsCache.get("permissionlist_locationdraws")?.run {
                this@PermissionListFragment.locationList = this
            }
            DangerousPermissionsCache.get("permissionlist_phonedraws")?.run {
                this@PermissionListFragment.phoneList = this
            }
            DangerousPermissionsCache.get("permissionlist_smsdraws")?.run {
                this@PermissionListFragment.smsList = this
            }
            DangerousPermissionsCache.get("permissionlist_usagedraws")?.run {
                this@PermissionListFragment.usageList = this
            }
            DangerousPermissionsCache.get("permissionlist_notificationdraws")?.run {
                this@PermissionListFragment.notificationList = this
            }
            DangerousPermissionsCache.get("permissionlist_accessibilitydraws")?.run {
                this@PermissionListFragment.accessibilityList = this
            }
            DangerousPermissionsCache.get("permissionlist_admindraws")?.run {
                this@PermissionListFragment.adminList = this
            }

            // Counts are derived from list sizes rather than saved. For example, a restored
            // contactList of 5 apps gives contactCount 5.
            this.autoStartCount = this.autoStartList?.size ?: 0
            this.contactCount = this.contactList?.size ?: 0
            this.locationCount = this.locationList?.size ?: 0
            this.phoneCount = this.phoneList?.size ?: 0
            this.smsCount = this.smsList?.size ?: 0
            this.usageCount = this.usageList?.size ?: 0
            this.notificationCount = this.notificationList?.size ?: 0
            this.accessibilityCount = this.accessibilityList?.size ?: 0
            this.adminCount = this.adminList?.size ?: 0

            // Rows are drawn from the cached lists. Whether initData also reloads depends on the
            // restored status.
            setAutoStartView()
        }
    }

    override fun initListener() {
    }

    // One row per permission group; the same mode number is passed on to AutoStartListActivity
    internal fun setAutoStartView() {
        // Without a context, no rows are built at all.
        val ctx = context ?: return

        // Auto-start is added first but uses mode 8. The other groups follow in mode order 0 to 7:
        // contact, location, phone, sms, usage, notification, accessibility, admin.
        this.autoStartList?.let { list ->
            PermissionItemView(ctx, 8, list, this.autoStartCount).apply {
                clickCallback = { openAutoStartList(8) }
                // When the view reports isAll, this opens the same group list as a row click.
                // Otherwise it opens the detail screen for the app the view passed in.
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(8)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.contactList?.let { list ->
            PermissionItemView(ctx, 0, list, this.contactCount).apply {
                clickCallback = { openAutoStartList(0) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(0)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.locationList?.let { list ->
            PermissionItemView(ctx, 1, list, this.locationCount).apply {
                clickCallback = { openAutoStartList(1) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(1)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.phoneList?.let { list ->
            PermissionItemView(ctx, 2, list, this.phoneCount).apply {
                clickCallback = { openAutoStartList(2) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(2)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.smsList?.let { list ->
            PermissionItemView(ctx, 3, list, this.smsCount).apply {
                clickCallback = { openAutoStartList(3) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(3)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.usageList?.let { list ->
            PermissionItemView(ctx, 4, list, this.usageCount).apply {
                clickCallback = { openAutoStartList(4) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(4)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.notificationList?.let { list ->
            PermissionItemView(ctx, 5, list, this.notificationCount).apply {
                clickCallback = { openAutoStartList(5) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(5)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        this.accessibilityList?.let { list ->
            PermissionItemView(ctx, 6, list, this.accessibilityCount).apply {
                clickCallback = { openAutoStartList(6) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(6)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }

        // Admin is the last row, with mode 7. Adding a group needs a new list and count, a cache
        // key in both save and restore, and a block here with its own mode number.
        this.adminList?.let { list ->
            PermissionItemView(ctx, 7, list, this.adminCount).apply {
                clickCallback = { openAutoStartList(7) }
                imgClickCallback = { app, isAll ->
                    if (isAll) {
                        openAutoStartList(7)
                    } else {
                        openAppDetail(app)
                    }
                }
            }.also { vgContainer?.addView(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // The mode is the only extra sent. Which group appears depends entirely on how the receiving
    // activity reads the numbers 0 to 8 used in setAutoStartView.
    private fun openAutoStartList(mode: Int) {
        startActivity(Intent(context, AutoStartListActivity::class.java).apply {
            putExtra("permission_mode", mode)
        })
    }

    // Sends the whole app object plus a fixed origin string. The app type must be storable as an
    // Intent extra for putExtra to accept it.
    private fun openAppDetail(app: DangerousPermissionsApp) {
        startActivity(Intent(context, AppDetailActivity::class.java).apply {
            putExtra("DangerousPermissionsApp", app)
            putExtra("dangerous_permissions_app_from", "from_sort_by_permission")
        })
    }

    override fun initData() {
        // Returns before touching the lists, so restored lists are kept as they are.
        if (this.status != 0) {
            return
        }

        // 计算可见的权限项个数
        PermissionItemView.setVisibleLimit((DeviceUtils.getScreenWidth(context) - DeviceUtils.dpToPx(48f)) / DeviceUtils.dpToPx(47f))

        // The visible limit set just above is (screen width - 48dp) / 47dp. On a 1080px screen
        // where 48dp and 47dp are 144px and 141px, that gives 936/141, about 6.6, or 6 with whole
        // pixels. New empty lists replace any earlier ones before the loader runs, so none of the
        // nine is null from here on.
        autoStartList = ArrayList<DangerousPermissionsApp>()
        contactList = ArrayList<DangerousPermissionsApp>()
        locationList = ArrayList<DangerousPermissionsApp>()
        phoneList = ArrayList<DangerousPermissionsApp>()
        smsList = ArrayList<DangerousPermissionsApp>()
        usageList = ArrayList<DangerousPermissionsApp>()
        notificationList = ArrayList<DangerousPermissionsApp>()
        accessibilityList = ArrayList<DangerousPermissionsApp>()
        adminList = ArrayList<DangerousPermissionsApp>()

        try {
            // The work runs on the io scheduler, and results arrive on the main thread, where
            // views may be touched. Errors go to ErrorMessageConsumer.
            loadDisposable = Observable.create(DangerousPermissionAppLoader<Any>(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PermissionLoadedConsumer(this), ErrorMessageConsumer)
        } catch (e: Throwable) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        try {
            // Lists are kept in DangerousPermissionsCache rather than in the bundle. Null lists
            // are not written.
            this.autoStartList?.run {
                DangerousPermissionsCache.put("permissionlist_autostartdraws", this)
            }
            this.contactList?.run {
                DangerousPermissionsCache.put("permissionlist_contactdraws", this)
            }
            this.locationList?.run {
                DangerousPermissionsCache.put("permissionlist_locationdraws", this)
            }
            this.phoneList?.run {
                DangerousPermissionsCache.put("permissionlist_phonedraws", this)
            }
            this.smsList?.run {
                DangerousPermissionsCache.put("permissionlist_smsdraws", this)
            }
            this.usageList?.run {
                DangerousPermissionsCache.put("permissionlist_usagedraws", this)
            }
            this.notificationList?.run {
                DangerousPermissionsCache.put("permissionlist_notificationdraws", this)
            }
            this.accessibilityList?.run {
                DangerousPermissionsCache.put("permissionlist_accessibilitydraws", this)
            }
            this.adminList?.run {
                DangerousPermissionsCache.put("permissionlist_admindraws", this)
            }

            // Only status goes into the bundle. super is called after it, still inside the try,
            // and any exception is printed rather than thrown.
            outState.putInt("permissionlist_status", this.status)
            super.onSaveInstanceState(outState)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        // A plain stop, such as opening AutoStartListActivity from a row, keeps the load running.
        if (activity == null || activity.isFinishing) {
            loadDisposable?.dispose()
        }
    }
}
