/*
 * Picks one of two fixed recommendation cards at random, avoiding some repeats of the previous
 * pick.
 */
package com.cylerix.android.keepbooster.util

import com.cylerix.android.keepbooster.R
import java.util.Random

object RecommendPicker {

    /**
     * A value of 0 is read as no earlier pick, so after index 0 is returned, the next pick is
     * unrestricted.
     */
    private var lastRecommendIndex = 0

    private var recommendItems = ArrayList<ZoomBean>()

    init {
        recommendItems.add(ZoomBean(R.mipmap.icon_showrecord, R.string.cn_show_record, R.string.new_cn_show_record_desc, 1))
        recommendItems.add(ZoomBean(R.mipmap.icon_accelerate, R.string.cn_accelerate, R.string.new_cn_accelerate_desc, 2))
    }

    @JvmStatic
    fun next(): ZoomBean {
        var nextIndex = Random().nextInt(recommendItems.size)
        if (lastRecommendIndex == 0) {
            lastRecommendIndex = nextIndex
        } else {
            // With two items, a repeat draw of index 1 loops until 0 comes up, so index 1 is never
            // returned twice in a row.
            if (nextIndex == lastRecommendIndex) {
                while(true){
                    nextIndex = Random().nextInt(recommendItems.size)
                    if (nextIndex != lastRecommendIndex) {
                        lastRecommendIndex = nextIndex
                        break
                    }
                }

            } else {
                lastRecommendIndex = nextIndex
            }
        }

        return recommendItems[lastRecommendIndex]
    }
}
