/*
 * Error consumer for RxJava 2 streams; it casts the incoming throwable and drops it, with no log
 * or rethrow.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

public final class QuietErrorConsumer implements io.reactivex.functions.Consumer {
	
	public static final QuietErrorConsumer INSTANCE =
			new QuietErrorConsumer();

	private QuietErrorConsumer() {
	}

	@Override
	public final void accept(Object it) {
		Throwable th = (Throwable) it;
	}
}
