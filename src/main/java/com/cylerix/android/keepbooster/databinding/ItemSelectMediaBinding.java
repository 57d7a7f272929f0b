/*
 * Gives typed, final access to the views of the item_select_media layout. Either inflate overload
 * builds the tree from that layout and passes its root to bind, which looks up seven children by
 * ID, casts the root to ConstraintLayout and keeps all of them in one immutable instance. bind
 * also works on a view that is already inflated. A missing child makes it throw rather than return
 * a partial binding.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemSelectMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView collectIcon;

  @NonNull
  public final View delegateCheckBox;

  @NonNull
  public final AppCompatImageView itemMedia;

  @NonNull
  public final AppCompatImageView itemSelectMedia;

  @NonNull
  public final AppCompatImageView itemVideoIcon;

  @NonNull
  public final TextView itemVideoTime;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  /**
   * The same object that getRoot returns, since bind fills both from one cast of rootView.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ItemSelectMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView collectIcon, @NonNull View delegateCheckBox,
      @NonNull AppCompatImageView itemMedia, @NonNull AppCompatImageView itemSelectMedia,
      @NonNull AppCompatImageView itemVideoIcon, @NonNull TextView itemVideoTime,
      @NonNull AppCompatImageView ivAppIcon, @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.collectIcon = collectIcon;
    this.delegateCheckBox = delegateCheckBox;
    this.itemMedia = itemMedia;
    this.itemSelectMedia = itemSelectMedia;
    this.itemVideoIcon = itemVideoIcon;
    this.itemVideoTime = itemVideoTime;
    this.ivAppIcon = ivAppIcon;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no parent to resolve against, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a supplied parent only lets LayoutInflater create
    // matching layout params. Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_select_media, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, or this call throws
      // NullPointerException. The view is added before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectMediaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the child that was missing. For
      // example, if collectIcon and delegate_check_box exist but item_media does not, the
      // exception names R.id.item_media and the views already found are dropped.
      id = R.id.collectIcon;
      AppCompatImageView collectIcon = rootView.findViewById(id);
      if (collectIcon == null) {
        break missingId;
      }

      id = R.id.delegate_check_box;
      View delegateCheckBox = rootView.findViewById(id);
      if (delegateCheckBox == null) {
        break missingId;
      }

      id = R.id.item_media;
      AppCompatImageView itemMedia = rootView.findViewById(id);
      if (itemMedia == null) {
        break missingId;
      }

      id = R.id.item_select_media;
      AppCompatImageView itemSelectMedia = rootView.findViewById(id);
      if (itemSelectMedia == null) {
        break missingId;
      }

      id = R.id.item_video_icon;
      AppCompatImageView itemVideoIcon = rootView.findViewById(id);
      if (itemVideoIcon == null) {
        break missingId;
      }

      id = R.id.item_video_time;
      TextView itemVideoTime = rootView.findViewById(id);
      if (itemVideoTime == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = rootView.findViewById(id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast throws ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ItemSelectMediaBinding((ConstraintLayout) rootView, collectIcon,
          delegateCheckBox, itemMedia, itemSelectMedia, itemVideoIcon, itemVideoTime, ivAppIcon,
          parentView);
    }
    // getResourceName turns the integer ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
