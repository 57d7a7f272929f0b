// Stand-in for Google Play Core's com.google.android.play.core.install.InstallStateUpdatedListener
// (Play Core 1.x, not served): only the members this app calls.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
