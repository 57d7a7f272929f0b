/*
 * Holds typed references to the views of the notification-clean guide layout, so callers reach
 * them without repeated lookups. Each inflate method builds the view tree from
 * R.layout.activity_notification_clean_guide and passes its root to bind. bind can also be called
 * directly on a tree inflated elsewhere. bind looks up 21 child ids under that root, and only when
 * every one is found does it call the private constructor, which stores them in final fields. The
 * root itself comes back through getRoot, so an instance exists only once every required view has
 * been found.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityNotificationCleanGuideBinding implements ViewBinding {
  /**
   * The root is kept private and handed out through getRoot, whose return type narrows the
   * interface's View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout animView;

  @NonNull
  public final Button btnOpen;

  /**
   * Typed as plain View rather than an image view, so the layout may use any view class for
   * ivIcon1 through ivIcon3 without the assignment in bind failing.
   */
  @NonNull
  public final View ivIcon1;

  @NonNull
  public final View ivIcon2;

  @NonNull
  public final View ivIcon3;

  @NonNull
  public final AppCompatImageView ivItem1;

  @NonNull
  public final AppCompatImageView ivItem2;

  @NonNull
  public final AppCompatImageView ivItem3;

  @NonNull
  public final AppCompatImageView ivPhone;

  /**
   * The seven ivStart fields map to ids with an underscore: for example, ivStart13 holds
   * R.id.ivStart1_3. The first group runs from 0_0 to 0_2 and the second from 1_0 to 1_3.
   */
  @NonNull
  public final AppCompatImageView ivStart00;

  @NonNull
  public final AppCompatImageView ivStart01;

  @NonNull
  public final AppCompatImageView ivStart02;

  @NonNull
  public final AppCompatImageView ivStart10;

  @NonNull
  public final AppCompatImageView ivStart11;

  @NonNull
  public final AppCompatImageView ivStart12;

  @NonNull
  public final AppCompatImageView ivStart13;

  @NonNull
  public final LinearLayout layoutIcon;

  @NonNull
  public final LinearLayout layoutItem0;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * each field is assigned once here.
   */
  private ActivityNotificationCleanGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout animView, @NonNull Button btnOpen, @NonNull View ivIcon1,
      @NonNull View ivIcon2, @NonNull View ivIcon3, @NonNull AppCompatImageView ivItem1,
      @NonNull AppCompatImageView ivItem2, @NonNull AppCompatImageView ivItem3,
      @NonNull AppCompatImageView ivPhone, @NonNull AppCompatImageView ivStart00,
      @NonNull AppCompatImageView ivStart01, @NonNull AppCompatImageView ivStart02,
      @NonNull AppCompatImageView ivStart10, @NonNull AppCompatImageView ivStart11,
      @NonNull AppCompatImageView ivStart12, @NonNull AppCompatImageView ivStart13,
      @NonNull LinearLayout layoutIcon, @NonNull LinearLayout layoutItem0, @NonNull TextView tvCount,
      @NonNull TextView tvDesc, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnOpen = btnOpen;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.ivItem3 = ivItem3;
    this.ivPhone = ivPhone;
    this.ivStart00 = ivStart00;
    this.ivStart01 = ivStart01;
    this.ivStart02 = ivStart02;
    this.ivStart10 = ivStart10;
    this.ivStart11 = ivStart11;
    this.ivStart12 = ivStart12;
    this.ivStart13 = ivStart13;
    this.layoutIcon = layoutIcon;
    this.layoutItem0 = layoutItem0;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
  }

  /**
   * Returns the same view object that was given to bind, cast to RelativeLayout, not a fresh
   * lookup.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root element's layout_ attributes have no parent to produce
   * LayoutParams from, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static ActivityNotificationCleanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCleanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so inflate returns the layout's own root rather
    // than the parent; a parent, when given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_notification_clean_guide, parent, false);
    // Attaching is done by hand afterwards; with attachToParent true and a null parent, this
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCleanGuideBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the error below.
    int id;
    // The labeled block lets each failed lookup jump straight past the return to the throw below;
    // at that point id holds the id whose lookup came back null.
    missingId: {
      id = R.id.animView;
      // findViewById searches rootView and all its descendants. The result is cast to the declared
      // type on assignment, so a view of another class under this id throws ClassCastException
      // instead of reaching the missing-id error.
      RelativeLayout animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      Button btnOpen = rootView.findViewById(id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.ivIcon1;
      View ivIcon1 = rootView.findViewById(id);
      if (ivIcon1 == null) {
        break missingId;
      }

      id = R.id.ivIcon2;
      View ivIcon2 = rootView.findViewById(id);
      if (ivIcon2 == null) {
        break missingId;
      }

      id = R.id.ivIcon3;
      View ivIcon3 = rootView.findViewById(id);
      if (ivIcon3 == null) {
        break missingId;
      }

      id = R.id.ivItem1;
      AppCompatImageView ivItem1 = rootView.findViewById(id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.ivItem2;
      AppCompatImageView ivItem2 = rootView.findViewById(id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.ivItem3;
      AppCompatImageView ivItem3 = rootView.findViewById(id);
      if (ivItem3 == null) {
        break missingId;
      }

      id = R.id.ivPhone;
      AppCompatImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.ivStart0_0;
      AppCompatImageView ivStart00 = rootView.findViewById(id);
      if (ivStart00 == null) {
        break missingId;
      }

      id = R.id.ivStart0_1;
      AppCompatImageView ivStart01 = rootView.findViewById(id);
      if (ivStart01 == null) {
        break missingId;
      }

      id = R.id.ivStart0_2;
      AppCompatImageView ivStart02 = rootView.findViewById(id);
      if (ivStart02 == null) {
        break missingId;
      }

      id = R.id.ivStart1_0;
      AppCompatImageView ivStart10 = rootView.findViewById(id);
      if (ivStart10 == null) {
        break missingId;
      }

      id = R.id.ivStart1_1;
      AppCompatImageView ivStart11 = rootView.findViewById(id);
      if (ivStart11 == null) {
        break missingId;
      }

      id = R.id.ivStart1_2;
      AppCompatImageView ivStart12 = rootView.findViewById(id);
      if (ivStart12 == null) {
        break missingId;
      }

      id = R.id.ivStart1_3;
      AppCompatImageView ivStart13 = rootView.findViewById(id);
      if (ivStart13 == null) {
        break missingId;
      }

      id = R.id.layoutIcon;
      LinearLayout layoutIcon = rootView.findViewById(id);
      if (layoutIcon == null) {
        break missingId;
      }

      id = R.id.layoutItem0;
      LinearLayout layoutItem0 = rootView.findViewById(id);
      if (layoutItem0 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = rootView.findViewById(id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast runs only after all 21 lookups succeed, so a tree whose root is not a
      // RelativeLayout fails here with ClassCastException.
      return new ActivityNotificationCleanGuideBinding((RelativeLayout) rootView, animView, btnOpen,
          ivIcon1, ivIcon2, ivIcon3, ivItem1, ivItem2, ivItem3, ivPhone, ivStart00, ivStart01,
          ivStart02, ivStart10, ivStart11, ivStart12, ivStart13, layoutIcon, layoutItem0, tvCount,
          tvDesc, tvLabel);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // view instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
