/*
 * Binds the network error layout: a RelativeLayout root, exposed both as the root and as errView,
 * plus description, retry and title text views. inflate builds the tree and hands the root to
 * bind. bind finds the three text views by ID and throws with the missing view's resource name
 * when one is absent.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;

public final class LayoutNetErrorBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * When built by bind this is the same object as rootView, because the root itself fills this
     * role.
     */
    @NonNull
    public final RelativeLayout errView;

    @NonNull
    public final TextView networkDesc;

    @NonNull
    public final TextView networkRetry;

    @NonNull
    public final TextView networkTitle;

    private LayoutNetErrorBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout errView,
            @NonNull TextView networkDesc, @NonNull TextView networkRetry,
            @NonNull TextView networkTitle) {
        this.rootView = rootView;
        this.errView = errView;
        this.networkDesc = networkDesc;
        this.networkRetry = networkRetry;
        this.networkTitle = networkTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutNetErrorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and attached by addView afterwards, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_net_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutNetErrorBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of another type fails with
        // ClassCastException before the ID checks. errView needs no search.
        RelativeLayout errView = (RelativeLayout) rootView;

        int id;
        // The lookups run network_desc, network_retry, then network_title. Each sets id first, so
        // a break leaves it naming the first text view not found.
        missingId: {
            id = R.id.network_desc;
            TextView networkDesc = rootView.findViewById(id);
            if (networkDesc == null) {
                break missingId;
            }

            id = R.id.network_retry;
            TextView networkRetry = rootView.findViewById(id);
            if (networkRetry == null) {
                break missingId;
            }

            id = R.id.network_title;
            TextView networkTitle = rootView.findViewById(id);
            if (networkTitle == null) {
                break missingId;
            }

            return new LayoutNetErrorBinding((RelativeLayout) rootView, errView, networkDesc,
                    networkRetry, networkTitle);
        }
        // This is reached only through a break, and the name is in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
