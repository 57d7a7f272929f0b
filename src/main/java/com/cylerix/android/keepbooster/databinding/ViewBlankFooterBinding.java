/*
 * Binds a footer layout whose views are inflated directly into a caller-supplied parent. Unlike a
 * detached inflate, inflate here requires a parent, adds the layout's content to it, and binds the
 * parent as the root. bind then finds the arrow, progress and title views beneath that root.
 * getRoot therefore returns the parent ViewGroup passed to inflate, not a view created by the
 * layout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ViewBlankFooterBinding implements ViewBinding {
  /**
   * After inflate, this is the caller's parent, so any other children of that parent sit under the
   * same root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView srlClassicsArrow;

  @NonNull
  public final AppCompatImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private ViewBlankFooterBinding(@NonNull View rootView,
      @NonNull AppCompatImageView srlClassicsArrow,
      @NonNull AppCompatImageView srlClassicsProgress, @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBlankFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, because the layout is always inflated into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null parent, this two-argument inflate attaches the layout's content to the
    // parent, so the three views become descendants of parent.
    inflater.inflate(R.layout.view_blank_footer, parent);
    // Binding the parent rather than the inflate result makes the lookups search everything under
    // the parent.
    return bind(parent);
  }

  @NonNull
  public static ViewBlankFooterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // If the parent already held a view with one of these IDs, findViewById may return that
    // earlier view instead of the newly inflated one.
    missingId: {
      id = R.id.srl_classics_arrow;
      AppCompatImageView srlClassicsArrow = rootView.findViewById(id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      AppCompatImageView srlClassicsProgress = rootView.findViewById(id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = rootView.findViewById(id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      return new ViewBlankFooterBinding(rootView, srlClassicsArrow, srlClassicsProgress,
          srlClassicsTitle);
    }
    // The message names the first ID not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
