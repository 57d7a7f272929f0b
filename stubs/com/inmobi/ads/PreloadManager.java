// Stand-in for the InMobi 10 SDK (ad service, not rebuilt): only the members this app calls.
// preload() fetches the ad (reporting the fetch), load() then makes it ready (reporting the load).
package com.inmobi.ads;

public interface PreloadManager {
    void preload();

    void load();
}
