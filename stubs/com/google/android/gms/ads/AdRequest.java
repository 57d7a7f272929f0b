// Stand-in for the AdMob SDK (ad service, not rebuilt): only the members this app calls.
// The placeholder needs nothing from a request.
package com.google.android.gms.ads;

public class AdRequest {
    protected AdRequest() {
    }

    public static class Builder {
        public Builder setContentUrl(String contentUrl) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
