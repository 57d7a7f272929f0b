/*
 * Applies a fetched set of four white lists to local storage, then clears the owner's updating
 * flag. Each list follows one rule. If the server marks it latest, the cached copy is saved again
 * only when its localVersion is -1. Otherwise the server copy is saved. Each list is saved with
 * its own type value and a fixed slot number from 1 to 4. A failure only clears the updating flag,
 * leaving the stored lists and last-update time untouched.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteList
import com.cylerix.android.keepbooster.data.net.model.AggregationWhiteListModelData
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

class WhiteListUpdater internal constructor(
        private val adsWhitelistType: Long,
        private val adsPackageWhitelistType: Long,
        private val garbageWhitelistType: Long,
        private val garbagePackageWhitelistType: Long,
        private val owner: ConfigHelper,
        private val cachedLists: HashMap<String, AggregationWhiteList>
) : WhiteListListener {
    override fun onSuccess(whiteListModelData: AggregationWhiteListModelData) {
        // Inside apply, this is the server list; inside run, this is the cached copy. So the
        // latest branch saves local data and the else branch saves the server's.
        whiteListModelData.garbage_package_whitelist.apply {
            if (is_latest) {
                var isGaragePackageWhiteList =
                        (cachedLists["version_garbage_package_whitelist"] as AggregationWhiteList?)
                // A missing cache entry, or any localVersion other than -1, saves nothing for this
                // list.
                if (isGaragePackageWhiteList != null && isGaragePackageWhiteList.localVersion == -1L) {
                    isGaragePackageWhiteList =
                            (cachedLists["version_garbage_package_whitelist"] as AggregationWhiteList?)
                    isGaragePackageWhiteList?.run {
                        ConfigHelper.saveWhiteList(owner, this, garbagePackageWhitelistType, 1)
                    }
                }
            } else {
                ConfigHelper.saveWhiteList(owner, this, garbagePackageWhitelistType, 1)
            }
        }
        // Same rule for garbage_whitelist: slot 2 with garbageWhitelistType.
        whiteListModelData.garbage_whitelist.apply {
            if (is_latest) {
                var isGaragePackageWhiteList =
                        (cachedLists["garbage_whitelist"] as AggregationWhiteList?)
                if (isGaragePackageWhiteList != null && isGaragePackageWhiteList?.localVersion == -1L) {
                    isGaragePackageWhiteList =
                            (cachedLists["garbage_whitelist"] as AggregationWhiteList?)
                    isGaragePackageWhiteList?.run {
                        ConfigHelper.saveWhiteList(owner, this, garbageWhitelistType, 2)
                    }
                }
            } else {
                ConfigHelper.saveWhiteList(owner, this, garbageWhitelistType, 2)
            }
        }
        // Same rule for ads_garbage_package_whitelist: slot 3 with adsPackageWhitelistType.
        whiteListModelData.ads_garbage_package_whitelist.apply {
            if (is_latest) {
                var isGaragePackageWhiteList =
                        (cachedLists["ads_garbage_package_whitelist"] as AggregationWhiteList?)
                if (isGaragePackageWhiteList != null && isGaragePackageWhiteList?.localVersion == -1L) {
                    isGaragePackageWhiteList =
                            (cachedLists["ads_garbage_package_whitelist"] as AggregationWhiteList?)
                    isGaragePackageWhiteList?.run {
                        ConfigHelper.saveWhiteList(owner, this, adsPackageWhitelistType, 3)
                    }
                }
            } else {
                ConfigHelper.saveWhiteList(owner, this, adsPackageWhitelistType, 3)
            }
        }
        // Same rule for ads_garbage_whitelist: slot 4 with adsWhitelistType.
        whiteListModelData.ads_garbage_whitelist.apply {
            if (is_latest) {
                var isGaragePackageWhiteList =
                        (cachedLists["ads_garbage_whitelist"] as AggregationWhiteList?)
                if (isGaragePackageWhiteList != null && isGaragePackageWhiteList?.localVersion == -1L) {
                    isGaragePackageWhiteList =
                            (cachedLists["ads_garbage_whitelist"] as AggregationWhiteList?)
                    isGaragePackageWhiteList?.run {
                        ConfigHelper.saveWhiteList(owner, this, adsWhitelistType, 4)
                    }
                }
            } else {
                ConfigHelper.saveWhiteList(owner, this, adsWhitelistType, 4)
            }
        }
        // The last-update timestamp is written only on success, after all four lists are handled.
        PreferenceHelper.get().put("last_update_aggregation_white_list", TimeUtils.getCurrentTime())
        ConfigHelper.setUpdating(owner, false)
    }

    /**
     * The updating flag is cleared on both the success and failure paths.
     */
    override fun onFailure() {
        ConfigHelper.setUpdating(owner, false)
    }

}
