/*
 * Holds typed references to the views of the notify_use_report layout, so callers reach them
 * without repeated lookups. An instance comes from either inflate method, which inflates the
 * layout and hands its root to bind, or from calling bind directly on a view tree that is already
 * inflated. bind resolves each required child by ID and stops at the first one that is absent,
 * throwing a NullPointerException that names it. Only when every child is found does it call the
 * private constructor. The root must be a RelativeLayout, and it also serves as layoutMain.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Every field is final and set only by the private constructor, which only bind calls, so a
 * binding never changes after it is built.
 */
public final class NotifyUseReportBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to RelativeLayout, so a layout whose root has another
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bgNoPermission;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivName1;

  @NonNull
  public final ImageView ivName2;

  @NonNull
  public final ImageView ivName3;

  @NonNull
  public final ImageView ivName4;

  @NonNull
  public final ImageView ivName5;

  @NonNull
  public final ImageView ivPie;

  /**
   * Not looked up by ID: bind assigns the root itself here, so layoutMain and getRoot() return the
   * same object.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llItemTop;

  /**
   * The numbered groups llName1 to llName5, ivName1 to ivName5 and tvName1 to tvName5 are each
   * looked up separately, and bind fails if any one of these fifteen is absent.
   */
  @NonNull
  public final LinearLayout llName1;

  @NonNull
  public final LinearLayout llName2;

  @NonNull
  public final LinearLayout llName3;

  @NonNull
  public final LinearLayout llName4;

  @NonNull
  public final LinearLayout llName5;

  @NonNull
  public final RelativeLayout rlBom;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAppsPercent;

  /**
   * Typed as Button, so the view under R.id.tvClean must be a Button or a subclass, or its
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Button tvClean;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImgsPercent;

  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvName3;

  @NonNull
  public final TextView tvName4;

  @NonNull
  public final TextView tvName5;

  @NonNull
  public final TextView tvOtherPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoPercent;

  private NotifyUseReportBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bgNoPermission,
      @NonNull ImageView ivClose, @NonNull ImageView ivName1, @NonNull ImageView ivName2,
      @NonNull ImageView ivName3, @NonNull ImageView ivName4, @NonNull ImageView ivName5,
      @NonNull ImageView ivPie, @NonNull RelativeLayout layoutMain, @NonNull LinearLayout llApp,
      @NonNull LinearLayout llItemTop, @NonNull LinearLayout llName1, @NonNull LinearLayout llName2,
      @NonNull LinearLayout llName3, @NonNull LinearLayout llName4, @NonNull LinearLayout llName5,
      @NonNull RelativeLayout rlBom, @NonNull RelativeLayout rlTop, @NonNull TextView tvAppsPercent,
      @NonNull Button tvClean, @NonNull TextView tvContent, @NonNull TextView tvImgsPercent,
      @NonNull TextView tvName1, @NonNull TextView tvName2, @NonNull TextView tvName3,
      @NonNull TextView tvName4, @NonNull TextView tvName5, @NonNull TextView tvOtherPercent,
      @NonNull TextView tvTitle, @NonNull TextView tvVideoPercent) {
    this.rootView = rootView;
    this.bgNoPermission = bgNoPermission;
    this.ivClose = ivClose;
    this.ivName1 = ivName1;
    this.ivName2 = ivName2;
    this.ivName3 = ivName3;
    this.ivName4 = ivName4;
    this.ivName5 = ivName5;
    this.ivPie = ivPie;
    this.layoutMain = layoutMain;
    this.llApp = llApp;
    this.llItemTop = llItemTop;
    this.llName1 = llName1;
    this.llName2 = llName2;
    this.llName3 = llName3;
    this.llName4 = llName4;
    this.llName5 = llName5;
    this.rlBom = rlBom;
    this.rlTop = rlTop;
    this.tvAppsPercent = tvAppsPercent;
    this.tvClean = tvClean;
    this.tvContent = tvContent;
    this.tvImgsPercent = tvImgsPercent;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvName4 = tvName4;
    this.tvName5 = tvName5;
    this.tvOtherPercent = tvOtherPercent;
    this.tvTitle = tvTitle;
    this.tvVideoPercent = tvVideoPercent;
  }

  /**
   * The same object as layoutMain.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes have no container to build layout params from,
   * and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static NotifyUseReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifyUseReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params for the root, while attachToRoot false makes
    // inflate return the layout root rather than the parent, which is the view bind must receive;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.notify_use_report, parent, false);
    if (attachToParent) {
      // Attaching happens only after inflation, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and all its descendants, so the expected IDs may sit at any
   * depth below the root.
   */
  @NonNull
  public static NotifyUseReportBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The labelled block is the single failure exit: each null check breaks out with id still
    // holding the ID just searched, and the only normal exit is the return at its end.
    missingId: {
      id = R.id.bg_no_permission;
      // The cast to the declared type happens at this assignment, so a view of another class under
      // this ID throws a ClassCastException instead of reaching the null check.
      ImageView bgNoPermission = rootView.findViewById(R.id.bg_no_permission);
      if (bgNoPermission == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(R.id.ivClose);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_name1;
      ImageView ivName1 = rootView.findViewById(R.id.iv_name1);
      if (ivName1 == null) {
        break missingId;
      }

      id = R.id.iv_name2;
      ImageView ivName2 = rootView.findViewById(R.id.iv_name2);
      if (ivName2 == null) {
        break missingId;
      }

      id = R.id.iv_name3;
      ImageView ivName3 = rootView.findViewById(R.id.iv_name3);
      if (ivName3 == null) {
        break missingId;
      }

      id = R.id.iv_name4;
      ImageView ivName4 = rootView.findViewById(R.id.iv_name4);
      if (ivName4 == null) {
        break missingId;
      }

      id = R.id.iv_name5;
      ImageView ivName5 = rootView.findViewById(R.id.iv_name5);
      if (ivName5 == null) {
        break missingId;
      }

      id = R.id.iv_pie;
      ImageView ivPie = rootView.findViewById(R.id.iv_pie);
      if (ivPie == null) {
        break missingId;
      }

      // No lookup and no update of id here, so a root that is not a RelativeLayout fails at this
      // cast with a ClassCastException rather than a message naming an ID.
      RelativeLayout layoutMain = (RelativeLayout) rootView;

      id = R.id.ll_app;
      LinearLayout llApp = rootView.findViewById(R.id.ll_app);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.ll_item_top;
      LinearLayout llItemTop = rootView.findViewById(R.id.ll_item_top);
      if (llItemTop == null) {
        break missingId;
      }

      id = R.id.ll_name1;
      LinearLayout llName1 = rootView.findViewById(R.id.ll_name1);
      if (llName1 == null) {
        break missingId;
      }

      id = R.id.ll_name2;
      LinearLayout llName2 = rootView.findViewById(R.id.ll_name2);
      if (llName2 == null) {
        break missingId;
      }

      id = R.id.ll_name3;
      LinearLayout llName3 = rootView.findViewById(R.id.ll_name3);
      if (llName3 == null) {
        break missingId;
      }

      id = R.id.ll_name4;
      LinearLayout llName4 = rootView.findViewById(R.id.ll_name4);
      if (llName4 == null) {
        break missingId;
      }

      id = R.id.ll_name5;
      LinearLayout llName5 = rootView.findViewById(R.id.ll_name5);
      if (llName5 == null) {
        break missingId;
      }

      id = R.id.rl_bom;
      RelativeLayout rlBom = rootView.findViewById(R.id.rl_bom);
      if (rlBom == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(R.id.rl_top);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_apps_percent;
      TextView tvAppsPercent = rootView.findViewById(R.id.tv_apps_percent);
      if (tvAppsPercent == null) {
        break missingId;
      }

      id = R.id.tvClean;
      Button tvClean = rootView.findViewById(R.id.tvClean);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(R.id.tvContent);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_imgs_percent;
      TextView tvImgsPercent = rootView.findViewById(R.id.tv_imgs_percent);
      if (tvImgsPercent == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = rootView.findViewById(R.id.tv_name1);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = rootView.findViewById(R.id.tv_name2);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      TextView tvName3 = rootView.findViewById(R.id.tv_name3);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_name4;
      TextView tvName4 = rootView.findViewById(R.id.tv_name4);
      if (tvName4 == null) {
        break missingId;
      }

      id = R.id.tv_name5;
      TextView tvName5 = rootView.findViewById(R.id.tv_name5);
      if (tvName5 == null) {
        break missingId;
      }

      id = R.id.tv_other_percent;
      TextView tvOtherPercent = rootView.findViewById(R.id.tv_other_percent);
      if (tvOtherPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_percent;
      TextView tvVideoPercent = rootView.findViewById(R.id.tv_video_percent);
      if (tvVideoPercent == null) {
        break missingId;
      }

      return new NotifyUseReportBinding((RelativeLayout) rootView, bgNoPermission, ivClose,
          ivName1, ivName2, ivName3, ivName4, ivName5, ivPie, layoutMain, llApp, llItemTop, llName1,
          llName2, llName3, llName4, llName5, rlBom, rlTop, tvAppsPercent, tvClean, tvContent,
          tvImgsPercent, tvName1, tvName2, tvName3, tvName4, tvName5, tvOtherPercent, tvTitle,
          tvVideoPercent);
    }
    // Reached only through a break. If bg_no_permission is present but ivClose is absent, id holds
    // R.id.ivClose, the message carries its resource name, and no later IDs are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
