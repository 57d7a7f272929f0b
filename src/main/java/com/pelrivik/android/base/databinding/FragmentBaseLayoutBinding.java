/*
 * Binds the base fragment layout: a ConstraintLayout root holding the project's title bar view, a
 * RelativeLayout content area and a LinearLayout status bar strip. inflate builds the tree and
 * passes the root to bind. bind resolves the three children by ID, so callers get typed references
 * or an exception naming the first ID that is absent.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;
import com.pelrivik.android.base.coustom.view.PTitleBarView;

public final class FragmentBaseLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * findViewById returns its result through an unchecked generic cast, so a view of another type
     * under this ID fails with ClassCastException when it is assigned in bind.
     */
    @NonNull
    public final PTitleBarView baseTitleBar;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout statusBarLl;

    private FragmentBaseLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull PTitleBarView baseTitleBar, @NonNull RelativeLayout contentLayout,
            @NonNull LinearLayout statusBarLl) {
        this.rootView = rootView;
        this.baseTitleBar = baseTitleBar;
        this.contentLayout = contentLayout;
        this.statusBarLl = statusBarLl;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and then attached with addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_base_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBaseLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The checks run base_title_bar, content_layout, then statusBar_ll. A break leaves id at
        // the first that was not found, and any later ones are never searched.
        missingId: {
            id = R.id.base_title_bar;
            PTitleBarView baseTitleBar = rootView.findViewById(id);
            if (baseTitleBar == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.statusBar_ll;
            LinearLayout statusBarLl = rootView.findViewById(id);
            if (statusBarLl == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a ConstraintLayout.
            return new FragmentBaseLayoutBinding((ConstraintLayout) rootView, baseTitleBar,
                    contentLayout, statusBarLl);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
