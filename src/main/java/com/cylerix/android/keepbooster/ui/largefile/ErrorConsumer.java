/*
 * Shared, stateless RxJava Consumer that takes any Throwable and discards it; reach it through
 * INSTANCE, since the constructor is private.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {
   public static final ErrorConsumer INSTANCE = new ErrorConsumer();

   private ErrorConsumer() {
   }

   // errors are ignored
   @Override
   public final void accept(Throwable throwable) {
   }
}
