/*
 * Gives typed access to a language list row rooted in a RelativeLayout: the image view
 * selecteState and the text view tvLanguage. Inflation goes through the three-argument inflate
 * into bind, which checks selecte_state before tv_language. bind then builds the holder from the
 * two views it found, or throws naming the first missing id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ItemLanguageListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView selecteState;

  @NonNull
  public final TextView tvLanguage;

  private ItemLanguageListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView selecteState, @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.selecteState = selecteState;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the row itself and uses parent only for layout
    // params. The manual add keeps that return value, and it requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_language_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageListBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's resource id.
    int id;
    missingId: {
      // If both views are missing, the error names selecte_state, since it is checked first and
      // the break skips the later lookup.
      id = R.id.selecte_state;
      AppCompatImageView selecteState = rootView.findViewById(id);
      if (selecteState == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only after both lookups succeed, so a root of the wrong
      // type throws ClassCastException, not the missing-view NullPointerException.
      return new ItemLanguageListBinding((RelativeLayout) rootView, selecteState, tvLanguage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
