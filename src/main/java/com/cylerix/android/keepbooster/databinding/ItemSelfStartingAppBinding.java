/*
 * Gives typed, final access to the views of the item_self_starting_app layout. inflate builds that
 * layout and passes its root to bind. bind finds six children by ID in a fixed order, casts the
 * root to RelativeLayout and stores them all in one immutable instance. If any child is absent,
 * bind throws instead of returning a partial result.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemSelfStartingAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvApkName;

  @NonNull
  public final TextView tvCompetition;

  private ItemSelfStartingAppBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardIcon,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivPic,
      @NonNull LinearLayout llContent, @NonNull TextView tvApkName,
      @NonNull TextView tvCompetition) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivArrow = ivArrow;
    this.ivPic = ivPic;
    this.llContent = llContent;
    this.tvApkName = tvApkName;
    this.tvCompetition = tvCompetition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelfStartingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelfStartingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, when present, only shapes the layout params, and
    // adding the view happens in the next step.
    View root = inflater.inflate(R.layout.item_self_starting_app, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelfStartingAppBinding bind(@NonNull View rootView) {
    int id;
    // The first miss ends the lookups. For example, if card_icon is found but iv_arrow is not, id
    // is left as R.id.iv_arrow, and that is the name the exception reports.
    missingId: {
      id = R.id.card_icon;
      CardView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_apk_name;
      TextView tvApkName = rootView.findViewById(id);
      if (tvApkName == null) {
        break missingId;
      }

      id = R.id.tv_competition;
      TextView tvCompetition = rootView.findViewById(id);
      if (tvCompetition == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ItemSelfStartingAppBinding((RelativeLayout) rootView, cardIcon, ivArrow, ivPic,
          llContent, tvApkName, tvCompetition);
    }
    // Turns the missing ID into its resource name so that the NullPointerException message
    // identifies the child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
