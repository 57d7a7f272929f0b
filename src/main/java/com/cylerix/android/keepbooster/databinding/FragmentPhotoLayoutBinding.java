/*
 * Binds the views of the fragment_photo_layout resource to typed fields so callers can reach them
 * without their own lookups. Callers can inflate, which builds the view tree and hands its root to
 * bind, or call bind on a tree they already have. bind looks up all seven required children by id
 * and builds an instance only when every one is found; otherwise it throws and names the first id
 * that was not found. The root must be a RelativeLayout, since bind casts it.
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

import uk.co.senab.photoview.PhotoView;

public final class FragmentPhotoLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView buttonBack;

  @NonNull
  public final TextView date;

  @NonNull
  public final AppCompatImageView delete;

  @NonNull
  public final AppCompatImageView ivBottomLogo;

  @NonNull
  public final PhotoView photo;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final AppCompatImageView save;

  private FragmentPhotoLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView buttonBack, @NonNull TextView date,
      @NonNull AppCompatImageView delete, @NonNull AppCompatImageView ivBottomLogo,
      @NonNull PhotoView photo, @NonNull RelativeLayout rlTitle,
      @NonNull AppCompatImageView save) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.date = date;
    this.delete = delete;
    this.ivBottomLogo = ivBottomLogo;
    this.photo = photo;
    this.rlTitle = rlTitle;
    this.save = save;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed, so parent only supplies LayoutParams and the call returns the
    // layout's own root; with true the inflater would return parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_photo_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with null, this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the throw below while id still
    // holds the id that failed; e.g. if button_back and date resolve but delete does not, id is
    // R.id.delete and the message names that entry.
    missingId: {
      id = R.id.button_back;
      AppCompatImageView buttonBack = rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.delete;
      AppCompatImageView delete = rootView.findViewById(id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.iv_bottom_logo;
      AppCompatImageView ivBottomLogo = rootView.findViewById(id);
      if (ivBottomLogo == null) {
        break missingId;
      }

      id = R.id.photo;
      PhotoView photo = rootView.findViewById(id);
      if (photo == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.save;
      AppCompatImageView save = rootView.findViewById(id);
      if (save == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in is not a RelativeLayout, e.g. when bind is
      // given a child view instead of the layout root.
      return new FragmentPhotoLayoutBinding((RelativeLayout) rootView, buttonBack, date, delete,
          ivBottomLogo, photo, rlTitle, save);
    }
    // getResourceName gives the full package:type/entry name, so the message ends with the
    // id/delete entry in the example above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
