/*
 * RxJava 1 error action that casts and discards the throwable, ending a failed stream quietly
 * without logging.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import rx.functions.Action1;

public final class SilentErrorAction implements Action1 {
	
	public static final SilentErrorAction INSTANCE =
			new SilentErrorAction();

	private SilentErrorAction() {
	}

	@Override
	public final void call(Object it) {
		Throwable th = (Throwable) it;
	}
}
