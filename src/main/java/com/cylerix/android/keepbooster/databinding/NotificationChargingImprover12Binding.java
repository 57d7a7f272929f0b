/*
 * Binds the notification_charging_improver_12 layout, whose LinearLayout root holds an ImageView
 * and a TextView, with the root itself also exposed as remindNotificationLayout.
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

public final class NotificationChargingImprover12Binding implements ViewBinding {
    @NonNull
    public final ImageView chargingImproverImage;
    @NonNull
    public final TextView chargingImproverText;
    @NonNull
    public final LinearLayout remindNotificationLayout;
    @NonNull
    private final LinearLayout rootView;

    private NotificationChargingImprover12Binding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull TextView textView, @NonNull LinearLayout linearLayout2) {
        this.rootView = linearLayout;
        this.chargingImproverImage = imageView;
        this.chargingImproverText = textView;
        this.remindNotificationLayout = linearLayout2;
    }

    /**
     * Looks up charging_improver_image and then charging_improver_text. i names whichever is
     * missing first in the exception; for example, a missing image reports
     * charging_improver_image, and the text is never checked.
     */
    @NonNull
    public static NotificationChargingImprover12Binding bind(@NonNull View view) {
        int i = R.id.charging_improver_image;
        ImageView imageView = (ImageView) view.findViewById(R.id.charging_improver_image);
        if (imageView != null) {
            i = R.id.charging_improver_text;
            TextView textView = (TextView) view.findViewById(R.id.charging_improver_text);
            if (textView != null) {
                // The root is cast, not looked up, and is passed as both rootView and
                // remindNotificationLayout. A root that is not a LinearLayout throws
                // ClassCastException here.
                LinearLayout linearLayout = (LinearLayout) view;
                return new NotificationChargingImprover12Binding(linearLayout, imageView, textView, linearLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static NotificationChargingImprover12Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates detached so that bind receives the layout root. When z is true, the root is
     * appended to viewGroup, which must then be non-null.
     */
    @NonNull
    public static NotificationChargingImprover12Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.notification_charging_improver_12, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
