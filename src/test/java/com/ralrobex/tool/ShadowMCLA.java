package com.ralrobex.tool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for MCLA's native library `mcla` (device-side code that can't be had here), for the tests and the start
 * command (robolectric.properties names it). It does what the Java side tells of the library and no more: M's comment
 * says the native code invokes it with the builder, and G takes M's three parameters first, so G hands them to M. The
 * members whose work the tree doesn't tell (T, R, P, cancelNotification) do nothing, and no library is loaded.
 * Each test starts as a new process does: MCLA's own statics (the context it posts with) are cleared after a test.
 */
@Implements(MCLA.class)
public class ShadowMCLA {

    /**
     * Replaces the class's static initializer, so touching MCLA loads no library.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /**
     * Runs after each test, so the next one sees MCLA's statics as a new process would.
     */
    @Resetter
    public static void reset() {
        MCLA.appContext = null;
        MCLA.notificationId = 0;
    }

    @Implementation
    protected static void G(Object cancel, int serverPid, String serverProcessName, int id, String tag) {
        MCLA.M(cancel, serverPid, serverProcessName);
    }

    /**
     * T, R, P and cancelNotification do nothing.
     */
    @Implementation
    protected static void T(int lim) {
    }

    @Implementation
    protected static void R() {
    }

    @Implementation
    protected static void P() {
    }

    @Implementation
    protected static void cancelNotification(int id) {
    }
}
