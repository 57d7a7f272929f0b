/*
 * Wraps the large-file clean top-info layout, whose root is a RelativeLayout, and holds its
 * semibold size text and its size-type text. inflate builds the tree and passes it to bind. bind
 * checks both children and returns the binding, or throws naming the first id it cannot find.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class LayoutLargeFileCleanTopInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SemiBoldTextView trashSize;

  /**
   * Refers to the root itself; bind assigns it by cast, so it is the same instance getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout trashSizeLayout;

  @NonNull
  public final TextView trashSizeType;

  private LayoutLargeFileCleanTopInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull SemiBoldTextView trashSize, @NonNull RelativeLayout trashSizeLayout,
      @NonNull TextView trashSizeType) {
    this.rootView = rootView;
    this.trashSize = trashSize;
    this.trashSizeLayout = trashSizeLayout;
    this.trashSizeType = trashSizeType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLargeFileCleanTopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLargeFileCleanTopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachment follows separately, and calling
    // with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_large_file_clean_top_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLargeFileCleanTopInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.trashSize;
      SemiBoldTextView trashSize = rootView.findViewById(id);
      if (trashSize == null) {
        break missingId;
      }

      // No lookup or null check: the root is cast directly, so a root of another type throws
      // ClassCastException.
      RelativeLayout trashSizeLayout = (RelativeLayout) rootView;

      id = R.id.trashSizeType;
      TextView trashSizeType = rootView.findViewById(id);
      if (trashSizeType == null) {
        break missingId;
      }

      return new LayoutLargeFileCleanTopInfoBinding((RelativeLayout) rootView, trashSize,
          trashSizeLayout, trashSizeType);
    }
    // Reports the first absent child. For example, if trashSize is missing, the message names it
    // and trashSizeType is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
