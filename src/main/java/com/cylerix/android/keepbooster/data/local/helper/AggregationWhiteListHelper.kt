/*
 * Keeps path whitelists in a local database, one row set per category chosen by the type
 * constants, and reads each category's version from preferences. insertWhiteList replaces a
 * category's rows in one transaction, deleting all rows of that type before inserting;
 * getWhiteList returns only the paths of rows of a type. Public database methods swallow errors,
 * so a failed write keeps the old rows and a failed read returns an empty list.
 */
package com.cylerix.android.keepbooster.data.local.helper

import com.cylerix.android.keepbooster.data.local.AggregationWhitelistModelDao
import com.cylerix.android.keepbooster.data.model.AggregationWhitelistModel
import com.pelrivik.android.base.utils.PreferenceHelper

class AggregationWhiteListHelper {

    private var daoManager: DaoManager? = DaoManager.getInstance()

    companion object {
        const val TYPE_GARBAGE_PACKAGE_WHITELIST = 1
        const val TYPE_GARBAGE_WHITELIST          = 2
        const val TYPE_ADS_GARBAGE_PACKAGE_WHITELIST = 3
        const val TYPE_ADS_GARBAGE_WHITELIST = 4
    }

    fun getGarbagePackageWhiteListVersion(): Long? {
        return PreferenceHelper.getInstance().getLong("version_garbage_package_whitelist",-1)
    }
    fun getGarbageWhiteListVersion(): Long? {
        return PreferenceHelper.getInstance().getLong("garbage_whitelist",-1)
    }
    fun getAdsGarbagePackageWhiteListVersion(): Long? {
        return PreferenceHelper.getInstance().getLong("ads_garbage_package_whitelist",-1)
    }
    fun getAdsGarbageWhiteListVersion(): Long? {
        return PreferenceHelper.getInstance().getLong("ads_garbage_whitelist",-1)
    }

    fun insertWhiteList(list: ArrayList<AggregationWhitelistModel>, type:Int) {
        try {
            daoManager?.daoSession?.runInTx {
                try {
                    deleteWhiteListAll(type)
                    getAggregationWhitelistModelDao()?.insertOrReplaceInTx(list)
                } catch (th: Throwable) {
                    th.printStackTrace()
                    throw th
                }
            }
        } catch (th: Throwable) {
        }
    }


    fun getWhiteList(type: Int): ArrayList<String> {
        try {
            val aggregationWhitelistModelDao = getAggregationWhitelistModelDao()
            val queryBuilder = aggregationWhitelistModelDao?.queryBuilder()
            // Null when the DAO or builder is unavailable; the forEach below then adds nothing and
            // an empty list is returned.
            val list = aggregationWhitelistModelDao?.let {queryBuilder?.let { builder -> builder.where(AggregationWhitelistModelDao.Properties.Type.eq(type) ); builder.list() } }


            val data = ArrayList<String>()
            list?.forEach {
                data.add(it.path)
            }
            return data
        } catch (e: Throwable) {

        }
        return arrayListOf()
    }


    private fun deleteWhiteListAll(type: Int) {
        try {
            // Deletes in SQL without detaching entities already loaded into the session's identity
            // scope.
            getAggregationWhitelistModelDao()?.queryBuilder()?.let { it.where(AggregationWhitelistModelDao.Properties.Type.eq(type) ); it.buildDelete()?.executeDeleteWithoutDetachingEntities() }
        } catch (e: Throwable) {
        }

    }

    private fun getAggregationWhitelistModelDao(): AggregationWhitelistModelDao? {
        return daoManager?.daoSession?.aggregationWhitelistModelDao
    }



}
