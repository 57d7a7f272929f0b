/*
 * Gives typed, final access to the views of the item_trash_audio layout. inflate builds that
 * layout and passes its root to bind. bind finds three children by ID and casts the root to
 * ConstraintLayout. That cast fills both the root and the trashAudioLl field. A missing child
 * makes bind throw rather than return a partial binding.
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

public final class ItemTrashAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audioNameTv;

  @NonNull
  public final TextView sizeTv;

  @NonNull
  public final AppCompatImageView trashAudioImage;

  /**
   * The same object as getRoot's result, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout trashAudioLl;

  private ItemTrashAudioBinding(@NonNull ConstraintLayout rootView, @NonNull TextView audioNameTv,
      @NonNull TextView sizeTv, @NonNull AppCompatImageView trashAudioImage,
      @NonNull ConstraintLayout trashAudioLl) {
    this.rootView = rootView;
    this.audioNameTv = audioNameTv;
    this.sizeTv = sizeTv;
    this.trashAudioImage = trashAudioImage;
    this.trashAudioLl = trashAudioLl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTrashAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is not attached and its layout params are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTrashAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only contributes layout params.
    View root = inflater.inflate(R.layout.item_trash_audio, parent, false);
    // Needs a non-null parent when attachToParent is true, otherwise this throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTrashAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first missing ID stops the lookups. If audio_name_tv and size_tv are found but
      // trash_audio_image is not, the exception names R.id.trash_audio_image.
      id = R.id.audio_name_tv;
      TextView audioNameTv = rootView.findViewById(id);
      if (audioNameTv == null) {
        break missingId;
      }

      id = R.id.size_tv;
      TextView sizeTv = rootView.findViewById(id);
      if (sizeTv == null) {
        break missingId;
      }

      id = R.id.trash_audio_image;
      AppCompatImageView trashAudioImage = rootView.findViewById(id);
      if (trashAudioImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout trashAudioLl = (ConstraintLayout) rootView;

      return new ItemTrashAudioBinding((ConstraintLayout) rootView, audioNameTv, sizeTv,
          trashAudioImage, trashAudioLl);
    }
    // Converts the missing ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
