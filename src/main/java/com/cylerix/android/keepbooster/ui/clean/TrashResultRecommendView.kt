/*
 * Result-screen panel that inflates its layout, hides the notification guide and decides whether
 * to show the auto-clean recommendation. The recommendation is hidden when the grade view shows
 * itself, and otherwise shown only to non-VIP users. Inside a BaseActivity it also listens for
 * EmptyPlaceholder events for the activity's lifetime. All child lookups go through a lazy id
 * cache.
 */
package com.cylerix.android.keepbooster.ui.clean

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.EmptyPlaceholder
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView
import com.cylerix.android.keepbooster.widget.GradeView
import com.cylerix.android.keepbooster.widget.NotificationSettingPermissionGuideControllView
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.DeviceUtils
import com.pelrivik.android.base.EventBus
import g.b.a.strings.StringHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableInternalHelper

/**
 * A null context is replaced by an application context taken from StringHelper.
 */
class TrashResultRecommendView constructor(context: Context?, attrs: AttributeSet?) : FrameLayout(context ?: StringHelper.getAppContext("BaseApp.getInstance()"), attrs) {
    private var viewCache: HashMap<Int, View>? = null

    init {
        try {
            LayoutInflater.from(getContext()).inflate(R.layout.layout_trash_result_recommend, this)
            val notiGuideView: NotificationSettingPermissionGuideControllView? = this.findCachedViewById(R.id.notiGuideView)
            if (notiGuideView != null) {
                notiGuideView!!.setVisibility(View.GONE)
            }
            val gradeView: GradeView? = this.findCachedViewById(R.id.gradeview)
            if (gradeView == null || !gradeView.showIfNeeded(true)) {
                var isVip: Boolean
                // The VIP flag is read again from UserManager when nothing is cached or
                // DeviceUtils.isThrottledWall5s() returns false; otherwise the cached value is
                // reused. A missing user model, or a memberlevel of 0 or less, counts as not VIP.
                if (DeviceUtils.getCachedVipState() == null || !DeviceUtils.isThrottledWall5s()) {
                    val model = UserManager.getUserModel()
                    DeviceUtils.setCachedVipState(model != null && model.memberlevel > 0)
                    isVip = DeviceUtils.getCachedVipState()!!
                } else {
                    isVip = DeviceUtils.getCachedVipState()!!
                }
                if (!isVip) {
                    val autoCleanRecommendView: AutoCleanRecommendView? = this.findCachedViewById(R.id.autocleanrecommendview)
                    if (autoCleanRecommendView != null) {
                        autoCleanRecommendView!!.setVisibility(View.VISIBLE)
                    }
                }
            } else {
                val autoCleanRecommendView: AutoCleanRecommendView? = this.findCachedViewById(R.id.autocleanrecommendview)
                if (autoCleanRecommendView != null) {
                    autoCleanRecommendView!!.setVisibility(View.GONE)
                }
            }

            if (getContext() is BaseActivity) {
                // The subscription is bound to the activity lifecycle and runs upstream on the io
                // scheduler. It delivers events on the main thread to AutoCleanRecommendConsumer,
                // sends errors to ThrowableConsumer and requests without limit.
                EventBus.getInstance().observe(EmptyPlaceholder::class.java).compose((getContext() as BaseActivity).bindToLifecycle()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(AutoCleanRecommendConsumer(this), ThrowableConsumer, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
            }

            val gradeView2: GradeView? = this.findCachedViewById(R.id.gradeview)
            if (gradeView2 != null) {
                gradeView2!!.mOnGradeListener = TrashResultScoreListener(this)
            }
        } catch (throwable: Throwable) {
            // Any failure during setup is printed and otherwise ignored, so the view may be only
            // partly configured.
            throwable.printStackTrace()
        }
    }

    fun setType(type: Int) {

    }

    fun resetNotiGuide() {
        val notiGuideView: NotificationSettingPermissionGuideControllView? = this.findCachedViewById(R.id.notiGuideView)
        // The guide is restarted, dismissed and then shown, only while it is visible; the repeated
        // lookups are served from the cache.
        if (notiGuideView != null && notiGuideView.visibility == View.VISIBLE) {
            this.findCachedViewById<NotificationSettingPermissionGuideControllView>(R.id.notiGuideView)?.dismissGuide()
            this.findCachedViewById<NotificationSettingPermissionGuideControllView>(R.id.notiGuideView)?.showGuide()
        }
    }

    fun dismissNotiGuide() {
        val notiGuideView: NotificationSettingPermissionGuideControllView? = this.findCachedViewById(R.id.notiGuideView)
        if (notiGuideView != null && notiGuideView.visibility == View.VISIBLE) {
            this.findCachedViewById<NotificationSettingPermissionGuideControllView>(R.id.notiGuideView)?.dismissGuide()
        }
    }


    /**
     * Looks up a child once and keeps it in viewCache, so a later call with the same id returns
     * the stored view. A null result is stored too, but get then returns null, so the lookup runs
     * again next time. The cast to T is unchecked.
     */
    fun <T : View?> findCachedViewById(id: Int): T? {
        if (this.viewCache == null) {
            this.viewCache = hashMapOf()
        }

        var view1 = this.viewCache!!.get(id) as View?
        if (view1 == null) {
            view1 = this.findViewById(id)
            this.viewCache!!.put(id, view1)
        }

        return view1 as T?
    }
}
