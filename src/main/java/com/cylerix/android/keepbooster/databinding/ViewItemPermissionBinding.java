/*
 * Binds the view_item_permission layout: a RelativeLayout root that also serves as rlCard, a
 * TextView tvName, and a LinearLayout found under the id vg_container and stored as vgContainer.
 * inflate builds the tree from the resource and passes its root to bind, which resolves the two
 * children in order. If either is missing, bind throws a NullPointerException naming the first one
 * not found.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewItemPermissionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView; it comes from the root cast in bind, not from a lookup.
   */
  @NonNull
  public final RelativeLayout rlCard;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final LinearLayout vgContainer;

  private ViewItemPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlCard, @NonNull TextView tvName,
      @NonNull LinearLayout vgContainer) {
    this.rootView = rootView;
    this.rlCard = rlCard;
    this.tvName = tvName;
    this.vgContainer = vgContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. It must be non-null when attachToParent is true,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.view_item_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPermissionBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    missingId: {
      // The root is cast before id is first set, but every break follows an assignment to id, so
      // the message code always has a value to resolve.
      RelativeLayout rlCard = (RelativeLayout) rootView;

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // The resource id here is vg_container while the field is vgContainer; only the id decides
      // what is found.
      id = R.id.vg_container;
      LinearLayout vgContainer = (LinearLayout) rootView.findViewById(id);
      if (vgContainer == null) {
        break missingId;
      }

      return new ViewItemPermissionBinding((RelativeLayout) rootView, rlCard, tvName, vgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
