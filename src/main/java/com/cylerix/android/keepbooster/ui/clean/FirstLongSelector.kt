/*
 * Zip combiner that keeps the id and drops the interval tick paired with it.
 */
package com.cylerix.android.keepbooster.ui.clean

import io.reactivex.functions.BiFunction

object FirstLongSelector : BiFunction<Long, Long, Long> {
    override fun apply(t1: Long, t2: Long): Long {
        return t1
    }
}
