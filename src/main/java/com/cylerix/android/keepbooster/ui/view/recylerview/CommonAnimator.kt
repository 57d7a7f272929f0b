/*
 * Item animator that keeps the default animations but turns off change animations.
 */
package com.cylerix.android.keepbooster.ui.view.recylerview

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * Description：关闭recycleView的item变更动画
 */
class CommonAnimator: DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }

}
