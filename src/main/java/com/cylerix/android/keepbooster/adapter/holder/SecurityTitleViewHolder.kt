/*
 * Binds a section-header row whose text and icon are chosen by the type passed to the constructor,
 * 6 to 9, not by the bound data; the Security argument only has to be non-null. Any other type
 * value leaves tv_content and iv_pic unchanged.
 */
package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

class SecurityTitleViewHolder(context: Context?, private val type: Int) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return R.layout.item_security_title
    }

    override fun bindData(data: Any?) {
        // A null argument returns before any view is touched; a non-Security value throws
        // ClassCastException.
        data as Security? ?: return
        when (type) {
            6 -> {
                // If the string lookup throws, the literal "Threats" is shown instead and the icon
                // is still set afterwards.
                try {
                    findViewById<TextView>(R.id.tv_content)?.text = context.getString(R.string.security_title_content)
                } catch (e: Exception) {
                    findViewById<TextView>(R.id.tv_content)?.text = "Threats"
                }
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(R.drawable.ic_security_threat)
            }
            7 -> {
                // Text and icon share one try, so an exception while setting the text is printed
                // and leaves the icon unset.
                try {
                    findViewById<TextView>(R.id.tv_content)?.text = context.getString(R.string.security_title_content_2)
                    findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(R.drawable.ic_security_safe)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Types 8 and 9 reuse the title strings that SecurityIgnoreViewHolder shows for risk
            // types 14 and 15, and have no try, so a failure here reaches the caller.
            8 -> {
                findViewById<TextView>(R.id.tv_content)?.text = context.getString(R.string.security_ignore_title_9)
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(R.drawable.img_security_title_8)
            }
            9 -> {
                findViewById<TextView>(R.id.tv_content)?.text = context.getString(R.string.security_ignore_title_10)
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(R.drawable.img_security_title_9)
            }
        }
    }
}
