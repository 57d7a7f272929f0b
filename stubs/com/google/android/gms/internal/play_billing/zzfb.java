// Stand-in for an internal logging record of Google Play Billing (a billing service, not rebuilt)
// that the app's helper builds; the code shows no public API it stands for, so the stand-in keeps
// the name and the members called: a billing result (zzfj) and its operation type.
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    zzfj result;
    int operationType;

    private zzfb() {
    }

    public static zzfb n() {
        return new zzfb();
    }

    public zzfb f(zzfj result) {
        this.result = result;
        return this;
    }

    public zzfb g(int operationType) {
        this.operationType = operationType;
        return this;
    }

    /** The finished record. */
    public zzfb c() {
        return this;
    }
}
