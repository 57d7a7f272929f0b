/*
 * Binds the activity_test_js layout: a RelativeLayout root that holds a FrameLayout and a
 * BrowserWebView. inflate builds the hierarchy and passes it to bind, which finds both views in
 * order and throws on the first one that is missing, so a returned binding has both fields set.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView;

public final class ActivityTestJsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutWeb;

  @NonNull
  public final BrowserWebView webView;

  /**
   * Called only from bind, after both lookups have succeeded.
   */
  private ActivityTestJsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutWeb, @NonNull BrowserWebView webView) {
    this.rootView = rootView;
    this.layoutWeb = layoutWeb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestJsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the root gets no layout params derived from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestJsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the manual addView below is the only attach; a null
    // parent with attachToParent set to true fails there.
    View root = inflater.inflate(R.layout.activity_test_js, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestJsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run layout_web, then web_view; if both are missing, id holds R.id.layout_web,
    // because the first failure ends the block.
    missingId: {
      id = R.id.layout_web;
      FrameLayout layoutWeb = rootView.findViewById(id);
      if (layoutWeb == null) {
        break missingId;
      }

      id = R.id.web_view;
      BrowserWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityTestJsBinding((RelativeLayout) rootView, layoutWeb, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
