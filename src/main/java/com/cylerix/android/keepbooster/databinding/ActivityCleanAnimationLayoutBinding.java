/*
 * Binds the clean animation layout to a holder of final fields. The fields hold a swirl view, an
 * ad container, two further RelativeLayouts and three text views; the ConstraintLayout root also
 * serves as layoutMain. inflate creates the tree and passes its root to bind. bind looks up seven
 * children by id and takes layoutMain from the root itself, then returns the holder or throws,
 * naming the first missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.SwirlView;

public final class ActivityCleanAnimationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwirlView fanView;

  @NonNull
  public final RelativeLayout layoutAd;

  /**
   * layoutMain and the private root refer to the same ConstraintLayout object, so changes made
   * through either one affect the whole layout.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final RelativeLayout rlCleanAnim;

  @NonNull
  public final RelativeLayout rotateView;

  @NonNull
  public final TextView trashCleaningDesc;

  @NonNull
  public final SemiBoldTextView trashSize;

  @NonNull
  public final TextView unitTv;

  private ActivityCleanAnimationLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwirlView fanView, @NonNull RelativeLayout layoutAd,
      @NonNull ConstraintLayout layoutMain, @NonNull RelativeLayout rlCleanAnim,
      @NonNull RelativeLayout rotateView, @NonNull TextView trashCleaningDesc,
      @NonNull SemiBoldTextView trashSize, @NonNull TextView unitTv) {
    this.rootView = rootView;
    this.fanView = fanView;
    this.layoutAd = layoutAd;
    this.layoutMain = layoutMain;
    this.rlCleanAnim = rlCleanAnim;
    this.rotateView = rotateView;
    this.trashCleaningDesc = trashCleaningDesc;
    this.trashSize = trashSize;
    this.unitTv = unitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCleanAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToRoot false and a non-null parent, the root gets that parent's layout parameters
   * without being added to it. The explicit addView then attaches the root, and this requires
   * parent to be non-null.
   */
  @NonNull
  public static ActivityCleanAnimationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_clean_animation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCleanAnimationLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fan_view;
      SwirlView fanView = rootView.findViewById(id);
      if (fanView == null) {
        break missingId;
      }

      id = R.id.layout_ad;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      // layoutMain comes from the root itself with no id lookup, so it can never take the
      // missing-view path, and id is not changed at this step. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.rl_clean_anim;
      RelativeLayout rlCleanAnim = rootView.findViewById(id);
      if (rlCleanAnim == null) {
        break missingId;
      }

      id = R.id.rotate_view;
      RelativeLayout rotateView = rootView.findViewById(id);
      if (rotateView == null) {
        break missingId;
      }

      id = R.id.trash_cleaning_desc;
      TextView trashCleaningDesc = rootView.findViewById(id);
      if (trashCleaningDesc == null) {
        break missingId;
      }

      id = R.id.trash_size;
      SemiBoldTextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = rootView.findViewById(id);
      if (unitTv == null) {
        break missingId;
      }

      // The root is cast again here and passed both as rootView and as layoutMain.
      return new ActivityCleanAnimationLayoutBinding((ConstraintLayout) rootView, fanView, layoutAd,
          layoutMain, rlCleanAnim, rotateView, trashCleaningDesc, trashSize, unitTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
