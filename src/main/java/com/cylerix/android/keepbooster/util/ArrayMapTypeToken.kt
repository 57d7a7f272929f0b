/*
 * A fastjson type token that keeps the nested ArrayMap<String, ArrayMap<String, List<String>>>
 * generics available at parse time.
 */
package com.cylerix.android.keepbooster.util

import android.util.ArrayMap
import com.alibaba.fastjson.TypeReference

public class ArrayMapTypeToken : TypeReference<ArrayMap<String, ArrayMap<String, List<String>>>> {
    internal constructor() : super()
}
