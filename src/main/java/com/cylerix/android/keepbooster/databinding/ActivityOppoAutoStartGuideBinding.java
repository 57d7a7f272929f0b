/*
 * Binds its guide layout, a LinearLayout root holding a Button and a TextView found by id. inflate
 * loads the layout and adds it to a parent when asked, then delegates to bind, which either builds
 * the binding or throws naming the first id it could not find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityOppoAutoStartGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGot;

  @NonNull
  public final TextView tvTip1;

  private ActivityOppoAutoStartGuideBinding(@NonNull LinearLayout rootView, @NonNull Button btnGot,
      @NonNull TextView tvTip1) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.tvTip1 = tvTip1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOppoAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOppoAutoStartGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_oppo_auto_start_guide, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true; a null parent here throws NullPointerException, so
      // the parent may be left out only together with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOppoAutoStartGuideBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which the error message then names.
    int id;
    // btn_got is checked before tv_tip1, so when both are absent only btn_got is named in the
    // message.
    missingId: {
      id = R.id.btn_got;
      Button btnGot = (Button) rootView.findViewById(id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.tv_tip1;
      TextView tvTip1 = (TextView) rootView.findViewById(id);
      if (tvTip1 == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after both lookups pass, so a root of another class
      // throws ClassCastException here.
      return new ActivityOppoAutoStartGuideBinding((LinearLayout) rootView, btnGot, tvTip1);
    }
    // The resource name, in package:type/entry form, makes the message readable instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
