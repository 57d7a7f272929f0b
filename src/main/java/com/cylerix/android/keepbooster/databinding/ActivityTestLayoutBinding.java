/*
 * Binds the activity_test_layout layout, a RelativeLayout root that holds two check boxes, nine
 * buttons and three containers. inflate builds the hierarchy and passes it to bind, which looks up
 * fourteen ids in a fixed order and stops at the first one it cannot find, throwing with that id's
 * name. Because of this, a returned binding has all fourteen fields non-null, and fields are never
 * filled in one by one. The private constructor is called only from bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityTestLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * agreedBtn and cbPhoneState are both typed AppCompatCheckBox, so their checked state can be
   * read straight from the field without a cast.
   */
  @NonNull
  public final AppCompatCheckBox agreedBtn;

  /**
   * btn1 through btn5 are separate fields, each found by its own id, and are kept in that order in
   * the constructor and in bind.
   */
  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btnLoad;

  @NonNull
  public final Button btnLoadAd1;

  @NonNull
  public final Button btnLoadAd2;

  @NonNull
  public final Button btnShow;

  @NonNull
  public final AppCompatCheckBox cbPhoneState;

  @NonNull
  public final RelativeLayout lyAd;

  @NonNull
  public final LinearLayout lyTest;

  @NonNull
  public final LinearLayout vg;

  /**
   * Argument order must match the call in bind exactly; swapping two Button arguments would still
   * compile but would bind the wrong views.
   */
  private ActivityTestLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox agreedBtn, @NonNull Button btn1, @NonNull Button btn2,
      @NonNull Button btn3, @NonNull Button btn4, @NonNull Button btn5, @NonNull Button btnLoad,
      @NonNull Button btnLoadAd1, @NonNull Button btnLoadAd2, @NonNull Button btnShow,
      @NonNull AppCompatCheckBox cbPhoneState, @NonNull RelativeLayout lyAd,
      @NonNull LinearLayout lyTest, @NonNull LinearLayout vg) {
    this.rootView = rootView;
    this.agreedBtn = agreedBtn;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btnLoad = btnLoad;
    this.btnLoadAd1 = btnLoadAd1;
    this.btnLoadAd2 = btnLoadAd2;
    this.btnShow = btnShow;
    this.cbPhoneState = cbPhoneState;
    this.lyAd = lyAd;
    this.lyTest = lyTest;
    this.vg = vg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent supplies only layout params; the addView below attaches the
    // view, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_test_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById returns its result cast to each declared type, so a view of a different class
   * under one of these ids throws ClassCastException instead of reaching the missing-id path.
   */
  @NonNull
  public static ActivityTestLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run from agreedBtn through vg in the order written. If only vg is absent, all
    // thirteen earlier lookups succeed first, and the break happens with id holding R.id.vg.
    missingId: {
      id = R.id.agreedBtn;
      AppCompatCheckBox agreedBtn = rootView.findViewById(id);
      if (agreedBtn == null) {
        break missingId;
      }

      id = R.id.btn_1;
      Button btn1 = rootView.findViewById(id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      Button btn2 = rootView.findViewById(id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      Button btn3 = rootView.findViewById(id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      Button btn4 = rootView.findViewById(id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      Button btn5 = rootView.findViewById(id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_load;
      Button btnLoad = rootView.findViewById(id);
      if (btnLoad == null) {
        break missingId;
      }

      id = R.id.btn_load_ad1;
      Button btnLoadAd1 = rootView.findViewById(id);
      if (btnLoadAd1 == null) {
        break missingId;
      }

      id = R.id.btn_load_ad2;
      Button btnLoadAd2 = rootView.findViewById(id);
      if (btnLoadAd2 == null) {
        break missingId;
      }

      id = R.id.btn_show;
      Button btnShow = rootView.findViewById(id);
      if (btnShow == null) {
        break missingId;
      }

      id = R.id.cbPhoneState;
      AppCompatCheckBox cbPhoneState = rootView.findViewById(id);
      if (cbPhoneState == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      RelativeLayout lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.ly_test;
      LinearLayout lyTest = rootView.findViewById(id);
      if (lyTest == null) {
        break missingId;
      }

      id = R.id.vg;
      LinearLayout vg = rootView.findViewById(id);
      if (vg == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTestLayoutBinding((RelativeLayout) rootView, agreedBtn, btn1, btn2, btn3,
          btn4, btn5, btnLoad, btnLoadAd1, btnLoadAd2, btnShow, cbPhoneState, lyAd, lyTest, vg);
    }
    // Converts the id held at the break into its resource name for the message, for example the vg
    // id from the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
