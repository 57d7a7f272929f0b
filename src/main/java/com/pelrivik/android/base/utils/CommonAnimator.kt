/*
 * RecyclerView item animator that keeps default animations but disables change animations.
 */
package com.pelrivik.android.base.utils

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 *
 * Description: 通用的动画
 */
class CommonAnimator: DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }
}
