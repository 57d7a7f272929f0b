package com.cylerix.android.keepbooster.ui.view.recylerview

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Vertical grid layout manager with the given number of columns, the grid counterpart of
 * CommonLinearManager for the media and file choosers.
 */
class CommonGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
