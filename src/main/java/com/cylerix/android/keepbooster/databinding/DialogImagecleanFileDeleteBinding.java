/*
 * Binds the dialog_imageclean_file_delete layout to typed fields for a FanFastAnimView, a cancel
 * text, a SemiBoldTextView and two more text views. The inflate overloads build the view tree and
 * delegate to bind. bind looks up the five children in sequence and throws with the resource name
 * of the first one not found. No public field holds the root; only getRoot returns it.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.FanFastAnimView;

public final class DialogImagecleanFileDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FanFastAnimView animView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final SemiBoldTextView tvDeleteum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTotalNum;

  private DialogImagecleanFileDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull FanFastAnimView animView, @NonNull TextView btnCancel,
      @NonNull SemiBoldTextView tvDeleteum, @NonNull TextView tvDesc,
      @NonNull TextView tvTotalNum) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnCancel = btnCancel;
    this.tvDeleteum = tvDeleteum;
    this.tvDesc = tvDesc;
    this.tvTotalNum = tvTotalNum;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImagecleanFileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImagecleanFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params without attaching. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_imageclean_file_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImagecleanFileDeleteBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view ID, reported if that view is missing.
    int id;
    // id is set before each lookup, so if, say, tvDesc is absent, the exception names tvDesc and
    // tvTotalNum is never searched for.
    missingId: {
      id = R.id.animView;
      FanFastAnimView animView = rootView.findViewById(id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.autoCompleteToEnd;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvDeleteum;
      SemiBoldTextView tvDeleteum = rootView.findViewById(id);
      if (tvDeleteum == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTotalNum;
      TextView tvTotalNum = rootView.findViewById(id);
      if (tvTotalNum == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups succeed, so a root that is not a
      // RelativeLayout throws ClassCastException at this point.
      return new DialogImagecleanFileDeleteBinding((RelativeLayout) rootView, animView, btnCancel,
          tvDeleteum, tvDesc, tvTotalNum);
    }
    // Turns the stored ID into its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
