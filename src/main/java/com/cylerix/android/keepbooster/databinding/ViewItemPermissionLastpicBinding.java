/*
 * Binds the view_item_permission_lastpic layout: a RelativeLayout root and the TextView tvTotalNum
 * inside it. inflate creates the tree from the resource and calls bind, which finds tvTotalNum by
 * id and returns it with the root in an immutable holder. If the view is absent, bind throws a
 * NullPointerException naming its id.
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

public final class ViewItemPermissionLastpicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvTotalNum;

  private ViewItemPermissionLastpicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPermissionLastpicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPermissionLastpicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. The root is added to it below when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_item_permission_lastpic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPermissionLastpicBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    missingId: {
      id = R.id.tvTotalNum;
      TextView tvTotalNum = (TextView) rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root that is not a RelativeLayout fails only
      // once tvTotalNum has been found.
      return new ViewItemPermissionLastpicBinding((RelativeLayout) rootView, tvTotalNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
