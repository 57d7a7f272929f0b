// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// A task that posts a JSON body to the SDK's server. There is no server here: every request
// answers "no network".
package com.applovin.impl.sdk.e;

import com.applovin.impl.sdk.network.b.d;
import com.applovin.impl.sdk.o;
import com.applovin.impl.sdk.x;

import org.json.JSONObject;

public abstract class ab implements Runnable {
    /** The task's tag, its SDK and its logger. */
    protected final String g_4;
    protected final o f;
    protected final x h = new x();

    protected ab(String tag, o sdk) {
        this.g_4 = tag;
        this.f = sdk;
    }

    /** The body every request starts from. */
    protected JSONObject i() {
        return new JSONObject();
    }

    /** How many times a request is retried. */
    protected abstract int h();

    /** Handles a failed reply. */
    protected void a(int errorCode) {
        h.e(g_4, "Request failed: " + errorCode);
    }

    protected void a(JSONObject body, d<JSONObject> callback) {
        callback.a(-1, "No network", null);
    }
}
