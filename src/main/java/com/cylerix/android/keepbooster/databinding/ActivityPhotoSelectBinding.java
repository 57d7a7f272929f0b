/*
 * Binds the activity_photo_select layout, rooted at a LinearLayout, to its start button,
 * RecyclerView and EmptyView. Both inflation and direct binding end in bind. bind resolves the
 * three children by ID and throws a NullPointerException that names the first absent one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.EmptyView;
import com.cylerix.android.keepbooster.R;

public final class ActivityPhotoSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * bind casts this child to EmptyView, so the layout element must be of that class.
   */
  @NonNull
  public final EmptyView vgEmptyView;

  private ActivityPhotoSelectBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull RecyclerView recyclerView, @NonNull EmptyView vgEmptyView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.recyclerView = recyclerView;
    this.vgEmptyView = vgEmptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent; otherwise the parent only shapes the root's
   * LayoutParams.
   */
  @NonNull
  public static ActivityPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Three lookups run in order: btnStart, recyclerView, vgEmptyView. If only vgEmptyView is
   * missing, id ends as R.id.vgEmptyView and the message names it.
   */
  @NonNull
  public static ActivityPhotoSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStart;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.vgEmptyView;
      EmptyView vgEmptyView = (EmptyView) rootView.findViewById(id);
      if (vgEmptyView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // here.
      return new ActivityPhotoSelectBinding((LinearLayout) rootView, btnStart, recyclerView,
          vgEmptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
