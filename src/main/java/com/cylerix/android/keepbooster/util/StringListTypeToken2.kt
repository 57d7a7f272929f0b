/*
 * Gson type token that captures LinkedList<String>, so generic deserialization keeps the element
 * type.
 */
package com.cylerix.android.keepbooster.util

import com.google.gson.reflect.TypeToken
import java.util.LinkedList

class StringListTypeToken2 : TypeToken<LinkedList<String>>()
