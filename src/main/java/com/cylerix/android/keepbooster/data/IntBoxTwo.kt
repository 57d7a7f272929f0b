/*
 * Holds an Int given to the constructor, publicly readable and privately settable, with no other
 * behavior.
 */
package com.cylerix.android.keepbooster.data

class IntBoxTwo(value: Int) {
    var value: Int = value
        private set
}
