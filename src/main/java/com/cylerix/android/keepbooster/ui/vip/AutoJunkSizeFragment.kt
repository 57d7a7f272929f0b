/*
 * Shows how much junk the automatic clean has removed. It reads a total size and a day count from
 * preferences, turns each into a number plus unit through CleanUnitUtil, and fills three text
 * views looked up through a lazily built view cache.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.CleanUnitUtil
import com.pelrivik.android.base.utils.PreferenceHelper
import androidx.constraintlayout.motion.widget.formatStorageNumber

class AutoJunkSizeFragment : BaseFragment() {
    override fun getLayoutId(): Int {
        return R.layout.layout_vip_fragment_auto_junk_size
    }

    override fun initView(view: View?, savedInstanceState: Bundle?) {
        hideTitleBar()
        hideStatusBarView()
    }

    override fun initListener() {
    }

    override fun initData() {
        val size = PreferenceHelper.getInstance().getLong("auto_junk_file_size", 0L)
        val cleanUnit = CleanUnitUtil.getStorageSize(size)
        (getCachedView(R.id.tv_size) as TextView).text = formatStorageNumber(cleanUnit)
        (getCachedView(R.id.tv_unit) as TextView).text = cleanUnit.unit

        // The daily average is the total divided by the stored day count, which defaults to 1; for
        // example, a total of 600 over 3 days gives 200 before unit conversion.
        val interval = PreferenceHelper.getInstance().getInt("auto_junk_file_day", 1)
        val unit = CleanUnitUtil.getStorageSize(size / interval)
        getCachedView(R.id.tv_desc)?.apply {
            this as TextView
            text = getString(R.string.get_average, formatStorageNumber(unit) + unit.unit)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCachedViews()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun clearCachedViews() {
        viewCache?.clear()
    }

    /**
     * Caches each lookup by id. A missing or null entry is looked up again, and without a root
     * view it returns null and caches nothing.
     */
    open fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = this.view ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }
}
