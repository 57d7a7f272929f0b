/*
 * Binds the CPU detail layout, rooted in a NestedScrollView, to a holder of final fields. The
 * fields hold the result animation view, an inner LinearLayout and a result text view. inflate
 * builds the tree and passes its root to bind. bind either returns the holder or throws, naming
 * the first id it cannot find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.cylerix.android.keepbooster.R;

public final class ActivityCpuDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvResult;

  private ActivityCpuDetailBinding(@NonNull NestedScrollView rootView,
      @NonNull CleanResultAnimView cleanIcon, @NonNull LinearLayout llRoot,
      @NonNull TextView tvResult) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.llRoot = llRoot;
    this.tvResult = tvResult;
  }

  /**
   * The narrowed return type lets callers use the scroll view's own methods without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCpuDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCpuDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cpu_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCpuDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in the order clean_icon, ll_root, tv_result. findViewById searches the root and
    // all its descendants, so these views may sit at any depth inside the scroll view.
    missingId: {
      id = R.id.clean_icon;
      CleanResultAnimView cleanIcon = rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      // This fails with ClassCastException if the tree's top view is not a NestedScrollView.
      return new ActivityCpuDetailBinding((NestedScrollView) rootView, cleanIcon, llRoot, tvResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
