/*
 * Binds the dialog_time_picker_layout layout, whose root is a RelativeLayout, to six typed
 * children. These are an image, cancel and confirm text views, a ConstraintLayout and two
 * WheelPicker views. Callers inflate, then read fields such as hourPicker and confirmBtn. bind
 * checks that all six exist before constructing and throws on the first missing one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.battery.widget.picker.WheelPicker;
import com.cylerix.android.keepbooster.R;

public final class DialogTimePickerLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bgTimePicker;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  /**
   * hourPicker and minutePicker share the WheelPicker type but have distinct IDs. If the IDs were
   * swapped in the layout, the fields would swap without any error.
   */
  @NonNull
  public final WheelPicker hourPicker;

  @NonNull
  public final ConstraintLayout lyTimePicker;

  @NonNull
  public final WheelPicker minutePicker;

  private DialogTimePickerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bgTimePicker, @NonNull TextView cancelBtn,
      @NonNull TextView confirmBtn, @NonNull WheelPicker hourPicker,
      @NonNull ConstraintLayout lyTimePicker, @NonNull WheelPicker minutePicker) {
    this.rootView = rootView;
    this.bgTimePicker = bgTimePicker;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.hourPicker = hourPicker;
    this.lyTimePicker = lyTimePicker;
    this.minutePicker = minutePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a binding whose root has no parent yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind expects.
    // Attaching happens below only if requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_time_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimePickerLayoutBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in field order and stop at the first null, with id carrying that view's ID out
    // of the block.
    missingId: {
      id = R.id.bg_time_picker;
      AppCompatImageView bgTimePicker = rootView.findViewById(id);
      if (bgTimePicker == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmBtn;
      TextView confirmBtn = rootView.findViewById(id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hourPicker;
      WheelPicker hourPicker = rootView.findViewById(id);
      if (hourPicker == null) {
        break missingId;
      }

      id = R.id.lyTimePicker;
      ConstraintLayout lyTimePicker = rootView.findViewById(id);
      if (lyTimePicker == null) {
        break missingId;
      }

      id = R.id.minutePicker;
      WheelPicker minutePicker = rootView.findViewById(id);
      if (minutePicker == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed. A non-RelativeLayout root with
      // all children present therefore throws ClassCastException here.
      return new DialogTimePickerLayoutBinding((RelativeLayout) rootView, bgTimePicker, cancelBtn,
          confirmBtn, hourPicker, lyTimePicker, minutePicker);
    }
    // For example, if minutePicker is absent, id is R.id.minutePicker and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
