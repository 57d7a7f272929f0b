/*
 * Holds the state of one image in a photo enhancement list: selection, original path, name, size,
 * type and dimensions, whether to keep the original, related files, and the chosen quality config,
 * MIDDLE by default.
 */
package com.cylerix.android.keepbooster.data.model

import com.cylerix.android.keepbooster.ui.photoimprove.PhotoImproveConfig
import java.io.File

class PhotoImproveInfo {
    /**
     * 是否选中
     */
    var isChoose = false
    /**
     * 原图路径
     */
    var imagePath: String? = null
    /**
     * 原图名称
     */
    var name: String? = null
    /**
     * 原图大小
     */
    var sizeStr: String? = null
    var length: Long = 0
    /**
     * 原图类型
     */
    var imageType = ""
    /**
     * 原图宽高
     */
    var imageWidth = 0
    var imageHeight = 0

    /**
     * 是否保留原图
     */
    var isSaveOriginal = false

    var subFileList = ArrayList<File>()

    /**
     * 画质类型
     */
    var config = PhotoImproveConfig.MIDDLE

}
