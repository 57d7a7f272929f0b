/*
 * Serializable wrapper around a nullable, mutable list of Media.
 */
package com.cylerix.android.keepbooster.ui.special.clean

import com.cylerix.android.keepbooster.bean.Media
import java.io.Serializable

data class MediaList(var list: ArrayList<Media>? = null) : Serializable
