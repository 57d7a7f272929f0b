package com.cylerix.android.keepbooster.ui.home

/**
 * The separator that SimplifySpanBuild's markers use, "/" in "[[[#FF477E]/]]7[[[/]]/]]".
 */
class SpecialViewExtra(val separator: String)
