/*
 * Holds typed references to the views of one inflated layout, filled once by bind and read through
 * public final fields. Both inflate methods lead into bind. bind checks four child ids in order
 * and throws a NullPointerException naming the first one absent, so a returned instance has no
 * null field. The root is cast to RelativeLayout and stored both privately and as rlScan.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotiSetGuideOppo91Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFinger;

  @NonNull
  public final RelativeLayout rlScan;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final TextView view1;

  private LayoutNotiSetGuideOppo91Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivFinger,
      @NonNull RelativeLayout rlScan, @NonNull AppCompatTextView tvContent,
      @NonNull TextView view1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFinger = ivFinger;
    this.rlScan = rlScan;
    this.tvContent = tvContent;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideOppo91Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideOppo91Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root for bind, while a given
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_oppo_9_1, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideOppo91Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_finger;
      AppCompatImageView ivFinger = rootView.findViewById(id);
      if (ivFinger == null) {
        break missingId;
      }

      // rlScan is the root itself, not a child, and a root that is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      return new LayoutNotiSetGuideOppo91Binding((RelativeLayout) rootView, ivClose, ivFinger,
          rlScan, tvContent, view1);
    }
    // Example: with iv_close and iv_finger present but tv_content absent, id is R.id.tv_content at
    // the break, and getResourceName turns it into the package:type/entry name at the end of the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
