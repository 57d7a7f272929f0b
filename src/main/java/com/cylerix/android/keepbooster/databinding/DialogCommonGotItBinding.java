/*
 * Binds the dialog_common_got_it layout, giving typed access to its got-it Button, dialog title
 * and content text. The inflate overloads lead into bind, which resolves the three children in
 * order and throws on the first missing one, naming it; otherwise it returns a binding with
 * non-null fields.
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
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogCommonGotItBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView tvContent;

  private DialogCommonGotItBinding(@NonNull RelativeLayout rootView, @NonNull Button btnGotIt,
      @NonNull TextView dialogTitle, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.dialogTitle = dialogTitle;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonGotItBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonGotItBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachment happens by hand below, so bind always
    // gets the inflated root.
    View root = inflater.inflate(R.layout.dialog_common_got_it, parent, false);
    // Needs a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonGotItBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // For example, if dialog_title is missing, the block is left with id at dialog_title, and
    // tv_content is never looked up.
    missingId: {
      id = R.id.btn_got_it;
      // The result is assigned as a Button, so a btn_got_it of another view type throws
      // ClassCastException here.
      Button btnGotIt = rootView.findViewById(R.id.btn_got_it);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = rootView.findViewById(R.id.dialog_title);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root that is not a
      // RelativeLayout surfaces here as ClassCastException.
      return new DialogCommonGotItBinding((RelativeLayout) rootView, btnGotIt, dialogTitle,
          tvContent);
    }
    // id still holds the ID whose lookup returned null, and getResourceName gives its readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
