// Stand-in for NewbieGuide (com.github.huburt-Hu, JitPack only, not served): only what this app
// names beyond the NewbieGuide files already in src/main/java.
package com.app.hubert.guide.listener;

/** Told which page of a guide is showing. */
public interface OnPageChangedListener {
    void onPageChanged(int page);
}
