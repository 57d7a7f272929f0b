/*
 * A process-wide slot for one scan result, separate from CleanResultCache.result.
 */
package com.cylerix.android.keepbooster.ui.imageclean

import com.cylerix.android.keepbooster.data.scan.ScanCache

object CleanResultHolder {
    var result: ScanCache? = null
}
