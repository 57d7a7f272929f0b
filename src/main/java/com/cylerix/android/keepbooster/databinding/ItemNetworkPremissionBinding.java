/*
 * Inflates the item_network_premission layout and binds its LinearLayout root, a checkbox and a
 * text view into one object. Either inflate overload produces the tree and passes it to bind,
 * which looks up the two children in turn and throws on the first one absent, so a returned
 * binding holds both.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemNetworkPremissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * findViewById is generic, so the cast to AppCompatCheckBox happens at the assignment in bind; a
   * view of another class under cb_enable throws a ClassCastException there instead of failing the
   * null check.
   */
  @NonNull
  public final AppCompatCheckBox cbEnable;

  @NonNull
  public final TextView tvPermission;

  private ItemNetworkPremissionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox cbEnable, @NonNull TextView tvPermission) {
    this.rootView = rootView;
    this.cbEnable = cbEnable;
    this.tvPermission = tvPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNetworkPremissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNetworkPremissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_network_premission, parent, false);
    // Attaching is done here rather than by the inflater so that the returned object is always the
    // layout's own root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNetworkPremissionBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.cb_enable;
      AppCompatCheckBox cbEnable = rootView.findViewById(id);
      if (cbEnable == null) {
        break missingId;
      }

      id = R.id.tv_permission;
      TextView tvPermission = rootView.findViewById(id);
      if (tvPermission == null) {
        break missingId;
      }

      return new ItemNetworkPremissionBinding((LinearLayout) rootView, cbEnable, tvPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
