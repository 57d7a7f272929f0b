/*
 * Binds the view_largefile_titleright layout, a ConstraintLayout holding a FeedbackView and a
 * trash image view, into one object with typed fields. The inflate overloads inflate the layout
 * and pass the root to bind, which finds both children under it by id and fails fast if either is
 * absent, so a binding never exists with a null child.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.FeedbackView;

public final class ViewLargefileTitlerightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FeedbackView feedback;

  @NonNull
  public final AppCompatImageView ivTrash;

  private ViewLargefileTitlerightBinding(@NonNull ConstraintLayout rootView,
      @NonNull FeedbackView feedback, @NonNull AppCompatImageView ivTrash) {
    this.rootView = rootView;
    this.feedback = feedback;
    this.ivTrash = ivTrash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLargefileTitlerightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLargefileTitlerightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given here only for layout params; attaching is done by hand below, so
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.view_largefile_titleright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLargefileTitlerightBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if both views are absent the
    // error reports R.id.feedback, not R.id.iv_trash.
    missingId: {
      id = R.id.feedback;
      FeedbackView feedback = rootView.findViewById(id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.iv_trash;
      AppCompatImageView ivTrash = rootView.findViewById(id);
      if (ivTrash == null) {
        break missingId;
      }

      // Both children were found at this point; the cast requires the passed root to be a
      // ConstraintLayout.
      return new ViewLargefileTitlerightBinding((ConstraintLayout) rootView, feedback, ivTrash);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
