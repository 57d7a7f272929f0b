/*
 * Binds the notify_app_virus_notice layout under a FrameLayout root. The root holds images, a
 * LinearLayout description block, a LinearLayout with the title ID and two text views. inflate
 * creates the tree and passes it to bind. bind looks up seven children in order and uses the root
 * itself as layoutMain. A missing child stops binding with a NullPointerException naming the first
 * absent ID. The root type differs from the other reminder bindings, so getRoot returns
 * FrameLayout here.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotifyAppVirusNoticeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivApp;

    @NonNull
    public final ImageView ivClose;

    /**
     * Holds the same object as rootView. It is a cast of the root, not a child lookup.
     */
    @NonNull
    public final FrameLayout layoutMain;

    @NonNull
    public final LinearLayout llAppDesc;

    /**
     * Typed as LinearLayout, not TextView. A view with this ID must be a LinearLayout, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final LinearLayout title;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvDescTitle;

    @NonNull
    public final TextView tvVirusName;

    private NotifyAppVirusNoticeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivApp,
            @NonNull ImageView ivClose, @NonNull FrameLayout layoutMain,
            @NonNull LinearLayout llAppDesc, @NonNull LinearLayout title,
            @NonNull TextView tvClean, @NonNull TextView tvDescTitle,
            @NonNull TextView tvVirusName) {
        this.rootView = rootView;
        this.ivApp = ivApp;
        this.ivClose = ivClose;
        this.layoutMain = layoutMain;
        this.llAppDesc = llAppDesc;
        this.title = title;
        this.tvClean = tvClean;
        this.tvDescTitle = tvDescTitle;
        this.tvVirusName = tvVirusName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyAppVirusNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given parent-based layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyAppVirusNoticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs layout params. The root is added by hand below, which fails if
        // attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.notify_app_virus_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyAppVirusNoticeBinding bind(@NonNull View rootView) {
        // Every lookup stores its ID here first, so after a break the code below reports exactly
        // the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_app;
            ImageView ivApp = rootView.findViewById(id);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // The root must be a FrameLayout. This cast runs only after iv_app and iv_close are
            // found, so a missing image is reported before a wrong root type.
            FrameLayout layoutMain = (FrameLayout) rootView;

            id = R.id.ll_app_desc;
            LinearLayout llAppDesc = rootView.findViewById(id);
            if (llAppDesc == null) {
                break missingId;
            }

            // Found by ID like the other children, unlike layoutMain, which reuses the root.
            id = R.id.title;
            LinearLayout title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_clean;
            TextView tvClean = rootView.findViewById(id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_desc_title;
            TextView tvDescTitle = rootView.findViewById(id);
            if (tvDescTitle == null) {
                break missingId;
            }

            id = R.id.tv_virus_name;
            TextView tvVirusName = rootView.findViewById(id);
            if (tvVirusName == null) {
                break missingId;
            }

            return new NotifyAppVirusNoticeBinding((FrameLayout) rootView, ivApp, ivClose, layoutMain,
                    llAppDesc, title, tvClean, tvDescTitle, tvVirusName);
        }
        // For example, if tv_clean is missing, the four checks before it pass and this line
        // resolves tv_clean's ID to its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
