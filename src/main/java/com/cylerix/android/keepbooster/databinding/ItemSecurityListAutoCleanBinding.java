/*
 * Binds the item_security_list_auto_clean layout, whose only child view is an
 * AutoCleanRecommendView under a ConstraintLayout root. inflate builds the layout and passes it to
 * bind. bind looks up that one view and either returns the binding or throws with the view's
 * resource name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AutoCleanRecommendView;

public final class ItemSecurityListAutoCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by bind through the autocleanrecommendview id and never null once the binding exists.
   */
  @NonNull
  public final AutoCleanRecommendView autocleanrecommendview;

  private ItemSecurityListAutoCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCleanRecommendView autocleanrecommendview) {
    this.rootView = rootView;
    this.autocleanrecommendview = autocleanrecommendview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSecurityListAutoCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityListAutoCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that inflate returns the item root; attaching, if asked for,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_security_list_auto_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityListAutoCleanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a single lookup, a failure here always reports autocleanrecommendview.
    missingId: {
      id = R.id.autocleanrecommendview;
      AutoCleanRecommendView autocleanrecommendview = rootView.findViewById(id);
      if (autocleanrecommendview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new ItemSecurityListAutoCleanBinding((ConstraintLayout) rootView,
          autocleanrecommendview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
