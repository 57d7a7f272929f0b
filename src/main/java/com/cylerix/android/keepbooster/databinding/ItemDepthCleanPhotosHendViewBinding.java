/*
 * Wraps the item_depth_clean_photos_hend_view view tree and exposes its single checkbox, cbSave,
 * as a typed field. Either inflate overload builds the tree and passes it to bind. bind finds the
 * checkbox by ID and throws if it is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemDepthCleanPhotosHendViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbSave;

  private ItemDepthCleanPhotosHendViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbSave) {
    this.rootView = rootView;
    this.cbSave = cbSave;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepthCleanPhotosHendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepthCleanPhotosHendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; when attachToParent is true, addView attaches it, and
    // a null parent then fails there.
    View root = inflater.inflate(R.layout.item_depth_clean_photos_hend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepthCleanPhotosHendViewBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.cb_save;
      // If the cb_save view is not an AppCompatCheckBox, this assignment throws ClassCastException
      // instead of the missing-view error.
      AppCompatCheckBox cbSave = rootView.findViewById(id);
      if (cbSave == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; any other root type throws ClassCastException at this
      // cast.
      return new ItemDepthCleanPhotosHendViewBinding((RelativeLayout) rootView, cbSave);
    }
    // cb_save is the only lookup, so the message always ends with id/cb_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
