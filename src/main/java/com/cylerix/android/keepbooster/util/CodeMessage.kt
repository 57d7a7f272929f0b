/*
 * Holds a nullable numeric code and a nullable message together.
 */
package com.cylerix.android.keepbooster.util

class CodeMessage(val code: Int?, val message: String?)
