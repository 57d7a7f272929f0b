/*
 * Binds the views of the activity_photo_improve layout to typed final fields, so callers can reach
 * its twelve child views without looking them up themselves. The layout's root must be a
 * LinearLayout. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each child by ID in a fixed order and creates the object through the private constructor.
 * Once bind returns, every field is non-null; if a child is missing, construction stops with a
 * NullPointerException that names the absent ID.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class ActivityPhotoImproveBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is kept private and exposed through getRoot with its
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final AppCompatImageView ivReserved;

  @NonNull
  public final LinearLayout layoutBar;

  @NonNull
  public final LinearLayout llReserved;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCompress;

  @NonNull
  public final TextView tvEconomize;

  @NonNull
  public final SemiBoldTextView tvEndSize;

  @NonNull
  public final TextView tvScreenSize;

  @NonNull
  public final SemiBoldTextView tvStartSize;

  @NonNull
  public final TextView tvUnitAfter;

  @NonNull
  public final TextView tvUnitBefore;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor stores them as given.
   */
  private ActivityPhotoImproveBinding(@NonNull LinearLayout rootView, @NonNull Button btnStart,
      @NonNull AppCompatImageView ivReserved, @NonNull LinearLayout layoutBar,
      @NonNull LinearLayout llReserved, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCompress, @NonNull TextView tvEconomize,
      @NonNull SemiBoldTextView tvEndSize, @NonNull TextView tvScreenSize,
      @NonNull SemiBoldTextView tvStartSize, @NonNull TextView tvUnitAfter,
      @NonNull TextView tvUnitBefore) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivReserved = ivReserved;
    this.layoutBar = layoutBar;
    this.llReserved = llReserved;
    this.recyclerView = recyclerView;
    this.tvCompress = tvCompress;
    this.tvEconomize = tvEconomize;
    this.tvEndSize = tvEndSize;
    this.tvScreenSize = tvScreenSize;
    this.tvStartSize = tvStartSize;
    this.tvUnitAfter = tvUnitAfter;
    this.tvUnitBefore = tvUnitBefore;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers can use layout-specific methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from a
   * container; the caller attaches the root itself afterwards.
   */
  @NonNull
  public static ActivityPhotoImproveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so it can build matching LayoutParams for the
   * root; attaching happens here through addView. When attachToParent is true, parent must not be
   * null, because addView is called on it.
   */
  @NonNull
  public static ActivityPhotoImproveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_improve, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before the lookup, so a break leaves id holding the first ID
   * that was not found. Example: if btnStart is found but ivReserved is not, the block exits at
   * the second check with id equal to R.id.ivReserved, and the message names that resource.
   * Lookups run in this order, so only the first missing view is reported.
   */
  @NonNull
  public static ActivityPhotoImproveBinding bind(@NonNull View rootView) {
    int id;
    // Every null check breaks out of this labeled block, which skips the constructor call and
    // lands on the error path after it.
    missingId: {
      id = R.id.btnStart;
      Button btnStart = (Button) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ivReserved;
      AppCompatImageView ivReserved = (AppCompatImageView) rootView.findViewById(id);
      if (ivReserved == null) {
        break missingId;
      }

      id = R.id.layoutBar;
      LinearLayout layoutBar = (LinearLayout) rootView.findViewById(id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.llReserved;
      LinearLayout llReserved = (LinearLayout) rootView.findViewById(id);
      if (llReserved == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCompress;
      TextView tvCompress = (TextView) rootView.findViewById(id);
      if (tvCompress == null) {
        break missingId;
      }

      id = R.id.tvEconomize;
      TextView tvEconomize = (TextView) rootView.findViewById(id);
      if (tvEconomize == null) {
        break missingId;
      }

      id = R.id.tvEndSize;
      SemiBoldTextView tvEndSize = (SemiBoldTextView) rootView.findViewById(id);
      if (tvEndSize == null) {
        break missingId;
      }

      id = R.id.tvScreenSize;
      TextView tvScreenSize = (TextView) rootView.findViewById(id);
      if (tvScreenSize == null) {
        break missingId;
      }

      id = R.id.tvStartSize;
      SemiBoldTextView tvStartSize = (SemiBoldTextView) rootView.findViewById(id);
      if (tvStartSize == null) {
        break missingId;
      }

      id = R.id.tvUnitAfter;
      TextView tvUnitAfter = (TextView) rootView.findViewById(id);
      if (tvUnitAfter == null) {
        break missingId;
      }

      id = R.id.tvUnitBefore;
      TextView tvUnitBefore = (TextView) rootView.findViewById(id);
      if (tvUnitBefore == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout; any other root type throws
      // ClassCastException here, even after all children were found.
      return new ActivityPhotoImproveBinding((LinearLayout) rootView, btnStart, ivReserved,
          layoutBar, llReserved, recyclerView, tvCompress, tvEconomize, tvEndSize, tvScreenSize,
          tvStartSize, tvUnitAfter, tvUnitBefore);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
