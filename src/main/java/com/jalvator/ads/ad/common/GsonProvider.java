/*
 * Hands out one shared Gson held through a SoftReference, so the garbage collector may reclaim it
 * under memory pressure and the next call then builds a fresh one.
 */
package com.jalvator.ads.ad.common;

import com.google.gson.Gson;

import java.lang.ref.SoftReference;

/**
 * 主要为了使用SoftReference ,减少不必要的多个对象的创建
 */
public class GsonProvider {

    private static SoftReference<Gson> instance;

    public static Gson getGson() {

        // Lock-free fast path; the synchronized block re-reads the reference so threads racing
        // after a clear still end up sharing one new instance.
        if (instance != null) {
            Gson gson = instance.get();
            if (gson != null) {
                return gson;
            }
        }

        synchronized (GsonProvider.class) {
            Gson gson;
            if (instance != null) {
                gson = instance.get();
                if (gson == null) {
                    gson = new Gson();
                    instance = new SoftReference<>(gson);
                }
            }else {
                gson = new Gson();
                instance = new SoftReference<>(gson);
            }
            return gson;
        }
    }
}
