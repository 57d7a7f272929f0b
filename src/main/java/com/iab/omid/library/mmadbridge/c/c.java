package com.iab.omid.library.mmadbridge.c;

import android.view.View;

import androidx.annotation.NonNull;

import com.iab.omid.library.mmadbridge.d.f_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Traverses the root views of all ad sessions, ordered by z-order,
 * and hands each of them to the wrapped traverser.
 */
public class c implements a {
    /**
     * Handed to the callback with each root view, so that traverser walks the children and this
     * class only enumerates the roots.
     */
    private final a a_4;

    public c(a traverser) {
        this.a_4 = traverser;
    }

    /**
     * Distinct root views of the sessions whose view passes f_2.c, sorted by ascending f_2.a
     * value. The list is empty when there is no agent or no session.
     */
    @NonNull
    ArrayList<View> a() {
        ArrayList<View> rootViews = new ArrayList<View>();
        com.iab.omid.library.mmadbridge.b.a omidAgent = com.iab.omid.library.mmadbridge.b.a.a();
        if (omidAgent != null) {
            // Collect all of the root views to traverse.
            Collection<com.iab.omid.library.mmadbridge.adsession.a> adSessions = omidAgent.c();
            // Use identity as equals since no two rootView objects should be equal.
            Map<View, View> allRootViews = new IdentityHashMap<View, View>(3 + adSessions.size() * 2);
            for (com.iab.omid.library.mmadbridge.adsession.a adSession : adSessions) {
                View adView = adSession.e();
                if (adView != null && f_2.c(adView)) {
                    View rootView = adView.getRootView();
                    if (rootView != null && !allRootViews.containsKey(rootView)) {
                        allRootViews.put(rootView, rootView);
                        // Insert the root view so that the list stays sorted by z-order.
                        float rootViewZ = f_2.a(rootView);
                        int index = rootViews.size();
                        // Stops at the first entry that is not greater, so root views with equal z
                        // keep the order in which their sessions were found.
                        while (index > 0 && f_2.a(rootViews.get(index - 1)) > rootViewZ) {
                            index--;
                        }
                        rootViews.add(index, rootView);
                    }
                }
            }
        }
        return rootViews;
    }

    @Override
    public JSONObject a(View view) {
        // The root level has no geometry of its own.
        return com.iab.omid.library.mmadbridge.d.b.a(0, 0, 0, 0);
    }

    @Override
    public void a(
            View root, JSONObject chainedInfo, a.a_2 callback, boolean isSibling, boolean isDuplicated) {
        // root and isSibling are ignored, because the roots always come from the current sessions.
        for (View rootView : a()) {
            callback.a(rootView, a_4, chainedInfo, isDuplicated);
        }
    }
}
