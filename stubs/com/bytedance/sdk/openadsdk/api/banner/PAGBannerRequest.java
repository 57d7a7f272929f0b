// Stand-in for the Pangle SDK (ad service, not rebuilt): only the members this app calls.
package com.bytedance.sdk.openadsdk.api.banner;

import com.bytedance.sdk.openadsdk.api.PAGRequest;

public class PAGBannerRequest extends PAGRequest {
    public PAGBannerRequest(PAGBannerSize size) {
    }
}
