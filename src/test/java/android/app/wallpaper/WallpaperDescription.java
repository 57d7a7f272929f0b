package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

/**
 * Test-only stand-in for the SDK 36 framework class that Robolectric 4.18.1's ShadowWallpaperManager names in its
 * method signatures: the SDK 35 framework (android-all 15) lacks it, so without it WallpaperManager can't even load
 * under Robolectric (NoClassDefFoundError at its class init). Only the member that the shadow calls.
 */
public final class WallpaperDescription {
    /**
     * Returns empty crop hints, never null.
     */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
