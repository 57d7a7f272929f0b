/*
 * Binds a FrameLayout root and the NewVipView3 it contains to fields. inflate creates the layout,
 * and bind finds the one child by id, failing with a NullPointerException that names the id when
 * it is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.vip.NewVipView3;

public final class ActivityVipNew3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as the root: bind stores the cast root here, not a looked-up child.
   */
  @NonNull
  public final FrameLayout newVipRoot3;

  @NonNull
  public final NewVipView3 newVipview3;

  private ActivityVipNew3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout newVipRoot3,
      @NonNull NewVipView3 newVipview3) {
    this.rootView = rootView;
    this.newVipRoot3 = newVipRoot3;
    this.newVipview3 = newVipview3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipNew3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipNew3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to addView below, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_vip_new3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipNew3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root of the wrong type throws
      // ClassCastException rather than the named missing-view error.
      FrameLayout newVipRoot3 = (FrameLayout) rootView;

      id = R.id.new_vipview_3;
      NewVipView3 newVipview3 = rootView.findViewById(id);
      if (newVipview3 == null) {
        break missingId;
      }

      return new ActivityVipNew3Binding((FrameLayout) rootView, newVipRoot3, newVipview3);
    }
    // new_vipview_3 is the only id looked up, so it is always the name reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
