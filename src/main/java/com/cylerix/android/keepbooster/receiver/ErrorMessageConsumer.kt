/*
 * RxJava consumer that treats each emitted value as a Throwable.
 */
package com.cylerix.android.keepbooster.receiver

import io.reactivex.functions.Consumer

class ErrorMessageConsumer : Consumer<Any> {

  override fun accept(t: Any) {
    val th = t as Throwable
    th.message
  }
}
