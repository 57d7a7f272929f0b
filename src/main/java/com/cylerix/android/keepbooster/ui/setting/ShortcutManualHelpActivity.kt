/*
 * Help screen that fills two text views with shortcut instructions chosen by device maker. OPPO,
 * Vivo, Xiaomi and Huawei are checked in that order, and any other device gets the OPPO texts.
 */
package com.cylerix.android.keepbooster.ui.setting

import android.os.Bundle
import android.widget.TextView
import androidx.annotation.StringRes
import com.android.pelrivik.baseui.BaseActivity
import com.cylerix.android.keepbooster.R
import com.pelrivik.android.base.utils.DeviceUtils

class ShortcutManualHelpActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.ac_shortcut_help
    }

    override fun initData(savedInstanceState: Bundle?) {
        initStatusBar()
        setSubTitleRes(R.string.shortcuts)
        if (DeviceUtils.isOppoDevice()) {
            setContentTexts(R.string.OPPO_Shortcuts_Des1,R.string.OPPO_Shortcuts_Des2)
        } else if (DeviceUtils.isVivoDevice()) {
            setContentTexts(R.string.Vivo_Shortcuts_Des1,R.string.Vivo_Shortcuts_Des2)
        } else if (DeviceUtils.isXiaomiDevice()) {
            setContentTexts(R.string.MI_Shortcuts_Des1,R.string.MI_Shortcuts_Des2)
        } else if(DeviceUtils.isHuaweiDevice()){
            // Huawei passes its strings in reverse, so Des2 fills the first view and Des1 the
            // second.
            setContentTexts(R.string.Huawei_Shortcuts_Des2,R.string.Huawei_Shortcuts_Des1)
        }else {
            setContentTexts(R.string.OPPO_Shortcuts_Des1,R.string.OPPO_Shortcuts_Des2)
        }
    }

    /**
     * Neither lookup uses a safe call, so the layout must contain both tvContent1 and tvContent2.
     */
    fun setContentTexts(@StringRes res1: Int, @StringRes res2: Int) {
        findViewById<TextView>(R.id.tvContent1).setText(res1)
        findViewById<TextView>(R.id.tvContent2).setText(res2)
    }

    override fun initEvents() {
    }

    override fun initView() {
    }

    override fun initListeners() {
    }
}
