/*
 * Binds the layout_add_photo_item layout, a RelativeLayout root with one photo image view, to a
 * typed final field. inflate creates the tree detached, adds it to parent if asked, and calls
 * bind, which needs iv_photo.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutAddPhotoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivPhoto;

    private LayoutAddPhotoItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivPhoto) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAddPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root detached and without container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutAddPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; a null parent with attachToParent true makes addView
        // throw.
        View root = inflater.inflate(R.layout.layout_add_photo_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutAddPhotoItemBinding bind(@NonNull View rootView) {
        int id = R.id.iv_photo;
        AppCompatImageView ivPhoto = rootView.findViewById(id);
        // A missing iv_photo throws a NullPointerException carrying its resource name, which ends
        // in :id/iv_photo.
        if (ivPhoto == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a RelativeLayout.
        return new LayoutAddPhotoItemBinding((RelativeLayout) rootView, ivPhoto);
    }
}
