/*
 * Gives typed access to the views of the activity_large_file_video_viewer layout: a VideoView, a
 * seek bar with two time labels, two image views and three action views typed as
 * AppCompatTextView. bind looks up eleven ids in a fixed order and throws a NullPointerException
 * naming the first absent one; inflate first builds the layout and then calls bind, attaching the
 * root to a parent only on request. Each field is final and, because the constructor is private
 * and called only from bind, never null. The root must be a RelativeLayout.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityLargeFileVideoViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomBar;

  /**
   * Typed as AppCompatTextView, like btnDelete and btnRecover, so no Button-specific API is
   * available on these fields.
   */
  @NonNull
  public final AppCompatTextView btnCollect;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnRecover;

  @NonNull
  public final AppCompatImageView funcBtn;

  @NonNull
  public final AppCompatImageView image;

  /**
   * AppCompatSeekBar, so callers get the SeekBar API such as setOnSeekBarChangeListener as well as
   * setProgress.
   */
  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final TextView progressTimeTotal;

  @NonNull
  public final LinearLayout videoProgress;

  /**
   * Its id is videoView in camelCase, unlike the snake_case ids of the other views, so the layout
   * must keep that exact spelling.
   */
  @NonNull
  public final VideoView videoView;

  /**
   * Private constructor; bind is its only caller and passes views it has already checked for null.
   */
  private ActivityLargeFileVideoViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull AppCompatTextView btnCollect,
      @NonNull AppCompatTextView btnDelete, @NonNull AppCompatTextView btnRecover,
      @NonNull AppCompatImageView funcBtn, @NonNull AppCompatImageView image,
      @NonNull AppCompatSeekBar progress, @NonNull TextView progressTime,
      @NonNull TextView progressTimeTotal, @NonNull LinearLayout videoProgress,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnCollect = btnCollect;
    this.btnDelete = btnDelete;
    this.btnRecover = btnRecover;
    this.funcBtn = funcBtn;
    this.image = image;
    this.progress = progress;
    this.progressTime = progressTime;
    this.progressTimeTotal = progressTimeTotal;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLargeFileVideoViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLargeFileVideoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but never attaches; attaching is done by addView
    // below, which needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_large_file_video_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLargeFileVideoViewerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id tracks the lookup in progress, so a break leaves it on the absent view; with progress and
    // video_progress both absent, only progress is reported because the search stops there.
    missingId: {
      id = R.id.bottom_bar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      AppCompatTextView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_recover;
      AppCompatTextView btnRecover = rootView.findViewById(id);
      if (btnRecover == null) {
        break missingId;
      }

      id = R.id.func_btn;
      AppCompatImageView funcBtn = rootView.findViewById(id);
      if (funcBtn == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatSeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_time;
      TextView progressTime = rootView.findViewById(id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.progress_time_total;
      TextView progressTimeTotal = rootView.findViewById(id);
      if (progressTimeTotal == null) {
        break missingId;
      }

      id = R.id.video_progress;
      LinearLayout videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      // Last lookup, so a missing videoView is reported only when the ten views before it were all
      // found.
      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityLargeFileVideoViewerBinding((RelativeLayout) rootView, bottomBar,
          btnCollect, btnDelete, btnRecover, funcBtn, image, progress, progressTime,
          progressTimeTotal, videoProgress, videoView);
    }
    // An absent progress_time_total, for example, gives a message ending in
    // id/progress_time_total.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
