/*
 * Binds activity_depth_clean_result, whose NestedScrollView root contains a CleanResultAnimView, a
 * MotionLayout, a ConstraintLayout, a LinearLayout, a SemiBoldTextView and two TextViews. inflate
 * builds the tree and passes its root to bind. bind looks up all seven children by id in a fixed
 * order and throws on the first absent one. Unlike several sibling bindings, no field here aliases
 * the root.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class ActivityDepthCleanResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final ConstraintLayout llTrashSize;

  /**
   * Found by id inside the scroll view. It is not the root.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final SemiBoldTextView resultTrashSize;

  @NonNull
  public final TextView resultUnitTv;

  /**
   * Despite the name, this is a LinearLayout, not a TextView. resultTrashSize and resultUnitTv are
   * the text views.
   */
  @NonNull
  public final LinearLayout trashSize;

  @NonNull
  public final TextView trashSizeTip;

  private ActivityDepthCleanResultBinding(@NonNull NestedScrollView rootView,
      @NonNull CleanResultAnimView cleanIcon, @NonNull ConstraintLayout llTrashSize,
      @NonNull MotionLayout motionLayout, @NonNull SemiBoldTextView resultTrashSize,
      @NonNull TextView resultUnitTv, @NonNull LinearLayout trashSize,
      @NonNull TextView trashSizeTip) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.llTrashSize = llTrashSize;
    this.motionLayout = motionLayout;
    this.resultTrashSize = resultTrashSize;
    this.resultUnitTv = resultUnitTv;
    this.trashSize = trashSize;
    this.trashSizeTip = trashSizeTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepthCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepthCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated NestedScrollView that bind
    // casts. parent only shapes layout params, and addView, which needs a non-null parent,
    // attaches afterwards.
    View root = inflater.inflate(R.layout.activity_depth_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepthCleanResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Every child is required. The order of the lookups decides which id is reported when several
    // are absent.
    missingId: {
      id = R.id.clean_icon;
      CleanResultAnimView cleanIcon = rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.ll_trash_size;
      ConstraintLayout llTrashSize = rootView.findViewById(id);
      if (llTrashSize == null) {
        break missingId;
      }

      // Found by its own id inside the root, so it can be missing like any other child.
      id = R.id.motion_layout;
      MotionLayout motionLayout = rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.result_trash_size;
      SemiBoldTextView resultTrashSize = rootView.findViewById(id);
      if (resultTrashSize == null) {
        break missingId;
      }

      id = R.id.result_unit_tv;
      TextView resultUnitTv = rootView.findViewById(id);
      if (resultUnitTv == null) {
        break missingId;
      }

      id = R.id.trash_size;
      LinearLayout trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.trash_size_tip;
      TextView trashSizeTip = rootView.findViewById(id);
      if (trashSizeTip == null) {
        break missingId;
      }

      // Reached only if all seven lookups found a view. The cast throws ClassCastException if the
      // root is not a NestedScrollView.
      return new ActivityDepthCleanResultBinding((NestedScrollView) rootView, cleanIcon,
          llTrashSize, motionLayout, resultTrashSize, resultUnitTv, trashSize, trashSizeTip);
    }
    // Example: if clean_icon and ll_trash_size are found but motion_layout is not, id is
    // R.id.motion_layout, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
