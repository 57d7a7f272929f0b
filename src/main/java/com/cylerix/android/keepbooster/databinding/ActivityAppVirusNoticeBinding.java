/*
 * Gives typed, null-checked access to the activity_app_virus_notice layout, whose root is a
 * FrameLayout: two AppCompatImageViews, two LinearLayouts and six TextViews, plus the root itself
 * under the name layoutMain. inflate builds the tree and hands its root to bind. bind looks ids up
 * in a fixed order, throws NullPointerException naming the first missing one, and otherwise gives
 * every reference to the private constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityAppVirusNoticeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(), typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivApp;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Holds the same object as rootView. bind takes it from the root by a cast rather than by a
   * lookup, so it can never trigger the missing-id error.
   */
  @NonNull
  public final FrameLayout layoutMain;

  @NonNull
  public final LinearLayout llAppDesc;

  @NonNull
  public final LinearLayout title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvDescSubTitle;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvVirusDesc;

  @NonNull
  public final TextView tvVirusName;

  /**
   * Private, so bind is the only way to create an instance; it receives the root twice, once as
   * rootView and once as layoutMain.
   */
  private ActivityAppVirusNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivApp, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout layoutMain, @NonNull LinearLayout llAppDesc,
      @NonNull LinearLayout title, @NonNull TextView tvCancel, @NonNull TextView tvClean,
      @NonNull TextView tvDescSubTitle, @NonNull TextView tvDescTitle,
      @NonNull TextView tvVirusDesc, @NonNull TextView tvVirusName) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.llAppDesc = llAppDesc;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvClean = tvClean;
    this.tvDescSubTitle = tvDescSubTitle;
    this.tvDescTitle = tvDescTitle;
    this.tvVirusDesc = tvVirusDesc;
    this.tvVirusName = tvVirusName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppVirusNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityAppVirusNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind requires; the view is
    // attached by hand below.
    View root = inflater.inflate(R.layout.activity_app_virus_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout is rejected partway through the lookups, not at the end.
   */
  @NonNull
  public static ActivityAppVirusNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivApp;
      AppCompatImageView ivApp = rootView.findViewById(id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast sits between lookups. With ivApp and ivClose present, a root that is not a
      // FrameLayout throws ClassCastException here, before the remaining ids are checked.
      FrameLayout layoutMain = (FrameLayout) rootView;

      id = R.id.llAppDesc;
      LinearLayout llAppDesc = rootView.findViewById(id);
      if (llAppDesc == null) {
        break missingId;
      }

      id = R.id.title;
      LinearLayout title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = rootView.findViewById(id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvDescSubTitle;
      TextView tvDescSubTitle = rootView.findViewById(id);
      if (tvDescSubTitle == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      TextView tvDescTitle = rootView.findViewById(id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvVirusDesc;
      TextView tvVirusDesc = rootView.findViewById(id);
      if (tvVirusDesc == null) {
        break missingId;
      }

      id = R.id.tvVirusName;
      TextView tvVirusName = rootView.findViewById(id);
      if (tvVirusName == null) {
        break missingId;
      }

      // rootView and layoutMain are passed as one and the same FrameLayout instance.
      return new ActivityAppVirusNoticeBinding((FrameLayout) rootView, ivApp, ivClose, layoutMain,
          llAppDesc, title, tvCancel, tvClean, tvDescSubTitle, tvDescTitle, tvVirusDesc,
          tvVirusName);
    }
    // id holds the id of the failed lookup, which getResourceName expands to its full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
