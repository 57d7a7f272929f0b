package com.cylerix.android.keepbooster.adapter.holder

import android.content.Context
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.cylerix.android.keepbooster.R
import com.cylerix.android.keepbooster.data.Security
import com.pelrivik.android.base.coustom.view.adapter.BaseHolder

/**
 * The section is chosen by the constructor type, not by the bound data.
 */
class SecurityTitleViewHolder(context: Context?, private val type: Int) : BaseHolder(context) {

    override fun getLayoutId(): Int {
        return 2131558727
    }

    override fun bindData(data: Any?) {
        // Null data skips binding, so the row keeps its layout defaults.
        data as Security? ?: return
        when (type) {
            // If the string lookup throws, a literal English fallback is shown instead.
            6 -> {
                try {
                    findViewById<TextView>(R.id.tv_content)?.text = context.getString(2131756887)
                } catch (e: Exception) {
                    findViewById<TextView>(R.id.tv_content)?.text = "Threats"
                }
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(2131231882)
            }
            // Any exception here is only printed, which can leave the text or icon unset.
            7 -> {
                try {
                    findViewById<TextView>(R.id.tv_content)?.text = context.getString(2131756900)
                    findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(2131231883)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Types 8 and 9 reuse the same title strings that SecurityIgnoreViewHolder shows for
            // types 14 and 15.
            8 -> {
                findViewById<TextView>(R.id.tv_content)?.text = context.getString(2131758601)
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(2131232057)
            }
            9 -> {
                findViewById<TextView>(R.id.tv_content)?.text = context.getString(2131758602)
                findViewById<AppCompatImageView>(R.id.iv_pic)?.setImageResource(2131232058)
            }
        }
    }
}
