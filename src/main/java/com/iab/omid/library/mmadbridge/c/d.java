/*
 * Child-view traverser: for a ViewGroup it hands each direct child back to the callback and names
 * itself as the traverser for the next level, so the callback can recurse through the tree.
 * Children go in index order, or grouped by ascending z when the sibling flag is set. A view's
 * screen position and size are turned into a JSONObject through b.a, with zeros for a null view.
 */
package com.iab.omid.library.mmadbridge.c;

import android.annotation.TargetApi;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class d implements a {
    /**
     * Reused output buffer for getLocationOnScreen: index 0 receives x and index 1 receives y on
     * each call to a(View).
     */
    private final int[] a = new int[2];

    private void a(
            ViewGroup parent,
            JSONObject chainedInfo,
            a.a_2 callback,
            boolean isDuplicated) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View childView = parent.getChildAt(i);
            callback.a(childView, this, chainedInfo, isDuplicated);
        }
    }

    // Visits the children grouped by ascending z value.
    @TargetApi(21)
    private void b(
            ViewGroup parent,
            JSONObject chainedInfo,
            a.a_2 callback,
            boolean isDuplicated) {
        // Views are grouped by exact z, so children at z 2, 0, 2 form groups 0 -> [second] and 2
        // -> [first, third] and are visited in that order; inside a group, child index order is
        // kept.
        Map<Float, ArrayList<View>> zGroups = new HashMap<Float, ArrayList<View>>();
        for (int i = 0; i < parent.getChildCount(); ++i) {
            View item = parent.getChildAt(i);
            ArrayList<View> group = zGroups.get(item.getZ());
            if (group == null) {
                group = new ArrayList<View>();
                zGroups.put(item.getZ(), group);
            }
            group.add(item);
        }
        ArrayList<Float> zList = new ArrayList<Float>(zGroups.keySet());
        Collections.sort(zList);
        for (Float z : zList) {
                for (View item : zGroups.get(z)) {
                    callback.a(item, this, chainedInfo, isDuplicated);
                }
        }
    }

    @Override
    public JSONObject a(View view) {
        if (view == null) {
            return com.iab.omid.library.mmadbridge.d.b.a(0, 0, 0, 0);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(a);
        return com.iab.omid.library.mmadbridge.d.b.a(a[0], a[1], width, height);
    }

    @Override
    public void a(
            View root, JSONObject chainedInfo, a.a_2 callback, boolean isSibling, boolean isDuplicated) {
        // A plain View has no children, so nothing is passed to the callback for it.
        if (!(root instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) root;
        if (isSibling) {
            b(parent, chainedInfo, callback, isDuplicated);
        } else {
            a(parent, chainedInfo, callback, isDuplicated);
        }
    }
}
