/*
 * Serializable wrapper that holds a nullable list of AppSpecialTrash, so the list can travel as
 * one serializable value.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import com.cylerix.android.keepbooster.data.model.AppSpecialTrash
import java.io.Serializable
import java.util.ArrayList

data class AppSpecialTrashList(var list: ArrayList<AppSpecialTrash>? = null):Serializable {
}
