/*
 * Gives typed access to the eleven views of the layout_vip_new_3 tree. inflate builds the tree
 * from R.layout.layout_vip_new_3 and hands its root to bind. bind resolves eight child IDs and
 * throws on the first one that is missing. The root ConstraintLayout is exposed twice, as getRoot
 * and as rlVipContent, so both fields name one view.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.VipEmptyView;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class LayoutVipNew3Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout clHead;
    @NonNull
    public final AppCompatImageView imgLargeVip;
    @NonNull
    public final AppCompatImageView imgSub;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final LinearLayout llVip;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Not looked up by ID. bind passes the root here, so rlVipContent and getRoot() are the same
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rlVipContent;
    @NonNull
    public final TextView tvRenew;
    @NonNull
    public final TextView tvSubType;
    @NonNull
    public final TextView tvTopTxt;
    /**
     * Cast to VipEmptyView, so a widget of another class under vip_emptyview makes bind throw
     * ClassCastException.
     */
    @NonNull
    public final VipEmptyView vipEmptyview;

    /**
     * Positional constructor. rootView and rlVipContent receive the same object from bind.
     */
    private LayoutVipNew3Binding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull VipEmptyView vipEmptyView) {
        this.rootView = constraintLayout;
        this.clHead = constraintLayout2;
        this.imgLargeVip = appCompatImageView;
        this.imgSub = appCompatImageView2;
        this.ivClose = appCompatImageView3;
        this.llVip = linearLayout;
        this.rlVipContent = constraintLayout3;
        this.tvRenew = textView;
        this.tvSubType = textView2;
        this.tvTopTxt = textView3;
        this.vipEmptyview = vipEmptyView;
    }

    /**
     * Looks up cl_head, img_large_vip, img_sub, iv_close, ll_vip, tv_renew, tv_sub_type and
     * vip_emptyview in that order. i tracks the current ID so the throw names the first one
     * missing; for example, with tv_renew absent, the message names tv_renew.
     */
    @NonNull
    public static LayoutVipNew3Binding bind(@NonNull View view) {
        int i = R.id.cl_head;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl_head);
        if (constraintLayout != null) {
            i = R.id.img_large_vip;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img_large_vip);
            if (appCompatImageView != null) {
                i = R.id.img_sub;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.img_sub);
                if (appCompatImageView2 != null) {
                    i = R.id.iv_close;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(R.id.iv_close);
                    if (appCompatImageView3 != null) {
                        i = R.id.ll_vip;
                        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_vip);
                        if (linearLayout != null) {
                            // Here the local constraintLayout2 is the root, while constraintLayout
                            // is cl_head. This is the reverse of the constructor's parameter
                            // names. The cast throws ClassCastException if the root is not a
                            // ConstraintLayout.
                            ConstraintLayout constraintLayout2 = (ConstraintLayout) view;
                            i = R.id.tv_renew;
                            TextView textView = (TextView) view.findViewById(R.id.tv_renew);
                            if (textView != null) {
                                i = R.id.tv_sub_type;
                                TextView textView2 = (TextView) view.findViewById(R.id.tv_sub_type);
                                if (textView2 != null) {
                                    i = R.id.tv_top_txt;
                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_top_txt);
                                    if (textView3 != null) {
                                        i = R.id.vip_emptyview;
                                        VipEmptyView vipEmptyView = (VipEmptyView) view.findViewById(R.id.vip_emptyview);
                                        if (vipEmptyView != null) {
                                            // Passes the root first, as rootView, and again as the
                                            // seventh argument, rlVipContent. cl_head goes in as
                                            // clHead.
                                            return new LayoutVipNew3Binding(constraintLayout2, constraintLayout, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, constraintLayout2, textView, textView2, textView3, vipEmptyView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the int ID in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static LayoutVipNew3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so bind receives the layout root, then attaches manually
     * when z is true. z true with a null viewGroup throws NullPointerException at addView.
     */
    @NonNull
    public static LayoutVipNew3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_vip_new_3, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
