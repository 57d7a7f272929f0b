/*
 * Binds its layout, a ScrollView root with one LinearLayout child found by R.id.vg_container.
 * inflate loads the layout and adds it to a parent when asked, then bind looks up the child and
 * either builds the binding or throws naming the missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityPermissionControllBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The only child reference; once bind returns it is never null, and it stays the same view for
   * the binding's life.
   */
  @NonNull
  public final LinearLayout vgContainer;

  private ActivityPermissionControllBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout vgContainer) {
    this.rootView = rootView;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPermissionControllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPermissionControllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root itself; attaching is done next, and only
    // when asked.
    View root = inflater.inflate(R.layout.activity_permission_controll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPermissionControllBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message then names.
    int id;
    missingId: {
      id = R.id.vg_container;
      LinearLayout vgContainer = (LinearLayout) rootView.findViewById(id);
      if (vgContainer == null) {
        break missingId;
      }

      // The ScrollView cast happens only after vg_container is found, so a root of another class
      // throws ClassCastException here.
      return new ActivityPermissionControllBinding((ScrollView) rootView, vgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
