/*
 * Binds the clean result layout, made of three ad containers, a grade view and two permission
 * guide views, to typed fields. This layout is inflated straight into a caller-supplied parent
 * rather than into a root of its own. The binding therefore treats that parent as its root, and
 * bind searches the whole parent for the six required views. Unlike the other bindings, there is
 * no single-argument or detached inflate, because a parent is always needed.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AutoStartPermissionGuideControllView;
import com.cylerix.android.keepbooster.widget.GradeView;
import com.cylerix.android.keepbooster.widget.NotificationSettingPermissionGuideControllView;

import java.util.Objects;

public final class LayoutCleanResultNoAdBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever parent the caller supplied, not a root declared in
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AutoStartPermissionGuideControllView autoStartGuideView;

  @NonNull
  public final CommonAdContainerView commonAdContainerView1;

  @NonNull
  public final CommonAdContainerView commonAdContainerView3;

  @NonNull
  public final CommonAdContainerView commonAdContainerView4;

  @NonNull
  public final GradeView gradeview;

  @NonNull
  public final NotificationSettingPermissionGuideControllView notiGuideView;

  private LayoutCleanResultNoAdBinding(@NonNull View rootView,
      @NonNull AutoStartPermissionGuideControllView autoStartGuideView,
      @NonNull CommonAdContainerView commonAdContainerView1,
      @NonNull CommonAdContainerView commonAdContainerView3,
      @NonNull CommonAdContainerView commonAdContainerView4, @NonNull GradeView gradeview,
      @NonNull NotificationSettingPermissionGuideControllView notiGuideView) {
    this.rootView = rootView;
    this.autoStartGuideView = autoStartGuideView;
    this.commonAdContainerView1 = commonAdContainerView1;
    this.commonAdContainerView3 = commonAdContainerView3;
    this.commonAdContainerView4 = commonAdContainerView4;
    this.gradeview = gradeview;
    this.notiGuideView = notiGuideView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCleanResultNoAdBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a message naming "parent", before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's children to parent, and bind then works on
    // parent itself.
    inflater.inflate(R.layout.layout_clean_result_no_ad, parent);
    // Binding the parent means getRoot() returns the caller's container, and lookups can match any
    // view under it with these ids.
    return bind(parent);
  }

  @NonNull
  public static LayoutCleanResultNoAdBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // The six ids are checked in the order of the fields; the gap between commonAdContainerView1
    // and commonAdContainerView3 is simply the ids this layout declares.
    missingId: {
      id = R.id.autoStartGuideView;
      AutoStartPermissionGuideControllView autoStartGuideView = rootView.findViewById(id);
      if (autoStartGuideView == null) {
        break missingId;
      }

      id = R.id.commonAdContainerView1;
      CommonAdContainerView commonAdContainerView1 = rootView.findViewById(id);
      if (commonAdContainerView1 == null) {
        break missingId;
      }

      id = R.id.commonAdContainerView3;
      CommonAdContainerView commonAdContainerView3 = rootView.findViewById(id);
      if (commonAdContainerView3 == null) {
        break missingId;
      }

      id = R.id.commonAdContainerView4;
      CommonAdContainerView commonAdContainerView4 = rootView.findViewById(id);
      if (commonAdContainerView4 == null) {
        break missingId;
      }

      id = R.id.gradeview;
      GradeView gradeview = rootView.findViewById(id);
      if (gradeview == null) {
        break missingId;
      }

      id = R.id.notiGuideView;
      NotificationSettingPermissionGuideControllView notiGuideView = rootView.findViewById(id);
      if (notiGuideView == null) {
        break missingId;
      }

      // No cast is done, since the root is kept as a plain View, so a missing view is the only
      // failure here.
      return new LayoutCleanResultNoAdBinding(rootView, autoStartGuideView, commonAdContainerView1,
          commonAdContainerView3, commonAdContainerView4, gradeview, notiGuideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
