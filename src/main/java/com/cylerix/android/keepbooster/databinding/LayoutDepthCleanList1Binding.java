/*
 * Holds typed references into the layout_depth_clean_list_1 layout: a LinearLayout root with
 * sixteen required views made of AppCompatImageViews, ProgressBars and one RelativeLayout. inflate
 * creates the layout and hands its root to bind. LayoutDepthCleanListTopInfoBinding also calls
 * bind directly on an included copy of this layout, so these checks run every time that outer
 * binding is built. A binding is only built once all sixteen views are found; one missing view
 * aborts the whole bind.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * The constructor is private, so instances come only from bind or inflate, and every field is
 * final and set once.
 */
public final class LayoutDepthCleanList1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView apkChoose;

  @NonNull
  public final ProgressBar apkScan;

  @NonNull
  public final AppCompatImageView audioChoose;

  @NonNull
  public final ProgressBar audioScan;

  @NonNull
  public final AppCompatImageView icAd;

  @NonNull
  public final AppCompatImageView icApk;

  @NonNull
  public final AppCompatImageView icDownload;

  @NonNull
  public final AppCompatImageView icPhoto;

  @NonNull
  public final AppCompatImageView icRam;

  @NonNull
  public final AppCompatImageView photoChoose;

  @NonNull
  public final ProgressBar photoScan;

  @NonNull
  public final RelativeLayout ramItemRl;

  @NonNull
  public final AppCompatImageView screenshotChoose;

  @NonNull
  public final ProgressBar screenshotScan;

  @NonNull
  public final AppCompatImageView videoChoose;

  @NonNull
  public final ProgressBar videoScan;

  /**
   * The arguments follow the lookup order in bind. Many parameters share a type, so two swapped
   * arguments still compile; keep the call in bind lined up with this list.
   */
  private LayoutDepthCleanList1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView apkChoose, @NonNull ProgressBar apkScan,
      @NonNull AppCompatImageView audioChoose, @NonNull ProgressBar audioScan,
      @NonNull AppCompatImageView icAd, @NonNull AppCompatImageView icApk,
      @NonNull AppCompatImageView icDownload, @NonNull AppCompatImageView icPhoto,
      @NonNull AppCompatImageView icRam, @NonNull AppCompatImageView photoChoose,
      @NonNull ProgressBar photoScan, @NonNull RelativeLayout ramItemRl,
      @NonNull AppCompatImageView screenshotChoose, @NonNull ProgressBar screenshotScan,
      @NonNull AppCompatImageView videoChoose, @NonNull ProgressBar videoScan) {
    this.rootView = rootView;
    this.apkChoose = apkChoose;
    this.apkScan = apkScan;
    this.audioChoose = audioChoose;
    this.audioScan = audioScan;
    this.icAd = icAd;
    this.icApk = icApk;
    this.icDownload = icDownload;
    this.icPhoto = icPhoto;
    this.icRam = icRam;
    this.photoChoose = photoChoose;
    this.photoScan = photoScan;
    this.ramItemRl = ramItemRl;
    this.screenshotChoose = screenshotChoose;
    this.screenshotScan = screenshotScan;
    this.videoChoose = videoChoose;
    this.videoScan = videoScan;
  }

  /**
   * Returns the exact root passed to bind, typed as LinearLayout by the cast made there.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDepthCleanList1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it. Passing
   * parent to the inflater only supplies layout params; the view is attached by the explicit
   * addView.
   */
  @NonNull
  public static LayoutDepthCleanList1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_depth_clean_list_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so each ID may sit at any depth. Each
   * result is assigned to a typed local, which throws ClassCastException if the view under that ID
   * has a different class.
   */
  @NonNull
  public static LayoutDepthCleanList1Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break leaves this labeled block with id still holding the ID that failed, and the code
    // after the block reports that ID. Example: if audio_scan and ic_ad are both absent, lookups
    // stop at audio_scan, so only audio_scan is named.
    missingId: {
      id = R.id.apk_choose;
      AppCompatImageView apkChoose = rootView.findViewById(id);
      if (apkChoose == null) {
        break missingId;
      }

      id = R.id.apk_scan;
      ProgressBar apkScan = rootView.findViewById(id);
      if (apkScan == null) {
        break missingId;
      }

      id = R.id.audio_choose;
      AppCompatImageView audioChoose = rootView.findViewById(id);
      if (audioChoose == null) {
        break missingId;
      }

      id = R.id.audio_scan;
      ProgressBar audioScan = rootView.findViewById(id);
      if (audioScan == null) {
        break missingId;
      }

      id = R.id.ic_ad;
      AppCompatImageView icAd = rootView.findViewById(id);
      if (icAd == null) {
        break missingId;
      }

      id = R.id.ic_apk;
      AppCompatImageView icApk = rootView.findViewById(id);
      if (icApk == null) {
        break missingId;
      }

      id = R.id.ic_download;
      AppCompatImageView icDownload = rootView.findViewById(id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.ic_photo;
      AppCompatImageView icPhoto = rootView.findViewById(id);
      if (icPhoto == null) {
        break missingId;
      }

      id = R.id.ic_ram;
      AppCompatImageView icRam = rootView.findViewById(id);
      if (icRam == null) {
        break missingId;
      }

      id = R.id.photo_choose;
      AppCompatImageView photoChoose = rootView.findViewById(id);
      if (photoChoose == null) {
        break missingId;
      }

      id = R.id.photo_scan;
      ProgressBar photoScan = rootView.findViewById(id);
      if (photoScan == null) {
        break missingId;
      }

      // This is the only lookup typed as RelativeLayout. If that view's class changes in the
      // layout, this type and the field must change with it.
      id = R.id.ram_item_rl;
      RelativeLayout ramItemRl = rootView.findViewById(id);
      if (ramItemRl == null) {
        break missingId;
      }

      id = R.id.screenshot_choose;
      AppCompatImageView screenshotChoose = rootView.findViewById(id);
      if (screenshotChoose == null) {
        break missingId;
      }

      id = R.id.screenshot_scan;
      ProgressBar screenshotScan = rootView.findViewById(id);
      if (screenshotScan == null) {
        break missingId;
      }

      id = R.id.video_choose;
      AppCompatImageView videoChoose = rootView.findViewById(id);
      if (videoChoose == null) {
        break missingId;
      }

      id = R.id.video_scan;
      ProgressBar videoScan = rootView.findViewById(id);
      if (videoScan == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all sixteen lookups succeed. A root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new LayoutDepthCleanList1Binding((LinearLayout) rootView, apkChoose, apkScan,
          audioChoose, audioScan, icAd, icApk, icDownload, icPhoto, icRam, photoChoose, photoScan,
          ramItemRl, screenshotChoose, screenshotScan, videoChoose, videoScan);
    }
    // getResourceName gives the package:type/entry form, so a missing video_scan yields a message
    // ending in id/video_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
