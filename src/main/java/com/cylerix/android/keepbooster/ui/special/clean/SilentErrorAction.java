package com.cylerix.android.keepbooster.ui.special.clean;

import k.h.b;

/**
 * Error action that drops the throwable, so deletion errors are swallowed.
 */
public final class SilentErrorAction implements b {
	
	public static final SilentErrorAction INSTANCE =
			new SilentErrorAction();

	private SilentErrorAction() {
	}

	@Override
	public final void a(Object it) {
		Throwable th = (Throwable) it;
	}
}
