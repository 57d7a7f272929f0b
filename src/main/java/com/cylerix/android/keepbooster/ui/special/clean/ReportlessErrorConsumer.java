/*
 * RxJava 2 error consumer that swallows the throwable after casting it, so the global error
 * handler never sees it.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

public final class ReportlessErrorConsumer implements io.reactivex.functions.Consumer {
	
	public static final ReportlessErrorConsumer INSTANCE =
			new ReportlessErrorConsumer();

	private ReportlessErrorConsumer() {
	}

	@Override
	public final void accept(Object it) {
		Throwable th = (Throwable) it;
	}
}
