// Stand-in for an internal type of Firebase Analytics' measurement library (a service, not
// rebuilt) that the app's helper names; the code shows no public API it stands for, so the
// stand-in keeps the name and the one member called: its name.
package com.google.android.gms.internal.measurement;

public final class zzbl {
    private final String name;

    public zzbl(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
