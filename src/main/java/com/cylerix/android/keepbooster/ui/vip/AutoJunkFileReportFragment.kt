/*
 * Shows the stored total of automatically cleaned junk and a per-day average. initData reads the
 * total from preferences and splits it with CleanUnitUtil into a number and a unit, shown in
 * separate views. It then divides the total by the stored day count to fill the description text.
 */
package com.cylerix.android.keepbooster.ui.vip

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.formatStorageNumber
import com.android.pelrivik.baseui.BaseFragment
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.PreferenceHelper
import com.pelrivik.android.base.utils.CleanUnitUtil

/**
 * Description：自动清理 手机垃圾量总结
 */
class AutoJunkFileReportFragment: BaseFragment() {

    override fun initView(inflateView: View?, savedInstanceState: Bundle?) {
        hideStatusBarView()
        hideTitleBar()
    }

    override fun getLayoutId(): Int {
        return 2131558649
    }

    override fun initData() {
        val size = PreferenceHelper.getInstance().getLong("auto_junk_file_size", 0)
        val storageSize = CleanUnitUtil.getStorageSize(size)
        view!!.findViewById<TextView>(R.id.tv_size).text = formatStorageNumber(storageSize)
        view!!.findViewById<TextView>(R.id.tv_unit).text = storageSize.unit
        // This is integer division: a total of 1000 over 3 days gives 333, and the default day
        // count of 1 leaves the total unchanged.
        val storageSizeOfDay = CleanUnitUtil.getStorageSize(size / PreferenceHelper.getInstance().getInt("auto_junk_file_day", 1))
        view!!.findViewById<TextView>(R.id.tv_desc)?.let {
            it.text = getString(2131756943, formatStorageNumber(storageSizeOfDay) + storageSizeOfDay.unit)
        }
    }

    override fun initListener() {
    }

}
