/*
 * On connectivity broadcasts, drops ones that ClickUtils.isFastClick flags, then reads the active
 * network on a coroutine. When the network is connected it makes sure the current user has an
 * snid, asking UserDataSync to fetch one when it is missing. Any error in this work, including a
 * failing activeNetworkInfo, is swallowed, so the broadcast never fails.
 */
package com.cylerix.android.keepbooster.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils
import com.cylerix.android.keepbooster.util.UserDataSync
import com.pelrivik.android.base.common.UserManager
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.CoroutineScopes
import kotlinx.coroutines.launch

class NetWorkStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Throttles bursts of network broadcasts through the same fast-click check used elsewhere.
        if (ClickUtils.isFastClick()) {
            return
        }
        CoroutineScopes.getScope().launch {
            try {
                var netType: String?
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                var networkInfo: NetworkInfo? = null
                try {
                    // A failure here leaves networkInfo null, and nothing further happens for this
                    // broadcast.
                    networkInfo = connectivityManager.activeNetworkInfo
                } catch (e: Exception) {
                }

                if (networkInfo != null) {
                    // 是否网络可用
                    if (networkInfo.isConnected) {
                        netType = getNetworkTypeName(networkInfo.type)
                        ensureUserSnid()
                    } else {
                        netType = getNetworkTypeName(networkInfo.type)
                    }
                    when (networkInfo.type) {
                        ConnectivityManager.TYPE_MOBILE -> {
                        }
                        ConnectivityManager.TYPE_WIFI -> {
                        }
                    }
                }
            } catch (th: Throwable) {
            }

        }
    }

    /**
     * Fetches only when there is no current user or its snid is empty, so reconnects after an snid
     * is stored do not fetch again.
     */
    private fun ensureUserSnid() {
        // 确定是否用户信息不全需要更新
        val model = UserManager.getCurrentUser()
        if (model == null || TextUtils.isEmpty(model.snid)) {
            UserDataSync.fetchSnid(UploadCallback())
        }
    }

    /**
     * Mobile and Wi-Fi get a label; any other type keeps the initial empty value.
     */
    private fun getNetworkTypeName(type: Int): String {
        var netType = ""
        // APN类型
        if (type == ConnectivityManager.TYPE_MOBILE) {
            netType = "移动数据网络"
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            netType = "WIFI网络"
        }
        return netType
    }
}
