/*
 * Binds the views of the fragment_apk_manage layout to typed fields under a FrameLayout root.
 * inflate inflates the layout and passes the root to bind, which looks up each id in order and
 * throws on the first one that is absent. The layout_empty view is not kept as a plain view. It is
 * wrapped in a ViewCollectEmptyBinding, so the views inside it are reached through that nested
 * binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.LoadingView;
import com.cylerix.android.keepbooster.R;

public final class FragmentApkManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds the nested binding built from the layout_empty view, not that view itself.
   */
  @NonNull
  public final ViewCollectEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LoadingView lottieAnimLoading;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentApkManageBinding(@NonNull FrameLayout rootView, @NonNull Button btnDelete,
      @NonNull RelativeLayout layoutAd, @NonNull LinearLayout layoutContent,
      @NonNull ViewCollectEmptyBinding layoutEmpty, @NonNull LinearLayout layoutLoading,
      @NonNull LoadingView lottieAnimLoading, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.layoutAd = layoutAd;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.lottieAnimLoading = lottieAnimLoading;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentApkManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, since the root is passed to its addView.
   * Inflation itself never attaches, so the view handed to bind is the layout's own FrameLayout.
   */
  @NonNull
  public static FragmentApkManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apk_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout, because the final constructor call casts it. That cast is
   * reached only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentApkManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      // Looked up as a plain View because only the nested binding is stored. A null here still
      // exits with this id before that binding is built.
      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // An exception thrown inside ViewCollectEmptyBinding.bind propagates from this call rather
      // than through the missingId block, and the remaining lookups do not run.
      ViewCollectEmptyBinding binding_layoutEmpty = ViewCollectEmptyBinding.bind(layoutEmpty);

      id = R.id.layout_loading;
      LinearLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.lottie_anim_loading;
      LoadingView lottieAnimLoading = rootView.findViewById(id);
      if (lottieAnimLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentApkManageBinding((FrameLayout) rootView, btnDelete, layoutAd,
          layoutContent, binding_layoutEmpty, layoutLoading, lottieAnimLoading, recyclerView);
    }
    // id still holds the last id tried. For example, if btn_delete and layout_ad are present but
    // layout_content is absent, the message names layout_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
