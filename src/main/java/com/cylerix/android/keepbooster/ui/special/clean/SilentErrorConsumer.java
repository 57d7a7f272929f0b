/*
 * RxJava 2 error consumer that casts the throwable and does nothing else, so errors end the stream
 * unlogged.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

public final class SilentErrorConsumer implements io.reactivex.functions.Consumer {
	
	public static final SilentErrorConsumer INSTANCE =
			new SilentErrorConsumer();

	private SilentErrorConsumer() {
	}

	@Override
	public final void accept(Object it) {
		Throwable th = (Throwable) it;
	}
}
