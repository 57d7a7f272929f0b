/*
 * Binds the dialog_restore_sbscription layout to thirteen typed fields plus the private root.
 * inflate builds the tree from that layout and passes its root to bind. bind resolves twelve
 * children by ID in a fixed order and takes the thirteenth, rlRestoreSbscriptionDialog, as the
 * root itself. The private constructor is called only when every lookup succeeds, so a returned
 * binding never has a null field. The first absent child aborts with a NullPointerException naming
 * its resource.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.cylerix.android.keepbooster.R;

public final class DialogRestoreSbscriptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnBuy;

  /**
   * Declared as a TextView, so the view with ID ivClose must be a TextView or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivClose;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final LinearLayout llWarn;

  @NonNull
  public final CleanResultAnimView lottieSub;

  /**
   * The same object as rootView; bind does not search for it.
   */
  @NonNull
  public final RelativeLayout rlRestoreSbscriptionDialog;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVip;

  private DialogRestoreSbscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnBuy, @NonNull TextView ivClose, @NonNull AppCompatImageView ivTop,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llVip, @NonNull LinearLayout llWarn,
      @NonNull CleanResultAnimView lottieSub, @NonNull RelativeLayout rlRestoreSbscriptionDialog,
      @NonNull TextView tvClose, @NonNull TextView tvContent, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvVip) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.ivClose = ivClose;
    this.ivTop = ivTop;
    this.llContent = llContent;
    this.llVip = llVip;
    this.llWarn = llWarn;
    this.lottieSub = lottieSub;
    this.rlRestoreSbscriptionDialog = rlRestoreSbscriptionDialog;
    this.tvClose = tvClose;
    this.tvContent = tvContent;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRestoreSbscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so getRoot can be added to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRestoreSbscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params, and false keeps the returned view the
    // layout root. addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_restore_sbscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRestoreSbscriptionBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnBuy;
      TextView btnBuy = rootView.findViewById(id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.ivClose;
      TextView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llVip;
      LinearLayout llVip = rootView.findViewById(id);
      if (llVip == null) {
        break missingId;
      }

      id = R.id.llWarn;
      LinearLayout llWarn = rootView.findViewById(id);
      if (llWarn == null) {
        break missingId;
      }

      id = R.id.lottie_sub;
      // The view with ID lottie_sub must be a CleanResultAnimView or a subclass. A different type
      // fails with ClassCastException, not the missing-view error.
      CleanResultAnimView lottieSub = rootView.findViewById(id);
      if (lottieSub == null) {
        break missingId;
      }

      // This assignment sits between two lookups but never changes id, so it cannot affect which
      // ID is reported.
      RelativeLayout rlRestoreSbscriptionDialog = (RelativeLayout) rootView;

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      return new DialogRestoreSbscriptionBinding((RelativeLayout) rootView, btnBuy, ivClose, ivTop,
          llContent, llVip, llWarn, lottieSub, rlRestoreSbscriptionDialog, tvClose, tvContent,
          tvDesc, tvTitle, tvVip);
    }
    // Turns the numeric ID left by the failing lookup into its resource name. For example, if
    // llWarn is absent, tvClose through tvVip are never searched and the message names llWarn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
