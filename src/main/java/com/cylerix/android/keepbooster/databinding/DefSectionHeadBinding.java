/*
 * Binds a section-header layout whose RelativeLayout root holds an icon and a header text view.
 * bind looks up app_icon, then header, by id and throws a NullPointerException naming the first
 * absent one. Otherwise it returns a binding in which rootView and lyNoteSection both point at the
 * root.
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

public final class DefSectionHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView appIcon;

  @NonNull
  public final TextView header;

  /**
   * Not a separate child: bind assigns the root here, so this is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout lyNoteSection;

  private DefSectionHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView appIcon, @NonNull TextView header,
      @NonNull RelativeLayout lyNoteSection) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.header = header;
    this.lyNoteSection = lyNoteSection;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefSectionHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching, and a parent only lends layout params. addView
    // below attaches the root, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.def_section_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefSectionHeadBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_icon;
      AppCompatImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      // No id is recorded for this step, so a root that is not a RelativeLayout throws
      // ClassCastException instead of the named error.
      RelativeLayout lyNoteSection = (RelativeLayout) rootView;

      return new DefSectionHeadBinding((RelativeLayout) rootView, appIcon, header, lyNoteSection);
    }
    // id is the last value set before the break, so a missing app_icon is reported even if header
    // is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
