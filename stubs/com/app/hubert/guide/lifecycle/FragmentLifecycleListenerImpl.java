// Stand-in for NewbieGuide (com.github.huburt-Hu, JitPack only, not served): only what this app
// names beyond the NewbieGuide files already in src/main/java.
package com.app.hubert.guide.lifecycle;

/** A FragmentLifecycleListener that ignores every event; listeners override what they need. */
public class FragmentLifecycleListenerImpl implements FragmentLifecycleListener {
    @Override
    public void onDestroyView() {
    }
}
