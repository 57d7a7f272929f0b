/*
 * Wraps the notify_use_report_1_2 layout, whose root is a RelativeLayout with a button and three
 * text views. inflate builds the tree and passes it to bind. bind casts the root once for
 * remindNotificationLayout and then requires tv_clean, tv_desc, tv_percent and tv_title in that
 * order. The first ID not found causes a NullPointerException that names it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotifyUseReport12Binding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind casts the root instead of looking up a
     * child.
     */
    @NonNull
    public final RelativeLayout remindNotificationLayout;

    /**
     * Typed as Button despite the tv prefix. The view with ID tv_clean must be a Button, or bind
     * throws ClassCastException.
     */
    @NonNull
    public final Button tvClean;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvPercent;

    @NonNull
    public final TextView tvTitle;

    private NotifyUseReport12Binding(@NonNull RelativeLayout rootView,
                                     @NonNull RelativeLayout remindNotificationLayout, @NonNull Button tvClean,
                                     @NonNull TextView tvDesc, @NonNull TextView tvPercent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.remindNotificationLayout = remindNotificationLayout;
        this.tvClean = tvClean;
        this.tvDesc = tvDesc;
        this.tvPercent = tvPercent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyUseReport12Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root stays detached and gets no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyUseReport12Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is this layout's root, then attaches it
        // manually. attachToParent true needs a non-null parent, or addView throws.
        View root = inflater.inflate(R.layout.notify_use_report_1_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyUseReport12Binding bind(@NonNull View rootView) {
        // This cast runs before any child lookup, so a root that is not a RelativeLayout fails
        // with ClassCastException before any missing child is reported.
        RelativeLayout remindNotificationLayout = (RelativeLayout) rootView;

        // Set before each findViewById so that a break leaves it holding the failed ID. For
        // example, if tv_percent is missing, tv_title is never searched for.
        int id;
        missingId:
        {
            id = R.id.tv_clean;
            Button tvClean = rootView.findViewById(id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = rootView.findViewById(id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_percent;
            TextView tvPercent = rootView.findViewById(id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            return new NotifyUseReport12Binding((RelativeLayout) rootView, remindNotificationLayout,
                    tvClean, tvDesc, tvPercent, tvTitle);
        }
        // getResourceName turns the ID into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
