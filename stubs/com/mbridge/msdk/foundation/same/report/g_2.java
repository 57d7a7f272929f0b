// Stand-in for an internal class of the Mintegral SDK (ad service, not rebuilt) that the app's
// helper names; the code shows no public API it stands for, so the stand-in keeps the name and only
// the members called.
// A report request to the SDK's server, made through its builder a; nothing is ever sent.
package com.mbridge.msdk.foundation.same.report;

public final class g_2 {
    private final String url;

    private g_2(String url) {
        this.url = url;
    }

    public static final class a {
        private final String url;

        public a(String url) {
            this.url = url;
        }

        public g_2 a() {
            return new g_2(url);
        }
    }
}
