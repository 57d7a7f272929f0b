/*
 * Response data of the daily horoscope call: a date and an article, both non-null strings.
 */
package com.cylerix.android.keepbooster.data.net.model

class LuckyItem {
    var date : String = ""
    var article :  String = ""
}
