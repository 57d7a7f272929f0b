/*
 * Binds the VIP customization card, inflated from R.layout.layout_vip_customization. bind looks up
 * an image view, three LinearLayout rows and a title TextView under the ConstraintLayout root, in
 * that order. The first absent one stops the lookup and becomes the ID named in the
 * NullPointerException. Callers either inflate a new tree through the overloads or call bind on an
 * existing one. In both cases they get final, non-null references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutVipCustomizationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgVipFeature;

  @NonNull
  public final LinearLayout layoutAutoClean;

  @NonNull
  public final LinearLayout layoutAutoSafe;

  @NonNull
  public final LinearLayout layoutSplashcustom;

  @NonNull
  public final TextView tvTitle;

  private LayoutVipCustomizationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgVipFeature, @NonNull LinearLayout layoutAutoClean,
      @NonNull LinearLayout layoutAutoSafe, @NonNull LinearLayout layoutSplashcustom,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgVipFeature = imgVipFeature;
    this.layoutAutoClean = layoutAutoClean;
    this.layoutAutoSafe = layoutAutoSafe;
    this.layoutSplashcustom = layoutSplashcustom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipCustomizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params and placement to whoever adds
    // getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipCustomizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the ConstraintLayout root itself, which bind casts.
    // A true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_vip_customization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipCustomizationBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // For example, if layoutAutoSafe is absent, imgVipFeature and layoutAutoClean are found, id
    // holds R.id.layoutAutoSafe, and the last two lookups are skipped.
    missingId: {
      id = R.id.imgVipFeature;
      AppCompatImageView imgVipFeature = rootView.findViewById(id);
      if (imgVipFeature == null) {
        break missingId;
      }

      id = R.id.layoutAutoClean;
      // findViewById takes its type from the assignment, so a view with this ID that is not a
      // LinearLayout throws ClassCastException rather than reaching the missing-view path.
      LinearLayout layoutAutoClean = rootView.findViewById(id);
      if (layoutAutoClean == null) {
        break missingId;
      }

      id = R.id.layoutAutoSafe;
      LinearLayout layoutAutoSafe = rootView.findViewById(id);
      if (layoutAutoSafe == null) {
        break missingId;
      }

      id = R.id.layoutSplashcustom;
      LinearLayout layoutSplashcustom = rootView.findViewById(id);
      if (layoutSplashcustom == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout.
      return new LayoutVipCustomizationBinding((ConstraintLayout) rootView, imgVipFeature,
          layoutAutoClean, layoutAutoSafe, layoutSplashcustom, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
