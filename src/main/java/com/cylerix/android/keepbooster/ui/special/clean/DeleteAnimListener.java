package com.cylerix.android.keepbooster.ui.special.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the delete countdown: marks the animation done and shows the completion once the files
 * are already deleted (otherwise the deletion callback shows it).
 */
final class DeleteAnimListener extends AnimatorListenerAdapter {
	private final DeleteAnimPresenter presenter;

	DeleteAnimListener(DeleteAnimPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// This is set before the check, so a deletion that finishes later sees the animation as
		// done and shows the completion itself.
		presenter.animDone = true;
		if (presenter.scanFinished) {
			presenter.showCompletion();
		}
	}
}
