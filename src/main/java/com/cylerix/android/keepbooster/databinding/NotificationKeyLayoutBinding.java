/*
 * Binds the notification_key_layout tree, whose root is a RelativeLayout, to six typed child
 * views. bind looks up ll_txt, note_content, note_img1, note_spam_count, note_spam_icon and
 * note_spam_label in that order, and builds the binding only after all six are found. Otherwise it
 * throws a NullPointerException naming the first id it could not find. Both inflate overloads
 * create the tree first and then hand it to bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotificationKeyLayoutBinding implements ViewBinding {
  /**
   * The root here is a RelativeLayout and no field aliases it; getRoot returns it with that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is typed LinearLayout, so a view with ll_txt that is some other class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout llTxt;

  @NonNull
  public final TextView noteContent;

  @NonNull
  public final ImageView noteImg1;

  @NonNull
  public final TextView noteSpamCount;

  @NonNull
  public final ImageView noteSpamIcon;

  @NonNull
  public final TextView noteSpamLabel;

  private NotificationKeyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llTxt, @NonNull TextView noteContent, @NonNull ImageView noteImg1,
      @NonNull TextView noteSpamCount, @NonNull ImageView noteSpamIcon,
      @NonNull TextView noteSpamLabel) {
    this.rootView = rootView;
    this.llTxt = llTxt;
    this.noteContent = noteContent;
    this.noteImg1 = noteImg1;
    this.noteSpamCount = noteSpamCount;
    this.noteSpamIcon = noteSpamIcon;
    this.noteSpamLabel = noteSpamLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationKeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationKeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; only the addView below does, and only when
    // attachToParent is true with a non-null parent.
    View root = inflater.inflate(R.layout.notification_key_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationKeyLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_txt;
      LinearLayout llTxt = rootView.findViewById(id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.note_content;
      TextView noteContent = rootView.findViewById(id);
      if (noteContent == null) {
        break missingId;
      }

      id = R.id.note_img1;
      ImageView noteImg1 = rootView.findViewById(id);
      if (noteImg1 == null) {
        break missingId;
      }

      id = R.id.note_spam_count;
      TextView noteSpamCount = rootView.findViewById(id);
      if (noteSpamCount == null) {
        break missingId;
      }

      id = R.id.note_spam_icon;
      ImageView noteSpamIcon = rootView.findViewById(id);
      if (noteSpamIcon == null) {
        break missingId;
      }

      id = R.id.note_spam_label;
      TextView noteSpamLabel = rootView.findViewById(id);
      if (noteSpamLabel == null) {
        break missingId;
      }

      // The RelativeLayout cast is the last step, so a root of another class fails only after all
      // six children have been found.
      return new NotificationKeyLayoutBinding((RelativeLayout) rootView, llTxt, noteContent,
          noteImg1, noteSpamCount, noteSpamIcon, noteSpamLabel);
    }
    // For example, if only note_spam_icon is missing, the message names note_spam_icon, and
    // note_spam_label is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
