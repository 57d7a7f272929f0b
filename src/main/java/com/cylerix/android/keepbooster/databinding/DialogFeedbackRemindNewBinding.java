/*
 * Binds the dialog_feedback_remind_new layout, whose root is a ConstraintLayout, to typed fields
 * for an arrow image, a confirm text and a description text. Both inflate overloads build the view
 * tree and pass it to bind. bind checks the children one at a time and throws, naming the first
 * absent ID. The root is exposed twice, through getRoot and as rlFeedbackRemind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogFeedbackRemindNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final ConstraintLayout rlFeedbackRemind;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  private DialogFeedbackRemindNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout rlFeedbackRemind,
      @NonNull TextView tvConfirm, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlFeedbackRemind = rlFeedbackRemind;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
  }

  /**
   * This override narrows ViewBinding.getRoot to return ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackRemindNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackRemindNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params but leaves the view unattached. The check that
    // follows attaches only on request, and then it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_feedback_remind_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackRemindNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // id is updated before each lookup. If tv_confirm is missing, the message names it and tvDesc
    // is never searched for.
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      // The root stands in for rlFeedbackRemind, so a root of any other type fails this cast with
      // ClassCastException rather than reaching the missing-ID path.
      ConstraintLayout rlFeedbackRemind = (ConstraintLayout) rootView;

      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      return new DialogFeedbackRemindNewBinding((ConstraintLayout) rootView, ivArrow,
          rlFeedbackRemind, tvConfirm, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
