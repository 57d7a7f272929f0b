/*
 * Rx map step that runs the presenter's blocking collectTrash with the scan start time, then
 * passes the count through unchanged.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import rx.functions.Func1;

public final class CleanScanFunc implements Func1 {
	
	public final AppSpecialCleanPresenter presenter;
	public final long startTime;

	public CleanScanFunc(AppSpecialCleanPresenter presenter, long startTime) {
		this.presenter = presenter;
		this.startTime = startTime;
	}

	@Override
	public final Object call(Object it) {
		Integer count = (Integer) it;
		presenter.collectTrash(startTime, count);
		return count;
	}
}
