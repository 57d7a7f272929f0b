/*
 * Binds the fragment_permission_list layout, whose root is a ScrollView holding a required
 * LinearLayout with ID vg_container; inflate builds the tree, and bind looks that view up and
 * throws with its resource name if it is absent.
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

public final class FragmentPermissionListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout vgContainer;

  private FragmentPermissionListBinding(@NonNull ScrollView rootView,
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
  public static FragmentPermissionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPermissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to the parent afterwards, so bind always receives the layout's
    // own root; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_permission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, a failure always leaves id equal to R.id.vg_container.
   */
  @NonNull
  public static FragmentPermissionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vg_container;
      LinearLayout vgContainer = rootView.findViewById(R.id.vg_container);
      if (vgContainer == null) {
        break missingId;
      }

      // The root is cast to ScrollView only after vg_container is found, so a missing container is
      // reported before a wrong root type.
      return new FragmentPermissionListBinding((ScrollView) rootView, vgContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
