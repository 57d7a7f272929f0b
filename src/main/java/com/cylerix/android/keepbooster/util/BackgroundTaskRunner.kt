/*
 * Runs two jobs on a shared pool of five threads. DataSyncTask refreshes the image lists held in
 * SimilarDataCache. SimilarDataSaveTask finds similar photos and stores them as JSON in
 * preferences. Each job has a volatile flag that its run method sets at the start and clears at
 * the end. While a flag is set, the matching start method does not queue that job again.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.data.SimilarDataCache
import com.cylerix.android.keepbooster.data.SimilarGroups
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.pelrivik.android.base.utils.PreferenceHelper
import java.util.concurrent.Executors

object BackgroundTaskRunner {
    private val executor = Executors.newFixedThreadPool(5)

    @Volatile
    private var similarDataSaving = false

    @Volatile
    private var dataSyncing = false

    fun startDataSync(){
        if (!dataSyncing) {
            try {
                // execute can throw, for example RejectedExecutionException once the pool is shut
                // down; the error is printed and no sync is queued.
                executor.execute(DataSyncTask)
            }catch(e:Exception){
                e.printStackTrace()
            }catch(e:OutOfMemoryError){
                e.printStackTrace()
            }catch(e: Throwable){
                e.printStackTrace()
            }
        }
    }

    fun startSimilarDataSave() {
        if (!similarDataSaving) {
            try {
                executor.execute(SimilarDataSaveTask)
            }catch(e:Exception){
                e.printStackTrace()
            }catch(e:OutOfMemoryError){
                e.printStackTrace()
            }
        }
    }

    object SimilarDataSaveTask:Runnable{
        override fun run() {
            similarDataSaving = true
            val map = findSimilarPhotos()
            var  uniqueStringList = SimilarGroups()
            uniqueStringList.groups = map
            // With LOWER_CASE_WITH_UNDERSCORES, a field named groups is written unchanged, while a
            // camelCase field such as similarGroups would appear as similar_groups in the stored
            // JSON.
            var gson: Gson = GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
            var strGson: String? = null
            try {
                strGson = gson.toJson(uniqueStringList)
            } catch (t: Throwable) {
                // a failed serialization stores null
            }
            PreferenceHelper.getInstance().putString("similar_data", strGson)
            similarDataSaving = false
        }
    }

    object DataSyncTask:Runnable{

        override fun run() {
            dataSyncing = true
            // The five SimilarDataCache fields are replaced one after another, so until the task
            // ends, readers can see new values in the earlier fields beside old values in the
            // later ones.
            SimilarDataCache.screenshots = getScreenshots()
            SimilarDataCache.files = collectSdCardImages()
            SimilarDataCache.cacheImages = getCacheImages()
            SimilarDataCache.thumbnailFiles = getThumbnailFiles()
            SimilarDataCache.similarGroups = findDuplicateImages()
            dataSyncing = false
        }
    }

}
