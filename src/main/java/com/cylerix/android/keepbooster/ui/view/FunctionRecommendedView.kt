/*
 * Recommendation card that decides, once setListData is called, whether the large-file card should
 * appear, and then fills in its icon and texts. showFirstAvailable walks a list of card types from
 * a position, checking a stored open time and a per-index mode ('0' always, '1' first time, '2'
 * once a day). It recurses to the next position, or hides the view when the list runs out. Taps on
 * the card or its button pass viewType and extraData to the listener, throttled by
 * ClickUtils.isFastClick.
 */
package com.cylerix.android.keepbooster.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.BaseApp
import com.pelrivik.android.base.utils.ClickUtils
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.TimeUtils

class FunctionRecommendedView : FrameLayout, View.OnClickListener {
    /**
     * Host set by setListData. When it is finishing, showFirstAvailable and setViewString stop
     * early. When it is null, the card texts are set to null.
     */
    private var activity: BaseActivity? = null
    /**
     * Card type reported on click; it starts as "bigfile" and setViewString replaces it with any
     * non-empty type.
     */
    private var viewType: String = "bigfile"
    /**
     * Passed through to the listener on click; nothing in this class changes it from empty.
     */
    private var extraData: String? = ""

    private var listener: OnRecommendClickListener? = null

    /**
     * Falls back to the application context when none is given. An inflate failure is only printed
     * and construction continues.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context ?: BaseApp.getInstance(), attrs) {
        try {
            val view = LayoutInflater.from(getContext()).inflate(R.layout.view_function_recommended, this)
            view.setOnClickListener(this)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        findViewById<TextView>(R.id.btn_go)?.setOnClickListener(this)
    }

    // Shows the first entry of openList that may be shown, otherwise hides the view
    private fun showFirstAvailable(openList: List<String>, avalibleList: List<String>, position: Int) {
        if (activity?.isFinishing == true) {
            return
        }
        // Past the end of openList no card applies, so the view is hidden; with the one-entry list
        // from setListData this happens at position 1.
        if (openList.size <= position) {
            visibility = View.GONE
            return
        }
        when (openList[position]) {
            "bigfile" -> {
                var shown = false
                // 检查 "bigfile" 是否已经打开过
                openList.forEachIndexed { index, it->
                    if ("bigfile" == it) {
                        // The mode check only runs while the open_time_large_file preference is
                        // still 0, so once a time is stored this branch never shows the card.
                        // avalibleList must be at least as long as openList, because it is indexed
                        // by the same index.
                        val time = PreferenceHelper.getInstance().getLong("open_time_large_file", 0L)
                        if (0L == time) {
                            // 根据当前的value 检查一下他是否需要启动了
                            when (avalibleList[index]) {
                                "0" -> {
                                    shown = true
                                }
                                "1" -> {
                                    // 首次
                                    shown = 0L == time
                                }
                                "2" -> {
                                    // 一天一次
                                    shown = TimeUtils.getDayDiff(time, System.currentTimeMillis()) != 0
                                }
                                else -> {
                                    shown = false
                                }
                            }
                            if (shown) {
                                setViewString("bigfile")
                                visibility = View.VISIBLE
                            }
                        }
                    }
                }
                // If no "bigfile" entry was shown, the next position is tried; recursion depth is
                // bounded by openList.size.
                if (!shown) {
                    showFirstAvailable(openList, avalibleList, position + 1)
                }
            }
            else -> showFirstAvailable(openList, avalibleList, position + 1)
        }
    }

    private fun setViewString(type: String) {
        if (activity?.isFinishing == true) {
            return
        }
        // A non-empty type that is not "bigfile" still becomes viewType, but it leaves the icon
        // and texts unchanged.
        if (com.jalvator.ads.device.AdDataUtil.isNotEmpty(type)) {
            viewType = type
            when (viewType) {
                "bigfile" -> {
                    findViewById<AppCompatImageView>(R.id.iv_icon)?.setImageResource(R.drawable.ic_recommend_5)
                    findViewById<TextView>(R.id.tv_title)?.text = activity?.getString(R.string.HomeV540_cards_three_title)
                    findViewById<TextView>(R.id.tv_desc)?.text = activity?.getString(R.string.HomeV540_cards_three_text)
                    findViewById<TextView>(R.id.btn_go)?.text = activity?.getString(R.string.ScreensaverV545_Using_ToastButton)
                }
            }
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeated taps are dropped.
        if (ClickUtils.isFastClick()) {
            return
        }
        listener?.onRecommendClick(viewType, extraData)

    }

    /**
     * Stores the host and listener before choosing the card, because both helpers read activity.
     * Any exception is swallowed, leaving the view as it was. Example: openList ["bigfile"] with
     * modes ["1","2"] and no stored time gives index 0 mode "1", so the card is shown.
     */
    fun setListData(
        type: String,
        activity: BaseActivity? = null,
        listener: OnRecommendClickListener? = null
    ) {
        this.activity = activity
        this.listener = listener
        try {
            showFirstAvailable(
                listOf("bigfile"), listOf("1", "2"), 0
            )
        } catch (e: Exception) {
        }

    }

    public interface OnRecommendClickListener {
        fun onRecommendClick(type: String, extraData: String?)
    }
}
