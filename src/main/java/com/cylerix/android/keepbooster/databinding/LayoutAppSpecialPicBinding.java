/*
 * Binds a RelativeLayout-rooted picture section made of a clear button, a RecyclerView and title,
 * size and description text views. inflate builds the views and hands the root to bind, and bind
 * can also be called directly on a view already inflated from the same layout. Every lookup is
 * required, so a layout that drops any of these ids fails at bind time rather than at first use.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutAppSpecialPicBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTypePicClear;

  @NonNull
  public final RecyclerView recyclerViewTypePic;

  @NonNull
  public final RelativeLayout rlPicLayout;

  @NonNull
  public final TextView tvPicDesc;

  @NonNull
  public final TextView tvPicSize;

  @NonNull
  public final TextView tvPicTitle;

  private LayoutAppSpecialPicBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTypePicClear, @NonNull RecyclerView recyclerViewTypePic,
      @NonNull RelativeLayout rlPicLayout, @NonNull TextView tvPicDesc,
      @NonNull TextView tvPicSize, @NonNull TextView tvPicTitle) {
    this.rootView = rootView;
    this.btnTypePicClear = btnTypePicClear;
    this.recyclerViewTypePic = recyclerViewTypePic;
    this.rlPicLayout = rlPicLayout;
    this.tvPicDesc = tvPicDesc;
    this.tvPicSize = tvPicSize;
    this.tvPicTitle = tvPicTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialPicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, because the
    // inflater has no container to build them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_app_special_pic, parent, false);
    // Adding the view after inflation keeps the returned value the layout root, which bind later
    // casts.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialPicBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id set for the error below.
    int id;
    missingId: {
      // findViewById searches the whole subtree under the root, so these views may sit at any
      // depth, not only as direct children.
      id = R.id.btn_type_pic_clear;
      TextView btnTypePicClear = rootView.findViewById(id);
      if (btnTypePicClear == null) {
        break missingId;
      }

      id = R.id.recycler_view_type_pic;
      RecyclerView recyclerViewTypePic = rootView.findViewById(id);
      if (recyclerViewTypePic == null) {
        break missingId;
      }

      // rlPicLayout aliases the root, and the cast assumes the layout's top element is a
      // RelativeLayout.
      RelativeLayout rlPicLayout = (RelativeLayout) rootView;

      id = R.id.tv_pic_desc;
      TextView tvPicDesc = rootView.findViewById(id);
      if (tvPicDesc == null) {
        break missingId;
      }

      id = R.id.tv_pic_size;
      TextView tvPicSize = rootView.findViewById(id);
      if (tvPicSize == null) {
        break missingId;
      }

      id = R.id.tv_pic_title;
      TextView tvPicTitle = rootView.findViewById(id);
      if (tvPicTitle == null) {
        break missingId;
      }

      return new LayoutAppSpecialPicBinding((RelativeLayout) rootView, btnTypePicClear,
          recyclerViewTypePic, rlPicLayout, tvPicDesc, tvPicSize, tvPicTitle);
    }
    // Reached only through a break, so id always holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
