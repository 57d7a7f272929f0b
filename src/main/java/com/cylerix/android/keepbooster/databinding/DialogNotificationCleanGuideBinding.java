/*
 * Wraps the dialog_notification_clean_guide layout, whose root is a LinearLayout, in typed fields.
 * The inflate overloads build the tree and pass its root to bind. bind requires three children,
 * layoutStep1, tv and viewClickGotit, and stops at the first one it cannot find. The resulting
 * instance exposes those children and the root through getRoot.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogNotificationCleanGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutStep1;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView viewClickGotit;

  private DialogNotificationCleanGuideBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutStep1, @NonNull TextView tv,
      @NonNull TextView viewClickGotit) {
    this.rootView = rootView;
    this.layoutStep1 = layoutStep1;
    this.tv = tv;
    this.viewClickGotit = viewClickGotit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotificationCleanGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotificationCleanGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, parent supplies only layout params. The explicit addView that
    // follows runs only when attachToParent is true, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_notification_clean_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotificationCleanGuideBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order layoutStep1, tv, viewClickGotit, and id is updated before each one.
    // A missing tv therefore reports tv even when viewClickGotit is missing too. A view that has
    // the id but a different class fails with ClassCastException instead.
    missingId: {
      id = R.id.layoutStep1;
      RelativeLayout layoutStep1 = rootView.findViewById(id);
      if (layoutStep1 == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.viewClickGotit;
      TextView viewClickGotit = rootView.findViewById(id);
      if (viewClickGotit == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a LinearLayout causes
      // ClassCastException after all three children are found.
      return new DialogNotificationCleanGuideBinding((LinearLayout) rootView, layoutStep1, tv,
          viewClickGotit);
    }
    // This resolves the id of the first absent view into its package:type/entry resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
