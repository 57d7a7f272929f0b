// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
// The placeholder is the same for every device, so test device ids are taken and not kept.
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
