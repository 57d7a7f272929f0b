/*
 * Sorts files newest first by last-modified time. A file stamped 2000 against one stamped 1000
 * gives -1, so it sorts ahead, and equal stamps give 0.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import java.io.File

internal object FileModifiedComparator:Comparator<File>{

        public override fun compare(file:File,file2:File):Int{
            if(file.lastModified()>file2.lastModified()){
                return -1
            }
            return if(file.lastModified()<file2.lastModified()) 1 else 0
        }
}
