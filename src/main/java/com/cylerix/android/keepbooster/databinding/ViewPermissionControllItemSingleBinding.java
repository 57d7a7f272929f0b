/*
 * Binds the view_permission_controll_item_single layout: a LinearLayout root with two item groups,
 * a title and an included notification guide. inflate builds the tree and delegates to bind. bind
 * finds each child by id, wraps the guide in its own binding and only then constructs the object,
 * so every public field is set and non-null. The lookups fail fast, so the thrown message names
 * the first child that is missing.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewPermissionControllItemSingleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivItem1;

  @NonNull
  public final AppCompatImageView ivItem1Step;

  @NonNull
  public final AppCompatImageView ivItem2;

  @NonNull
  public final AppCompatImageView ivItem2Step;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final LinearLayout llItem2;

  /**
   * A nested binding rather than a View, so the guide's own views are reached through it; its root
   * is the view with id ll_notification_guide.
   */
  @NonNull
  public final LayoutNotificationGuideBinding llNotificationGuide;

  /**
   * The same object as rootView: bind casts the root and stores it here without a lookup.
   */
  @NonNull
  public final LinearLayout llPermissionCard;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem1Btn;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem2Btn;

  @NonNull
  public final TextView tvTitle;

  private ViewPermissionControllItemSingleBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivItem1, @NonNull AppCompatImageView ivItem1Step,
      @NonNull AppCompatImageView ivItem2, @NonNull AppCompatImageView ivItem2Step,
      @NonNull LinearLayout llItem1, @NonNull LinearLayout llItem2,
      @NonNull LayoutNotificationGuideBinding llNotificationGuide,
      @NonNull LinearLayout llPermissionCard, @NonNull TextView tvItem1,
      @NonNull TextView tvItem1Btn, @NonNull TextView tvItem2, @NonNull TextView tvItem2Btn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem1Step = ivItem1Step;
    this.ivItem2 = ivItem2;
    this.ivItem2Step = ivItem2Step;
    this.llItem1 = llItem1;
    this.llItem2 = llItem2;
    this.llNotificationGuide = llNotificationGuide;
    this.llPermissionCard = llPermissionCard;
    this.tvItem1 = tvItem1;
    this.tvItem1Btn = tvItem1Btn;
    this.tvItem2 = tvItem2;
    this.tvItem2Btn = tvItem2Btn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPermissionControllItemSingleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; when attachToParent is true it
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ViewPermissionControllItemSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_permission_controll_item_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPermissionControllItemSingleBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the missing one.
    int id;
    // Any null lookup breaks out of this block to the throw while id still holds that view's id;
    // the views after it are never searched.
    missingId: {
      id = R.id.iv_item_1;
      AppCompatImageView ivItem1 = rootView.findViewById(id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item_1_step;
      AppCompatImageView ivItem1Step = rootView.findViewById(id);
      if (ivItem1Step == null) {
        break missingId;
      }

      id = R.id.iv_item_2;
      AppCompatImageView ivItem2 = rootView.findViewById(id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.iv_item_2_step;
      AppCompatImageView ivItem2Step = rootView.findViewById(id);
      if (ivItem2Step == null) {
        break missingId;
      }

      id = R.id.ll_item_1;
      LinearLayout llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.ll_item_2;
      LinearLayout llItem2 = rootView.findViewById(id);
      if (llItem2 == null) {
        break missingId;
      }

      id = R.id.ll_notification_guide;
      // Kept as a plain View because what the field stores is the binding that
      // LayoutNotificationGuideBinding.bind builds with this view as its root.
      View llNotificationGuide = rootView.findViewById(id);
      if (llNotificationGuide == null) {
        break missingId;
      }
      // The nested bind runs before the remaining text views are looked up, so it works on the
      // guide's subtree alone.
      LayoutNotificationGuideBinding binding_llNotificationGuide = LayoutNotificationGuideBinding.bind(llNotificationGuide);

      // The root is reused here without a lookup; if rootView is not a LinearLayout, this cast
      // throws ClassCastException.
      LinearLayout llPermissionCard = (LinearLayout) rootView;

      id = R.id.tv_item_1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item_1_btn;
      TextView tvItem1Btn = rootView.findViewById(id);
      if (tvItem1Btn == null) {
        break missingId;
      }

      id = R.id.tv_item_2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item_2_btn;
      TextView tvItem2Btn = rootView.findViewById(id);
      if (tvItem2Btn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded; rootView and llPermissionCard both
      // reference the same root view.
      return new ViewPermissionControllItemSingleBinding((LinearLayout) rootView, ivItem1,
          ivItem1Step, ivItem2, ivItem2Step, llItem1, llItem2, binding_llNotificationGuide,
          llPermissionCard, tvItem1, tvItem1Btn, tvItem2, tvItem2Btn, tvTitle);
    }
    // For example, if tv_title is absent, getResourceName turns its id into a name ending in
    // ":id/tv_title", and the message carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
