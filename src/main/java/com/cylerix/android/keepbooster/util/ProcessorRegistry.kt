/*
 * Shares one replaceable map of image hashers: key 0 is ImageHashProcessor, key 1 is
 * PerceptualImageHasher.
 */
package com.cylerix.android.keepbooster.util

class ProcessorRegistry {

    companion object {
        val TAG: String = javaClass.name

        var processors: HashMap<Int, ImageHasher> = hashMapOf(
                Pair(0, ImageHashProcessor()),
                Pair(1, PerceptualImageHasher())
        )
    }

}
