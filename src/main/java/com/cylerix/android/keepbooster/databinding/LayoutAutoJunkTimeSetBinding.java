/*
 * Binds the auto-junk time setting row, with a switch, a checkbox, a time label and its container,
 * to typed fields. inflate builds layout_auto_junk_time_set and passes its root to bind. bind
 * checks the four children by id in order and passes them to the private constructor. The binding
 * holds only references and adds no listeners or state of its own.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutAutoJunkTimeSetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat cbSwitch;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final AppCompatCheckBox selectBox;

  @NonNull
  public final TextView tvTime;

  private LayoutAutoJunkTimeSetBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat cbSwitch, @NonNull LinearLayout llTime,
      @NonNull AppCompatCheckBox selectBox, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.cbSwitch = cbSwitch;
    this.llTime = llTime;
    this.selectBox = selectBox;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoJunkTimeSetBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the returned root is detached and its root layout attributes are
    // not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoJunkTimeSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to produce layout params. Attaching happens separately through
    // addView, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_auto_junk_time_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoJunkTimeSetBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // The first null result ends the block. If both ll_time and tv_time are missing, the error
    // names ll_time because it is checked first.
    missingId: {
      id = R.id.cb_switch;
      SwitchCompat cbSwitch = rootView.findViewById(id);
      if (cbSwitch == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.select_box;
      AppCompatCheckBox selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all four lookups succeed, so a wrong root
      // type shows up as ClassCastException, not as a missing-view error.
      return new LayoutAutoJunkTimeSetBinding((RelativeLayout) rootView, cbSwitch, llTime,
          selectBox, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
