/*
 * Binds the views of the settings screen layout to typed, final fields, so callers reach them
 * without their own lookups. Callers get an instance through one of the inflate methods, which
 * build the tree from R.layout.activity_setting and pass it to bind. They can also call bind
 * directly on a tree inflated elsewhere. bind looks up every required ID once, in a fixed order,
 * and throws a NullPointerException naming the first ID not found, so a returned binding never
 * holds a null field. The root must be a ScrollView and is exposed both by getRoot and by the
 * scrollView field.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView ivAboutRedDot;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutIgnoreRisk;

  @NonNull
  public final LinearLayout layoutNotificationSetting;

  @NonNull
  public final LinearLayout layoutWhiteList;

  @NonNull
  public final LinearLayout llPermissionManagement;

  @NonNull
  public final LinearLayout llT;

  /**
   * Same object as rootView, because bind takes it from the cast root view rather than from an ID
   * lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Although named like a text view, this row is typed as LinearLayout, as are tvLanguage,
   * tvPolicy, tvService and tvShare, so treat them as containers.
   */
  @NonNull
  public final LinearLayout tvFeedback;

  @NonNull
  public final TextView tvIgnoreRiskSize;

  @NonNull
  public final LinearLayout tvLanguage;

  @NonNull
  public final LinearLayout tvPolicy;

  @NonNull
  public final LinearLayout tvService;

  @NonNull
  public final LinearLayout tvShare;

  @NonNull
  public final TextView tvT;

  @NonNull
  public final TextView tvWhiteListSize;

  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull TextView ivAboutRedDot,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutIgnoreRisk,
      @NonNull LinearLayout layoutNotificationSetting, @NonNull LinearLayout layoutWhiteList,
      @NonNull LinearLayout llPermissionManagement, @NonNull LinearLayout llT,
      @NonNull ScrollView scrollView, @NonNull LinearLayout tvFeedback,
      @NonNull TextView tvIgnoreRiskSize, @NonNull LinearLayout tvLanguage,
      @NonNull LinearLayout tvPolicy, @NonNull LinearLayout tvService, @NonNull LinearLayout tvShare,
      @NonNull TextView tvT, @NonNull TextView tvWhiteListSize) {
    this.rootView = rootView;
    this.ivAboutRedDot = ivAboutRedDot;
    this.layoutAbout = layoutAbout;
    this.layoutIgnoreRisk = layoutIgnoreRisk;
    this.layoutNotificationSetting = layoutNotificationSetting;
    this.layoutWhiteList = layoutWhiteList;
    this.llPermissionManagement = llPermissionManagement;
    this.llT = llT;
    this.scrollView = scrollView;
    this.tvFeedback = tvFeedback;
    this.tvIgnoreRiskSize = tvIgnoreRiskSize;
    this.tvLanguage = tvLanguage;
    this.tvPolicy = tvPolicy;
    this.tvService = tvService;
    this.tvShare = tvShare;
    this.tvT = tvT;
    this.tvWhiteListSize = tvWhiteListSize;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes on the XML root have no parent to resolve against and
    // are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater returns the layout's own root rather than the
    // parent, and parent only supplies layout params. Attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break out of the block leaves it holding the ID that
    // failed, which is what the error below reports.
    int id;
    missingId: {
      id = R.id.iv_about_red_dot;
      TextView ivAboutRedDot = rootView.findViewById(id);
      if (ivAboutRedDot == null) {
        break missingId;
      }

      id = R.id.layout_about;
      LinearLayout layoutAbout = rootView.findViewById(id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_ignore_risk;
      LinearLayout layoutIgnoreRisk = rootView.findViewById(id);
      if (layoutIgnoreRisk == null) {
        break missingId;
      }

      id = R.id.layout_notification_setting;
      LinearLayout layoutNotificationSetting = rootView.findViewById(id);
      if (layoutNotificationSetting == null) {
        break missingId;
      }

      id = R.id.layout_white_list;
      LinearLayout layoutWhiteList = rootView.findViewById(id);
      if (layoutWhiteList == null) {
        break missingId;
      }

      id = R.id.ll_permission_management;
      LinearLayout llPermissionManagement = rootView.findViewById(id);
      if (llPermissionManagement == null) {
        break missingId;
      }

      id = R.id.ll_t;
      LinearLayout llT = rootView.findViewById(id);
      if (llT == null) {
        break missingId;
      }

      // The root itself is reused here instead of being looked up. If the inflated root is not a
      // ScrollView, this cast throws a ClassCastException before the remaining lookups run.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.tv_feedback;
      LinearLayout tvFeedback = rootView.findViewById(id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tv_ignore_risk_size;
      TextView tvIgnoreRiskSize = rootView.findViewById(id);
      if (tvIgnoreRiskSize == null) {
        break missingId;
      }

      id = R.id.tv_language;
      LinearLayout tvLanguage = rootView.findViewById(id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_policy;
      LinearLayout tvPolicy = rootView.findViewById(id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tv_service;
      LinearLayout tvService = rootView.findViewById(id);
      if (tvService == null) {
        break missingId;
      }

      id = R.id.tv_share;
      LinearLayout tvShare = rootView.findViewById(id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_t;
      TextView tvT = rootView.findViewById(id);
      if (tvT == null) {
        break missingId;
      }

      id = R.id.tv_white_list_size;
      TextView tvWhiteListSize = rootView.findViewById(id);
      if (tvWhiteListSize == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ScrollView) rootView, ivAboutRedDot, layoutAbout,
          layoutIgnoreRisk, layoutNotificationSetting, layoutWhiteList, llPermissionManagement, llT,
          scrollView, tvFeedback, tvIgnoreRiskSize, tvLanguage, tvPolicy, tvService, tvShare, tvT,
          tvWhiteListSize);
    }
    // A break anywhere above lands here, so only the first missing ID in lookup order is reported.
    // For example, if both tv_share and tv_t are absent, the message names tv_share.
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
