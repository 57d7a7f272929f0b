/*
 * Gives typed access to the three views of the notification-clean key hint layout: an add button,
 * a text field and a RecyclerView. inflate builds R.layout.activity_notification_clean_key_hint
 * and hands the root to bind. bind looks up each id and constructs the binding only if all three
 * exist; otherwise it throws with the missing id's resource name.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityNotificationCleanKeyHintBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed there as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText etKeyContent;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNotificationCleanKeyHintBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAdd, @NonNull EditText etKeyContent, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.etKeyContent = etKeyContent;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCleanKeyHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCleanKeyHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root itself; attaching, if asked
    // for, happens next, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification_clean_key_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCleanKeyHintBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.etKeyContent;
      EditText etKeyContent = rootView.findViewById(id);
      if (etKeyContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only once all three lookups succeed; a root of another class fails here
      // with ClassCastException rather than the missing-id error.
      return new ActivityNotificationCleanKeyHintBinding((LinearLayout) rootView, btnAdd,
          etKeyContent, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
