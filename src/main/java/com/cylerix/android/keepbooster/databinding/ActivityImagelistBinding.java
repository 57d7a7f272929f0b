/*
 * Binds the activity_imagelist layout, rooted in a LinearLayout, to a button, an ad container, a
 * RecyclerView and the binding of an included empty-state layout. inflate inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the four ids beneath
 * the root in a fixed order and throws on the first missing one. It builds the nested empty-state
 * binding from the included view before creating this binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityImagelistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final RecyclerView rvGallery;

  /**
   * A nested binding rather than a view, created by ViewImageEmptyBinding.bind from the view found
   * under view_empty.
   */
  @NonNull
  public final ViewImageEmptyBinding viewEmpty;

  private ActivityImagelistBinding(@NonNull LinearLayout rootView, @NonNull Button btnClean,
      @NonNull RelativeLayout layoutAd, @NonNull RecyclerView rvGallery,
      @NonNull ViewImageEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.layoutAd = layoutAd;
    this.rvGallery = rvGallery;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagelistBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached root with no parent-derived layout params; the caller places it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagelistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself. A non-null parent is needed whenever
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_imagelist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagelistBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // Lookup order btn_clean, layout_ad, rv_gallery, view_empty decides the reported id. A layout
    // missing layout_ad and view_empty fails naming layout_ad.
    missingId: {
      id = R.id.btn_clean;
      Button btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.rv_gallery;
      RecyclerView rvGallery = rootView.findViewById(id);
      if (rvGallery == null) {
        break missingId;
      }

      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      // Runs only once the included view is known to exist, so the nested bind receives a non-null
      // view.
      ViewImageEmptyBinding binding_viewEmpty = ViewImageEmptyBinding.bind(viewEmpty);

      // All four lookups succeeded. The cast requires the layout root to be a LinearLayout.
      return new ActivityImagelistBinding((LinearLayout) rootView, btnClean, layoutAd, rvGallery,
          binding_viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
