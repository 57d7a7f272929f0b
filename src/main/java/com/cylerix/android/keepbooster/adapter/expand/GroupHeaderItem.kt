package com.cylerix.android.keepbooster.adapter.expand

import com.cylerix.android.keepbooster.adapter.expandable.ExpandableGroup

/**
 * A group row of an expandable list.
 */
typealias GroupHeaderItem = ExpandableGroup<*>
