/*
 * Carries the List<String> type so that fastjson can deserialize a JSON string array despite
 * erasure.
 */
package com.cylerix.android.keepbooster.util

import com.alibaba.fastjson.TypeReference

class StringListTypeToken internal constructor() : TypeReference<List<String>>() {
}
