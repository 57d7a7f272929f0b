/*
 * Binds the activity_test_anim layout, a ConstraintLayout root that holds one CleanResultAnimView.
 * inflate builds the hierarchy and hands it to bind, which checks the single required id and
 * either returns a binding or throws with that id's name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.cylerix.android.keepbooster.R;

public final class ActivityTestAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CleanResultAnimView animView;

  /**
   * Private; bind calls it only after it has confirmed that animView exists.
   */
  private ActivityTestAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull CleanResultAnimView animView) {
    this.rootView = rootView;
    this.animView = animView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and adds the view by hand below, so parent serves only for layout params;
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_test_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestAnimBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // There is only one lookup, so on failure id always holds R.id.animView.
    missingId: {
      id = R.id.animView;
      CleanResultAnimView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTestAnimBinding((ConstraintLayout) rootView, animView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
