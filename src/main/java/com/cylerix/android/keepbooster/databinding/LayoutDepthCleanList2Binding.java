/*
 * Holds typed references into the layout_depth_clean_list_2 layout: a LinearLayout root with six
 * numbered rows, each having a choose image, an ic image and a scan ProgressBar. inflate creates
 * the layout and passes its root to bind, which looks up all eighteen views.
 * LayoutDepthCleanListTopInfoBinding also calls bind on an included copy of this layout, so a
 * missing view here also stops that outer binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Every field is final and non-null. Instances exist only after bind has found all eighteen views,
 * because the constructor is private.
 */
public final class LayoutDepthCleanList2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView choose1;

  @NonNull
  public final AppCompatImageView choose2;

  @NonNull
  public final AppCompatImageView choose3;

  @NonNull
  public final AppCompatImageView choose4;

  @NonNull
  public final AppCompatImageView choose5;

  @NonNull
  public final AppCompatImageView choose6;

  @NonNull
  public final AppCompatImageView ic1;

  @NonNull
  public final AppCompatImageView ic2;

  @NonNull
  public final AppCompatImageView ic3;

  @NonNull
  public final AppCompatImageView ic4;

  @NonNull
  public final AppCompatImageView ic5;

  @NonNull
  public final AppCompatImageView ic6;

  @NonNull
  public final ProgressBar scan1;

  @NonNull
  public final ProgressBar scan2;

  @NonNull
  public final ProgressBar scan3;

  @NonNull
  public final ProgressBar scan4;

  @NonNull
  public final ProgressBar scan5;

  @NonNull
  public final ProgressBar scan6;

  /**
   * The parameter order matches the lookups in bind: choose1 to choose6, then ic1 to ic6, then
   * scan1 to scan6. Parameters of the same type can be swapped without a compile error, so keep
   * both lists aligned.
   */
  private LayoutDepthCleanList2Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView choose1, @NonNull AppCompatImageView choose2,
      @NonNull AppCompatImageView choose3, @NonNull AppCompatImageView choose4,
      @NonNull AppCompatImageView choose5, @NonNull AppCompatImageView choose6,
      @NonNull AppCompatImageView ic1, @NonNull AppCompatImageView ic2,
      @NonNull AppCompatImageView ic3, @NonNull AppCompatImageView ic4,
      @NonNull AppCompatImageView ic5, @NonNull AppCompatImageView ic6, @NonNull ProgressBar scan1,
      @NonNull ProgressBar scan2, @NonNull ProgressBar scan3, @NonNull ProgressBar scan4,
      @NonNull ProgressBar scan5, @NonNull ProgressBar scan6) {
    this.rootView = rootView;
    this.choose1 = choose1;
    this.choose2 = choose2;
    this.choose3 = choose3;
    this.choose4 = choose4;
    this.choose5 = choose5;
    this.choose6 = choose6;
    this.ic1 = ic1;
    this.ic2 = ic2;
    this.ic3 = ic3;
    this.ic4 = ic4;
    this.ic5 = ic5;
    this.ic6 = ic6;
    this.scan1 = scan1;
    this.scan2 = scan2;
    this.scan3 = scan3;
    this.scan4 = scan4;
    this.scan5 = scan5;
    this.scan6 = scan6;
  }

  /**
   * Returns the same view object that bind received and cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepthCleanList2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * parent passed to the inflater only shapes the root's layout params.
   */
  @NonNull
  public static LayoutDepthCleanList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_depth_clean_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById matches rootView itself or any descendant. Each typed local throws
   * ClassCastException if the layout puts a view of another class under that ID.
   */
  @NonNull
  public static LayoutDepthCleanList2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each break leaves id at the failed lookup's value, which the code after this block turns
    // into the error message. Example: if choose3 and scan_6 are both absent, only choose3 is
    // reported, because lookups stop at the first failure.
    missingId: {
      id = R.id.choose1;
      AppCompatImageView choose1 = rootView.findViewById(id);
      if (choose1 == null) {
        break missingId;
      }

      id = R.id.choose2;
      AppCompatImageView choose2 = rootView.findViewById(id);
      if (choose2 == null) {
        break missingId;
      }

      id = R.id.choose3;
      AppCompatImageView choose3 = rootView.findViewById(id);
      if (choose3 == null) {
        break missingId;
      }

      id = R.id.choose4;
      AppCompatImageView choose4 = rootView.findViewById(id);
      if (choose4 == null) {
        break missingId;
      }

      id = R.id.choose5;
      AppCompatImageView choose5 = rootView.findViewById(id);
      if (choose5 == null) {
        break missingId;
      }

      id = R.id.choose6;
      AppCompatImageView choose6 = rootView.findViewById(id);
      if (choose6 == null) {
        break missingId;
      }

      // Fields ic1 to ic6 map to underscored IDs ic_1 to ic_6, and scan1 to scan6 map to scan_1 to
      // scan_6. choose1 to choose6 use IDs without an underscore, and error messages show the ID
      // spelling, not the field name.
      id = R.id.ic_1;
      AppCompatImageView ic1 = rootView.findViewById(id);
      if (ic1 == null) {
        break missingId;
      }

      id = R.id.ic_2;
      AppCompatImageView ic2 = rootView.findViewById(id);
      if (ic2 == null) {
        break missingId;
      }

      id = R.id.ic_3;
      AppCompatImageView ic3 = rootView.findViewById(id);
      if (ic3 == null) {
        break missingId;
      }

      id = R.id.ic_4;
      AppCompatImageView ic4 = rootView.findViewById(id);
      if (ic4 == null) {
        break missingId;
      }

      id = R.id.ic_5;
      AppCompatImageView ic5 = rootView.findViewById(id);
      if (ic5 == null) {
        break missingId;
      }

      id = R.id.ic_6;
      AppCompatImageView ic6 = rootView.findViewById(id);
      if (ic6 == null) {
        break missingId;
      }

      id = R.id.scan_1;
      ProgressBar scan1 = rootView.findViewById(id);
      if (scan1 == null) {
        break missingId;
      }

      id = R.id.scan_2;
      ProgressBar scan2 = rootView.findViewById(id);
      if (scan2 == null) {
        break missingId;
      }

      id = R.id.scan_3;
      ProgressBar scan3 = rootView.findViewById(id);
      if (scan3 == null) {
        break missingId;
      }

      id = R.id.scan_4;
      ProgressBar scan4 = rootView.findViewById(id);
      if (scan4 == null) {
        break missingId;
      }

      id = R.id.scan_5;
      ProgressBar scan5 = rootView.findViewById(id);
      if (scan5 == null) {
        break missingId;
      }

      id = R.id.scan_6;
      ProgressBar scan6 = rootView.findViewById(id);
      if (scan6 == null) {
        break missingId;
      }

      // The root is cast only after all eighteen views are found. A root that is not a
      // LinearLayout throws ClassCastException here, not the missing-view error.
      return new LayoutDepthCleanList2Binding((LinearLayout) rootView, choose1, choose2, choose3,
          choose4, choose5, choose6, ic1, ic2, ic3, ic4, ic5, ic6, scan1, scan2, scan3, scan4,
          scan5, scan6);
    }
    // getResourceName returns package:type/entry, so a missing ic_4 gives a message ending in
    // id/ic_4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
