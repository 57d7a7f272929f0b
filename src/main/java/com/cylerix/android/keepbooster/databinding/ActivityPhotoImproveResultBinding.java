/*
 * Binds the activity_photo_improve_result layout, whose root must be a ScrollView, to typed fields
 * for nine child views. The children mix framework, library and app view classes. The inflate
 * overloads inflate the layout and pass its root to bind. bind checks the nine children by ID in
 * order. It either builds the binding or throws a NullPointerException that names the first ID it
 * could not find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.vip.UpdateVipView;
import com.cylerix.android.keepbooster.widget.FeatureCardView;

public final class ActivityPhotoImproveResultBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as LinearLayout to match the cast in bind; if the layout element is of another class,
   * bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout btnExpand;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Looked up with R.id.trash_count, and trashSize with R.id.trash_size; the field names and
   * resource IDs differ only in naming style.
   */
  @NonNull
  public final TextView trashCount;

  @NonNull
  public final TextView trashSize;

  @NonNull
  public final UpdateVipView updateVipView;

  @NonNull
  public final FeatureCardView viewCard;

  /**
   * Private; only bind calls it, with arguments it has already null-checked.
   */
  private ActivityPhotoImproveResultBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout btnExpand, @NonNull CleanResultAnimView cleanIcon,
      @NonNull RelativeLayout layoutAd, @NonNull LinearLayout llList,
      @NonNull RecyclerView recyclerView, @NonNull TextView trashCount,
      @NonNull TextView trashSize, @NonNull UpdateVipView updateVipView,
      @NonNull FeatureCardView viewCard) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.cleanIcon = cleanIcon;
    this.layoutAd = layoutAd;
    this.llList = llList;
    this.recyclerView = recyclerView;
    this.trashCount = trashCount;
    this.trashSize = trashSize;
    this.updateVipView = updateVipView;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * No parent means no LayoutParams from a container and no attaching; the caller places the root.
   */
  @NonNull
  public static ActivityPhotoImproveResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoImproveResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the returned view the layout root rather than the parent, which
    // bind needs; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_photo_improve_result, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the first five views exist but trash_count does not, the sixth check breaks with
   * id equal to R.id.trash_count. The exception message then ends with that resource's full name.
   * Every step assigns id before searching, which is what makes this hold.
   */
  @NonNull
  public static ActivityPhotoImproveResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnExpand;
      LinearLayout btnExpand = (LinearLayout) rootView.findViewById(id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.cleanIcon;
      CleanResultAnimView cleanIcon = (CleanResultAnimView) rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      RelativeLayout layoutAd = (RelativeLayout) rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.llList;
      LinearLayout llList = (LinearLayout) rootView.findViewById(id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.trash_count;
      TextView trashCount = (TextView) rootView.findViewById(id);
      if (trashCount == null) {
        break missingId;
      }

      id = R.id.trash_size;
      TextView trashSize = (TextView) rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.updateVipView;
      UpdateVipView updateVipView = (UpdateVipView) rootView.findViewById(id);
      if (updateVipView == null) {
        break missingId;
      }

      id = R.id.viewCard;
      FeatureCardView viewCard = (FeatureCardView) rootView.findViewById(id);
      if (viewCard == null) {
        break missingId;
      }

      // The cast requires the root to be a ScrollView; any other type throws ClassCastException
      // after all lookups succeed.
      return new ActivityPhotoImproveResultBinding((ScrollView) rootView, btnExpand, cleanIcon,
          layoutAd, llList, recyclerView, trashCount, trashSize, updateVipView, viewCard);
    }
    // Converts the failing numeric ID to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
