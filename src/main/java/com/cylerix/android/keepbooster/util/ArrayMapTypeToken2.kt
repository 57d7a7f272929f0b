/*
 * Holds the nested ArrayMap-of-strings type so that fastjson can parse into it despite generic
 * type erasure.
 */
package com.cylerix.android.keepbooster.util

import android.util.ArrayMap
import com.alibaba.fastjson.TypeReference

class ArrayMapTypeToken2 internal constructor() : TypeReference<ArrayMap<String, ArrayMap<String, String>>>() {
}
