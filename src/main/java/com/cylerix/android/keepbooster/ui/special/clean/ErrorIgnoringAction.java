/*
 * RxJava 1 error action that casts the throwable and drops it, so a failing stream ends without
 * any log.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import rx.functions.Action1;

public final class ErrorIgnoringAction implements Action1 {
	
	public static final ErrorIgnoringAction INSTANCE =
			new ErrorIgnoringAction();

	private ErrorIgnoringAction() {
	}

	@Override
	public final void call(Object it) {
		Throwable th = (Throwable) it;
	}
}
