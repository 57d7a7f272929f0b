/*
 * Binds the view_home_widget_trash_clean_toast layout, a RelativeLayout root with one text view,
 * to typed fields. bind looks up tv_info and throws a NullPointerException naming it if it is
 * absent. The root itself is exposed both through getRoot and through vgRoot.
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

public final class ViewHomeWidgetTrashCleanToastBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvInfo;

  /**
   * Holds the same object as rootView, since bind reuses the root instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout vgRoot;

  private ViewHomeWidgetTrashCleanToastBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvInfo, @NonNull RelativeLayout vgRoot) {
    this.rootView = rootView;
    this.tvInfo = tvInfo;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeWidgetTrashCleanToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeWidgetTrashCleanToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_widget_trash_clean_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeWidgetTrashCleanToastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // tv_info is the only lookup, so a failure here always reports that id.
    missingId: {
      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a different top view throws ClassCastException here
      // even when tv_info was found.
      RelativeLayout vgRoot = (RelativeLayout) rootView;

      return new ViewHomeWidgetTrashCleanToastBinding((RelativeLayout) rootView, tvInfo, vgRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
