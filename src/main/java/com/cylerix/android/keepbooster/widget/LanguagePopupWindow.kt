/*
 * A full-screen popup that lists every entry of Language$LANGUAGE.LANGUAGES except the current
 * language, whose display name appears in a header. Each list row shows a check icon when its
 * position equals selectedPosition. A tap on a row goes through LanguageItemClickListener, which
 * updates selectedPosition, refreshes the adapter and calls listener with the row view and that
 * language's upload locale. The caller must assign listener before any row is tapped. Releasing a
 * touch outside the pop_layout bounds dismisses the window.
 */
package com.cylerix.android.keepbooster.widget

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cylerix.android.keepbooster.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelrivik.android.base.language.`Language$LANGUAGE`
import com.pelrivik.android.base.language.LanguageConfig
import com.pelrivik.android.base.language.LanguageUtils

class LanguagePopupWindow constructor(mContext: Context) : PopupWindow() {

    private val languages = arrayListOf<LanguageConfig>()
    private val contentView: View
    private val currentLanguageView: TextView
    internal val adapter: LanguageAdapter
    /**
     * -1 means no row is checked. Positions index the filtered list, not LANGUAGES.
     */
    internal var selectedPosition: Int = -1
    lateinit var listener: (View, String) -> Unit

    init {
        val currLanguage = LanguageUtils.getLanguageInfo()
        `Language$LANGUAGE`.LANGUAGES.forEach { config ->
            if(currLanguage?.getUploadLocal() != config.key) {
                languages.add(config.value)
            }
        }
        contentView = LayoutInflater.from(mContext).inflate(R.layout.popup_language_list, null)
        currentLanguageView = contentView.findViewById<TextView>(R.id.tvCurrentLanguage)
        val recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_languages)
        val layoutManager = LinearLayoutManager(mContext)
        currentLanguageView.text = currLanguage?.getSettingDisplayName()
        recyclerView.layoutManager = layoutManager
        adapter = LanguageAdapter(languages)
        recyclerView.adapter = adapter

        setOutsideTouchable(true)
        // The touch listener dismisses the popup only on ACTION_UP and only when the touch lands
        // past any edge of pop_layout, e.g. above its top or right of its right.
        contentView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val height = contentView.findViewById<View>(R.id.pop_layout).top
                val bottom = contentView.findViewById<View>(R.id.pop_layout).bottom
                val right = contentView.findViewById<View>(R.id.pop_layout).right
                val left = contentView.findViewById<View>(R.id.pop_layout).left
                val y = event.y.toInt()
                val x = event.x.toInt()
                if (event.action == MotionEvent.ACTION_UP) {
                    when {
                        y > bottom -> dismiss()
                        y < height -> dismiss()
                        x < left -> dismiss()
                        x > right -> dismiss()
                    }
                }
                // Returning true consumes every touch on the content view, including those inside
                // the panel.
                return true
            }
        })
        setContentView(contentView)
        // Both dimensions are MATCH_PARENT, so the content view covers the screen and the area
        // outside pop_layout can catch the outside taps.
        height = ViewGroup.LayoutParams.MATCH_PARENT
        width = ViewGroup.LayoutParams.MATCH_PARENT
        setOnDismissListener(object : PopupWindow.OnDismissListener {
            override fun onDismiss() {
                dismiss()
            }
        })
        animationStyle = R.style.SlideFromDownAnimation
        // A transparent background drawable is set together with outside-touchable and focusable,
        // so the popup takes focus while shown.
        setBackgroundDrawable(ColorDrawable(0))
        isOutsideTouchable = true
        isFocusable = true
    }

    /**
     * Clears the check mark from every row, e.g. before the popup is shown again.
     */
    fun resetSelection() {
        selectedPosition = -1
        adapter.notifyDataSetChanged()
    }

    inner class LanguageAdapter(data: List<LanguageConfig>) :
        BaseQuickAdapter<LanguageConfig, BaseViewHolder>(R.layout.item_pop_language, data) {

        internal val owner: LanguagePopupWindow
            get() = this@LanguagePopupWindow

        override fun convert(helper: BaseViewHolder?, item: LanguageConfig?) {
            val position = helper?.adapterPosition
            helper?.setText(R.id.tv_language, item?.getSettingDisplayName())
            // A row is unchecked when it has no position or its position differs from
            // selectedPosition. Only the single matching row gets the selected icon.
            if(position == null || position != selectedPosition) {
                helper?.getView<ImageView>(R.id.iv_checked)?.setImageDrawable(
                    AppCompatResources.getDrawable(mContext, R.drawable.cm_ic_not_selected))
            } else {
                helper?.getView<ImageView>(R.id.iv_checked)?.setImageDrawable(
                    AppCompatResources.getDrawable(mContext, R.drawable.commonui_ic_select))
            }
            // A new listener is attached on every bind, capturing the position current at bind
            // time.
            helper?.itemView?.setOnClickListener(
                LanguageItemClickListener(
                    this@LanguageAdapter,
                    position,
                    helper,
                    item))
        }

    }

}
