package com.cylerix.android.keepbooster.ui.depthclean

import com.cylerix.android.keepbooster.data.model.IntelligentInfo
import com.cylerix.android.keepbooster.util.ListDividerDecoration

internal object ItemFilter:ListDividerDecoration.DividerFilter{

        /**
         * A divider is drawn for item types below 10 and for the ad type.
         */
        public override fun shouldDraw(i:Int,i2:Int):Boolean{
            return i2<10||i2==IntelligentInfo.Companion.ITEM_TYPE_AD
        }

}
