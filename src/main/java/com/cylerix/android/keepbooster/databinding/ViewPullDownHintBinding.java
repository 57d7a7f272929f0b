/*
 * Binds R.layout.view_pull_down_hint under a LinearLayout root and keeps references to an image
 * view, an inner LinearLayout and two text views. inflate creates the tree and passes it to bind.
 * bind finds the four children in order and builds the instance only if all are present.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewPullDownHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTop;

  /**
   * Despite the rl prefix, this view is typed as LinearLayout. A view with this ID of any other
   * type fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOk;

  private ViewPullDownHintBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTop, @NonNull LinearLayout rlContent,
      @NonNull TextView tvContent, @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.rlContent = rlContent;
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPullDownHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPullDownHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView step below. When attachToParent is true, parent has to be
    // non-null.
    View root = inflater.inflate(R.layout.view_pull_down_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPullDownHintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      // The search order is iv_top, rl_content, tv_content, tv_ok. The first absent ID stops the
      // search, and later views are never looked up.
      id = R.id.iv_top;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root must be a LinearLayout. The cast runs only after all four children are found.
      return new ViewPullDownHintBinding((LinearLayout) rootView, ivTop, rlContent, tvContent,
          tvOk);
    }
    // For example, a tree with iv_top and rl_content but no tv_content reports R.id.tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
