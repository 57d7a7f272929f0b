/*
 * Gson type token that keeps the SetTimeItem element type of a stored list.
 */
package com.cylerix.android.keepbooster.ui.vip.schedule

import com.cylerix.android.keepbooster.ui.vip.SetTimeItem
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

internal class ScheduleListType : TypeToken<ArrayList<SetTimeItem>>()
