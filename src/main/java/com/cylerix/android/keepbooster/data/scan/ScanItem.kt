/*
 * Groups the files found for one package with an optional summary and label. The list itself is
 * fixed, while its contents can change.
 */
package com.cylerix.android.keepbooster.data.scan

import java.io.File

class ScanItem {
   var packageName: String? = null
   val files: ArrayList<File> = arrayListOf()
   var summary: String? = null
   var label: String? = null
}
