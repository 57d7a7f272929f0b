/*
 * Binds the icon-change screen's layout, a LinearLayout root with six buttons, to a holder with
 * one final field per button. inflate creates the tree from its layout resource and passes the
 * root to bind. bind checks each button by id in the declared order, then either returns the
 * filled holder or throws, naming the first id it could not find. Instances come only from bind,
 * so every field is non-null once built.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityChangeIconBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button normalButton;

  @NonNull
  public final Button normalDoubleButton;

  @NonNull
  public final Button redButton;

  @NonNull
  public final Button redDoubleButton;

  @NonNull
  public final Button redpButton;

  @NonNull
  public final Button redpDoubleButton;

  private ActivityChangeIconBinding(@NonNull LinearLayout rootView, @NonNull Button normalButton,
      @NonNull Button normalDoubleButton, @NonNull Button redButton,
      @NonNull Button redDoubleButton, @NonNull Button redpButton,
      @NonNull Button redpDoubleButton) {
    this.rootView = rootView;
    this.normalButton = normalButton;
    this.normalDoubleButton = normalDoubleButton;
    this.redButton = redButton;
    this.redDoubleButton = redDoubleButton;
    this.redpButton = redpButton;
    this.redpDoubleButton = redpDoubleButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, it supplies layout parameters during inflation. The root joins the
   * parent only through the explicit addView, so attachToParent true with a null parent throws.
   */
  @NonNull
  public static ActivityChangeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeIconBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Suppose normal_button is found but normal_double_button is not. The break then leaves id at
    // R.id.normal_double_button, and the four later lookups never run.
    missingId: {
      id = R.id.normal_button;
      Button normalButton = rootView.findViewById(id);
      if (normalButton == null) {
        break missingId;
      }

      id = R.id.normal_double_button;
      Button normalDoubleButton = rootView.findViewById(id);
      if (normalDoubleButton == null) {
        break missingId;
      }

      id = R.id.red_button;
      Button redButton = rootView.findViewById(id);
      if (redButton == null) {
        break missingId;
      }

      id = R.id.red_double_button;
      Button redDoubleButton = rootView.findViewById(id);
      if (redDoubleButton == null) {
        break missingId;
      }

      id = R.id.redp_button;
      Button redpButton = rootView.findViewById(id);
      if (redpButton == null) {
        break missingId;
      }

      id = R.id.redp_double_button;
      Button redpDoubleButton = rootView.findViewById(id);
      if (redpDoubleButton == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout means bind throws ClassCastException when given a tree
      // whose top view is of another type.
      return new ActivityChangeIconBinding((LinearLayout) rootView, normalButton, normalDoubleButton,
          redButton, redDoubleButton, redpButton, redpDoubleButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
