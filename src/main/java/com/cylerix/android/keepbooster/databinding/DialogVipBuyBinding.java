/*
 * Binds the views of the dialog_vip_buy layout to typed, final fields, so callers reach each
 * widget without doing their own lookups. Every instance is created by bind. The one-argument
 * inflate delegates to the three-argument one, which inflates the layout and then calls bind on
 * the new root. bind can also be called directly on a view inflated elsewhere. It looks up every
 * required id in a fixed order and builds the object only if all of them are found; otherwise it
 * throws, naming the first id that has no view. The widgets form three numbered groups (1, 2, 3),
 * each with matching image, container, buy, price and save views, plus loading and header views.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Instances are immutable holders. Every field is assigned once by the private constructor, and
 * only bind calls that constructor, so any binding that exists has each field pointing at a view
 * that was present in the hierarchy when bind ran.
 */
public final class DialogVipBuyBinding implements ViewBinding {
  /**
   * The root view passed to bind, which getRoot returns; rlVipBuyDialog refers to the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView imgParent1;

  @NonNull
  public final AppCompatImageView imgParent2;

  @NonNull
  public final AppCompatImageView imgParent3;

  @NonNull
  public final ConstraintLayout item1End;

  @NonNull
  public final ConstraintLayout item2End;

  @NonNull
  public final ConstraintLayout item3End;

  @NonNull
  public final TextView ivDel;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  @NonNull
  public final LinearLayout llItem3;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final ConstraintLayout rlItem1;

  @NonNull
  public final ConstraintLayout rlItem2;

  @NonNull
  public final ConstraintLayout rlItem3;

  @NonNull
  public final RelativeLayout rlLoading;

  /**
   * Not looked up by id: bind stores the root view itself here, so this field and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlVipBuyDialog;

  @NonNull
  public final TextView tvBuy1;

  @NonNull
  public final TextView tvBuy2;

  @NonNull
  public final TextView tvBuy3;

  @NonNull
  public final TextView tvDiscountPrice1;

  @NonNull
  public final TextView tvDiscountPrice2;

  @NonNull
  public final TextView tvDiscountPrice3;

  @NonNull
  public final TextView tvOriginalPrice1;

  @NonNull
  public final TextView tvOriginalPrice2;

  @NonNull
  public final TextView tvOriginalPrice3;

  @NonNull
  public final TextView tvSave1;

  @NonNull
  public final TextView tvSave2;

  @NonNull
  public final TextView tvSave3;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTop;

  /**
   * Only bind calls this, and it passes views it has already checked for null, so the constructor
   * stores them without checks of its own.
   */
  private DialogVipBuyBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView img2, @NonNull AppCompatImageView img3,
      @NonNull AppCompatImageView imgParent1, @NonNull AppCompatImageView imgParent2,
      @NonNull AppCompatImageView imgParent3, @NonNull ConstraintLayout item1End,
      @NonNull ConstraintLayout item2End, @NonNull ConstraintLayout item3End,
      @NonNull TextView ivDel, @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LinearLayout llItem3, @NonNull ProgressBar pbLoading,
      @NonNull LinearLayout rlContent, @NonNull ConstraintLayout rlItem1,
      @NonNull ConstraintLayout rlItem2, @NonNull ConstraintLayout rlItem3,
      @NonNull RelativeLayout rlLoading, @NonNull RelativeLayout rlVipBuyDialog,
      @NonNull TextView tvBuy1, @NonNull TextView tvBuy2, @NonNull TextView tvBuy3,
      @NonNull TextView tvDiscountPrice1, @NonNull TextView tvDiscountPrice2,
      @NonNull TextView tvDiscountPrice3, @NonNull TextView tvOriginalPrice1,
      @NonNull TextView tvOriginalPrice2, @NonNull TextView tvOriginalPrice3,
      @NonNull TextView tvSave1, @NonNull TextView tvSave2, @NonNull TextView tvSave3,
      @NonNull TextView tvText, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
    this.imgParent1 = imgParent1;
    this.imgParent2 = imgParent2;
    this.imgParent3 = imgParent3;
    this.item1End = item1End;
    this.item2End = item2End;
    this.item3End = item3End;
    this.ivDel = ivDel;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llItem3 = llItem3;
    this.pbLoading = pbLoading;
    this.rlContent = rlContent;
    this.rlItem1 = rlItem1;
    this.rlItem2 = rlItem2;
    this.rlItem3 = rlItem3;
    this.rlLoading = rlLoading;
    this.rlVipBuyDialog = rlVipBuyDialog;
    this.tvBuy1 = tvBuy1;
    this.tvBuy2 = tvBuy2;
    this.tvBuy3 = tvBuy3;
    this.tvDiscountPrice1 = tvDiscountPrice1;
    this.tvDiscountPrice2 = tvDiscountPrice2;
    this.tvDiscountPrice3 = tvDiscountPrice3;
    this.tvOriginalPrice1 = tvOriginalPrice1;
    this.tvOriginalPrice2 = tvOriginalPrice2;
    this.tvOriginalPrice3 = tvOriginalPrice3;
    this.tvSave1 = tvSave1;
    this.tvSave2 = tvSave2;
    this.tvSave3 = tvSave3;
    this.tvText = tvText;
    this.tvTop = tvTop;
  }

  /**
   * Narrows the return type from the plain View that the ViewBinding interface declares to
   * RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false). With no parent, the layout params on the XML
   * root are not resolved against any container, and the result is not attached anywhere.
   */
  @NonNull
  public static DialogVipBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the new root is passed to its
   * addView. With false, parent may be null and is used by the inflater only for layout
   * parameters.
   */
  @NonNull
  public static DialogVipBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent. bind needs that, because it casts this root to RelativeLayout; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If any view is missing, bind throws here, after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose hierarchy holds all the ids below, whether it came from inflate or was
   * inflated elsewhere. The root itself must be a RelativeLayout, or the cast throws
   * ClassCastException. findViewById searches the root and all its descendants.
   */
  @NonNull
  public static DialogVipBuyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check leaves the labelled block with break and skips the remaining lookups; only
    // a run in which every view is found reaches the return inside. For example, if img1 and img2
    // are found but img3 is not, id still holds R.id.img3 when the block exits, so the message
    // names img3 and nothing after it is looked up.
    missingId: {
      id = R.id.img1;
      AppCompatImageView img1 = rootView.findViewById(id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = rootView.findViewById(id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.img3;
      AppCompatImageView img3 = rootView.findViewById(id);
      if (img3 == null) {
        break missingId;
      }

      id = R.id.img_parent1;
      AppCompatImageView imgParent1 = rootView.findViewById(id);
      if (imgParent1 == null) {
        break missingId;
      }

      id = R.id.img_parent2;
      AppCompatImageView imgParent2 = rootView.findViewById(id);
      if (imgParent2 == null) {
        break missingId;
      }

      id = R.id.img_parent3;
      AppCompatImageView imgParent3 = rootView.findViewById(id);
      if (imgParent3 == null) {
        break missingId;
      }

      id = R.id.item1_end;
      ConstraintLayout item1End = rootView.findViewById(id);
      if (item1End == null) {
        break missingId;
      }

      id = R.id.item2_end;
      ConstraintLayout item2End = rootView.findViewById(id);
      if (item2End == null) {
        break missingId;
      }

      id = R.id.item3_end;
      ConstraintLayout item3End = rootView.findViewById(id);
      if (item3End == null) {
        break missingId;
      }

      id = R.id.iv_del;
      TextView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_item1;
      LinearLayout llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item2;
      LinearLayout llItem2 = rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_item3;
      LinearLayout llItem3 = rootView.findViewById(id);
      if (llItem3 == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = rootView.findViewById(id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_content;
      LinearLayout rlContent = rootView.findViewById(id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_item1;
      ConstraintLayout rlItem1 = rootView.findViewById(id);
      if (rlItem1 == null) {
        break missingId;
      }

      id = R.id.rl_item2;
      ConstraintLayout rlItem2 = rootView.findViewById(id);
      if (rlItem2 == null) {
        break missingId;
      }

      id = R.id.rl_item3;
      ConstraintLayout rlItem3 = rootView.findViewById(id);
      if (rlItem3 == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      // The dialog's own container is the root, so it is cast rather than searched for. If the
      // root is some other type, this cast fails before any of the later lookups run.
      RelativeLayout rlVipBuyDialog = (RelativeLayout) rootView;

      id = R.id.tv_buy1;
      TextView tvBuy1 = rootView.findViewById(id);
      if (tvBuy1 == null) {
        break missingId;
      }

      id = R.id.tv_buy2;
      TextView tvBuy2 = rootView.findViewById(id);
      if (tvBuy2 == null) {
        break missingId;
      }

      id = R.id.tv_buy3;
      TextView tvBuy3 = rootView.findViewById(id);
      if (tvBuy3 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price1;
      TextView tvDiscountPrice1 = rootView.findViewById(id);
      if (tvDiscountPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price2;
      TextView tvDiscountPrice2 = rootView.findViewById(id);
      if (tvDiscountPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_discount_price3;
      TextView tvDiscountPrice3 = rootView.findViewById(id);
      if (tvDiscountPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_original_price1;
      TextView tvOriginalPrice1 = rootView.findViewById(id);
      if (tvOriginalPrice1 == null) {
        break missingId;
      }

      id = R.id.tv_original_price2;
      TextView tvOriginalPrice2 = rootView.findViewById(id);
      if (tvOriginalPrice2 == null) {
        break missingId;
      }

      id = R.id.tv_original_price3;
      TextView tvOriginalPrice3 = rootView.findViewById(id);
      if (tvOriginalPrice3 == null) {
        break missingId;
      }

      id = R.id.tv_save1;
      TextView tvSave1 = rootView.findViewById(id);
      if (tvSave1 == null) {
        break missingId;
      }

      id = R.id.tv_save2;
      TextView tvSave2 = rootView.findViewById(id);
      if (tvSave2 == null) {
        break missingId;
      }

      id = R.id.tv_save3;
      TextView tvSave3 = rootView.findViewById(id);
      if (tvSave3 == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The root is cast again for the rootView field,
      // which yields the same object as rlVipBuyDialog.
      return new DialogVipBuyBinding((RelativeLayout) rootView, img1, img2, img3, imgParent1,
          imgParent2, imgParent3, item1End, item2End, item3End, ivDel, llItem1, llItem2, llItem3,
          pbLoading, rlContent, rlItem1, rlItem2, rlItem3, rlLoading, rlVipBuyDialog, tvBuy1,
          tvBuy2, tvBuy3, tvDiscountPrice1, tvDiscountPrice2, tvDiscountPrice3, tvOriginalPrice1,
          tvOriginalPrice2, tvOriginalPrice3, tvSave1, tvSave2, tvSave3, tvText, tvTop);
    }
    // Reached only after a break, so id is the first id in lookup order that had no view.
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
