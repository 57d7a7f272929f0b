package com.cylerix.android.keepbooster.ui.home

import com.app.hubert.guide.core.b
import g.c.a.a.a.a

/**
 * Both callbacks ignore their argument and do nothing.
 */
internal class MainFragmentGuideListener : a {

    override fun a(guide: b?) {
    }

    override fun b(guide: b?) {
    }
}
