/*
 * Binds the view_feature_card layout, a LinearLayout root with a logo image and three text views,
 * to typed fields. inflate creates the tree and calls bind. bind looks up ivLogo, tvConfirm,
 * tvDetail and tvSubtitle in that order and throws a NullPointerException naming the first one
 * that is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewFeatureCardBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts to LinearLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvSubtitle;

  private ViewFeatureCardBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLogo, @NonNull TextView tvConfirm, @NonNull TextView tvDetail,
      @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvConfirm = tvConfirm;
    this.tvDetail = tvDetail;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeatureCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_feature_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup first stores its id, so after a break the id names the failing view. With
    // tvDetail missing, for example, ivLogo and tvConfirm resolve and id is left as R.id.tvDetail.
    missingId: {
      id = R.id.ivLogo;
      AppCompatImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = rootView.findViewById(id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = rootView.findViewById(id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // All four children were found, so each field of the new binding is non-null.
      return new ViewFeatureCardBinding((LinearLayout) rootView, ivLogo, tvConfirm, tvDetail,
          tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
