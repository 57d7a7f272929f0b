/*
 * Contract that turns an image file path into a hash string; PerceptualImageHasher implements it.
 */
package com.cylerix.android.keepbooster.util

interface ImageHasher {

    fun hash(imagePath: String): String
}
