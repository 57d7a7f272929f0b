/*
 * Extends HeaderInterceptor to react to two auth result codes and to make sure a device snid is
 * stored. For codes 10003 and 10004 it clears the saved token, user id and level, then requests
 * the user profile again. When reportUrl gets any URL but the snid one and no snid is stored, it
 * fetches user info synchronously. It then binds the snid to analytics, reports a launch event,
 * uploads the push token and saves the model.
 */
package com.cylerix.android.keepbooster.data.remote

import android.text.TextUtils

import com.android.skyunion.statistics.EventReporter
import com.android.pelrivik.statistics.events.InteractLaunchEvent
import com.cylerix.android.keepbooster.data.KeepBoosterApi
import com.pelrivik.android.base.net.model.ResponseError
import com.cylerix.android.keepbooster.push.PushManager
import com.syvitia.libs.statistics.IggAgent
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.common.UserModel
import com.pelrivik.android.base.interceptor.HeaderInterceptor
import com.pelrivik.android.base.net.model.ResponseModel
import com.pelrivik.android.base.utils.PreferenceHelper

class AuthErrorHandler : HeaderInterceptor() {
    override fun handleResponseCode(code: Int) {
        // 清除本地的token和用户等级
        if (code == 10003) {
            // Both codes run the same steps. The model is saved back only if one exists, but the
            // profile request runs either way.
            val model = UserManager.getUserModel()
            if (model != null) {
                model.token = null
                model.user_id = null
                model.user_level = 0
                UserManager.saveUserModel(model)
            }
            KeepBoosterApi.getInstance().getUserProfile()
        } else if (code == 10004) {
            val model = UserManager.getUserModel()
            if (model != null) {
                model.token = null
                model.user_id = null
                model.user_level = 0
                UserManager.saveUserModel(model)
            }
            KeepBoosterApi.getInstance().getUserProfile()
        }
    }

    /**
     * 获取snid的请求以外，本地没有snid时先同步获取
     */
    override fun reportUrl(url: String) {
        if (url.contains("https://apiserver.app.example/device/getsnid")) {
            return
        }

        // The shared flag lets one caller run the lookup at a time. A caller that loses the
        // compareAndSet skips the lookup and goes on without waiting, and finally always clears
        // the flag.
        if (getInProgress().compareAndSet(false, true)) {
            try {
                val model = UserManager.getUserModel()
                if (model == null || TextUtils.isEmpty(model.snid)) {
                    val result =
                        KeepBoosterApi.getInstance().getUserInfo().execute()
                            .body() as ResponseModel<UserModel?>
                    val createToken = result.data
                    // A missing data field or an empty snid becomes a ResponseError with code 404,
                    // which the catch below only prints.
                    if (createToken == null || TextUtils.isEmpty(createToken.snid)) {
                        val error = ResponseError()
                        error.code = 404
                        error.setMessage("sin is null")
                        throw error
                    }
                    //绑定用户信息
                    IggAgent.getInstance().bindUserId(createToken.snid)
                    EventReporter.reportEvent(InteractLaunchEvent.ofStart())
                    //上报push token
                    val pushToken = PreferenceHelper.getInstance().getString("push_token", null)
                    PushManager.getInstance().uploadToken(pushToken)
                    // Saved last, so if any earlier step throws, no snid is stored and the next
                    // reportUrl call tries the lookup again.
                    UserManager.saveUserModel(createToken)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                getInProgress().set(false)
            }
        }

    }


    override fun getUserId(): String? {
        return UserManager.getUserId()
    }
}
