/*
 * Buckets scanned trash entries of three media kinds into per-day groups for display under date
 * titles. Each function walks its input once and truncates every entry's modifyTime to local
 * midnight, using a Calendar in the default time zone. It then appends the entry to the group
 * whose createTime equals that midnight value, creating the group the first time that day appears.
 * Groups come out in order of first appearance, not sorted by date, and entries within a group
 * keep their input order.
 */
package com.cylerix.android.keepbooster.ui.filerecovery.util

import com.cylerix.android.keepbooster.ui.filerecovery.bean.LocalAudioTrashHasTitleModel
import com.cylerix.android.keepbooster.ui.filerecovery.bean.LocalTrashHasTitleModel
import com.cylerix.android.keepbooster.ui.filerecovery.bean.LocalVedioTrashHasTitleModel
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashAudioBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashImageBean
import com.cylerix.android.keepbooster.ui.filerecovery.bean.TrashVedioBean
import java.util.Calendar

object LocalTrashGrouper {

    /**
     * 按日期对视频列表进行分组
     */
    @JvmStatic
    fun groupVideoByDay(list: List<TrashVedioBean>): ArrayList<LocalVedioTrashHasTitleModel> {
        // Groups are found by a linear filter over this list, so each entry costs one pass over
        // the groups built so far.
        val localVedioTrashList = ArrayList<LocalVedioTrashHasTitleModel>()
        if (list.isNotEmpty()) {
            for (bean in list) {
                // Zero is treated as having no time, so such videos are dropped rather than
                // grouped under the epoch day.
                if (bean.modifyTime != 0L) {
                    val c = Calendar.getInstance()
                    c.timeInMillis = bean.modifyTime
                    // Clearing hour, minute, second and millisecond yields the day key: entries at
                    // 09:15 and 21:40 on the same local day both reduce to that day's 00:00 millis
                    // and share one group.
                    c[Calendar.HOUR_OF_DAY] = 0
                    c[Calendar.SECOND] = 0
                    c[Calendar.MINUTE] = 0
                    c[Calendar.MILLISECOND] = 0
                    val todayStartCal: Calendar = c
                    var afterDay = todayStartCal.timeInMillis // 毫秒

                    // At most one group can match, since a new group is only created when this
                    // filter comes back empty.
                    val resultList = localVedioTrashList.filter { afterDay == it.createTime }
                    if (resultList.isNotEmpty()) {
                        val localVideoRecyclerBean = resultList.first()
                        localVideoRecyclerBean.list.add(bean)
                    } else {
                        // The first entry of a day opens the group, and its midnight value becomes
                        // the group's createTime, the key later entries are compared against.
                        val videoList = ArrayList<TrashVedioBean>()
                        videoList.add(bean)
                        val localVideoRecyclerBean =
                            LocalVedioTrashHasTitleModel(videoList, afterDay)
                        localVedioTrashList.add(localVideoRecyclerBean)
                    }
                }
            }
        }
        return localVedioTrashList
    }

    /**
     * 按日期对图片列表进行分组
     */
    @JvmStatic
    fun groupImageByDay(list: List<TrashImageBean>): ArrayList<LocalTrashHasTitleModel> {
        val normalImageList = ArrayList<LocalTrashHasTitleModel>()
        // Unlike the video and audio versions, any exception here is printed and the groups built
        // up to that point are returned.
        try {
            if (list.isNotEmpty()) {
                for (bean in list) {
                    if (bean.modifyTime != 0L) {
                        val c = Calendar.getInstance()
                        c.timeInMillis = bean.modifyTime
                        c[Calendar.HOUR_OF_DAY] = 0
                        c[Calendar.SECOND] = 0
                        c[Calendar.MINUTE] = 0
                        c[Calendar.MILLISECOND] = 0
                        val todayStartCal: Calendar = c
                        val afterDay = todayStartCal.timeInMillis // 毫秒

                        val modelList = normalImageList.filter { afterDay == it.createTime }
                        if (modelList.isNotEmpty()) {
                            val localVideoRecyclerBean = modelList.first()
                            if (localVideoRecyclerBean != null) {
                                localVideoRecyclerBean.list.add(bean)
                            }
                        } else {
                            val trashImageList = ArrayList<TrashImageBean>()
                            trashImageList.add(bean)
                            val localVideoRecyclerBean =
                                LocalTrashHasTitleModel(trashImageList, afterDay)
                            normalImageList.add(localVideoRecyclerBean)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return normalImageList
    }

    /**
     * 按日期对声音列表进行分组
     */
    @JvmStatic
    fun groupAudioByDay(list: List<TrashAudioBean>): ArrayList<LocalAudioTrashHasTitleModel> {
        val trashAudioList = ArrayList<LocalAudioTrashHasTitleModel>()
        if (list.isNotEmpty()) {
            for (bean in list) {
                // Same day-bucketing as the video function: audio with a zero modifyTime is
                // skipped, and the rest are keyed by their local midnight.
                if (bean.modifyTime != 0L) {
                    val c = Calendar.getInstance()
                    c.timeInMillis = bean.modifyTime
                    c[Calendar.HOUR_OF_DAY] = 0
                    c[Calendar.SECOND] = 0
                    c[Calendar.MINUTE] = 0
                    c[Calendar.MILLISECOND] = 0
                    val todayStartCal: Calendar = c
                    var afterDay = todayStartCal.timeInMillis // 毫秒

                    val resultList = trashAudioList.filter { afterDay == it.createTime }
                    if (resultList.isNotEmpty()) {
                        val localVideoRecyclerBean = resultList.first()
                        localVideoRecyclerBean.list.add(bean)
                    } else {
                        val videoList = ArrayList<TrashAudioBean>()
                        videoList.add(bean)
                        val localVideoRecyclerBean =
                            LocalAudioTrashHasTitleModel(videoList, afterDay)
                        trashAudioList.add(localVideoRecyclerBean)
                    }
                }
            }
        }
        return trashAudioList
    }
}
