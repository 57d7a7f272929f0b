/*
 * Binds the single Lottie animation view of the wallpaper-complete layout. inflate creates the
 * layout under an optional parent, and bind looks up lottie_wallpaper. bind then builds the
 * binding around the root cast to LinearLayout, or throws a NullPointerException naming the id
 * when the view is absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;

public final class ActivityWallpaperCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView lottieWallpaper;

  private ActivityWallpaperCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView lottieWallpaper) {
    this.rootView = rootView;
    this.lottieWallpaper = lottieWallpaper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, and the parent only supplies layout params here. parent
    // must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wallpaper_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lottie_wallpaper;
      LottieAnimationView lottieWallpaper = rootView.findViewById(id);
      if (lottieWallpaper == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a non-LinearLayout root throws
      // ClassCastException here.
      return new ActivityWallpaperCompleteBinding((LinearLayout) rootView, lottieWallpaper);
    }
    // With only one lookup, lottie_wallpaper is the only name this can report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
