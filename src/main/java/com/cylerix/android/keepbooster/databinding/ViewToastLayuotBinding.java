/*
 * Binds R.layout.view_toast_layuot, a LinearLayout holding a single text view named
 * pViewToastMessage. inflate creates the tree and passes it to bind. bind finds that one view and
 * fails fast if it is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewToastLayuotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the binding's only child reference, found under R.id.p_view_toast_message.
   */
  @NonNull
  public final TextView pViewToastMessage;

  private ViewToastLayuotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pViewToastMessage) {
    this.rootView = rootView;
    this.pViewToastMessage = pViewToastMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewToastLayuotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewToastLayuotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_toast_layuot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewToastLayuotBinding bind(@NonNull View rootView) {
    // With only one view to check, there is no labeled block. A miss throws right away with the
    // resource name of this ID.
    int id = R.id.p_view_toast_message;
    TextView pViewToastMessage = rootView.findViewById(id);
    if (pViewToastMessage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // This cast runs after the lookup succeeds. A root that is not a LinearLayout throws
    // ClassCastException.
    return new ViewToastLayuotBinding((LinearLayout) rootView, pViewToastMessage);
  }
}
