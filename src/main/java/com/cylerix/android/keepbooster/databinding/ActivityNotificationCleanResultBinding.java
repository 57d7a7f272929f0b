/*
 * Binds the views of the notification-clean result layout, whose root is a NestedScrollView, to
 * final fields. bind finds a CleanResultAnimView, a CommonAdContainerView, a MotionLayout, a
 * TextView and a FeatureCardView under the given root. The private constructor stores them only
 * when all five are present. Several ids in this layout are snake_case, so clean_icon,
 * motion_layout and trash_size surface as cleanIcon, motionLayout and trashSize, while
 * commonAdContainerView and viewFeatureCard keep their id names.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.FeatureCardView;

public final class ActivityNotificationCleanResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final CommonAdContainerView commonAdContainerView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView trashSize;

  @NonNull
  public final FeatureCardView viewFeatureCard;

  /**
   * Private; bind is its only caller, and bind reaches it only after checking every argument for
   * null.
   */
  private ActivityNotificationCleanResultBinding(@NonNull NestedScrollView rootView,
      @NonNull CleanResultAnimView cleanIcon,
      @NonNull CommonAdContainerView commonAdContainerView, @NonNull MotionLayout motionLayout,
      @NonNull TextView trashSize, @NonNull FeatureCardView viewFeatureCard) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.commonAdContainerView = commonAdContainerView;
    this.motionLayout = motionLayout;
    this.trashSize = trashSize;
    this.viewFeatureCard = viewFeatureCard;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, which bind
    // needs because it casts that root to NestedScrollView.
    View root = inflater.inflate(R.layout.activity_notification_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationCleanResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.clean_icon;
      // A view of another class under this or the other custom-typed ids throws ClassCastException
      // on assignment, not the missing-id error below.
      CleanResultAnimView cleanIcon = rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.commonAdContainerView;
      CommonAdContainerView commonAdContainerView = rootView.findViewById(id);
      if (commonAdContainerView == null) {
        break missingId;
      }

      id = R.id.motion_layout;
      MotionLayout motionLayout = rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.trash_size;
      TextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.viewFeatureCard;
      FeatureCardView viewFeatureCard = rootView.findViewById(id);
      if (viewFeatureCard == null) {
        break missingId;
      }

      // The NestedScrollView cast happens only after all five lookups have succeeded.
      return new ActivityNotificationCleanResultBinding((NestedScrollView) rootView, cleanIcon,
          commonAdContainerView, motionLayout, trashSize, viewFeatureCard);
    }
    // Reached only through a break. id then holds the lookup that returned null: for example,
    // R.id.motion_layout when the first two views were found and the MotionLayout was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
