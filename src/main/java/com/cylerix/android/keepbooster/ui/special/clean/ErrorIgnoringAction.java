package com.cylerix.android.keepbooster.ui.special.clean;

import k.h.b;

/**
 * Error action that drops the throwable, so scan errors are swallowed.
 */
public final class ErrorIgnoringAction implements b {
	
	public static final ErrorIgnoringAction INSTANCE =
			new ErrorIgnoringAction();

	private ErrorIgnoringAction() {
	}

	@Override
	public final void a(Object it) {
		Throwable th = (Throwable) it;
	}
}
