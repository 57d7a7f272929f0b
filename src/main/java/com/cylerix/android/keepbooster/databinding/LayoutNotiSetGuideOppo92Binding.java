/*
 * Binds the views of one inflated layout to typed public fields. inflate builds the tree and
 * passes its root to bind. bind looks up seven child ids in a fixed order and throws a
 * NullPointerException at the first one that is absent, naming it. Otherwise it returns an
 * instance whose fields are all non-null and whose rlScan is the RelativeLayout root itself.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutNotiSetGuideOppo92Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView7;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivFinger;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final RelativeLayout rlScan;

  /**
   * This field is typed only as View, so the lookup accepts any widget class for this id and can
   * fail only when the id is absent.
   */
  @NonNull
  public final View view;

  @NonNull
  public final TextView view1;

  @NonNull
  public final AppCompatTextView view2;

  private LayoutNotiSetGuideOppo92Binding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView7, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatImageView ivFinger, @NonNull LinearLayout layout1,
      @NonNull RelativeLayout rlScan, @NonNull View view, @NonNull TextView view1,
      @NonNull AppCompatTextView view2) {
    this.rootView = rootView;
    this.imageView7 = imageView7;
    this.ivClose = ivClose;
    this.ivFinger = ivFinger;
    this.layout1 = layout1;
    this.rlScan = rlScan;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotiSetGuideOppo92Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotiSetGuideOppo92Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, and bind
    // casts and searches that root.
    View root = inflater.inflate(R.layout.layout_noti_set_guide_oppo_9_2, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotiSetGuideOppo92Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.imageView7;
      AppCompatImageView imageView7 = rootView.findViewById(id);
      if (imageView7 == null) {
        break missingId;
      }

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

      id = R.id.layout_1;
      // findViewById casts its result to the declared type, so a view with this id that is not a
      // LinearLayout throws ClassCastException instead of the missing-view error.
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      // The root is reused here rather than looked up, and a root that is not a RelativeLayout
      // throws ClassCastException.
      RelativeLayout rlScan = (RelativeLayout) rootView;

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view1;
      TextView view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      AppCompatTextView view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      return new LayoutNotiSetGuideOppo92Binding((RelativeLayout) rootView, imageView7, ivClose,
          ivFinger, layout1, rlScan, view, view1, view2);
    }
    // Example: if the first six lookups succeed and view2 is absent, id is R.id.view2 at the
    // break, so only view2 is named, even if other ids would also be missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
