/*
 * Gives typed access to the views of the activity_large_file_clean layout, where two child regions
 * are held as their own binding objects. inflate builds the layout and calls bind, or a caller
 * binds an existing root directly; bind looks up seven ids in a fixed order and throws a
 * NullPointerException naming the first absent one. The layout_empty and layout_top views are
 * found as plain views and passed to ViewCollectEmptyBinding.bind and
 * LayoutLargeFileCleanTopInfoBinding.bind, and the results are stored instead of the views. The
 * root must be a RelativeLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.largefile.BigFileScanView;

public final class ActivityLargeFileCleanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final LinearLayout layoutClean;

  @NonNull
  public final RelativeLayout layoutContent;

  /**
   * Holds the binding built from the layout_empty view, not the view itself.
   */
  @NonNull
  public final ViewCollectEmptyBinding layoutEmpty;

  @NonNull
  public final LayoutLargeFileCleanTopInfoBinding layoutTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BigFileScanView scanView;

  /**
   * Private; bind calls it only after every lookup and both nested bind calls have returned.
   */
  private ActivityLargeFileCleanBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClean, @NonNull LinearLayout layoutClean,
      @NonNull RelativeLayout layoutContent, @NonNull ViewCollectEmptyBinding layoutEmpty,
      @NonNull LayoutLargeFileCleanTopInfoBinding layoutTop,
      @NonNull RecyclerView recyclerView, @NonNull BigFileScanView scanView) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.layoutClean = layoutClean;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutTop = layoutTop;
    this.recyclerView = recyclerView;
    this.scanView = scanView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFileCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is attached at most once: the inflater is told not to attach, and addView runs only
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityLargeFileCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_large_file_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFileCleanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn_clean;
      Button btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.layout_clean;
      LinearLayout layoutClean = rootView.findViewById(id);
      if (layoutClean == null) {
        break missingId;
      }

      id = R.id.layout_content;
      RelativeLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Only presence is checked here, so a plain View type is enough; the view is then passed to
      // the nested bind.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      ViewCollectEmptyBinding binding_layoutEmpty = ViewCollectEmptyBinding.bind(layoutEmpty);

      // Same pattern as layout_empty: presence is checked here, then the view is wrapped by
      // LayoutLargeFileCleanTopInfoBinding.bind.
      id = R.id.layout_top;
      View layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }
      LayoutLargeFileCleanTopInfoBinding binding_layoutTop = LayoutLargeFileCleanTopInfoBinding.bind(layoutTop);

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_view;
      BigFileScanView scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens last, so a root of another type fails only after all
      // seven ids were found.
      return new ActivityLargeFileCleanBinding((RelativeLayout) rootView, btnClean, layoutClean,
          layoutContent, binding_layoutEmpty, binding_layoutTop, recyclerView, scanView);
    }
    // An absent scan_view, for example, gives a message ending in id/scan_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
