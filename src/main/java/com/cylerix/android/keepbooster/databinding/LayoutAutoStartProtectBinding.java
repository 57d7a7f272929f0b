/*
 * Binds the auto-start protection layout, made of an icon, a label and a content text, to typed
 * fields. inflate creates layout_auto_start_protect and bind finds the three children by id. bind
 * then wraps them with the root, which is cast to ConstraintLayout. Any missing child stops bind
 * with an exception naming that view.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class LayoutAutoStartProtectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAutoStartProtect;

  @NonNull
  public final TextView tvAutoStartProtect;

  @NonNull
  public final TextView tvContent;

  private LayoutAutoStartProtectBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivAutoStartProtect, @NonNull TextView tvAutoStartProtect,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivAutoStartProtect = ivAutoStartProtect;
    this.tvAutoStartProtect = tvAutoStartProtect;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoStartProtectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates into no container, leaving attachment and layout params to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAutoStartProtectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns this layout's root, which bind requires. The
    // parent is added to by hand and must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_auto_start_protect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAutoStartProtectBinding bind(@NonNull View rootView) {
    // id holds the view id last looked up, so the error below can name the missing view.
    int id;
    // Checked in order: icon, label, then tvContent; the first one absent is the one named in the
    // error.
    missingId: {
      id = R.id.iv_auto_start_protect;
      AppCompatImageView ivAutoStartProtect = rootView.findViewById(id);
      if (ivAutoStartProtect == null) {
        break missingId;
      }

      id = R.id.tv_auto_start_protect;
      TextView tvAutoStartProtect = rootView.findViewById(id);
      if (tvAutoStartProtect == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all lookups, so it is the last way this method can
      // fail.
      return new LayoutAutoStartProtectBinding((ConstraintLayout) rootView, ivAutoStartProtect,
          tvAutoStartProtect, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
