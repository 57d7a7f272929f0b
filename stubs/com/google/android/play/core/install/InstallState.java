// Stand-in for Google Play Core's com.google.android.play.core.install.InstallState (Play Core 1.x,
// not served): only the members this app calls.
package com.google.android.play.core.install;

/** The progress of an update download; this stand-in never downloads, so none is ever made. */
public abstract class InstallState {
    public abstract int installStatus();
}
