// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.out;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AdPlaceholder;

/**
 * A splash: show puts the placeholder in the container, counts down five seconds (or stops at a
 * tap, reported as a click) and then takes it out, reporting the dismissal.
 */
public class MBSplashHandler {
    private static final long COUNTDOWN_MILLIS = 5000L;

    private final MBridgeIds ids;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MBSplashLoadListener loadListener;
    private MBSplashShowListener showListener;
    private boolean ready;
    private Runnable pendingDismiss;

    public MBSplashHandler(String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    /** The placeholder loads at once, so there is no timeout to keep. */
    public void setLoadTimeOut(long seconds) {
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.loadListener = listener;
    }

    public void setSplashShowListener(MBSplashShowListener listener) {
        this.showListener = listener;
    }

    public void preLoad() {
        preLoadByToken("");
    }

    public void preLoadByToken(String token) {
        AdPlaceholder.post(() -> {
            ready = true;
            if (loadListener != null) {
                loadListener.onLoadSuccessed(ids, 1);
            }
        });
    }

    /** The placeholder has no logo area. */
    public void setLogoView(View logo, int width, int height) {
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isReady(String token) {
        return ready;
    }

    public void show(ViewGroup container) {
        show(container, "");
    }

    public void show(final ViewGroup container, String token) {
        final MBSplashShowListener l = showListener;
        if (!ready || container == null) {
            if (l != null) {
                l.onShowFailed(ids, "no ad loaded");
            }
            return;
        }
        ready = false;
        final TextView view = AdPlaceholder.view(container.getContext());
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        pendingDismiss = () -> {
            pendingDismiss = null;
            container.removeView(view);
            if (l != null) {
                l.onDismiss(ids, 2);
            }
        };
        view.setOnClickListener(v -> {
            if (l != null) {
                l.onAdClicked(ids);
            }
            dismissNow();
        });
        if (l != null) {
            l.onShowSuccessed(ids);
        }
        main.postDelayed(pendingDismiss, COUNTDOWN_MILLIS);
    }

    private void dismissNow() {
        Runnable r = pendingDismiss;
        if (r != null) {
            main.removeCallbacks(r);
            r.run();
        }
    }

    public void onDestroy() {
        if (pendingDismiss != null) {
            main.removeCallbacks(pendingDismiss);
            pendingDismiss = null;
        }
        ready = false;
    }
}
