// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api;

public class PAGRequest {
    /** A bid's ad string: the placeholder needs none, so it is taken and not kept. */
    public void setAdString(String adString) {
    }
}
