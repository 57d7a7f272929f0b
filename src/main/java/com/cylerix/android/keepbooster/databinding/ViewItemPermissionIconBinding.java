/*
 * Binds the view_item_permission_icon layout. Its CardView root is exposed both through getRoot
 * and as cardIcon, and one AppCompatImageView, ivIcon, is found by id inside it. inflate builds
 * the tree from the resource and passes its root to bind. If ivIcon is missing, bind throws a
 * NullPointerException naming it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewItemPermissionIconBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, assigned from the root cast in bind.
   */
  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView ivIcon;

  private ViewItemPermissionIconBinding(@NonNull CardView rootView, @NonNull CardView cardIcon,
      @NonNull AppCompatImageView ivIcon) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemPermissionIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemPermissionIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only provides layout params. Attachment follows when attachToParent is
    // true, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.view_item_permission_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemPermissionIconBinding bind(@NonNull View rootView) {
    // The first child that cannot be found is reported by its id.
    int id;
    missingId: {
      // The root is cast rather than looked up, so a root that is not a CardView fails with a
      // ClassCastException before ivIcon is searched for.
      CardView cardIcon = (CardView) rootView;

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = (AppCompatImageView) rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      return new ViewItemPermissionIconBinding((CardView) rootView, cardIcon, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
