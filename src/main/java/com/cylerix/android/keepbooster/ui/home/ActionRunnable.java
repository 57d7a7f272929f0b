/*
 * When run, calls one of four HomePresenter refresh methods, chosen by the action code: 0
 * competition list, 1 battery save black list, 2 battery save white list, 3 installer white list.
 * Each call is skipped when HomePresenter.isDetached reports the target as detached.
 */
package com.cylerix.android.keepbooster.ui.home;

public final class ActionRunnable implements Runnable {

    public final int action;
    /**
     * Typed as Object, but every valid action casts it to HomePresenter, so any other type throws
     * ClassCastException.
     */
    public final Object target;

    public ActionRunnable(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            if (!HomePresenter.isDetached((HomePresenter) this.target)) {
                ((HomePresenter) this.target).refreshCompetitionList();
            }
        } else if (i == 1) {
            if (!HomePresenter.isDetached((HomePresenter) this.target)) {
                ((HomePresenter) this.target).refreshBatterySaveBlackList();
            }
        } else if (i == 2) {
            if (!HomePresenter.isDetached((HomePresenter) this.target)) {
                ((HomePresenter) this.target).refreshBatterySaveWhiteList();
            }
        } else if (i == 3) {
            if (!HomePresenter.isDetached((HomePresenter) this.target)) {
                ((HomePresenter) this.target).refreshInstallerWhiteList();
            }
        } else {
            // Any action code outside 0 to 3 makes run throw a NullPointerException.
            throw null;
        }
    }
}
