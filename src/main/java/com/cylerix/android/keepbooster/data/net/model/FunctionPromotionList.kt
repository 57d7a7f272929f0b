/*
 * Holds one function promotion entry, with its text, rule and trigger fields. The fields stay 0 or
 * null until assigned.
 */
package com.cylerix.android.keepbooster.data.net.model

import com.pelrivik.android.base.BaseLocalModel

class FunctionPromotionList : BaseLocalModel() {

    var id: Int = 0

    var type: String? = null

    var content: String? = null

    var title: String? = null

    var rule: String? = null

    var function_id: String? = null

    //按钮文案
    var button_text: String? = null

    var trigger_rule: Int = 0
}
