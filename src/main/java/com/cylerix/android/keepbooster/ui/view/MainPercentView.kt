package com.cylerix.android.keepbooster.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The RAM and storage percent area of the home top (layout_main_top_ram, layout_main_top_rom).
 * Nothing sets a value on it; it takes its place in those layouts and their bindings.
 */
class MainPercentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr)
