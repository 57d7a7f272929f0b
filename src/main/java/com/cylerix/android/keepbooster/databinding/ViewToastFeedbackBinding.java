/*
 * Binds R.layout.view_toast_feedback, a LinearLayout holding an image view and a message text
 * view. inflate builds the tree and passes it to bind. bind looks up iv_tip and then tv_message,
 * and throws a NullPointerException with the first missing ID's resource name.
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

public final class ViewToastFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final TextView tvMessage;

  private ViewToastFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTip, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.ivTip = ivTip;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to the addView below. Passing attachToParent true with a null
    // parent throws there.
    View root = inflater.inflate(R.layout.view_toast_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // Each found view is implicitly cast to its field type. A wrong type throws
      // ClassCastException instead of the missing-view message.
      id = R.id.iv_tip;
      AppCompatImageView ivTip = rootView.findViewById(id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only once both children exist.
      return new ViewToastFeedbackBinding((LinearLayout) rootView, ivTip, tvMessage);
    }
    // id is the ID that failed. For example, with iv_tip present and tv_message absent, the
    // message names R.id.tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
