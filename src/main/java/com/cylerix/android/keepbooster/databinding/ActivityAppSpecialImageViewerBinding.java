/*
 * Gives typed, null-checked access to the views of the activity_app_special_image_viewer layout,
 * whose root is a RelativeLayout: four LinearLayouts, four TextViews, three AppCompatTextViews,
 * two AppCompatImageViews, one AppCompatSeekBar and one VideoView. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up each of the fifteen ids in a fixed order
 * and either throws NullPointerException naming the first id it cannot find or hands every
 * reference to the private constructor. Callers then use getRoot() as the screen's content and the
 * public final fields in place of their own findViewById calls.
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

public final class ActivityAppSpecialImageViewerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), which returns it typed as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every field is final and set once in the constructor, and bind checks each one for null first,
   * so no field of an existing binding is null.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout bottomDelBar;

  @NonNull
  public final TextView btnBottomDel;

  @NonNull
  public final AppCompatTextView btnDelete;

  @NonNull
  public final AppCompatTextView btnSave;

  @NonNull
  public final AppCompatTextView btnSend;

  @NonNull
  public final AppCompatImageView funcBtn;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final AppCompatSeekBar progress;

  @NonNull
  public final TextView progressTime;

  @NonNull
  public final TextView progressTimeTotal;

  @NonNull
  public final TextView tvDecs;

  @NonNull
  public final LinearLayout videoProgress;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so bind is the only way to create an instance. The references are stored without
   * further checks because bind has already rejected nulls.
   */
  private ActivityAppSpecialImageViewerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomBar, @NonNull LinearLayout bottomDelBar,
      @NonNull TextView btnBottomDel, @NonNull AppCompatTextView btnDelete,
      @NonNull AppCompatTextView btnSave, @NonNull AppCompatTextView btnSend,
      @NonNull AppCompatImageView funcBtn, @NonNull AppCompatImageView image,
      @NonNull LinearLayout llBottom, @NonNull AppCompatSeekBar progress,
      @NonNull TextView progressTime, @NonNull TextView progressTimeTotal, @NonNull TextView tvDecs,
      @NonNull LinearLayout videoProgress, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.bottomDelBar = bottomDelBar;
    this.btnBottomDel = btnBottomDel;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.btnSend = btnSend;
    this.funcBtn = funcBtn;
    this.image = image;
    this.llBottom = llBottom;
    this.progress = progress;
    this.progressTime = progressTime;
    this.progressTimeTotal = progressTimeTotal;
    this.tvDecs = tvDecs;
    this.videoProgress = videoProgress;
    this.videoView = videoView;
  }

  /**
   * Returns the same view object that bind received, cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not resolved against any container, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityAppSpecialImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAppSpecialImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the call return the layout root rather than the parent, and bind
    // needs that root. Passing parent still lets the root's layout params be built for that
    // container's type.
    View root = inflater.inflate(R.layout.activity_app_special_image_viewer, parent, false);
    // Adding the view here gives the same result as inflating with attachToParent true, but the
    // root stays in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree that is already inflated. findViewById searches the root and all its
   * descendants, so the views may sit at any depth. If the root is not a RelativeLayout, the cast
   * in the return statement throws ClassCastException.
   */
  @NonNull
  public static ActivityAppSpecialImageViewerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookup order decides which id is reported. If both btnSave and videoView are missing, id
    // still holds R.id.btnSave when the block is left, so only btnSave is named.
    missingId: {
      id = R.id.bottomBar;
      LinearLayout bottomBar = rootView.findViewById(id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.bottomDelBar;
      LinearLayout bottomDelBar = rootView.findViewById(id);
      if (bottomDelBar == null) {
        break missingId;
      }

      id = R.id.btnBottomDel;
      TextView btnBottomDel = rootView.findViewById(id);
      if (btnBottomDel == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      AppCompatTextView btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnSave;
      AppCompatTextView btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btnSend;
      AppCompatTextView btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.funcBtn;
      AppCompatImageView funcBtn = rootView.findViewById(id);
      if (funcBtn == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.progress;
      AppCompatSeekBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressTime;
      TextView progressTime = rootView.findViewById(id);
      if (progressTime == null) {
        break missingId;
      }

      id = R.id.progressTimeTotal;
      TextView progressTimeTotal = rootView.findViewById(id);
      if (progressTimeTotal == null) {
        break missingId;
      }

      id = R.id.tvDecs;
      TextView tvDecs = rootView.findViewById(id);
      if (tvDecs == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      LinearLayout videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view.
      return new ActivityAppSpecialImageViewerBinding((RelativeLayout) rootView, bottomBar,
          bottomDelBar, btnBottomDel, btnDelete, btnSave, btnSend, funcBtn, image, llBottom,
          progress, progressTime, progressTimeTotal, tvDecs, videoProgress, videoView);
    }
    // Runs only after a break. id still holds the id of the failed lookup, and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
