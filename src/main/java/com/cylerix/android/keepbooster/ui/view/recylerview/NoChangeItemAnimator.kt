/*
 * Uses the default item animations but turns off change animations, so rows that are updated
 * rebind in place.
 */
package com.cylerix.android.keepbooster.ui.view.recylerview

import androidx.recyclerview.widget.DefaultItemAnimator

class NoChangeItemAnimator : DefaultItemAnimator() {
    init {
        setSupportsChangeAnimations(false)
    }
}
