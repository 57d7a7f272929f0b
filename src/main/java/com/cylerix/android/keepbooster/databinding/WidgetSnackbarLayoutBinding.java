/*
 * Inflates or wraps the widget_snackbar_layout layout and exposes its four text views: a title, a
 * description, a button and a shadow. Both inflate overloads pass the freshly inflated root to
 * bind, which resolves every child by id in a fixed order. bind returns the binding only when all
 * four are present, and otherwise throws with the resource name of the first absent one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class WidgetSnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView permissionDes;

  @NonNull
  public final TextView snackbarButton;

  @NonNull
  public final TextView snackbarShadow;

  @NonNull
  public final TextView snackbarTitle;

  private WidgetSnackbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView permissionDes, @NonNull TextView snackbarButton,
      @NonNull TextView snackbarShadow, @NonNull TextView snackbarTitle) {
    this.rootView = rootView;
    this.permissionDes = permissionDes;
    this.snackbarButton = snackbarButton;
    this.snackbarShadow = snackbarShadow;
    this.snackbarTitle = snackbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, and the attach happens through addView
    // below. The parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.widget_snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSnackbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result for any lookup breaks to the code after this block. Because id is assigned
    // before each lookup, getResourceName reports the exact view that failed.
    missingId: {
      id = R.id.permissionDes;
      TextView permissionDes = rootView.findViewById(id);
      if (permissionDes == null) {
        break missingId;
      }

      id = R.id.snackbarButton;
      TextView snackbarButton = rootView.findViewById(id);
      if (snackbarButton == null) {
        break missingId;
      }

      id = R.id.snackbarShadow;
      TextView snackbarShadow = rootView.findViewById(id);
      if (snackbarShadow == null) {
        break missingId;
      }

      id = R.id.snackbarTitle;
      TextView snackbarTitle = rootView.findViewById(id);
      if (snackbarTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind fails with ClassCastException for a root of
      // any other type.
      return new WidgetSnackbarLayoutBinding((RelativeLayout) rootView, permissionDes,
          snackbarButton, snackbarShadow, snackbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
