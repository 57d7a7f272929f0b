/*
 * Binds the photo info scan layout, whose RelativeLayout root holds a scan animation view, an ad
 * loading container and a default text. inflate builds it from
 * R.layout.layout_photo_info_clear_scan and passes the root to bind. bind finds lottie_scan and
 * ly_loading_ad by id, takes the root itself as rlScan, then finds tvDefault. The first id not
 * found is reported in a NullPointerException, and no partial holder is ever returned.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.imageclean.ImageCleanScanAnimView;

public final class LayoutPhotoInfoClearScanBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageCleanScanAnimView lottieScan;

    @NonNull
    public final RelativeLayout lyLoadingAd;

    /**
     * Same object as the root, so getRoot and rlScan can be used interchangeably.
     */
    @NonNull
    public final RelativeLayout rlScan;

    @NonNull
    public final TextView tvDefault;

    private LayoutPhotoInfoClearScanBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageCleanScanAnimView lottieScan, @NonNull RelativeLayout lyLoadingAd,
            @NonNull RelativeLayout rlScan, @NonNull TextView tvDefault) {
        this.rootView = rootView;
        this.lottieScan = lottieScan;
        this.lyLoadingAd = lyLoadingAd;
        this.rlScan = rlScan;
        this.tvDefault = tvDefault;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutPhotoInfoClearScanBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because addView is called on it directly.
     */
    @NonNull
    public static LayoutPhotoInfoClearScanBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_photo_info_clear_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhotoInfoClearScanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.lottie_scan;
            ImageCleanScanAnimView lottieScan = rootView.findViewById(id);
            if (lottieScan == null) {
                break missingId;
            }

            id = R.id.ly_loading_ad;
            RelativeLayout lyLoadingAd = rootView.findViewById(id);
            if (lyLoadingAd == null) {
                break missingId;
            }

            // The cast sits between lookups, so a root of the wrong type fails with
            // ClassCastException only after the first two children are found.
            RelativeLayout rlScan = (RelativeLayout) rootView;

            id = R.id.tvDefault;
            TextView tvDefault = rootView.findViewById(id);
            if (tvDefault == null) {
                break missingId;
            }

            return new LayoutPhotoInfoClearScanBinding((RelativeLayout) rootView, lottieScan,
                    lyLoadingAd, rlScan, tvDefault);
        }
        // Reached only through a break, with id set to the failed lookup, for example
        // R.id.tvDefault when the first two views and the cast succeed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
