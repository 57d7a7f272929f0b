/*
 * Holds typed references to the pop_feedback_remind layout: the RelativeLayout root, the ivArrow
 * image and the tvContent text. Either inflate method inflates the layout unattached, optionally
 * adds it to the given parent, and calls bind. bind requires ivArrow and tvContent somewhere under
 * the root and reports the first one missing as a NullPointerException naming its ID.
 * rlFeedbackRemindPop and getRoot() both return the root object.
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

public final class PopFeedbackRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final RelativeLayout rlFeedbackRemindPop;

  @NonNull
  public final TextView tvContent;

  private PopFeedbackRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull RelativeLayout rlFeedbackRemindPop,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.rlFeedbackRemindPop = rlFeedbackRemindPop;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFeedbackRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFeedbackRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, whatever
    // parent is passed.
    View root = inflater.inflate(R.layout.pop_feedback_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFeedbackRemindBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = rootView.findViewById(R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type ends bind with a
      // ClassCastException, not the missing-view message.
      RelativeLayout rlFeedbackRemindPop = (RelativeLayout) rootView;

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      return new PopFeedbackRemindBinding((RelativeLayout) rootView, ivArrow, rlFeedbackRemindPop,
          tvContent);
    }
    // If ivArrow is found but tvContent is not, id is R.id.tvContent and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
