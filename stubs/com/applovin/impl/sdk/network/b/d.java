// Stand-in for an internal class of the AppLovin SDK (ad service, not rebuilt) that the app, or the
// SDK file in the tree (impl/sdk/e/z.java), calls; the code shows no public API it stands for, so
// the stand-in keeps the name and only the members called.
// The reply callback of a request to the SDK's server.
package com.applovin.impl.sdk.network.b;

public interface d<T> {
    void a(int errorCode, String errorMessage, T response);

    void a(T response, int statusCode);
}
