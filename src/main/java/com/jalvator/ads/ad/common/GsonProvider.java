package com.jalvator.ads.ad.common;

import com.google.gson.j_2;

import java.lang.ref.SoftReference;

/**
 * 主要为了使用SoftReference ,减少不必要的多个对象的创建
 */
public class GsonProvider {

    /**
     * The soft reference lets the GC reclaim the instance under memory pressure. The next call
     * then builds a new one.
     */
    private static SoftReference<j_2> instance;

    public static j_2 getGson() {

        if (instance != null) {
            j_2 gson = instance.get();
            if (gson != null) {
                return gson;
            }
        }

        // The lock is taken only when the instance is absent or cleared. The check is repeated
        // inside it, so concurrent callers share one new instance.
        synchronized (GsonProvider.class) {
            j_2 gson;
            if (instance != null) {
                gson = instance.get();
                if (gson == null) {
                    gson = new j_2();
                    instance = new SoftReference<>(gson);
                }
            }else {
                gson = new j_2();
                instance = new SoftReference<>(gson);
            }
            return gson;
        }
    }
}
