// Stand-in for an internal class of the InMobi SDK (ad service, not rebuilt) that the app's helper
// names; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// A listener that is handed an error.
package com.inmobi.media;

public interface gj {
    void a(hk error);
}
