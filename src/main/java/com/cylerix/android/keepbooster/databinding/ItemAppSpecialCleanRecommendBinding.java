/*
 * Binds the item_app_special_clean_recommend layout: a LinearLayout root with an icon image and
 * two text views. bind finds them by the ids iv_icon_2, tt_splash_slide_up_finger and
 * tt_titlebar_go_to_webview and stores them as ivIcon, tvDesc and tvName. The field names differ
 * from those ids, so any change to the layout must keep these exact ids. Both inflate overloads
 * create the row and pass it to bind.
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

public final class ItemAppSpecialCleanRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private ItemAppSpecialCleanRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppSpecialCleanRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is neither given layout params by a container nor
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppSpecialCleanRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_app_special_clean_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppSpecialCleanRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.iv_icon_2;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // The text view with this id becomes tvDesc. If it is missing, the error reports
      // tt_splash_slide_up_finger, not a description view.
      id = R.id.tt_splash_slide_up_finger;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tt_titlebar_go_to_webview;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemAppSpecialCleanRecommendBinding((LinearLayout) rootView, ivIcon, tvDesc,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
