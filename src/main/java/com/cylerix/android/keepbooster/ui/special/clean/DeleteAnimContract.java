/*
 * Contract for a delete-progress animation: set up from an intent, then start, pause, resume, end
 * or cancel.
 */
package com.cylerix.android.keepbooster.ui.special.clean;

import android.content.Intent;

public interface DeleteAnimContract {
	void init(Intent intent);

	void startAnim();

	void resumeAnim();

	void pauseAnim();

	void endAnim();

	/**
	 * 取消正在运行的动画
	 */
	void cancelAnim();

	/**
	 * 是否动画和删除都结束
	 */
	boolean isFinished();
}
