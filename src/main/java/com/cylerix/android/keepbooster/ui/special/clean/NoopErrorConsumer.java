/*
 * RxJava 2 error consumer that casts the throwable and ignores it, so the error is neither logged
 * nor rethrown.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

public final class NoopErrorConsumer implements io.reactivex.functions.Consumer {
	
	public static final NoopErrorConsumer INSTANCE =
			new NoopErrorConsumer();

	private NoopErrorConsumer() {
	}

	@Override
	public final void accept(Object it) {
		Throwable th = (Throwable) it;
	}
}
