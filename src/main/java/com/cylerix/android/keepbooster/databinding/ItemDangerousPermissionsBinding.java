/*
 * Wraps the item_dangerous_permissions view tree and exposes seven views as typed fields: a card
 * that holds the icon, an arrow, an icon, a content container and three text views. The inflate
 * overloads create the tree and pass it to bind. bind looks up each child by ID in the order of
 * the fields and throws on the first one that is missing. A finished binding keeps the same root
 * and views for its whole lifetime.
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

public final class ItemDangerousPermissionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvApkName;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvCompetition;

  private ItemDangerousPermissionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardIcon, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatImageView ivIcon, @NonNull LinearLayout llContent,
      @NonNull TextView tvApkName, @NonNull TextView tvApkSize, @NonNull TextView tvCompetition) {
    this.rootView = rootView;
    this.cardIcon = cardIcon;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.llContent = llContent;
    this.tvApkName = tvApkName;
    this.tvApkSize = tvApkSize;
    this.tvCompetition = tvCompetition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDangerousPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDangerousPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent given here supplies layout params even when attachToParent is false; a true flag
    // makes addView attach the view and requires that parent to be non-null.
    View root = inflater.inflate(R.layout.item_dangerous_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDangerousPermissionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.card_icon;
      // A view with this ID that is not a CardView makes this assignment throw ClassCastException
      // instead of leading to the missing-view error.
      CardView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      id = R.id.tv_apk_size;
      TextView tvApkSize = rootView.findViewById(id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_competition;
      TextView tvCompetition = rootView.findViewById(id);
      if (tvCompetition == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed; the root must be a RelativeLayout or the cast
      // throws.
      return new ItemDangerousPermissionsBinding((RelativeLayout) rootView, cardIcon, ivArrow,
          ivIcon, llContent, tvApkName, tvApkSize, tvCompetition);
    }
    // The name comes from the ID of the failed lookup, for example ending in id/card_icon when the
    // first check fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
