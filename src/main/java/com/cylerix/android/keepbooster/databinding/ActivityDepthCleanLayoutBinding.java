/*
 * Binds activity_depth_clean_layout: a RelativeLayout root with an included top-info section, a
 * LinearLayout, two Buttons, a RecyclerView, a TextView and an EmptyView. inflate builds the tree
 * and passes its root to bind. bind finds each required child by id and wraps the included section
 * in its own LayoutDepthCleanListTopInfoBinding. It throws a NullPointerException naming the first
 * id it cannot find, and the returned object exposes everything through final fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.EmptyView;
import com.cylerix.android.keepbooster.R;

public final class ActivityDepthCleanLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView. bind casts the root rather than searching for it.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * A nested binding for the layout_top_info view, not the view itself. Reach that section's
   * children through this object.
   */
  @NonNull
  public final LayoutDepthCleanListTopInfoBinding layoutTopInfo;

  @NonNull
  public final LinearLayout llTabTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button tabBtn1ByFloat;

  @NonNull
  public final Button tabBtn2ByFloat;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final EmptyView vgEmptyView;

  private ActivityDepthCleanLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutMain, @NonNull LayoutDepthCleanListTopInfoBinding layoutTopInfo,
      @NonNull LinearLayout llTabTop, @NonNull RecyclerView recyclerView,
      @NonNull Button tabBtn1ByFloat, @NonNull Button tabBtn2ByFloat, @NonNull TextView tvClean,
      @NonNull EmptyView vgEmptyView) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.layoutTopInfo = layoutTopInfo;
    this.llTabTop = llTabTop;
    this.recyclerView = recyclerView;
    this.tabBtn1ByFloat = tabBtn1ByFloat;
    this.tabBtn2ByFloat = tabBtn2ByFloat;
    this.tvClean = tvClean;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attachment happens in the addView step below, so the
    // inflater's return value is the root, which bind needs. A true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_depth_clean_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthCleanLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taken from the root by cast before any lookup, so it cannot be the missing view. A
      // non-RelativeLayout root makes this cast throw ClassCastException.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.layout_top_info;
      // Looked up as a plain View because it is consumed by the nested binding built next.
      View layoutTopInfo = rootView.findViewById(id);
      if (layoutTopInfo == null) {
        break missingId;
      }
      // The included root goes to LayoutDepthCleanListTopInfoBinding.bind before the remaining
      // lookups. Anything that call throws therefore surfaces ahead of a missing ll_tab_top or any
      // later id.
      LayoutDepthCleanListTopInfoBinding binding_layoutTopInfo = LayoutDepthCleanListTopInfoBinding.bind(layoutTopInfo);

      id = R.id.ll_tab_top;
      LinearLayout llTabTop = rootView.findViewById(id);
      if (llTabTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tabBtn_1_by_float;
      Button tabBtn1ByFloat = rootView.findViewById(id);
      if (tabBtn1ByFloat == null) {
        break missingId;
      }

      id = R.id.tabBtn_2_by_float;
      Button tabBtn2ByFloat = rootView.findViewById(id);
      if (tabBtn2ByFloat == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.vg_empty_view;
      EmptyView vgEmptyView = rootView.findViewById(id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // The root is cast twice, once for layoutMain and once for the constructor. Both refer to
      // the same RelativeLayout.
      return new ActivityDepthCleanLayoutBinding((RelativeLayout) rootView, layoutMain,
          binding_layoutTopInfo, llTabTop, recyclerView, tabBtn1ByFloat, tabBtn2ByFloat, tvClean,
          vgEmptyView);
    }
    // Example: if recycler_view is absent, id holds R.id.recycler_view at the break, and the
    // message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
