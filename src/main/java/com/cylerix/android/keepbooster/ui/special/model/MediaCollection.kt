package com.cylerix.android.keepbooster.ui.special.model

import com.cylerix.android.keepbooster.bean.Media

/**
 * The media of one social-app page that a progress dialog works on: the chosen items (delete,
 * recover), the items to collect, and the page type that the collect command reports.
 */
class MediaCollection(selected: List<Media>, collect: List<Media>, private val collectType: Int) {

    /**
     * The lists are held as passed, not copied, so any later change the caller makes to them shows
     * through here.
     */
    private val selectedList: List<Media> = selected
    private val collectList: List<Media> = collect

    fun getSelectedMedia(): List<Media> = selectedList

    fun getCollectMedia(): List<Media> = collectList

    fun getCollectType(): Int = collectType
}
