/*
 * Wraps an Int set at construction; outside code can read it but not change it.
 */
package com.cylerix.android.keepbooster.data

class IntBoxOne(value: Int) {
    var value: Int = value
        private set
}
