/*
 * Wraps the dialog_feedback layout, exposing its RecyclerView, its submit text and its root as
 * typed fields. inflate builds the tree and hands it to bind. bind requires both child IDs to be
 * present and otherwise throws with the missing ID's resource name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlFeedbackDialog;

  @NonNull
  public final TextView tvSubmit;

  private DialogFeedbackBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlFeedbackDialog,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rlFeedbackDialog = rlFeedbackDialog;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // Only two children are looked up. If recyclerview is missing, id stays R.id.recyclerview and
    // tv_submit is never checked.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The root is reused as rlFeedbackDialog, so it needs no lookup, but it must be a
      // RelativeLayout or this cast throws ClassCastException.
      RelativeLayout rlFeedbackDialog = (RelativeLayout) rootView;

      id = R.id.tv_submit;
      TextView tvSubmit = rootView.findViewById(id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new DialogFeedbackBinding((RelativeLayout) rootView, recyclerview, rlFeedbackDialog,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
