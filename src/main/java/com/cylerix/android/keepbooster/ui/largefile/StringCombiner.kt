/*
 * Zip combiner: keeps the path from the first source and drops the interval tick.
 */
package com.cylerix.android.keepbooster.ui.largefile

import io.reactivex.functions.BiFunction

object StringCombiner : BiFunction<Any, Any, Any> {

    override fun apply(t1: Any, t2: Any): Any {
        val path = t1 as String?
        val count = t2 as Long?
        return path ?: ""
    }

}
