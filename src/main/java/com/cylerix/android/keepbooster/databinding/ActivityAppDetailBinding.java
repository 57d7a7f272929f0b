/*
 * Keeps one typed, non-null reference to each of sixteen views inside the app detail layout, plus
 * a reference to the layout's root. Callers either call inflate, which builds the layout from its
 * resource and passes the root to bind, or call bind on a root they already have. bind looks up
 * every view in a fixed order and stops at the first one it cannot find, so an instance exists
 * only when every reference is present. All fields are final and are set once in the private
 * constructor.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class ActivityAppDetailBinding implements ViewBinding {
  /**
   * Root of the layout and the value getRoot returns; it is the same object bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSeeDetails;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final AppCompatImageView ivTopStart;

  @NonNull
  public final AppCompatImageView ivTopUnStart;

  @NonNull
  public final LinearLayout llSeeDetails;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final TextView tvApkName;

  @NonNull
  public final TextView tvApkSize;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountUn;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView tvTopUn;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityAppDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSeeDetails,
      @NonNull CardView cardIcon, @NonNull AppCompatImageView ivPic,
      @NonNull AppCompatImageView ivTopStart, @NonNull AppCompatImageView ivTopUnStart,
      @NonNull LinearLayout llSeeDetails, @NonNull NestedScrollView nsv,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull TextView tvApkName, @NonNull TextView tvApkSize, @NonNull TextView tvCount,
      @NonNull TextView tvCountUn, @NonNull TextView tvTop, @NonNull TextView tvTopUn) {
    this.rootView = rootView;
    this.btnSeeDetails = btnSeeDetails;
    this.cardIcon = cardIcon;
    this.ivPic = ivPic;
    this.ivTopStart = ivTopStart;
    this.ivTopUnStart = ivTopUnStart;
    this.llSeeDetails = llSeeDetails;
    this.nsv = nsv;
    this.recyclerview = recyclerview;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.tvApkName = tvApkName;
    this.tvApkSize = tvApkSize;
    this.tvCount = tvCount;
    this.tvCountUn = tvCountUn;
    this.tvTop = tvTop;
    this.tvTopUn = tvTopUn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent. A given parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_app_detail, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // The root is added after inflation, so bind receives the layout root in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the error path below with id still holding the
    // failing id, while full success returns from inside the block.
    missingId: {
      id = R.id.btn_see_details;
      // findViewById searches the root and its descendants. The result is cast to the declared
      // type, so a view with this id but a different class throws ClassCastException before the
      // null check runs.
      Button btnSeeDetails = rootView.findViewById(id);
      if (btnSeeDetails == null) {
        break missingId;
      }

      id = R.id.card_icon;
      CardView cardIcon = rootView.findViewById(id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      AppCompatImageView ivPic = rootView.findViewById(id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_top_start;
      AppCompatImageView ivTopStart = rootView.findViewById(id);
      if (ivTopStart == null) {
        break missingId;
      }

      id = R.id.iv_top_un_start;
      AppCompatImageView ivTopUnStart = rootView.findViewById(id);
      if (ivTopUnStart == null) {
        break missingId;
      }

      id = R.id.ll_see_details;
      LinearLayout llSeeDetails = rootView.findViewById(id);
      if (llSeeDetails == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = rootView.findViewById(id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = rootView.findViewById(id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl2;
      RelativeLayout rl2 = rootView.findViewById(id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tv_apk_name;
      TextView tvApkName = rootView.findViewById(id);
      if (tvApkName == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      TextView tvApkSize = rootView.findViewById(id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_count_un;
      TextView tvCountUn = rootView.findViewById(id);
      if (tvCountUn == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = rootView.findViewById(id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.tv_top_un;
      TextView tvTopUn = rootView.findViewById(id);
      if (tvTopUn == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view. The cast throws ClassCastException if
      // the given root is not a RelativeLayout.
      return new ActivityAppDetailBinding((RelativeLayout) rootView, btnSeeDetails, cardIcon, ivPic,
          ivTopStart, ivTopUnStart, llSeeDetails, nsv, recyclerview, rl1, rl2, tvApkName,
          tvApkSize, tvCount, tvCountUn, tvTop, tvTopUn);
    }
    // getResourceName turns the numeric id into its full resource name. For example, if the first
    // three lookups succeed and iv_top_start is absent, id still holds R.id.iv_top_start, that
    // name goes into the message, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
