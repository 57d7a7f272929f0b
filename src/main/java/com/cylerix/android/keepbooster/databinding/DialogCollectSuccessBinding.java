/*
 * Binds the dialog_collect_success layout, giving typed access to its confirm text button, a
 * top-right close image, description, icon, content container and title. Both inflate overloads
 * end in bind. bind looks up all six children by ID in a fixed order and throws on the first
 * missing one, naming it; otherwise it returns a binding whose fields are all non-null. The root
 * is held only in rootView behind getRoot, since every public field comes from a lookup.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogCollectSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final AppCompatImageView closeRightTopBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Found by ID under the root, so unlike the root-alias fields in the sibling dialog bindings,
   * this is a separate child view.
   */
  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final TextView title;

  private DialogCollectSuccessBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnConfirm,
      @NonNull AppCompatImageView closeRightTopBtn, @NonNull TextView desc,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout rlContent,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.closeRightTopBtn = closeRightTopBtn;
    this.desc = desc;
    this.icon = icon;
    this.rlContent = rlContent;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached hierarchy with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is deferred to addView, so the
    // value passed to bind is the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_collect_success, parent, false);
    // true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectSuccessBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // On the first null lookup, control jumps past the return to the throw below. For example, a
    // missing icon leaves id at icon, and rl_content and title are not checked.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.close_right_top_btn;
      AppCompatImageView closeRightTopBtn = rootView.findViewById(R.id.close_right_top_btn);
      if (closeRightTopBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = rootView.findViewById(R.id.desc);
      if (desc == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = rootView.findViewById(R.id.rl_content);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is only cast at this point, after every lookup has succeeded. A wrong root type
      // therefore shows up as ClassCastException here rather than as a missing-view error.
      return new DialogCollectSuccessBinding((RelativeLayout) rootView, btnConfirm, closeRightTopBtn,
          desc, icon, rlContent, title);
    }
    // Reached only through a break; id names the view that could not be found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
