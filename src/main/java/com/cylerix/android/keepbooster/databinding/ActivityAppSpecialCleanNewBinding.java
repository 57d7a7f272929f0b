/*
 * Keeps typed references to seven views of the app special clean layout and to its root
 * FrameLayout. The seven views include a custom scan view, an ad container and a scroll view
 * holding result text. inflate creates the layout and delegates to bind, which resolves the seven
 * ids in declaration order. bind throws a NullPointerException naming the first id it cannot find,
 * so an instance never holds a null field.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.special.clean.AppSpecialCleanScanView;

public final class ActivityAppSpecialCleanNewBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to FrameLayout and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CommonAdContainerView commonAdContainerView;

  @NonNull
  public final AppSpecialCleanScanView scanView;

  @NonNull
  public final TextView trashFreeSize;

  @NonNull
  public final RelativeLayout trashSizeLayout;

  @NonNull
  public final TextView trashSizeType;

  @NonNull
  public final TextView trashTotalSize;

  @NonNull
  public final ScrollView vgResult;

  /**
   * Private; bind is the only caller and has null-checked all seven views first.
   */
  private ActivityAppSpecialCleanNewBinding(@NonNull FrameLayout rootView,
      @NonNull CommonAdContainerView commonAdContainerView, @NonNull AppSpecialCleanScanView scanView,
      @NonNull TextView trashFreeSize, @NonNull RelativeLayout trashSizeLayout,
      @NonNull TextView trashSizeType, @NonNull TextView trashTotalSize,
      @NonNull ScrollView vgResult) {
    this.rootView = rootView;
    this.commonAdContainerView = commonAdContainerView;
    this.scanView = scanView;
    this.trashFreeSize = trashFreeSize;
    this.trashSizeLayout = trashSizeLayout;
    this.trashSizeType = trashSizeType;
    this.trashTotalSize = trashTotalSize;
    this.vgResult = vgResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSpecialCleanNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSpecialCleanNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. A non-null parent only contributes
    // layout params.
    View root = inflater.inflate(R.layout.activity_app_special_clean_new, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSpecialCleanNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break from this block leaves the failing id for the error
    // message.
    missingId: {
      id = R.id.commonAdContainerView;
      CommonAdContainerView commonAdContainerView = rootView.findViewById(id);
      if (commonAdContainerView == null) {
        break missingId;
      }

      id = R.id.scanView;
      // The assignment casts to AppSpecialCleanScanView, so a view with this id of another class
      // throws ClassCastException here.
      AppSpecialCleanScanView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.trash_free_size;
      TextView trashFreeSize = rootView.findViewById(id);
      if (trashFreeSize == null) {
        break missingId;
      }

      id = R.id.trash_size_layout;
      RelativeLayout trashSizeLayout = rootView.findViewById(id);
      if (trashSizeLayout == null) {
        break missingId;
      }

      id = R.id.trash_size_type;
      TextView trashSizeType = rootView.findViewById(id);
      if (trashSizeType == null) {
        break missingId;
      }

      id = R.id.trash_total_size;
      TextView trashTotalSize = rootView.findViewById(id);
      if (trashTotalSize == null) {
        break missingId;
      }

      id = R.id.vg_result;
      ScrollView vgResult = rootView.findViewById(id);
      if (vgResult == null) {
        break missingId;
      }

      // Only reached once all seven lookups are non-null. A root that is not a FrameLayout throws
      // ClassCastException.
      return new ActivityAppSpecialCleanNewBinding((FrameLayout) rootView, commonAdContainerView,
          scanView, trashFreeSize, trashSizeLayout, trashSizeType, trashTotalSize, vgResult);
    }
    // For example, if commonAdContainerView and scanView resolve but trash_free_size does not, id
    // is R.id.trash_free_size and only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
