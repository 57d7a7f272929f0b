/*
 * Holds typed references to the views of the item_security layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the layout and passes its root to bind.
 * bind finds fifteen child views by id and hands them, with the root, to the private constructor.
 * bind can also be called directly on a root that was inflated elsewhere. Every field is final, so
 * a binding always points at the view tree it was built from.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Once built, an instance can hold no null field, because bind refuses to construct one when any
 * lookup fails.
 */
public final class ItemSecurityBinding implements ViewBinding {
  /**
   * The layout's root, returned by getRoot. bind casts the given view to RelativeLayout, so the
   * layout's root element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView1;

  @NonNull
  public final AppCompatImageView imageView2;

  @NonNull
  public final AppCompatImageView imageView3;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatImageView imageView5;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final LinearLayout llBom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvBom;

  @NonNull
  public final TextView tvBom1;

  @NonNull
  public final TextView tvBom2;

  @NonNull
  public final TextView tvIgnore;

  @NonNull
  public final TextView tvRepair;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind. That means every argument has already been found in
   * the tree under rootView.
   */
  private ItemSecurityBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView imageView1,
      @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatImageView imageView5,
      @NonNull AppCompatImageView ivMenu, @NonNull AppCompatImageView ivPic,
      @NonNull LinearLayout llBom, @NonNull RelativeLayout rlTop, @NonNull TextView tvBom,
      @NonNull TextView tvBom1, @NonNull TextView tvBom2, @NonNull TextView tvIgnore,
      @NonNull TextView tvRepair, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.imageView5 = imageView5;
    this.ivMenu = ivMenu;
    this.ivPic = ivPic;
    this.llBom = llBom;
    this.rlTop = rlTop;
    this.tvBom = tvBom;
    this.tvBom1 = tvBom1;
    this.tvBom2 = tvBom2;
    this.tvIgnore = tvIgnore;
    this.tvRepair = tvRepair;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout parameters from a container and is attached
   * nowhere. The caller must add it to a parent.
   */
  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches separately. The parent, when given, still
    // supplies the root's layout parameters, and inflate returns the item root rather than the
    // parent, which is the view bind needs. If attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSecurityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out with id still holding the id that was not found,
    // skips the return and reaches the throw below. Lookups run in a fixed order, so only the
    // first missing view is reported. For example, if ivMenu and tvTitle are both absent, the
    // message names ivMenu.
    missingId: {
      id = R.id.imageView1;
      AppCompatImageView imageView1 = rootView.findViewById(id);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      AppCompatImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      AppCompatImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.imageView5;
      AppCompatImageView imageView5 = rootView.findViewById(id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.ivMenu;
      AppCompatImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivPic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.llBom;
      LinearLayout llBom = rootView.findViewById(id);
      if (llBom == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tvBom;
      TextView tvBom = rootView.findViewById(id);
      if (tvBom == null) {
        break missingId;
      }

      id = R.id.tvBom1;
      TextView tvBom1 = rootView.findViewById(id);
      if (tvBom1 == null) {
        break missingId;
      }

      id = R.id.tvBom2;
      TextView tvBom2 = rootView.findViewById(id);
      if (tvBom2 == null) {
        break missingId;
      }

      id = R.id.tvIgnore;
      TextView tvIgnore = rootView.findViewById(id);
      if (tvIgnore == null) {
        break missingId;
      }

      id = R.id.tvRepair;
      TextView tvRepair = rootView.findViewById(id);
      if (tvRepair == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast still throws ClassCastException
      // if rootView is not a RelativeLayout.
      return new ItemSecurityBinding((RelativeLayout) rootView, imageView1, imageView2, imageView3,
          imageView4, imageView5, ivMenu, ivPic, llBom, rlTop, tvBom, tvBom1, tvBom2, tvIgnore,
          tvRepair, tvTitle);
    }
    // Converts the numeric id into its full resource name, package:type/entry, so the message
    // names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
