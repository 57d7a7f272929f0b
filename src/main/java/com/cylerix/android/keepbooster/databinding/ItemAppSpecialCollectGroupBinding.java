/*
 * Binds the group header of the item_app_special_collect_group layout: a RelativeLayout root with
 * one time text view. inflate names the layout through the app's R class by its full name. bind
 * resolves the time id through the imported org.acra.R class.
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

import org.acra.R;

public final class ItemAppSpecialCollectGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView time;

  private ItemAppSpecialCollectGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSpecialCollectGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSpecialCollectGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The full class name is needed because the plain name R in this file refers to the org.acra.R
    // import.
    View root = inflater.inflate(
        com.cylerix.android.keepbooster.R.layout.item_app_special_collect_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSpecialCollectGroupBinding bind(@NonNull View rootView) {
    // Looks up the required view; its id is reported if it is missing.
    int id;
    missingId: {
      // This id comes from org.acra.R, so the inflated layout must contain a view with that id for
      // the lookup to succeed.
      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      return new ItemAppSpecialCollectGroupBinding((RelativeLayout) rootView, time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
