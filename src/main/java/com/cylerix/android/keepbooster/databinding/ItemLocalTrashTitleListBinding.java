/*
 * Exposes a trash-list section, rooted in a LinearLayout, as typed fields: two nested
 * LinearLayouts, a RecyclerView and a text view for the creation time. The inflate overloads
 * inflate the layout and pass the root to bind, and bind can also wrap a root inflated elsewhere.
 * bind looks up the four ids in order and returns a holder only when all are present; otherwise it
 * throws for the first one missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemLocalTrashTitleListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLayout;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RecyclerView rvImageList;

  @NonNull
  public final AppCompatTextView tvCreateTime;

  private ItemLocalTrashTitleListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLayout, @NonNull LinearLayout llTitle,
      @NonNull RecyclerView rvImageList, @NonNull AppCompatTextView tvCreateTime) {
    this.rootView = rootView;
    this.llLayout = llLayout;
    this.llTitle = llTitle;
    this.rvImageList = rvImageList;
    this.tvCreateTime = tvCreateTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalTrashTitleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalTrashTitleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the inflater call, so it returns the section root, and parent only
    // provides layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_local_trash_title_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalTrashTitleListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      id = R.id.ll_layout;
      LinearLayout llLayout = rootView.findViewById(id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rv_image_list;
      // The nested list is only located here. A RecyclerView shows no items until a layout manager
      // and an adapter are attached to it.
      RecyclerView rvImageList = rootView.findViewById(id);
      if (rvImageList == null) {
        break missingId;
      }

      id = R.id.tv_create_time;
      AppCompatTextView tvCreateTime = rootView.findViewById(id);
      if (tvCreateTime == null) {
        break missingId;
      }

      return new ItemLocalTrashTitleListBinding((LinearLayout) rootView, llLayout, llTitle,
          rvImageList, tvCreateTime);
    }
    // If ll_layout and tv_create_time are both absent, id still holds R.id.ll_layout, because the
    // scan breaks at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
