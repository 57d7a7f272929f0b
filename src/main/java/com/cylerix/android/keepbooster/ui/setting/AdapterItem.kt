/*
 * Base type for the feedback image list rows, each supplying its own view type.
 */
package com.cylerix.android.keepbooster.ui.setting

import com.chad.library.adapter.base.entity.MultiItemEntity

sealed class AdapterItem : MultiItemEntity {

}
