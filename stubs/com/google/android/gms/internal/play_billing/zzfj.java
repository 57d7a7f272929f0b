// Stand-in for an internal logging record of Google Play Billing (a billing service, not rebuilt)
// that the app's helper builds; the code shows no public API it stands for, so the stand-in keeps
// the name and the members called: a result's response code, debug message and reason.
package com.google.android.gms.internal.play_billing;

public final class zzfj {
    int responseCode;
    String debugMessage;
    int reason;

    private zzfj() {
    }

    public static zzfj n() {
        return new zzfj();
    }

    public zzfj g(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public zzfj f(String debugMessage) {
        this.debugMessage = debugMessage;
        return this;
    }

    public zzfj h(int reason) {
        this.reason = reason;
        return this;
    }
}
