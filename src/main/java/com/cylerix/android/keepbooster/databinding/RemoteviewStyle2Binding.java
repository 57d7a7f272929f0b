/*
 * Gives typed, non-null references to the remoteview_style_2 layout: its RelativeLayout root,
 * exposed both by getRoot and as layoutMain, plus an icon and three text views. inflate builds the
 * tree and passes its root to bind. bind looks up ivIcon, tvContent, tvState and tvTitle in that
 * order and builds the binding only when all of them exist.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class RemoteviewStyle2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  private RemoteviewStyle2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutMain, @NonNull TextView tvContent, @NonNull TextView tvState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    // layoutMain and rootView hold the same object, so changes made through either field affect
    // one and the same view.
    this.layoutMain = layoutMain;
    this.tvContent = tvContent;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteviewStyle2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent only if attachToParent is true, so
   * parent must be non-null in that case.
   */
  @NonNull
  public static RemoteviewStyle2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.remoteview_style_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A missing tvState with tvTitle also absent breaks out at tvState; the message names only that
   * id.
   */
  @NonNull
  public static RemoteviewStyle2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      // layoutMain is taken from the root without any lookup, so it can never be the id reported
      // as missing; the id checks resume here.
      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The first and third arguments are the same rootView. A root that is not a RelativeLayout
      // has already thrown ClassCastException at the earlier layoutMain cast, right after ivIcon
      // was found.
      return new RemoteviewStyle2Binding((RelativeLayout) rootView, ivIcon, layoutMain, tvContent,
          tvState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
