// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.open;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGAppOpenRequest extends PAGRequest {
    /** The placeholder loads at once, so there is no timeout to keep. */
    public void setTimeout(int timeoutMillis) {
    }
}
