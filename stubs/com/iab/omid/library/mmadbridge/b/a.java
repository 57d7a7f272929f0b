// Stand-in for an internal class of the Open Measurement SDK bundled with Mintegral (ad
// measurement, not rebuilt) that its files in the tree (src/main/java/com/iab/omid/library/mmadbridge)
// call; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// The registry of open ad sessions: nothing here opens one, so it is empty.
package com.iab.omid.library.mmadbridge.b;

import java.util.ArrayList;
import java.util.Collection;

public final class a {
    private static final a INSTANCE = new a();
    private final Collection<com.iab.omid.library.mmadbridge.adsession.a> sessions = new ArrayList<>();

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public Collection<com.iab.omid.library.mmadbridge.adsession.a> c() {
        return sessions;
    }
}
