/*
 * Binds activity_depth_clean_video_or_voice_layout, a RelativeLayout root with a TextView and a
 * RecyclerView. inflate creates the tree and hands the root to bind. bind looks up the two
 * children by id, exposes the root a second time as layoutMain, and throws a NullPointerException
 * naming the first missing id.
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

public final class ActivityDepthCleanVideoOrVoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView funcButton;

  /**
   * The same object as rootView, taken from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityDepthCleanVideoOrVoiceLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView funcButton, @NonNull RelativeLayout layoutMain,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.funcButton = funcButton;
    this.layoutMain = layoutMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthCleanVideoOrVoiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthCleanVideoOrVoiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the inflater's result as the root that bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_depth_clean_video_or_voice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthCleanVideoOrVoiceLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.func_button;
      TextView funcButton = rootView.findViewById(id);
      if (funcButton == null) {
        break missingId;
      }

      // Needs no lookup and cannot be the missing view. A root of another type makes the cast
      // throw ClassCastException.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityDepthCleanVideoOrVoiceLayoutBinding((RelativeLayout) rootView, funcButton,
          layoutMain, recyclerView);
    }
    // Example: if func_button exists but recycler_view does not, id is R.id.recycler_view, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
