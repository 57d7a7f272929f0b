// Stand-in for an internal class of the InMobi SDK (ad service, not rebuilt) that the app's helper
// names; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// An error made from an exception.
package com.inmobi.media;

public class hk {
    public final Exception a;

    public hk(Exception exception) {
        this.a = exception;
    }
}
