/*
 * Binds the notification list layout: a clean button, an image, an ad area, the content column, an
 * empty-state section and a RecyclerView. inflate builds R.layout.activity_notification_list and
 * passes its root to bind, which resolves each id under that root. The empty-state view is not
 * stored directly but wrapped in its own ViewCollectEmptyBinding, so callers reach its children
 * through layoutEmpty. The private constructor runs only when every lookup has succeeded.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityNotificationListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClean;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final RelativeLayout layoutAd;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Holds a nested binding, not a View; that binding was built from the view found under
   * R.id.layoutEmpty.
   */
  @NonNull
  public final ViewCollectEmptyBinding layoutEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityNotificationListBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnClean, @NonNull AppCompatImageView iv, @NonNull RelativeLayout layoutAd,
      @NonNull LinearLayout layoutContent, @NonNull ViewCollectEmptyBinding layoutEmpty,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnClean = btnClean;
    this.iv = iv;
    this.layoutAd = layoutAd;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned; attaching is done by hand below, and
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_notification_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the error below.
    int id;
    missingId: {
      id = R.id.btnClean;
      Button btnClean = rootView.findViewById(id);
      if (btnClean == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.layoutAd;
      RelativeLayout layoutAd = rootView.findViewById(id);
      if (layoutAd == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      // Looked up as a plain View because it is only handed to ViewCollectEmptyBinding.bind; the
      // null check still reports R.id.layoutEmpty by name if the included view is absent.
      View layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView is looked up, so anything it throws surfaces
      // before that lookup.
      ViewCollectEmptyBinding binding_layoutEmpty = ViewCollectEmptyBinding.bind(layoutEmpty);

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every lookup, including the nested bind, has
      // completed.
      return new ActivityNotificationListBinding((RelativeLayout) rootView, btnClean, iv, layoutAd,
          layoutContent, binding_layoutEmpty, recyclerView);
    }
    // id is the last value assigned before the break; for a missing recyclerView that is
    // R.id.recyclerView, since the nested bind above does not touch this local.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
