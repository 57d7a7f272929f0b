/*
 * Builds the list of risky installed apps and emits it once before completing. Apps come from the
 * install receiver's list. An app is left out only when its installer is whitelisted and also
 * listed among the blacklist's app-store packages. Before emitting, it loads any icon that is
 * missing.
 */
package com.cylerix.android.keepbooster.ui.security

import com.cylerix.android.keepbooster.data.model.AppInfo
import com.cylerix.android.keepbooster.receiver.AppInstallReceiver
import com.cylerix.android.keepbooster.util.AppBlacklist
import com.cylerix.android.keepbooster.util.InstallerWhiteListManager
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.lang.ref.WeakReference
import java.util.ArrayList

object RiskAppSource : ObservableOnSubscribe<ArrayList<AppInfo>> {
    override fun subscribe(emitter: ObservableEmitter<ArrayList<AppInfo>>) {
        val allAppInstalled =
            AppInstallReceiver.getAppInfoList()
        val allRiskApps = ArrayList<AppInfo>()
        // A null list from the receiver gives an empty emission, not an error.
        allAppInstalled?.forEach {
            if (InstallerWhiteListManager.isWhiteListed(it.from)) {
                // whitelisted
                if (!AppBlacklist.getAppStorePackages().contains(it.from)){
                    allRiskApps.add(it)
                }
            } else {
                // not whitelisted
                allRiskApps.add(it)
            }
        }
        allRiskApps.forEach {
            // Icons are held weakly, so any that was never set or has been collected is fetched
            // again before the list goes out.
            if (it.icon?.get() == null) {
                it.icon =
                    WeakReference(
                        AppInstallReceiver
                            .getAppIcon(it.packageName)
                    )
            }
        }
        emitter.onNext(allRiskApps)
        emitter.onComplete()
    }
}
