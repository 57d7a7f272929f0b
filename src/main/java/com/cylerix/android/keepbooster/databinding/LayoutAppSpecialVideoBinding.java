/*
 * Binds the video section layout to typed fields. inflate builds the view tree from
 * layout_app_special_video and hands its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. bind can also be called directly on a tree inflated
 * elsewhere, and it throws on the first required view it cannot find. All fields are final, so a
 * binding always points at the views of the tree it was built from.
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

public final class LayoutAppSpecialVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnTypeVideoClear;

  @NonNull
  public final RecyclerView recyclerViewTypeVideo;

  @NonNull
  public final RelativeLayout rlVideoLayout;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView typeVideoDesc;

  @NonNull
  public final TextView typeVideoSize;

  private LayoutAppSpecialVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnTypeVideoClear, @NonNull RecyclerView recyclerViewTypeVideo,
      @NonNull RelativeLayout rlVideoLayout, @NonNull TextView tvVideoTitle,
      @NonNull TextView typeVideoDesc, @NonNull TextView typeVideoSize) {
    this.rootView = rootView;
    this.btnTypeVideoClear = btnTypeVideoClear;
    this.recyclerViewTypeVideo = recyclerViewTypeVideo;
    this.rlVideoLayout = rlVideoLayout;
    this.tvVideoTitle = tvVideoTitle;
    this.typeVideoDesc = typeVideoDesc;
    this.typeVideoSize = typeVideoSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the layout
    // attributes on the XML root are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // done by hand below, so attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.layout_app_special_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialVideoBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so when several views are absent
    // the error names the earliest one; with both the clear button and the title missing it
    // reports btn_type_video_clear.
    missingId: {
      id = R.id.btn_type_video_clear;
      TextView btnTypeVideoClear = rootView.findViewById(id);
      if (btnTypeVideoClear == null) {
        break missingId;
      }

      id = R.id.recycler_view_type_video;
      RecyclerView recyclerViewTypeVideo = rootView.findViewById(id);
      if (recyclerViewTypeVideo == null) {
        break missingId;
      }

      // The root itself serves as rlVideoLayout with no lookup, so id is not changed here; a root
      // that is not a RelativeLayout throws ClassCastException here, before the remaining lookups
      // run.
      RelativeLayout rlVideoLayout = (RelativeLayout) rootView;

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.type_video_desc;
      TextView typeVideoDesc = rootView.findViewById(id);
      if (typeVideoDesc == null) {
        break missingId;
      }

      id = R.id.type_video_size;
      TextView typeVideoSize = rootView.findViewById(id);
      if (typeVideoSize == null) {
        break missingId;
      }

      return new LayoutAppSpecialVideoBinding((RelativeLayout) rootView, btnTypeVideoClear,
          recyclerViewTypeVideo, rlVideoLayout, tvVideoTitle, typeVideoDesc, typeVideoSize);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
