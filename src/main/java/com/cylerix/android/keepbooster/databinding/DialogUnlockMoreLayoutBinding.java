/*
 * Binds the views of the unlock-more dialog, whose root is a FrameLayout. The inflate overloads
 * inflate the layout and hand the root to bind. bind resolves three text views by id and reuses
 * the root itself as rl. It throws an exception carrying the resource name of the first lookup
 * that fails.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogUnlockMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final TextView hideUnlockTrail;

  /**
   * This is the same object as the root view; bind assigns it by casting rootView rather than by
   * looking up an id.
   */
  @NonNull
  public final FrameLayout rl;

  @NonNull
  public final TextView switchUnlock;

  private DialogUnlockMoreLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView forgetPassword, @NonNull TextView hideUnlockTrail,
      @NonNull FrameLayout rl, @NonNull TextView switchUnlock) {
    this.rootView = rootView;
    this.forgetPassword = forgetPassword;
    this.hideUnlockTrail = hideUnlockTrail;
    this.rl = rl;
    this.switchUnlock = switchUnlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnlockMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new root instead of the parent, and addView
    // attaches it afterwards. A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_unlock_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forget_password;
      TextView forgetPassword = rootView.findViewById(id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.hide_unlock_trail;
      TextView hideUnlockTrail = rootView.findViewById(id);
      if (hideUnlockTrail == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the view given to bind is not a FrameLayout. It
      // leaves id untouched, so a failure at switch_unlock still reports switch_unlock's id.
      FrameLayout rl = (FrameLayout) rootView;

      id = R.id.switch_unlock;
      TextView switchUnlock = rootView.findViewById(id);
      if (switchUnlock == null) {
        break missingId;
      }

      return new DialogUnlockMoreLayoutBinding((FrameLayout) rootView, forgetPassword,
          hideUnlockTrail, rl, switchUnlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
