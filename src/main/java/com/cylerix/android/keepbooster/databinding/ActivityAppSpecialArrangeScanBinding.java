/*
 * Keeps typed references to eighteen views in the app special arrange scan layout, plus a
 * reference to its root FrameLayout. One of these references is not a view but a nested binding
 * over an included subtree. As in the other bindings, inflate builds the layout and calls bind,
 * and bind resolves each id in order. bind throws on the first view it cannot find, so every
 * public field of an instance is non-null.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.special.arrange.AppSpecialArrangeScanAniView;

public final class ActivityAppSpecialArrangeScanBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the view passed to bind, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * A ViewCollectEmptyBinding built over the view with id emptyView, so that subtree's own views
   * are reached through this object rather than directly from this class.
   */
  @NonNull
  public final ViewCollectEmptyBinding emptyView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutFile;

  @NonNull
  public final LinearLayout layoutImage;

  @NonNull
  public final LinearLayout layoutImageList;

  @NonNull
  public final LinearLayout layoutVideo;

  @NonNull
  public final LinearLayout layoutVideoList;

  @NonNull
  public final LinearLayout layoutVoice;

  /**
   * Typed as CommonAdContainerView, so the view with id ly_ad in the layout must be of that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CommonAdContainerView lyAd;

  @NonNull
  public final AppSpecialArrangeScanAniView scanAniView;

  @NonNull
  public final TextView tvFileLook;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvImageLook;

  @NonNull
  public final TextView tvImageSize;

  @NonNull
  public final TextView tvVideoLook;

  @NonNull
  public final TextView tvVideoSize;

  @NonNull
  public final TextView tvVoiceLook;

  @NonNull
  public final TextView tvVoiceSize;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private ActivityAppSpecialArrangeScanBinding(@NonNull FrameLayout rootView,
      @NonNull ViewCollectEmptyBinding emptyView, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutFile, @NonNull LinearLayout layoutImage,
      @NonNull LinearLayout layoutImageList, @NonNull LinearLayout layoutVideo,
      @NonNull LinearLayout layoutVideoList, @NonNull LinearLayout layoutVoice,
      @NonNull CommonAdContainerView lyAd, @NonNull AppSpecialArrangeScanAniView scanAniView,
      @NonNull TextView tvFileLook, @NonNull TextView tvFileSize, @NonNull TextView tvImageLook,
      @NonNull TextView tvImageSize, @NonNull TextView tvVideoLook, @NonNull TextView tvVideoSize,
      @NonNull TextView tvVoiceLook, @NonNull TextView tvVoiceSize) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutContent = layoutContent;
    this.layoutFile = layoutFile;
    this.layoutImage = layoutImage;
    this.layoutImageList = layoutImageList;
    this.layoutVideo = layoutVideo;
    this.layoutVideoList = layoutVideoList;
    this.layoutVoice = layoutVoice;
    this.lyAd = lyAd;
    this.scanAniView = scanAniView;
    this.tvFileLook = tvFileLook;
    this.tvFileSize = tvFileSize;
    this.tvImageLook = tvImageLook;
    this.tvImageSize = tvImageSize;
    this.tvVideoLook = tvVideoLook;
    this.tvVideoSize = tvVideoSize;
    this.tvVoiceLook = tvVoiceLook;
    this.tvVoiceSize = tvVoiceSize;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppSpecialArrangeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppSpecialArrangeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the inflater returns the layout root itself. The
    // parent, if any, only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_app_special_arrange_scan, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppSpecialArrangeScanBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any missing view breaks out of this block to the error path, with id left at the id that
    // failed.
    missingId: {
      id = R.id.emptyView;
      // Typed as plain View because only its presence is checked here. Its contents are bound by
      // the nested binding on the next steps.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }
      // Binds the included subtree before any later lookup runs. If the nested bind throws for a
      // view missing inside the subtree, that exception leaves this method unchanged, and id stays
      // R.id.emptyView.
      ViewCollectEmptyBinding binding_emptyView = ViewCollectEmptyBinding.bind(emptyView);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_file;
      LinearLayout layoutFile = rootView.findViewById(id);
      if (layoutFile == null) {
        break missingId;
      }

      id = R.id.layout_image;
      LinearLayout layoutImage = rootView.findViewById(id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.layout_image_list;
      LinearLayout layoutImageList = rootView.findViewById(id);
      if (layoutImageList == null) {
        break missingId;
      }

      id = R.id.layout_video;
      LinearLayout layoutVideo = rootView.findViewById(id);
      if (layoutVideo == null) {
        break missingId;
      }

      id = R.id.layout_video_list;
      LinearLayout layoutVideoList = rootView.findViewById(id);
      if (layoutVideoList == null) {
        break missingId;
      }

      id = R.id.layout_voice;
      LinearLayout layoutVoice = rootView.findViewById(id);
      if (layoutVoice == null) {
        break missingId;
      }

      id = R.id.ly_ad;
      CommonAdContainerView lyAd = rootView.findViewById(id);
      if (lyAd == null) {
        break missingId;
      }

      id = R.id.scan_ani_view;
      // A view with this id whose class is not AppSpecialArrangeScanAniView throws
      // ClassCastException at this assignment rather than producing null.
      AppSpecialArrangeScanAniView scanAniView = rootView.findViewById(id);
      if (scanAniView == null) {
        break missingId;
      }

      id = R.id.tv_file_look;
      TextView tvFileLook = rootView.findViewById(id);
      if (tvFileLook == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      TextView tvFileSize = rootView.findViewById(id);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_image_look;
      TextView tvImageLook = rootView.findViewById(id);
      if (tvImageLook == null) {
        break missingId;
      }

      id = R.id.tv_image_size;
      TextView tvImageSize = rootView.findViewById(id);
      if (tvImageSize == null) {
        break missingId;
      }

      id = R.id.tv_video_look;
      TextView tvVideoLook = rootView.findViewById(id);
      if (tvVideoLook == null) {
        break missingId;
      }

      id = R.id.tv_video_size;
      TextView tvVideoSize = rootView.findViewById(id);
      if (tvVideoSize == null) {
        break missingId;
      }

      id = R.id.tv_voice_look;
      TextView tvVoiceLook = rootView.findViewById(id);
      if (tvVoiceLook == null) {
        break missingId;
      }

      id = R.id.tv_voice_size;
      TextView tvVoiceSize = rootView.findViewById(id);
      if (tvVoiceSize == null) {
        break missingId;
      }

      // Reached only when all eighteen references resolved. The root cast fails with
      // ClassCastException if the layout root is not a FrameLayout.
      return new ActivityAppSpecialArrangeScanBinding((FrameLayout) rootView, binding_emptyView,
          layoutContent, layoutFile, layoutImage, layoutImageList, layoutVideo, layoutVideoList,
          layoutVoice, lyAd, scanAniView, tvFileLook, tvFileSize, tvImageLook, tvImageSize,
          tvVideoLook, tvVideoSize, tvVoiceLook, tvVoiceSize);
    }
    // For example, if every lookup up to layout_video succeeds but layout_video_list is absent, id
    // holds R.id.layout_video_list, the message carries its full resource name, and views after it
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
