/*
 * Binds the layout_security_no layout to typed fields: a top background, an ad slot, a list, count
 * and unit texts, and two status groups. Both inflate overloads inflate the layout and pass the
 * root to bind. bind checks nine required children in a fixed order and builds the holder only
 * when every one is found. The first absent id ends the chain with a NullPointerException naming
 * that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.SemiBoldTextView;
import com.cylerix.android.keepbooster.R;

public final class LayoutSecurityNoBinding implements ViewBinding {

    @NonNull
    public final LinearLayout llTopBg;

    @NonNull
    public final RelativeLayout lyAd;

    @NonNull
    public final RecyclerView recyclerview;

    /**
     * This field is private and only reachable through getRoot(), which returns it as a
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SemiBoldTextView tvCount;

    @NonNull
    public final TextView tvIgnoreList1;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvUnit;

    @NonNull
    public final LinearLayout vgPercentResult;

    @NonNull
    public final LinearLayout vgStatus;

    private LayoutSecurityNoBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llTopBg, @NonNull RelativeLayout lyAd, @NonNull RecyclerView recyclerview, @NonNull SemiBoldTextView tvCount, @NonNull TextView tvIgnoreList1, @NonNull TextView tvTip, @NonNull TextView tvUnit, @NonNull LinearLayout vgPercentResult, @NonNull LinearLayout vgStatus) {
        this.rootView = rootView;
        this.llTopBg = llTopBg;
        this.lyAd = lyAd;
        this.recyclerview = recyclerview;
        this.tvCount = tvCount;
        this.tvIgnoreList1 = tvIgnoreList1;
        this.tvTip = tvTip;
        this.tvUnit = tvUnit;
        this.vgPercentResult = vgPercentResult;
        this.vgStatus = vgStatus;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSecurityNoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout_* attributes have no parent to produce layout
        // params, so the caller must supply them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSecurityNoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root, and attaching is done by
        // hand below. A true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_security_no, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSecurityNoBinding bind(@NonNull View rootView) {
        // i is updated before each lookup so the failure message names the view being sought. For
        // example, if the first five views are found but tv_tip is absent, i equals R.id.tv_tip
        // when control falls through to the throw. The order runs ll_top_bg, ly_ad, recyclerview,
        // tv_count, tv_ignore_list1, tv_tip, tv_unit, vg_percent_result, vg_status.
        int i = R.id.ll_top_bg;
        LinearLayout llTopBg = (LinearLayout) rootView.findViewById(R.id.ll_top_bg);
        if (llTopBg != null) {
            i = R.id.ly_ad;
            RelativeLayout lyAd = (RelativeLayout) rootView.findViewById(R.id.ly_ad);
            if (lyAd != null) {
                i = R.id.recyclerview;
                RecyclerView recyclerview = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                if (recyclerview != null) {
                    i = R.id.tv_count;
                    // The cast requires the view with this id to be a SemiBoldTextView. Any other
                    // type throws ClassCastException here, not the missing-view error.
                    SemiBoldTextView tvCount = (SemiBoldTextView) rootView.findViewById(R.id.tv_count);
                    if (tvCount != null) {
                        i = R.id.tv_ignore_list1;
                        TextView tvIgnoreList1 = (TextView) rootView.findViewById(R.id.tv_ignore_list1);
                        if (tvIgnoreList1 != null) {
                            i = R.id.tv_tip;
                            TextView tvTip = (TextView) rootView.findViewById(R.id.tv_tip);
                            if (tvTip != null) {
                                i = R.id.tv_unit;
                                TextView tvUnit = (TextView) rootView.findViewById(R.id.tv_unit);
                                if (tvUnit != null) {
                                    i = R.id.vg_percent_result;
                                    LinearLayout vgPercentResult = (LinearLayout) rootView.findViewById(R.id.vg_percent_result);
                                    if (vgPercentResult != null) {
                                        i = R.id.vg_status;
                                        LinearLayout vgStatus = (LinearLayout) rootView.findViewById(R.id.vg_status);
                                        if (vgStatus != null) {
                                            // The root is cast to RelativeLayout only after all
                                            // nine children are found, so a root of the wrong type
                                            // fails here with ClassCastException. The arguments
                                            // must keep the constructor's order, because several
                                            // of them share the TextView or LinearLayout type.
                                            return new LayoutSecurityNoBinding((RelativeLayout) rootView, llTopBg, lyAd, recyclerview, tvCount, tvIgnoreList1, tvTip, tvUnit, vgPercentResult, vgStatus);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exception is reached only through a failed null check, and i then names the first
        // missing id in lookup order.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
