// Stand-in for the Mintegral SDK (ad service, not rebuilt): only the members this app calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import standin.AdPlaceholder;

/** A banner: its load puts the placeholder in; the impression is logged once it is on a window. */
public class MBBannerView extends RelativeLayout {
    private MBridgeIds ids = new MBridgeIds("", "");
    private BannerAdListener listener;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
    }

    public void init(BannerSize size, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    /** The placeholder does not refresh. */
    public void setRefreshTime(int seconds) {
    }

    /** The placeholder has no close button. */
    public void setAllowShowCloseBtn(boolean allow) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    /**
     * This always succeeds here; the real banner can report onLoadFailed.
     */
    public void load() {
        AdPlaceholder.post(() -> {
            if (released) {
                return;
            }
            removeAllViews();
            TextView view = AdPlaceholder.view(getContext());
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (listener != null) {
                view.setOnClickListener(v -> listener.onClick(ids));
                listener.onLoadSuccessed(ids);
                AdPlaceholder.whenAttached(this, () -> {
                    if (!released && listener != null) {
                        listener.onLogImpression(ids);
                    }
                });
            }
        });
    }

    public void loadFromBid(String bidToken) {
        load();
    }

    public void release() {
        released = true;
        removeAllViews();
    }
}
