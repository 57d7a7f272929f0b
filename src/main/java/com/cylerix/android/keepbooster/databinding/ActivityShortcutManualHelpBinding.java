/*
 * Binds the four text views of the manual shortcut help layout to fields of a binding whose root
 * is a LinearLayout. The inflate overloads build the tree from
 * R.layout.activity_shortcut_manual_help and pass it to bind. bind looks up tv_content1,
 * tv_content2, tv_tip1_index and tv_tip2_index in that order and throws a NullPointerException
 * naming the first one that is absent, so every field of a returned binding is non-null.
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

public final class ActivityShortcutManualHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent1;

  @NonNull
  public final TextView tvContent2;

  @NonNull
  public final TextView tvTip1Index;

  @NonNull
  public final TextView tvTip2Index;

  private ActivityShortcutManualHelpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvContent1, @NonNull TextView tvContent2, @NonNull TextView tvTip1Index,
      @NonNull TextView tvTip2Index) {
    this.rootView = rootView;
    this.tvContent1 = tvContent1;
    this.tvContent2 = tvContent2;
    this.tvTip1Index = tvTip1Index;
    this.tvTip2Index = tvTip2Index;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortcutManualHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortcutManualHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attachment is done separately, so
    // the returned view is the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_shortcut_manual_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortcutManualHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      id = R.id.tv_content2;
      TextView tvContent2 = rootView.findViewById(id);
      if (tvContent2 == null) {
        break missingId;
      }

      id = R.id.tv_tip1_index;
      TextView tvTip1Index = rootView.findViewById(id);
      if (tvTip1Index == null) {
        break missingId;
      }

      id = R.id.tv_tip2_index;
      TextView tvTip2Index = rootView.findViewById(id);
      if (tvTip2Index == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all four lookups have passed.
      return new ActivityShortcutManualHelpBinding((LinearLayout) rootView, tvContent1, tvContent2,
          tvTip1Index, tvTip2Index);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
