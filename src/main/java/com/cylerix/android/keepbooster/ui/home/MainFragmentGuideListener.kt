/*
 * Guide show and remove callbacks that both do nothing and accept a null controller.
 */
package com.cylerix.android.keepbooster.ui.home

import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener

internal class MainFragmentGuideListener : OnGuideChangedListener {

    override fun onShowed(guide: Controller?) {
    }

    override fun onRemoved(guide: Controller?) {
    }
}
