/*
 * A click listener whose onClick does nothing, shared as one object.
 */
package com.cylerix.android.keepbooster.ui.photoimprove

import android.view.View

internal object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
