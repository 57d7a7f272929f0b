/*
 * Binds layout_depth_clean_list_top_info, whose LinearLayout root holds tab buttons, header views,
 * size text and two included sub-layouts. For those includes, bind fetches the include root and
 * hands it to LayoutDepthCleanList2Binding.bind and LayoutDepthCleanList1Binding.bind. The nested
 * bindings are exposed as fields instead of raw views. Building this binding therefore checks the
 * eleven views here plus every child required by the two nested bindings.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class LayoutDepthCleanListTopInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bgResultTop;

  @NonNull
  public final LinearLayout llTab;

  /**
   * This field is a full binding for the included layout, so callers reach its views through it,
   * for example scan2ItemList.scan1.
   */
  @NonNull
  public final LayoutDepthCleanList2Binding scan2ItemList;

  @NonNull
  public final LayoutDepthCleanList1Binding scanItemList;

  @NonNull
  public final Button tabBtn1;

  @NonNull
  public final Button tabBtn2;

  @NonNull
  public final RelativeLayout topHead;

  @NonNull
  public final SemiBoldTextView trashSize;

  @NonNull
  public final ConstraintLayout trashSizeLayout;

  @NonNull
  public final TextView trashSizeType;

  @NonNull
  public final TextView tvScanPath;

  /**
   * The two binding arguments come third and fourth, after bgResultTop and llTab. They are built
   * in bind before the remaining views are looked up.
   */
  private LayoutDepthCleanListTopInfoBinding(@NonNull LinearLayout rootView,
      @NonNull View bgResultTop, @NonNull LinearLayout llTab,
      @NonNull LayoutDepthCleanList2Binding scan2ItemList,
      @NonNull LayoutDepthCleanList1Binding scanItemList, @NonNull Button tabBtn1,
      @NonNull Button tabBtn2, @NonNull RelativeLayout topHead, @NonNull SemiBoldTextView trashSize,
      @NonNull ConstraintLayout trashSizeLayout, @NonNull TextView trashSizeType,
      @NonNull TextView tvScanPath) {
    this.rootView = rootView;
    this.bgResultTop = bgResultTop;
    this.llTab = llTab;
    this.scan2ItemList = scan2ItemList;
    this.scanItemList = scanItemList;
    this.tabBtn1 = tabBtn1;
    this.tabBtn2 = tabBtn2;
    this.topHead = topHead;
    this.trashSize = trashSize;
    this.trashSizeLayout = trashSizeLayout;
    this.trashSizeType = trashSizeType;
    this.tvScanPath = tvScanPath;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepthCleanListTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null; addView is called on it after inflation.
   */
  @NonNull
  public static LayoutDepthCleanListTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_depth_clean_list_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and the nested bindings fail inside their own bind. A missing
   * inner view is reported under the inner ID, not scan_2_item_list or scan_item_list.
   */
  @NonNull
  public static LayoutDepthCleanListTopInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bg_result_top;
      // bgResultTop is typed as plain View, so any view class under bg_result_top passes the
      // lookup.
      View bgResultTop = rootView.findViewById(id);
      if (bgResultTop == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      // The include root is fetched as a plain View and handed to
      // LayoutDepthCleanList2Binding.bind. That method casts it to LinearLayout and checks its
      // eighteen children. A missing child throws that binding's own NullPointerException before
      // scan_item_list or any later view here is checked.
      id = R.id.scan_2_item_list;
      View scan2ItemList = rootView.findViewById(id);
      if (scan2ItemList == null) {
        break missingId;
      }
      LayoutDepthCleanList2Binding binding_scan2ItemList = LayoutDepthCleanList2Binding.bind(scan2ItemList);

      // This works like the previous include, through LayoutDepthCleanList1Binding.bind and its
      // sixteen children. It runs only after the scan_2_item_list include has fully bound.
      id = R.id.scan_item_list;
      View scanItemList = rootView.findViewById(id);
      if (scanItemList == null) {
        break missingId;
      }
      LayoutDepthCleanList1Binding binding_scanItemList = LayoutDepthCleanList1Binding.bind(scanItemList);

      id = R.id.tab_btn1;
      Button tabBtn1 = rootView.findViewById(id);
      if (tabBtn1 == null) {
        break missingId;
      }

      id = R.id.tab_btn2;
      Button tabBtn2 = rootView.findViewById(id);
      if (tabBtn2 == null) {
        break missingId;
      }

      id = R.id.top_head;
      RelativeLayout topHead = rootView.findViewById(id);
      if (topHead == null) {
        break missingId;
      }

      id = R.id.trash_size;
      SemiBoldTextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.trash_size_layout;
      ConstraintLayout trashSizeLayout = rootView.findViewById(id);
      if (trashSizeLayout == null) {
        break missingId;
      }

      id = R.id.trash_size_type;
      TextView trashSizeType = rootView.findViewById(id);
      if (trashSizeType == null) {
        break missingId;
      }

      id = R.id.tv_scan_path;
      TextView tvScanPath = rootView.findViewById(id);
      if (tvScanPath == null) {
        break missingId;
      }

      // The outer root is cast to LinearLayout only after every lookup and both nested binds
      // succeed.
      return new LayoutDepthCleanListTopInfoBinding((LinearLayout) rootView, bgResultTop, llTab,
          binding_scan2ItemList, binding_scanItemList, tabBtn1, tabBtn2, topHead, trashSize,
          trashSizeLayout, trashSizeType, tvScanPath);
    }
    // Only IDs checked in this method reach this line; failures inside the nested bindings throw
    // from their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
