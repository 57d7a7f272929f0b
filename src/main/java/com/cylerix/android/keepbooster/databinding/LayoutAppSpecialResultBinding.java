/*
 * Binds a result screen whose root is a ScrollView holding a MotionLayout, a CleanResultAnimView,
 * size and unit text views, a RecyclerView and a FeatureCardView. The inflate overloads create the
 * tree and pass its root to bind. bind resolves nine children by id in a fixed order, reuses the
 * root as scrollView, and throws on the first id it cannot find. Once built, the binding only
 * holds references, and callers read and update the views themselves.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.FeatureCardView;

public final class LayoutAppSpecialResultBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CleanResultAnimView cleanIcon;

  @NonNull
  public final ConstraintLayout llTrashSize;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView resultTrashSize;

  @NonNull
  public final TextView resultUnitTv;

  /**
   * This is the same object that getRoot() returns, typed as ScrollView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout trashSize;

  @NonNull
  public final TextView trashSizeTip;

  @NonNull
  public final FeatureCardView viewRecommend;

  private LayoutAppSpecialResultBinding(@NonNull ScrollView rootView,
      @NonNull CleanResultAnimView cleanIcon, @NonNull ConstraintLayout llTrashSize,
      @NonNull MotionLayout motionLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView resultTrashSize, @NonNull TextView resultUnitTv,
      @NonNull ScrollView scrollView, @NonNull LinearLayout trashSize,
      @NonNull TextView trashSizeTip, @NonNull FeatureCardView viewRecommend) {
    this.rootView = rootView;
    this.cleanIcon = cleanIcon;
    this.llTrashSize = llTrashSize;
    this.motionLayout = motionLayout;
    this.recyclerView = recyclerView;
    this.resultTrashSize = resultTrashSize;
    this.resultUnitTv = resultUnitTv;
    this.scrollView = scrollView;
    this.trashSize = trashSize;
    this.trashSizeTip = trashSizeTip;
    this.viewRecommend = viewRecommend;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppSpecialResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped, so its size is decided by
    // whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppSpecialResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ScrollView root, which bind casts; a
    // true value would return the parent instead.
    View root = inflater.inflate(R.layout.layout_app_special_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppSpecialResultBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id set for the error below.
    int id;
    missingId: {
      // Ids are checked in the order the fields are declared. If trashSize and view_recommend were
      // both absent, id would hold R.id.trashSize when the block is left, and only that id would
      // be reported.
      id = R.id.cleanIcon;
      CleanResultAnimView cleanIcon = rootView.findViewById(id);
      if (cleanIcon == null) {
        break missingId;
      }

      id = R.id.ll_trashSize;
      ConstraintLayout llTrashSize = rootView.findViewById(id);
      if (llTrashSize == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      MotionLayout motionLayout = rootView.findViewById(id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultTrashSize;
      TextView resultTrashSize = rootView.findViewById(id);
      if (resultTrashSize == null) {
        break missingId;
      }

      id = R.id.resultUnitTv;
      TextView resultUnitTv = rootView.findViewById(id);
      if (resultUnitTv == null) {
        break missingId;
      }

      // The root is cast only after six lookups have passed, so a root that is not a ScrollView
      // fails with ClassCastException only when those six ids exist.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.trashSize;
      LinearLayout trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.trashSizeTip;
      TextView trashSizeTip = rootView.findViewById(id);
      if (trashSizeTip == null) {
        break missingId;
      }

      id = R.id.view_recommend;
      FeatureCardView viewRecommend = rootView.findViewById(id);
      if (viewRecommend == null) {
        break missingId;
      }

      return new LayoutAppSpecialResultBinding((ScrollView) rootView, cleanIcon, llTrashSize,
          motionLayout, recyclerView, resultTrashSize, resultUnitTv, scrollView, trashSize,
          trashSizeTip, viewRecommend);
    }
    // Reached only through a break, with id holding the id of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
