/*
 * Binds the views of the fragment_app_manage layout to typed fields under a FrameLayout root.
 * These are an uninstall button, a choose-all image, count and size text, a list, and ad, loading,
 * content and empty containers. Every instance comes from bind, called directly or through
 * inflate; inflate inflates without attaching, optionally adds the root to the parent, and then
 * binds. bind checks each id in a fixed order and throws, naming the first one that is absent. The
 * layout_empty view is wrapped in a nested ViewCollectEmptyBinding rather than stored itself.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.LoadingView;
import com.cylerix.android.keepbooster.R;

public final class FragmentAppManageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnUninstall;

  @NonNull
  public final AppCompatImageView ivChooseAll;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Nested binding over the layout_empty view, stored in place of the view itself.
   */
  @NonNull
  public final ViewCollectEmptyBinding layoutEmpty;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LoadingView lottieAnimLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSize;

  /**
   * Called only from bind with views already checked for null, so it stores them unchanged.
   */
  private FragmentAppManageBinding(@NonNull FrameLayout rootView, @NonNull Button btnUninstall,
      @NonNull AppCompatImageView ivChooseAll, @NonNull RelativeLayout layoutAd,
      @NonNull LinearLayout layoutContent, @NonNull ViewCollectEmptyBinding layoutEmpty,
      @NonNull LinearLayout layoutLoading, @NonNull LoadingView lottieAnimLoading,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCount, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnUninstall = btnUninstall;
    this.ivChooseAll = ivChooseAll;
    this.layoutAd = layoutAd;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.lottieAnimLoading = lottieAnimLoading;
    this.recyclerView = recyclerView;
    this.tvCount = tvCount;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it. The
   * inflater never attaches, so bind receives the layout's own root.
   */
  @NonNull
  public static FragmentAppManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_app_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a hierarchy that holds all ten ids below, under a FrameLayout root. The root cast in
   * the return runs only once every lookup has passed.
   */
  @NonNull
  public static FragmentAppManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_uninstall;
      Button btnUninstall = rootView.findViewById(id);
      if (btnUninstall == null) {
        break missingId;
      }

      id = R.id.iv_choose_all;
      AppCompatImageView ivChooseAll = rootView.findViewById(id);
      if (ivChooseAll == null) {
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

      id = R.id.layout_empty;
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Built as soon as layout_empty is found and before the later lookups, so a failure inside
      // it surfaces before any of them run.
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

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      return new FragmentAppManageBinding((FrameLayout) rootView, btnUninstall, ivChooseAll,
          layoutAd, layoutContent, binding_layoutEmpty, layoutLoading, lottieAnimLoading,
          recyclerView, tvCount, tvSize);
    }
    // For example, if every view up to recycler_view is present but tv_count is absent, id is
    // R.id.tv_count here and tv_size is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a returned binding always has all ten looked-up
    // views set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
