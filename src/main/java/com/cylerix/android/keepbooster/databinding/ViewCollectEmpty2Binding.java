/*
 * Binds the view_collect_empty2 layout, a RelativeLayout root holding an image and two text views,
 * to typed fields. Both inflate overloads build the view tree and hand it to bind. bind checks the
 * three children in order and throws a NullPointerException naming the first id it cannot find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewCollectEmpty2Binding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout's top view to be a RelativeLayout,
   * otherwise it throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvExperienceNotice;

  private ViewCollectEmpty2Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull TextView tvEmpty,
      @NonNull TextView tvExperienceNotice) {
    this.rootView = rootView;
    this.image = image;
    this.tvEmpty = tvEmpty;
    this.tvExperienceNotice = tvExperienceNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCollectEmpty2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCollectEmpty2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_collect_empty2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCollectEmpty2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // This id is read from a library's R class rather than the app's own R. findViewById only
      // compares the integer, so the child in this layout must carry that same id value.
      id = com.appsflyer.R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_experience_notice;
      TextView tvExperienceNotice = rootView.findViewById(id);
      if (tvExperienceNotice == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, in the order image, tv_empty,
      // tv_experience_notice.
      return new ViewCollectEmpty2Binding((RelativeLayout) rootView, image, tvEmpty,
          tvExperienceNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
