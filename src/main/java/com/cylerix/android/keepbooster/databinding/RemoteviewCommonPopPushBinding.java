/*
 * Binds the remoteview_common_pop_push layout, whose root is a FrameLayout, to two images and
 * three text views. The root is also exposed a second time as layoutMain. inflate builds the tree
 * and calls bind, which resolves the children by id in order and throws with the resource name of
 * the first missing one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.acra.R;

public final class RemoteviewCommonPopPushBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView iconRes;

    @NonNull
    public final ImageView imgClose;

    /**
     * Same object as rootView: bind assigns the cast root here instead of searching for a child.
     */
    @NonNull
    public final FrameLayout layoutMain;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txvInfo;

    @NonNull
    public final TextView txvTime;

    private RemoteviewCommonPopPushBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView iconRes, @NonNull ImageView imgClose,
            @NonNull FrameLayout layoutMain, @NonNull TextView title, @NonNull TextView txvInfo,
            @NonNull TextView txvTime) {
        this.rootView = rootView;
        this.iconRes = iconRes;
        this.imgClose = imgClose;
        this.layoutMain = layoutMain;
        this.title = title;
        this.txvInfo = txvInfo;
        this.txvTime = txvTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RemoteviewCommonPopPushBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RemoteviewCommonPopPushBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent without attaching lets the inflater size layout params for it while
        // returning the inflated root. The addView that follows runs only on request and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.remoteview_common_pop_push, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RemoteviewCommonPopPushBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress, so a break here leaves the error path
        // knowing exactly which view was missing.
        missingId: {
            id = R.id.icon_res;
            ImageView iconRes = rootView.findViewById(id);
            if (iconRes == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = rootView.findViewById(id);
            if (imgClose == null) {
                break missingId;
            }

            // No lookup and no break here: the root always fills this field, but the cast throws
            // ClassCastException first if the root is not a FrameLayout.
            FrameLayout layoutMain = (FrameLayout) rootView;

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.txv_info;
            TextView txvInfo = rootView.findViewById(id);
            if (txvInfo == null) {
                break missingId;
            }

            id = R.id.txv_time;
            TextView txvTime = rootView.findViewById(id);
            if (txvTime == null) {
                break missingId;
            }

            return new RemoteviewCommonPopPushBinding((FrameLayout) rootView, iconRes, imgClose,
                    layoutMain, title, txvInfo, txvTime);
        }
        // Runs only after a failed lookup, turning the stored id into a readable resource name for
        // the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
