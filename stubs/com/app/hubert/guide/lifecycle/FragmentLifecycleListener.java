// Stand-in for NewbieGuide (com.github.huburt-Hu, JitPack only, not served): only what this app
// names beyond the NewbieGuide files already in src/main/java.
package com.app.hubert.guide.lifecycle;

/** Lifecycle events of the fragment a guide is shown over, as V4ListenerFragment forwards them. */
public interface FragmentLifecycleListener {
    void onDestroyView();
}
