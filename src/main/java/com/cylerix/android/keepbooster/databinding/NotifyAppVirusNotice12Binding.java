/*
 * Wraps the notify_app_virus_notice_1_2 layout, whose LinearLayout root holds an app image, a
 * description container and two text views. inflate builds the tree and delegates to bind. bind
 * checks iv_app and ll_app_desc, takes the root as remindNotificationLayout, then checks
 * tv_desc_title and tv_virus_name. The first missing ID aborts with a NullPointerException that
 * names it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotifyAppVirusNotice12Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivApp;

    /**
     * A LinearLayout child; bind assigns the lookup to this type, so a view with this ID of
     * another type fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout llAppDesc;

    /**
     * Holds the same object as rootView, taken by casting the root.
     */
    @NonNull
    public final LinearLayout remindNotificationLayout;

    @NonNull
    public final TextView tvDescTitle;

    @NonNull
    public final TextView tvVirusName;

    private NotifyAppVirusNotice12Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivApp,
            @NonNull LinearLayout llAppDesc, @NonNull LinearLayout remindNotificationLayout,
            @NonNull TextView tvDescTitle, @NonNull TextView tvVirusName) {
        this.rootView = rootView;
        this.ivApp = ivApp;
        this.llAppDesc = llAppDesc;
        this.remindNotificationLayout = remindNotificationLayout;
        this.tvDescTitle = tvDescTitle;
        this.tvVirusName = tvVirusName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyAppVirusNotice12Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the view stays detached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyAppVirusNotice12Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always false here so that the layout's own root comes back for bind. The
        // optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.notify_app_virus_notice_1_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyAppVirusNotice12Binding bind(@NonNull View rootView) {
        // Each lookup first stores its ID here, so a break leaves id pointing at the view that was
        // not found.
        int id;
        missingId: {
            id = R.id.iv_app;
            ImageView ivApp = rootView.findViewById(id);
            if (ivApp == null) {
                break missingId;
            }

            id = R.id.ll_app_desc;
            LinearLayout llAppDesc = rootView.findViewById(id);
            if (llAppDesc == null) {
                break missingId;
            }

            // Reached only after iv_app and ll_app_desc are found. A root that is not a
            // LinearLayout throws ClassCastException here, not earlier.
            LinearLayout remindNotificationLayout = (LinearLayout) rootView;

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

            return new NotifyAppVirusNotice12Binding((LinearLayout) rootView, ivApp, llAppDesc,
                    remindNotificationLayout, tvDescTitle, tvVirusName);
        }
        // For example, if tv_virus_name is the only missing view, all three earlier checks pass
        // and this resolves the last ID to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
