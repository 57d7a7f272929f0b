/*
 * Holds typed references to the views of the activity_base_layout resource: a RelativeLayout root
 * with a title bar container, a PTitleBarView, a shadow image and a window layout. Callers either
 * inflate the resource through one of the inflate overloads or pass an already inflated root to
 * bind. Both paths end in bind, which looks up each child by id and fails fast if any is absent,
 * so a returned instance has every field set.
 */
package com.pelrivik.android.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.pelrivik.android.base.R;
import com.pelrivik.android.base.coustom.view.PTitleBarView;

public final class ActivityBaseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PTitleBarView baseTitleBar;

  @NonNull
  public final AppCompatImageView ivShadow;

  /**
   * Same object as rootView, exposed as a public field alongside getRoot().
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final RelativeLayout windowLayout;

  private ActivityBaseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull PTitleBarView baseTitleBar, @NonNull AppCompatImageView ivShadow,
      @NonNull RelativeLayout root, @NonNull LinearLayout titleBar,
      @NonNull RelativeLayout windowLayout) {
    this.rootView = rootView;
    this.baseTitleBar = baseTitleBar;
    this.ivShadow = ivShadow;
    this.root = root;
    this.titleBar = titleBar;
    this.windowLayout = windowLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
    // then done by hand, which throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_base_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups run in a fixed order, so the exception names only the first missing id even when
    // several are absent.
    missingId: {
      id = R.id.base_title_bar;
      PTitleBarView baseTitleBar = rootView.findViewById(id);
      if (baseTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_shadow;
      AppCompatImageView ivShadow = rootView.findViewById(id);
      if (ivShadow == null) {
        break missingId;
      }

      // The root itself is the RelativeLayout; a root of another type fails here with
      // ClassCastException rather than the missing-id error.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.title_bar;
      LinearLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.window_layout;
      RelativeLayout windowLayout = rootView.findViewById(id);
      if (windowLayout == null) {
        break missingId;
      }

      return new ActivityBaseLayoutBinding((RelativeLayout) rootView, baseTitleBar, ivShadow, root,
          titleBar, windowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
