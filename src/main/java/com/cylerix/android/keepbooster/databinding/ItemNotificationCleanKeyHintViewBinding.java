/*
 * Holds typed references to the RelativeLayout root of layout
 * item_notification_clean_key_hint_view and its two required children, cancel and tv_key_content.
 * Callers get an instance from inflate, which builds a new view tree and hands it to bind, or from
 * bind directly on a tree inflated elsewhere. Both routes end in bind, which only reaches the
 * private constructor once both children have been found.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemNotificationCleanKeyHintViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cancel;

  @NonNull
  public final TextView tvKeyContent;

  private ItemNotificationCleanKeyHintViewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cancel, @NonNull TextView tvKeyContent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.tvKeyContent = tvKeyContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationCleanKeyHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationCleanKeyHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false so that parent only supplies layout params
    // for the root; whether the root is added is left to the flag below.
    View root = inflater.inflate(R.layout.item_notification_clean_key_hint_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationCleanKeyHintViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cancel;
      AppCompatImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.tv_key_content;
      TextView tvKeyContent = rootView.findViewById(id);
      if (tvKeyContent == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type fails here
      // with ClassCastException instead of the missing-view error.
      return new ItemNotificationCleanKeyHintViewBinding((RelativeLayout) rootView, cancel,
          tvKeyContent);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message names the view that failed, for example tv_key_content when only the second lookup
    // misses.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
