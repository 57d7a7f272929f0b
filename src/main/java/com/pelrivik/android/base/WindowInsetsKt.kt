/*
 * Makes a ViewGroup pass each window insets it receives to every child, then return those insets
 * unchanged.
 */
package com.pelrivik.android.base

import android.view.ViewGroup

/**
 * 处理子View windows insets接口
 */
fun ViewGroup.handleChildWIDispatch(){
    setOnApplyWindowInsetsListener { _, insets ->
        for (i in 0 until childCount){
            getChildAt(i).dispatchApplyWindowInsets(insets)
        }
        insets
    }
}
