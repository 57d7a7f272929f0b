package com.cylerix.android.keepbooster.ui.vip

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

/**
 * Captures the generic type ArrayList<SetTimeItem> so Gson can parse the stored slot list with its
 * element type.
 */
class AutoSetItemListType : TypeToken<ArrayList<SetTimeItem>>()
