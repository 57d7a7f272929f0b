/*
 * RxJava 2 error consumer that casts and discards the throwable; passing it keeps errors away from
 * the global handler.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

public final class ErrorIgnoringConsumer implements io.reactivex.functions.Consumer {
	
	public static final ErrorIgnoringConsumer INSTANCE =
			new ErrorIgnoringConsumer();

	private ErrorIgnoringConsumer() {
	}

	@Override
	public final void accept(Object it) {
		Throwable th = (Throwable) it;
	}
}
