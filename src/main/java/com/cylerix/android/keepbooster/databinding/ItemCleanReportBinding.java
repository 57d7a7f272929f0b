/*
 * Wraps the item_clean_report view tree and exposes a container, an icon and four text views as
 * typed fields. Each inflate overload builds the tree and passes it to bind. bind resolves every
 * child by ID in a fixed order and throws on the first one that is missing. Two fields are read
 * from IDs that differ from their field names, so the layout must supply those IDs.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemCleanReportBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  private ItemCleanReportBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout itemLayout, @NonNull AppCompatImageView ivIcon,
      @NonNull TextView tvAppName, @NonNull TextView tvIndex, @NonNull TextView tvSize,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivIcon = ivIcon;
    this.tvAppName = tvAppName;
    this.tvIndex = tvIndex;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleanReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCleanReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached by the inflater; when attachToParent is true, addView attaches
    // it, and that call needs a non-null parent.
    View root = inflater.inflate(R.layout.item_clean_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCleanReportBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // ivIcon is read from iv_icon_2, so the layout must define that ID for this lookup to
      // succeed.
      id = R.id.iv_icon_2;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      // tvTime is looked up under tt_video_ad_name; if the layout drops that ID, the error names
      // tt_video_ad_name and not tv_time.
      id = R.id.tt_video_ad_name;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast requires a RelativeLayout at the top of the layout, otherwise
      // ClassCastException is thrown here.
      return new ItemCleanReportBinding((RelativeLayout) rootView, itemLayout, ivIcon, tvAppName,
          tvIndex, tvSize, tvTime);
    }
    // Runs only when a lookup broke out of the block, and names the ID held in id at that moment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
