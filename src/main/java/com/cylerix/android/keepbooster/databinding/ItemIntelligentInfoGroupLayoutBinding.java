/*
 * Holds typed references to the views of R.layout.item_intelligent_info_group_layout. inflate
 * reads the layout and passes its root to bind. bind looks up five child ids in order and builds
 * the instance through the private constructor. The root must be a RelativeLayout and is stored
 * twice, as rootView and as groupLayout, so both fields point at one view.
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

public final class ItemIntelligentInfoGroupLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView chooseAll;

  @NonNull
  public final RelativeLayout group;

  /**
   * Not a child: bind sets this to the root itself.
   */
  @NonNull
  public final RelativeLayout groupLayout;

  @NonNull
  public final RelativeLayout lyAd;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * Private; instances come only from bind once chooseAll, group, ly_ad, tv_size and tv_type were
   * all found.
   */
  private ItemIntelligentInfoGroupLayoutBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ItemIntelligentInfoGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from XML produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentInfoGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so addView below does the attaching; attachToParent true with a
    // null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_intelligent_info_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentInfoGroupLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each null result leaves the block with id set to the id just tried, so the error names the
    // first view missing in this order.
    missingId: {
      id = R.id.chooseAll;
      AppCompatImageView chooseAll = rootView.findViewById(id);
      if (chooseAll == null) {
        break missingId;
      }

      id = R.id.group;
      RelativeLayout group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      // No lookup and no id change: the root is cast, so a root of another type throws
      // ClassCastException after chooseAll and group are already found, not the missing-view
      // error.
      RelativeLayout groupLayout = (RelativeLayout) rootView;

      id = R.id.ly_ad;
      RelativeLayout lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      AppCompatTextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemIntelligentInfoGroupLayoutBinding((RelativeLayout) rootView, chooseAll, group,
          groupLayout, lyAd, tvSize, tvType);
    }
    // For example, a layout lacking ly_ad reaches here with id equal to R.id.ly_ad, and tv_size
    // and tv_type are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
