/*
 * Binds the browser screen's layout to typed view references. inflate builds the view tree from
 * the layout resource and hands the root to bind. bind looks up the loading bar, the web view, the
 * container and the progress view by id, then wraps them and the RelativeLayout root in one holder
 * of final fields. If any child is absent, bind ends with a NullPointerException that names that
 * id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView;

public final class ActivityBrowserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar browserLoadingBar;

  @NonNull
  public final BrowserWebView browserWebview;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RelativeLayout progressView;

  private ActivityBrowserBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar browserLoadingBar, @NonNull BrowserWebView browserWebview,
      @NonNull FrameLayout flContainer, @NonNull RelativeLayout progressView) {
    this.rootView = rootView;
    this.browserLoadingBar = browserLoadingBar;
    this.browserWebview = browserWebview;
    this.flContainer = flContainer;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false lets a non-null parent supply layout parameters without
   * adding the root to it. The root is attached only by the explicit addView, so passing
   * attachToParent true with a null parent throws there.
   */
  @NonNull
  public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups run in field order and stop at the first absent id, so only that id is reported. A
    // view that exists but has the wrong class fails with ClassCastException at its assignment
    // instead.
    missingId: {
      id = R.id.browser_loading_bar;
      ProgressBar browserLoadingBar = rootView.findViewById(id);
      if (browserLoadingBar == null) {
        break missingId;
      }

      id = R.id.browser_webview;
      BrowserWebView browserWebview = rootView.findViewById(id);
      if (browserWebview == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.progressView;
      RelativeLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      return new ActivityBrowserBinding((RelativeLayout) rootView, browserLoadingBar,
          browserWebview, flContainer, progressView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, for example one
    // ending in id/browser_webview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
