/*
 * Gives typed, final access to the five child views of the item_trash_clean_result_ad_app_list
 * layout. inflate builds that layout and passes its root to bind. bind finds the children by ID in
 * a fixed order, casts the root to RelativeLayout and stores them all in one immutable instance.
 * If any child is absent, bind throws instead of returning a partial binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemTrashCleanResultAdAppListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivChoose;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvCompetition;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemTrashCleanResultAdAppListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivChoose, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvCompetition, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivChoose = ivChoose;
    this.ivIcon = ivIcon;
    this.tvCompetition = tvCompetition;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashCleanResultAdAppListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view is not attached and its layout params are not derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashCleanResultAdAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, if present, only determines the layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.item_trash_clean_result_ad_app_list, parent, false);
    // attachToParent set to true needs a non-null parent, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashCleanResultAdAppListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup. For example, if ivChoose, ivIcon and tv_competition resolve
      // but tvName does not, the exception names R.id.tvName and tvSize is never looked up.
      id = R.id.ivChoose;
      AppCompatImageView ivChoose = rootView.findViewById(id);
      if (ivChoose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_competition;
      TextView tvCompetition = rootView.findViewById(id);
      if (tvCompetition == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemTrashCleanResultAdAppListBinding((RelativeLayout) rootView, ivChoose, ivIcon,
          tvCompetition, tvName, tvSize);
    }
    // getResourceName throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
