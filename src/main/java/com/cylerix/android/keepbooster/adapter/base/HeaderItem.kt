package com.cylerix.android.keepbooster.adapter.base

import com.cylerix.android.keepbooster.adapter.expandable.ExpandableGroup

/**
 * A header row of a grouped media list: its group.
 */
typealias HeaderItem = ExpandableGroup<*>
