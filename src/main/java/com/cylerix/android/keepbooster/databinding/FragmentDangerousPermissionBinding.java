/*
 * Binds a LinearLayout-rooted layout showing a RecyclerView and a count text view. The inflate
 * methods create the tree and pass it to bind, which finds both children and builds an immutable
 * binding. A missing child makes bind throw a NullPointerException whose message carries the
 * resource name of the first id not found.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * A view binding class for the layout file R.layout.fragment_dangerous_permission.
 */
public final class FragmentDangerousPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCount;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private FragmentDangerousPermissionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDangerousPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent makes the inflater ignore the root's layout_ attributes, so the caller sizes
    // the view when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDangerousPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the result as the layout root, and attaching happens separately just
    // below.
    View root = inflater.inflate(R.layout.fragment_dangerous_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDangerousPermissionBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // recyclerview is checked before tv_count, so when both are absent the error names
    // recyclerview.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = (TextView) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root is one, or a ClassCastException is thrown
      // here.
      return new FragmentDangerousPermissionBinding((LinearLayout) rootView, recyclerview, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
