/*
 * Binds the views of the fragment_reset_lock_psw resource, whose root is a LinearLayout, to typed
 * fields for a reset button, a CountDownButton, an EditText and a TextView. inflate creates the
 * tree without attaching it, adds it to the parent only on request, and then passes it to bind.
 * bind resolves the four children in a fixed order and throws at the first missing one.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.CountDownButton;

public final class FragmentResetLockPswBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnResetLock;

  /**
   * Typed as the app's CountDownButton widget; if the view with this id is of another class, the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CountDownButton btnResetLockIdentify;

  @NonNull
  public final EditText etResetLockIdentify;

  @NonNull
  public final TextView secretEmailAccount;

  private FragmentResetLockPswBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnResetLock, @NonNull CountDownButton btnResetLockIdentify,
      @NonNull EditText etResetLockIdentify, @NonNull TextView secretEmailAccount) {
    this.rootView = rootView;
    this.btnResetLock = btnResetLock;
    this.btnResetLockIdentify = btnResetLockIdentify;
    this.etResetLockIdentify = etResetLockIdentify;
    this.secretEmailAccount = secretEmailAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetLockPswBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetLockPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand keeps root as the layout's own root; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_reset_lock_psw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetLockPswBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so after a break it still
    // names the view that was not found.
    missingId: {
      id = R.id.btn_reset_lock;
      Button btnResetLock = rootView.findViewById(id);
      if (btnResetLock == null) {
        break missingId;
      }

      id = R.id.btn_reset_lock_identify;
      CountDownButton btnResetLockIdentify = rootView.findViewById(id);
      if (btnResetLockIdentify == null) {
        break missingId;
      }

      id = R.id.et_reset_lock_identify;
      EditText etResetLockIdentify = rootView.findViewById(id);
      if (etResetLockIdentify == null) {
        break missingId;
      }

      id = R.id.secret_email_account;
      TextView secretEmailAccount = rootView.findViewById(id);
      if (secretEmailAccount == null) {
        break missingId;
      }

      return new FragmentResetLockPswBinding((LinearLayout) rootView, btnResetLock,
          btnResetLockIdentify, etResetLockIdentify, secretEmailAccount);
    }
    // Only reached through a break; a successful bind returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
