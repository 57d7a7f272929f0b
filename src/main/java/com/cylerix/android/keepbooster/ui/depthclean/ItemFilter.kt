/*
 * Decides which list rows get a divider. Any view type below 10 passes, and so does the ad item
 * type: type 3 draws, and type 12 draws only if it equals the ad type.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.cylerix.android.keepbooster.util.ListDividerDecoration

internal object ItemFilter:ListDividerDecoration.DividerFilter{

        public override fun shouldDraw(position:Int,viewType:Int):Boolean{
            return viewType<10||viewType==IntelligentInfo.Companion.ITEM_TYPE_AD
        }

}
