package com.pelrivik.android.base.utils.compat;

import android.os.StrictMode;

/**
 * From Android 7 a file:// Uri handed to another app throws FileUriExposedException. The app
 * shares such Uris (opening files, installing APKs), so the VM policy that raises it is reset.
 */
public class NougatCompat {

    public static void init() {
        // An empty policy turns off every VM-level StrictMode check, not only the one for file
        // Uris.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }
}
