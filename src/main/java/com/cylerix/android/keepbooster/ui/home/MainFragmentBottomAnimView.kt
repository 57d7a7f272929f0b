package com.cylerix.android.keepbooster.ui.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.cylerix.android.keepbooster.databinding.ViewMainFragmentBottomAnimBinding

/**
 * Bottom decoration of the home tab (layout_main_bottom's lottie_bom): it holds the rain and
 * rocket images of view_main_fragment_bottom_anim.
 */
class MainFragmentBottomAnimView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's views are children of this FrameLayout as
     * soon as it is built.
     */
    val binding: ViewMainFragmentBottomAnimBinding =
        ViewMainFragmentBottomAnimBinding.inflate(LayoutInflater.from(context), this, true)
}
