/*
 * Binds the pop_flow_type layout, exposing its RecyclerView and its RelativeLayout root. inflate
 * inflates the layout unattached, optionally adds it to the given parent, and passes the root to
 * bind. bind requires a descendant with the ID recyclerview and throws a NullPointerException
 * naming that ID when it is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class PopFlowTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlFlowType;

  private PopFlowTypeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlFlowType) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.rlFlowType = rlFlowType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopFlowTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopFlowTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, which bind must receive, even when
    // a parent supplies the layout params.
    View root = inflater.inflate(R.layout.pop_flow_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopFlowTypeBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(R.id.recyclerview);
      if (recyclerview == null) {
        break missingId;
      }

      // rlFlowType is the root cast to RelativeLayout, so it and getRoot() refer to the same
      // object.
      RelativeLayout rlFlowType = (RelativeLayout) rootView;

      return new PopFlowTypeBinding((RelativeLayout) rootView, recyclerview, rlFlowType);
    }
    // With a single lookup in the block, id can only hold R.id.recyclerview here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
