/*
 * Binds notification_layout, a RelativeLayout root with ten required children: six image views, a
 * RelativeLayout text container, a button and two text views. Both inflate overloads create the
 * tree and pass it to bind. bind finds each child by id in declaration order and constructs the
 * binding only when all ten are present. The first null lookup ends bind with a
 * NullPointerException carrying that id's resource name, so every public field of a returned
 * binding is non-null.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMore;

  /**
   * In this layout ll_txt is read as a RelativeLayout, unlike the LinearLayout of the same id in
   * NotificationKeyLayoutBinding; a view of another class fails the assignment in bind.
   */
  @NonNull
  public final RelativeLayout llTxt;

  @NonNull
  public final ImageView noteImg1;

  @NonNull
  public final ImageView noteImg2;

  @NonNull
  public final ImageView noteImg3;

  @NonNull
  public final ImageView noteImg4;

  @NonNull
  public final Button noteSpamBtn;

  @NonNull
  public final TextView noteSpamCount;

  @NonNull
  public final ImageView noteSpamIcon;

  @NonNull
  public final TextView noteSpamLabel;

  private NotificationLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivMore,
      @NonNull RelativeLayout llTxt, @NonNull ImageView noteImg1, @NonNull ImageView noteImg2,
      @NonNull ImageView noteImg3, @NonNull ImageView noteImg4, @NonNull Button noteSpamBtn,
      @NonNull TextView noteSpamCount, @NonNull ImageView noteSpamIcon,
      @NonNull TextView noteSpamLabel) {
    this.rootView = rootView;
    this.ivMore = ivMore;
    this.llTxt = llTxt;
    this.noteImg1 = noteImg1;
    this.noteImg2 = noteImg2;
    this.noteImg3 = noteImg3;
    this.noteImg4 = noteImg4;
    this.noteSpamBtn = noteSpamBtn;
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
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false goes to the inflater in every case, and the explicit addView below does the attach. A
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_txt;
      // The declared RelativeLayout type applies to this lookup: a view found under ll_txt that is
      // not a RelativeLayout throws ClassCastException instead of reaching the missing-id message.
      RelativeLayout llTxt = rootView.findViewById(id);
      if (llTxt == null) {
        break missingId;
      }

      id = R.id.note_img1;
      ImageView noteImg1 = rootView.findViewById(id);
      if (noteImg1 == null) {
        break missingId;
      }

      id = R.id.note_img2;
      ImageView noteImg2 = rootView.findViewById(id);
      if (noteImg2 == null) {
        break missingId;
      }

      id = R.id.note_img3;
      ImageView noteImg3 = rootView.findViewById(id);
      if (noteImg3 == null) {
        break missingId;
      }

      id = R.id.note_img4;
      ImageView noteImg4 = rootView.findViewById(id);
      if (noteImg4 == null) {
        break missingId;
      }

      id = R.id.note_spam_btn;
      Button noteSpamBtn = rootView.findViewById(id);
      if (noteSpamBtn == null) {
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

      // The root cast comes only after all ten lookups, so a non-RelativeLayout root fails here
      // with ClassCastException.
      return new NotificationLayoutBinding((RelativeLayout) rootView, ivMore, llTxt, noteImg1,
          noteImg2, noteImg3, noteImg4, noteSpamBtn, noteSpamCount, noteSpamIcon, noteSpamLabel);
    }
    // For example, if note_img3 and note_spam_btn are both absent, the note_img3 check breaks
    // first, so only note_img3 is named and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
