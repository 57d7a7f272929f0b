/*
 * Binds the widget_classify_item_view layout, whose views are inflated straight into a container
 * supplied by the caller rather than under a root of their own. inflate attaches the inflated
 * views to that parent and then binds the parent, so getRoot returns the caller's container and
 * the nine public fields point at views found beneath it. bind throws a NullPointerException
 * naming the first required id it cannot find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class WidgetClassifyItemViewBinding implements ViewBinding {
  /**
   * Kept as a plain View because the root is whatever container the views were inflated into or
   * bound from, not a fixed layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView bottomLine;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView itemAppIcon;

  @NonNull
  public final TextView itemAppName;

  @NonNull
  public final AppCompatCheckBox itemCheckLock;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final AppCompatImageView ivRemind;

  @NonNull
  public final AppCompatImageView ivShortcut;

  @NonNull
  public final RelativeLayout lyContent;

  private WidgetClassifyItemViewBinding(@NonNull View rootView, @NonNull TextView bottomLine,
      @NonNull CardView cardIcon, @NonNull AppCompatImageView itemAppIcon,
      @NonNull TextView itemAppName, @NonNull AppCompatCheckBox itemCheckLock,
      @NonNull TextView itemDesc, @NonNull AppCompatImageView ivRemind,
      @NonNull AppCompatImageView ivShortcut, @NonNull RelativeLayout lyContent) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.cardIcon = cardIcon;
    this.itemAppIcon = itemAppIcon;
    this.itemAppName = itemAppName;
    this.itemCheckLock = itemCheckLock;
    this.itemDesc = itemDesc;
    this.ivRemind = ivRemind;
    this.ivShortcut = ivShortcut;
    this.lyContent = lyContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Only this overload exists, and it needs a parent because the inflated views are always added
   * to it.
   */
  @NonNull
  public static WidgetClassifyItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. That is why bind is then given
    // parent instead of a separate inflated root.
    inflater.inflate(R.layout.widget_classify_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetClassifyItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if both bottomLine
    // and lyContent are absent, the error names bottomLine.
    missingId: {
      id = R.id.bottomLine;
      TextView bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      CardView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.itemAppIcon;
      AppCompatImageView itemAppIcon = rootView.findViewById(id);
      if (itemAppIcon == null) {
        break missingId;
      }

      id = R.id.itemAppName;
      TextView itemAppName = rootView.findViewById(id);
      if (itemAppName == null) {
        break missingId;
      }

      id = R.id.itemCheckLock;
      AppCompatCheckBox itemCheckLock = rootView.findViewById(id);
      if (itemCheckLock == null) {
        break missingId;
      }

      id = R.id.itemDesc;
      TextView itemDesc = rootView.findViewById(id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.ivRemind;
      AppCompatImageView ivRemind = rootView.findViewById(id);
      if (ivRemind == null) {
        break missingId;
      }

      id = R.id.ivShortcut;
      AppCompatImageView ivShortcut = rootView.findViewById(id);
      if (ivShortcut == null) {
        break missingId;
      }

      id = R.id.lyContent;
      RelativeLayout lyContent = rootView.findViewById(id);
      if (lyContent == null) {
        break missingId;
      }

      // No cast is applied to rootView, so unlike the other bindings here any container type is
      // accepted as the root.
      return new WidgetClassifyItemViewBinding(rootView, bottomLine, cardIcon, itemAppIcon, itemAppName, itemCheckLock, itemDesc, ivRemind, ivShortcut, lyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
