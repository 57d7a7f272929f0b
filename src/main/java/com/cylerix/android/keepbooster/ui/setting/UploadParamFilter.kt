package com.cylerix.android.keepbooster.ui.setting

import com.cylerix.android.keepbooster.util.SignParamsProvider

/**
 * Leaves apply_token, file_key and name out of signing and adds no extra parameters.
 */
class UploadParamFilter : SignParamsProvider {
    // 跳过不参与签名的参数
    override fun shouldSkipKey(key: String): Boolean {
        return key == "apply_token" || key == "file_key" || key == "name"
    }

    override fun getExtraParams(): Map<String, String>? = null
}
