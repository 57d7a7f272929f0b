/*
 * Presenter for the home feature page. It loads up to three social app entries for the
 * HomeDataView and requests storage permission on the view's behalf. Loads run SocialAppListLoader
 * and then AppNameMapper on the io scheduler and deliver results on the main thread; they are
 * started by MarkerCommandJ events observed from construction and by DelayedLoadTask. The view is
 * held through a soft reference, so each step checks it again.
 */
package com.cylerix.android.keepbooster.ui.home

import android.content.Context
import com.cylerix.android.keepbooster.command.MarkerCommandJ
import com.cylerix.android.keepbooster.data.model.SocialAppInfo
import com.cylerix.android.keepbooster.util.PermissionHelper
import com.cylerix.android.keepbooster.util.hasUsageAccess
import com.pelrivik.android.base.BasePresenter
import com.pelrivik.android.base.EventBus
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference

/**
 * 首页数据展示Presenter
 */
class HomePresenter2(context: Context?, view: HomeDataView?) : BasePresenter<HomeDataView>(view) {

    /**
     * Selected feature tab, written by setSelectedTab and, through assignSelectedTab, by the
     * permission callback on grant.
     */
    private var selectedTab = 0

    init {
        subscribeCommands()
    }

    /**
     * 订阅指令
     */
    private fun subscribeCommands() {
        val commandFlowable = EventBus.getInstance().observeSticky(MarkerCommandJ::class.java)
        // The stream is bound to the view's lifecycle; each non-null command reloads the list
        // while the view is still referenced.
        commandFlowable.compose(viewRef.get()?.bindLifecycle()).subscribe(Consumer { command ->
            if (command != null && viewRef != null && viewRef.get() != null) {
                loadAppList()
            }
        }, ErrorConsumer, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
    }

    /**
     * 加载功能列表
     */
    fun loadAppList() {
        // The 1 is only a seed: SocialAppListLoader ignores its value and builds the package list
        // itself.
        val observable = Observable.just(1)
            .map(SocialAppListLoader)
            .map(AppNameMapper)
        // 订阅在绑定生命周期后的流上进行
        val bound = viewRef?.get()?.let { observable.compose(it.bindLifecycle()) } ?: observable
        bound.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { result ->
                val appDataList = result as ArrayList<SocialAppInfo>
                StringBuilder("tttt - 应用专清-功能页 调用view展示:")
                    .append(viewRef.get())
                    .toString()

                viewRef.get()?.showSocialApps(appDataList)
            }, Consumer { throwable ->
                "tttt - 应用专清-功能页 调用view展示失败:" + throwable
                // On any error the view is still called, with null in place of a list.
                viewRef.get()?.showSocialApps(null)
            }, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * 获取选中的功能模块
     */
    fun getSelectedTab(): Int = selectedTab

    /**
     * 请求存储权限
     */
    fun requestStoragePermission(actionCallback: ActionCallback?) {
        // Returns silently when the view or its activity is gone; the !! calls below depend on
        // this check having found a view.
        if (isViewDestroyed()) return
        val hasAccess = hasUsageAccess(null, 1)
        if (!hasAccess) {
            EventReporter.trackStoragePermissionApplication(viewRef.get()!!.getSelectedId(), false, 0, 6)
        }
        // hasAccess becomes the callback's fromRequest flag, so the grant is logged only when
        // usage access was missing at request time.
        PermissionHelper.requestStoragePermission(viewRef.get()!!.getHostActivity(), false, StoragePermissionCallback2(this, hasAccess, actionCallback))
    }

    fun setSelectedTab(tab: Int) {
        selectedTab = tab
    }

    /**
     * 是否页面关闭
     */
    private fun isViewDestroyed(): Boolean {
        val activity = viewRef?.get()?.getHostActivity()
        if (activity == null || activity.isFinishing) {
            return true
        }
        return false
    }

    companion object {

        fun getViewRef(presenter: HomePresenter2): SoftReference<HomeDataView>? {
            return presenter.viewRef
        }

        fun checkViewDestroyed(presenter: HomePresenter2): Boolean {
            return presenter.isViewDestroyed()
        }

        fun assignSelectedTab(presenter: HomePresenter2, tab: Int) {
            presenter.selectedTab = tab
        }
    }
}
