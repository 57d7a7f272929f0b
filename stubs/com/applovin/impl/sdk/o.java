// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// The SDK core: it holds no server settings here, so every setting reads as its default.
package com.applovin.impl.sdk;

public class o {
    public <T> T a(com.applovin.impl.sdk.c.b<T> setting) {
        return setting.b();
    }
}
