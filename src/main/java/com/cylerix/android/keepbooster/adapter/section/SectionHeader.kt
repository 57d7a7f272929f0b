package com.cylerix.android.keepbooster.adapter.section

import com.cylerix.android.keepbooster.adapter.expandable.ExpandableGroup

/**
 * A section header row of a grouped media list: its group.
 */
typealias SectionHeader = ExpandableGroup<*>
