package com.cylerix.android.keepbooster.ui.home

import g.c.a.a.a.b

internal object MainFragmentDialogListener : b {
    /**
     * Every index is ignored; no action is taken.
     */
    override fun a(index: Int) {
    }
}
