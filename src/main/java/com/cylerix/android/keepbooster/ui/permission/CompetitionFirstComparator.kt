/*
 * Orders apps so that competition entries come before all others.
 */
package com.cylerix.android.keepbooster.ui.permission

import com.cylerix.android.keepbooster.data.DangerousPermissionsApp

class CompetitionFirstComparator : Comparator<DangerousPermissionsApp> {
    override fun compare(item1: DangerousPermissionsApp, item2: DangerousPermissionsApp): Int {
        val comparison1 = !item1.isCompetition
        val comparison2 = !item2.isCompetition
        // Negation turns competition into false, and false sorts first, so a competition item
        // against another returns negative.
        return compareValues(comparison1, comparison2)
    }
}
