// Stand-in for NewbieGuide (com.github.huburt-Hu, JitPack only, not served): only what this app
// names beyond the NewbieGuide files already in src/main/java.
package com.app.hubert.guide.listener;

import com.app.hubert.guide.core.Controller;

/** Told when a guide is shown and when it is removed. */
public interface OnGuideChangedListener {
    void onShowed(Controller controller);

    void onRemoved(Controller controller);
}
