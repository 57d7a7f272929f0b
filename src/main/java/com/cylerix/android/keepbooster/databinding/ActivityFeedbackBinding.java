/*
 * Gives typed, non-null references to the twelve views of the activity_feedback layout, whose root
 * is a ScrollView. An instance comes only from bind, either directly on an inflated root or
 * through inflate, which inflates the layout, optionally attaches it to a parent, and then binds
 * it. bind looks up each view by id in a fixed order and stops at the first absent one, turning
 * its id into a resource name for the exception message. Once built, the binding holds no other
 * state, and its fields stay fixed for its lifetime.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Layout root; bind casts the view it receives to ScrollView, so passing any other root type
   * fails with a ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final TextView btnSee;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmailInput;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView textCount500;

  @NonNull
  public final TextView tvEmailErrorTip;

  @NonNull
  public final TextView tvPhotoNum;

  @NonNull
  public final TextView tvQuestionNum;

  /**
   * Only reachable from bind, which checks each of the twelve views for null before calling it.
   */
  private ActivityFeedbackBinding(@NonNull ScrollView rootView, @NonNull TextView btnCommit,
      @NonNull TextView btnSee, @NonNull RelativeLayout contentLayout, @NonNull EditText etContent,
      @NonNull EditText etEmailInput, @NonNull AppCompatImageView ivIcon,
      @NonNull RelativeLayout rlHelp, @NonNull RecyclerView rvImage, @NonNull TextView textCount500,
      @NonNull TextView tvEmailErrorTip, @NonNull TextView tvPhotoNum,
      @NonNull TextView tvQuestionNum) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.btnSee = btnSee;
    this.contentLayout = contentLayout;
    this.etContent = etContent;
    this.etEmailInput = etEmailInput;
    this.ivIcon = ivIcon;
    this.rlHelp = rlHelp;
    this.rvImage = rvImage;
    this.textCount500 = textCount500;
    this.tvEmailErrorTip = tvEmailErrorTip;
    this.tvPhotoNum = tvPhotoNum;
    this.tvQuestionNum = tvQuestionNum;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false yields a detached root with no parent-derived layout
    // params; the caller adds it to a hierarchy later, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params match its type, while
    // attachToRoot false keeps the root as the return value. Attaching is done just below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; leaves the block with the id of the first one missing.
    int id;
    // findViewById searches rootView and all its descendants. With twelve lookups in a row, a
    // layout lacking both et_content and tv_photo_num fails at et_content, the fourth check, and
    // the message never mentions tv_photo_num.
    missingId: {
      id = R.id.btn_commit;
      TextView btnCommit = rootView.findViewById(id);
      if (btnCommit == null) {
        break missingId;
      }

      id = R.id.btn_see;
      TextView btnSee = rootView.findViewById(id);
      if (btnSee == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_emailInput;
      EditText etEmailInput = rootView.findViewById(id);
      if (etEmailInput == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = rootView.findViewById(id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.text_count500;
      TextView textCount500 = rootView.findViewById(id);
      if (textCount500 == null) {
        break missingId;
      }

      id = R.id.tv_emailErrorTip;
      TextView tvEmailErrorTip = rootView.findViewById(id);
      if (tvEmailErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_photo_num;
      TextView tvPhotoNum = rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      id = R.id.tv_question_num;
      TextView tvQuestionNum = rootView.findViewById(id);
      if (tvQuestionNum == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so every field of the new binding is
      // non-null.
      return new ActivityFeedbackBinding((ScrollView) rootView, btnCommit, btnSee, contentLayout,
          etContent, etEmailInput, ivIcon, rlHelp, rvImage, textCount500, tvEmailErrorTip,
          tvPhotoNum, tvQuestionNum);
    }
    // getResourceName turns the numeric id into a name of the form package:type/entry, so a
    // missing rv_image yields a message ending in id/rv_image. It throws
    // Resources.NotFoundException instead if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
