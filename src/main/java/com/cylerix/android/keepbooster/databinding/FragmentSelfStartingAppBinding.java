/*
 * Binds fragment_self_starting_app, whose root is a FrameLayout, to a RecyclerView and two
 * TextViews. bind resolves all three children by id and returns a binding only when every one
 * exists; otherwise it throws with the missing id's name. The inflate overloads only create the
 * tree and delegate to bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class FragmentSelfStartingAppBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvSelfStartTop;

  private FragmentSelfStartingAppBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvCount,
      @NonNull TextView tvSelfStartTop) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.tvCount = tvCount;
    this.tvSelfStartTop = tvSelfStartTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfStartingAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfStartingAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_self_starting_app, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfStartingAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      // Checked last, so if both tvCount and tvSelfStartTop were absent, the message would name
      // tvCount.
      id = R.id.tvSelfStartTop;
      TextView tvSelfStartTop = rootView.findViewById(id);
      if (tvSelfStartTop == null) {
        break missingId;
      }

      // Throws ClassCastException if the given view is not a FrameLayout.
      return new FragmentSelfStartingAppBinding((FrameLayout) rootView, recyclerview, tvCount,
          tvSelfStartTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
