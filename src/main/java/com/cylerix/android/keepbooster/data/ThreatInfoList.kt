/*
 * Holds a nullable ArrayList of ThreatInfo, null by default; not a data class.
 */
package com.cylerix.android.keepbooster.data

import com.pelrivik.android.base.BaseLocalModel
import java.util.ArrayList

class ThreatInfoList(var list: ArrayList<ThreatInfo>? = null) : BaseLocalModel() {
}
