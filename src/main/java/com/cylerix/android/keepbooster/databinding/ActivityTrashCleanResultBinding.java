/*
 * Binds the activity_trash_clean_result layout, whose NestedScrollView root holds a MotionLayout,
 * a CleanResultAnimView and several text and layout containers. inflate builds the hierarchy and
 * passes it to bind, which looks up eight ids in order and throws on the first one that is
 * missing, naming it. The root is stored twice, as rootView and as svDetailBg, so both refer to
 * one object. A returned binding has every field non-null.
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

public final class ActivityTrashCleanResultBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ConstraintLayout llTrashSize;

  /**
   * Typed MotionLayout, so its transition methods can be called from the field without a cast.
   */
  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final SemiBoldTextView resultTrashSize;

  @NonNull
  public final TextView resultUnitTv;

  /**
   * The same object as rootView, filled from the root without a lookup.
   */
  @NonNull
  public final NestedScrollView svDetailBg;

  @NonNull
  public final LinearLayout trashSize;

  @NonNull
  public final TextView trashSizeTip;

  /**
   * Private; bind calls it only after all eight lookups have succeeded, and it passes the root as
   * both rootView and svDetailBg.
   */
  private ActivityTrashCleanResultBinding(@NonNull NestedScrollView rootView,
      @NonNull CleanResultAnimView cleanIcon, @NonNull LinearLayout llRoot,
      @NonNull ConstraintLayout llTrashSize, @NonNull MotionLayout motionLayout,
      @NonNull SemiBoldTextView resultTrashSize, @NonNull TextView resultUnitTv,
      @NonNull NestedScrollView svDetailBg, @NonNull LinearLayout trashSize,
      @NonNull TextView trashSizeTip) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.llRoot = llRoot;
    this.llTrashSize = llTrashSize;
    this.motionLayout = motionLayout;
    this.resultTrashSize = resultTrashSize;
    this.resultUnitTv = resultUnitTv;
    this.svDetailBg = svDetailBg;
    this.trashSize = trashSize;
    this.trashSizeTip = trashSizeTip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashCleanResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashCleanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that parent supplies only layout params; the addView below needs parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trash_clean_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashCleanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order is clean_icon, ll_root, ll_trash_size, motionLayout, result_trash_size,
    // result_unit_tv, trash_size, then trash_size_tip. If clean_icon is found but ll_root is not,
    // the break leaves id equal to R.id.ll_root.
    missingId: {
      id = R.id.clean_icon;
      CleanResultAnimView cleanIcon = rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_trash_size;
      // The view under ll_trash_size must be a ConstraintLayout; a different class throws
      // ClassCastException at this assignment, not on the missing-id path.
      ConstraintLayout llTrashSize = rootView.findViewById(id);
      if (llTrashSize == null) {
        break missingId;
      }

      id = R.id.motionLayout;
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

      // Needs no lookup and cannot fail for a missing id, though the cast throws
      // ClassCastException if the root is not a NestedScrollView.
      NestedScrollView svDetailBg = (NestedScrollView) rootView;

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

      // Reached only when all lookups have succeeded; the root is cast again here for rootView.
      return new ActivityTrashCleanResultBinding((NestedScrollView) rootView, cleanIcon, llRoot,
          llTrashSize, motionLayout, resultTrashSize, resultUnitTv, svDetailBg, trashSize,
          trashSizeTip);
    }
    // Turns the id held at the break into its resource name, for example the ll_root id from the
    // case above, and the next line throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
