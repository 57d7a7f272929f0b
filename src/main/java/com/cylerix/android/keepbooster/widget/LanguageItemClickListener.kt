/*
 * Handles a tap on one language row: it records the row's position as the popup's selection,
 * redraws the list, and then reports the chosen language through the popup's listener.
 */
package com.cylerix.android.keepbooster.widget

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.language.LanguageConfig

class LanguageItemClickListener constructor(
    private val adapter: LanguagePopupWindow.LanguageAdapter,
    private val position: Int?,
    private val holder: BaseViewHolder?,
    private val language: LanguageConfig?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null position is stored as 0, which marks the first row as checked.
        adapter.owner.selectedPosition = position ?: 0
        adapter.owner.adapter.notifyDataSetChanged()
        // The callback fires only when both the item view and the language's upload locale are
        // non-null. The popup's lateinit listener must be set by then, or the access throws
        // UninitializedPropertyAccessException.
        holder?.itemView?.let { view ->
            language?.getUploadLocal()?.let {
                adapter.owner.listener(view,
                    it)
            }
        }
    }

}
