// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// A pending reward: its result and parameters.
package com.applovin.impl.sdk.b;

import java.util.Map;

public class c {
    private final String result;
    private final Map<String, String> params;

    public c(String result, Map<String, String> params) {
        this.result = result;
        this.params = params;
    }

    public Map<String, String> a() {
        return params;
    }

    public String b() {
        return result;
    }
}
