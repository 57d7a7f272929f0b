/*
 * Wraps the list-clean animation layout, whose root is a RelativeLayout, in a holder with typed
 * references to its animation view, rotating container and percent text. inflate builds the tree
 * from R.layout.layout_notification_list_clean_ani and passes the root to bind. bind finds the
 * three children by id in a fixed order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.FanFastAnimView;

public final class LayoutNotificationListCleanAniBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FanFastAnimView lottieAnim;

    @NonNull
    public final RelativeLayout rotateView;

    @NonNull
    public final SemiBoldTextView tvPercent;

    private LayoutNotificationListCleanAniBinding(@NonNull RelativeLayout rootView,
            @NonNull FanFastAnimView lottieAnim, @NonNull RelativeLayout rotateView,
            @NonNull SemiBoldTextView tvPercent) {
        this.rootView = rootView;
        this.lottieAnim = lottieAnim;
        this.rotateView = rotateView;
        this.tvPercent = tvPercent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNotificationListCleanAniBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and no attach, so the caller must add
        // the returned root to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNotificationListCleanAniBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_notification_list_clean_ani, parent, false);
        // Attaching is done here rather than by the inflater, and a true flag with a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNotificationListCleanAniBinding bind(@NonNull View rootView) {
        // Ids are checked in the order lottieAnim, rotateView, tvPercent. A failed lookup breaks
        // out of the labelled block with id still set to the view it wanted, so later lookups are
        // skipped.
        int id;
        missingId: {
            id = R.id.lottieAnim;
            FanFastAnimView lottieAnim = rootView.findViewById(id);
            if (lottieAnim == null) {
                break missingId;
            }

            id = R.id.rotateView;
            RelativeLayout rotateView = rootView.findViewById(id);
            if (rotateView == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            SemiBoldTextView tvPercent = rootView.findViewById(id);
            if (tvPercent == null) {
                break missingId;
            }

            return new LayoutNotificationListCleanAniBinding((RelativeLayout) rootView, lottieAnim,
                    rotateView, tvPercent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
