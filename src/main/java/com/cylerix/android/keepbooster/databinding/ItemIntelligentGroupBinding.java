/*
 * Binds item_intelligent_group to a RelativeLayout root and the children chooseAll, group, lyAd,
 * tvSize and tvType. groupLayout is the root itself rather than a looked-up child. Both inflate
 * overloads end in bind, which builds instances and throws on the first missing child.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemIntelligentGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final RelativeLayout group;

  /**
   * The same object as the root returned by getRoot, set in bind without a search.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final RelativeLayout lyAd;

  /**
   * Filled from the view whose id is tt_video_ad_close_layout.
   */
  @NonNull
  public final TextView tvSize;

  @NonNull
  public final AppCompatTextView tvType;

  private ItemIntelligentGroupBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView chooseAll, @NonNull RelativeLayout group,
      @NonNull RelativeLayout groupLayout, @NonNull RelativeLayout lyAd, @NonNull TextView tvSize,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.chooseAll = chooseAll;
    this.group = group;
    this.groupLayout = groupLayout;
    this.lyAd = lyAd;
    this.tvSize = tvSize;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attachment.
   */
  @NonNull
  public static ItemIntelligentGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which runs before binding when requested.
    View root = inflater.inflate(R.layout.item_intelligent_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentGroupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go choose_all, group, ly_ad, tt_video_ad_close_layout, tv_type, and each first sets
    // id, so the message names the first one missing. For example, if only ly_ad is absent, the
    // first two succeed and the message ends in id/ly_ad.
    missingId: {
      id = R.id.choose_all;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // Taken from rootView directly, so it can never be missing and leaves id unchanged. It fails
      // only if the root is not a RelativeLayout.
      RelativeLayout groupLayout = (RelativeLayout) rootView;

      id = R.id.ly_ad;
      RelativeLayout lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      // tvSize is found by this id, so a layout lacking it reports tt_video_ad_close_layout in the
      // error message, not a name derived from tvSize.
      id = R.id.tt_video_ad_close_layout;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemIntelligentGroupBinding((RelativeLayout) rootView, chooseAll, group,
          groupLayout, lyAd, tvSize, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
