/*
 * Describes one row of a multi-type list: the type field, returned by getItemType, picks the row's
 * layout, and getSpanSize tells a grid how many columns the row takes. Group rows carry a title,
 * total and selected sizes, counts and child items. The secondary constructors build titled rows
 * of a given type or group headers with sizes.
 */
package com.cylerix.android.keepbooster.data.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 列表展示Item实体
 *
 */
class IntelligentInfo @JvmOverloads constructor(
        var type: Int = ITEM_TYPE_GROUP
) : MultiItemEntity {
    override fun getItemType(): Int = type

    companion object {
        val ITEM_TYPE_GROUP = 1
        val ITEM_TYPE_APK = 2
        val ITEM_TYPE_PHOTO_LIST = 3
        val ITEM_TYPE_SCREENSHOT_LIST = 4
        val ITEM_TYPE_VIDEO_LIST = 5
        val ITEM_TYPE_VOICE_LIST = 6
        val ITEM_TYPE_ITEM_TITLE = 7
        val ITEM_TYPE_MORE_RECOMMEND = 8
        val ITEM_TYPE_ITEM_BUTTON = 9
        val ITEM_TYPE_AD = 10
        val ITEM_TYPE_AD2 = 11

        val ITEM_STATUS_EMPTY = 0
        val ITEM_STATUS_SECTION = 1
        val ITEM_STATUS_ALL = 2
    }

    var maxSpanSize = 4

    /**
     *  Span size in a GridLayoutManager: 1 for photo, screenshot and video items, otherwise maxSpanSize
     */
    fun getSpanSize(): Int {
        // With the default maxSpanSize of 4, photo, screenshot and video rows take one column
        // each, so four fit per row, while every other type fills a whole row.
        return if (itemType == ITEM_TYPE_PHOTO_LIST || itemType == ITEM_TYPE_SCREENSHOT_LIST || itemType == ITEM_TYPE_VIDEO_LIST) {
            1
        } else {
            maxSpanSize
        }
    }

    /**
     * group title
     */
    var title = ""
    var selectSize = 0L
    var totalSize = 0L

    var groupType = 0
    var isStatus = ITEM_STATUS_EMPTY
    var totalCount = 0
    var moreDataCount = 0

    var list: List<IntelligentInfo> = java.util.ArrayList()

    var moreRecommendType = 0

    var rewardADTotalSize = 0L

    var data: Any? = null

    /**
     * Runs the primary constructor with the group type, then overwrites type; ad rows get
     * selectSize zero.
     */
    constructor(title: String, itemType: Int):this(){
        this.title = title
        this.type = itemType
        if(this.itemType == ITEM_TYPE_AD || this.itemType == ITEM_TYPE_AD2){
            selectSize = 0
        }
    }
    constructor(title: String, totalSize: Long, selectSize: Long):this(){
        this.title = title
        this.totalSize = totalSize
        this.selectSize = selectSize
    }
}
