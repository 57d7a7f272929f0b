/*
 * Binds a list-item layout whose root is a LinearLayout to typed references for its four text
 * views, so callers reach them without their own lookups. Either inflate method inflates the
 * layout and passes its root to bind, and bind can also take a root inflated elsewhere. bind looks
 * the text views up in a fixed order, then either builds the holder or throws for the first one it
 * cannot find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemIntelligentTransitionMoreRecommendLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout groupLayout;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ItemIntelligentTransitionMoreRecommendLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout groupLayout, @NonNull TextView tvBtn, @NonNull TextView tvDesc,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupLayout = groupLayout;
    this.tvBtn = tvBtn;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntelligentTransitionMoreRecommendLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntelligentTransitionMoreRecommendLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. With attach
    // false, the call returns the item root instead of the parent, so bind always receives the
    // item itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_intelligent_transition_more_recommend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntelligentTransitionMoreRecommendLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // groupLayout is the root cast again, so it and getRoot() refer to the same view. A root of
      // any other type fails here with a ClassCastException before any lookup runs.
      LinearLayout groupLayout = (LinearLayout) rootView;

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      // If tv_btn is present but tv_desc is not, the break leaves id at R.id.tv_desc, and the
      // exception names tv_desc.
      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemIntelligentTransitionMoreRecommendLayoutBinding((LinearLayout) rootView,
          groupLayout, tvBtn, tvDesc, tvName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
