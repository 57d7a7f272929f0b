/*
 * Inflates or binds a layout whose root is a FrameLayout containing a BrowserWebView, and exposes
 * both as final fields. Both inflate overloads end in bind, which looks up the web view by id and
 * reuses the root itself as layoutWeb. If the web view is absent, bind throws a
 * NullPointerException that names its id.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.coustom.widget.web.BrowserWebView;

public final class LayoutAmazonAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BrowserWebView browserWebview;

  @NonNull
  public final FrameLayout layoutWeb;

  private LayoutAmazonAdBinding(@NonNull FrameLayout rootView,
      @NonNull BrowserWebView browserWebview, @NonNull FrameLayout layoutWeb) {
    this.rootView = rootView;
    this.browserWebview = browserWebview;
    this.layoutWeb = layoutWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAmazonAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAmazonAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so it returns the layout's own root rather than the
    // parent, and a non-null parent still supplies layout params. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.layout_amazon_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAmazonAdBinding bind(@NonNull View rootView) {
    // A missing view jumps out of the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.browser_webview;
      BrowserWebView browserWebview = rootView.findViewById(id);
      if (browserWebview == null) {
        break missingId;
      }

      // layoutWeb is the root view itself rather than a child lookup, so the root must be a
      // FrameLayout or this cast fails.
      FrameLayout layoutWeb = (FrameLayout) rootView;

      return new LayoutAmazonAdBinding((FrameLayout) rootView, browserWebview, layoutWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
