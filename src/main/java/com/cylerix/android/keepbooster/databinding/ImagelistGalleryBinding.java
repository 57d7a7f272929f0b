/*
 * Binds imagelist_gallery, rooted in a LinearLayout, to a RecyclerView and to an empty-state view
 * that gets its own ViewImageEmptyBinding. bind finds both children by id and then binds the
 * empty-state view as a nested layout. A missing view at either level ends in an exception.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ImagelistGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGallery;

  /**
   * A nested binding rather than a raw view, giving typed access to the views inside the viewEmpty
   * subtree.
   */
  @NonNull
  public final ViewImageEmptyBinding viewEmpty;

  private ImagelistGalleryBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGallery,
      @NonNull ViewImageEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.rvGallery = rvGallery;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagelistGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagelistGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imagelist_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagelistGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvGallery;
      RecyclerView rvGallery = rootView.findViewById(id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      // Fetched as a plain View because its own fields are resolved by the nested bind below.
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Any exception thrown by ViewImageEmptyBinding.bind propagates out unchanged, because it is
      // not caught here.
      ViewImageEmptyBinding binding_viewEmpty = ViewImageEmptyBinding.bind(viewEmpty);

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ImagelistGalleryBinding((LinearLayout) rootView, rvGallery, binding_viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
