/*
 * Gives typed access to the views of the activity_recommend layout. The inflate methods build the
 * layout and pass its root to bind; a caller holding an already inflated root can call bind
 * directly. bind looks up each required child by id and throws at the first one that is absent;
 * otherwise it builds an instance whose fields are set once and never change.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.banner.Banner;

public final class ActivityRecommendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View divide2;

  @NonNull
  public final AppCompatImageView icChange;

  @NonNull
  public final RelativeLayout layoutRec;

  @NonNull
  public final AppCompatTextView pageTitle;

  @NonNull
  public final Button startBtn;

  @NonNull
  public final TextView tvStatusBar;

  /**
   * Private, so bind is the only caller, and it runs only after every lookup has succeeded, so no
   * field of a constructed instance is null.
   */
  private ActivityRecommendBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull View divide2, @NonNull AppCompatImageView icChange, @NonNull RelativeLayout layoutRec,
      @NonNull AppCompatTextView pageTitle, @NonNull Button startBtn, @NonNull TextView tvStatusBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.divide2 = divide2;
    this.icChange = icChange;
    this.layoutRec = layoutRec;
    this.pageTitle = pageTitle;
    this.startBtn = startBtn;
    this.tvStatusBar = tvStatusBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // This is the same object as layoutRec, because bind passes the root for both.
    return rootView;
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays false here because inflating with attach set to true would return the parent rather
    // than the layout's root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_recommend, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.divide2;
      View divide2 = rootView.findViewById(id);
      if (divide2 == null) {
        break missingId;
      }

      id = R.id.ic_change;
      AppCompatImageView icChange = rootView.findViewById(id);
      if (icChange == null) {
        break missingId;
      }

      // layoutRec is the root itself, so it needs no lookup and can never be the missing view. A
      // root that is not a RelativeLayout fails here with a ClassCastException.
      RelativeLayout layoutRec = (RelativeLayout) rootView;

      id = R.id.page_title;
      AppCompatTextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.start_btn;
      Button startBtn = rootView.findViewById(id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.tv_status_bar;
      TextView tvStatusBar = rootView.findViewById(id);
      if (tvStatusBar == null) {
        break missingId;
      }

      return new ActivityRecommendBinding((RelativeLayout) rootView, banner, divide2, icChange,
          layoutRec, pageTitle, startBtn, tvStatusBar);
    }
    // id still holds the last id tried. For example, if banner and divide2 are found but ic_change
    // is not, id is R.id.ic_change and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
