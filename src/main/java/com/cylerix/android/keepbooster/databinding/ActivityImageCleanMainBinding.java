/*
 * Binds the activity_image_clean_main layout, rooted in a RelativeLayout, to a LinearLayout
 * container and the binding of an included empty-state layout. inflate inflates the layout,
 * optionally attaches it to a parent, and calls bind. bind finds both ids beneath the root, then
 * wraps the empty-state view with ViewImageEmptyBinding.bind. A missing id ends in a
 * NullPointerException naming it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityImageCleanMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout vgContainer;

  /**
   * Binding of the included empty-state layout, not a view. Its inner views are reached through
   * its own fields.
   */
  @NonNull
  public final ViewImageEmptyBinding viewEmpty;

  private ActivityImageCleanMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout vgContainer, @NonNull ViewImageEmptyBinding viewEmpty) {
    this.rootView = rootView;
    this.vgContainer = vgContainer;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageCleanMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageCleanMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is what gets bound. When attachToParent is true,
    // parent must not be null or the addView call below throws.
    View root = inflater.inflate(R.layout.activity_image_clean_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageCleanMainBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.vg_container;
      LinearLayout vgContainer = rootView.findViewById(id);
      if (vgContainer == null) {
        break missingId;
      }

      // The include is found as a plain View by its id, and only then handed to the nested
      // binding. If view_empty is missing, the error names view_empty here rather than any id
      // inside the include.
      id = R.id.view_empty;
      View viewEmpty = rootView.findViewById(id);
      if (viewEmpty == null) {
        break missingId;
      }
      ViewImageEmptyBinding binding_viewEmpty = ViewImageEmptyBinding.bind(viewEmpty);

      // The root cast requires a RelativeLayout root; the nested binding has already been built
      // from the included view.
      return new ActivityImageCleanMainBinding((RelativeLayout) rootView, vgContainer,
          binding_viewEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
