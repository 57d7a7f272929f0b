/*
 * Binds the dialog_permission_user_check layout, whose root must be a FrameLayout, to typed fields
 * for two images, a Lottie animation view and two text views. inflate builds the view tree and
 * passes its root to bind. bind looks up each child in turn, stops at the first one absent and
 * throws with that id's resource name, and otherwise returns a binding holding all of them.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class DialogPermissionUserCheckBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivGuide;

  /**
   * Same object as rootView: bind fills it with the root itself rather than with a child lookup.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvYes;

  private DialogPermissionUserCheckBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivGuide,
      @NonNull FrameLayout layoutMain, @NonNull LottieAnimationView lottieView,
      @NonNull TextView tvNo, @NonNull TextView tvYes) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGuide = ivGuide;
    this.layoutMain = layoutMain;
    this.lottieView = lottieView;
    this.tvNo = tvNo;
    this.tvYes = tvYes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionUserCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater use parent only for layout params. A true attachToParent
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_permission_user_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionUserCheckBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_guide;
      AppCompatImageView ivGuide = rootView.findViewById(R.id.iv_guide);
      if (ivGuide == null) {
        break missingId;
      }

      // This cast happens midway through the lookups. A root that is not a FrameLayout throws
      // ClassCastException before lottie_view, tv_no and tv_yes are even checked.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.lottie_view;
      LottieAnimationView lottieView = rootView.findViewById(R.id.lottie_view);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = rootView.findViewById(R.id.tv_no);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tv_yes;
      TextView tvYes = rootView.findViewById(R.id.tv_yes);
      if (tvYes == null) {
        break missingId;
      }

      return new DialogPermissionUserCheckBinding((FrameLayout) rootView, ivClose, ivGuide,
          layoutMain, lottieView, tvNo, tvYes);
    }
    // getResourceName turns the int id held at the failed step into its package:type/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
