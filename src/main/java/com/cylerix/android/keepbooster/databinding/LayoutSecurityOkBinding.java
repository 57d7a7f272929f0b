/*
 * Binds the layout_security_ok layout, whose root is a NestedScrollView, to typed fields for a
 * result animation, an ad container, two recommendation views, a divider and result text. The
 * inflate overloads inflate the layout and call bind. bind checks eight child ids in order and
 * returns a holder only when all are found. scSecurityOk is the root itself rather than a child,
 * so it and getRoot() return the same object.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.android.pelrivik.baseui.widget.CleanResultAnimView;
import com.android.pelrivik.baseui.widget.CommonAdContainerView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.view.NewRecommendListView;
import com.cylerix.android.keepbooster.ui.view.NewRecommendSingleLineView;

public final class LayoutSecurityOkBinding implements ViewBinding {

    @NonNull
    public final CleanResultAnimView cleanIcon;

    @NonNull
    public final CommonAdContainerView layoutAd;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final View recomDivide;

    @NonNull
    public final NewRecommendListView recommendListView;

    @NonNull
    public final NewRecommendSingleLineView recommendSlView;

    /**
     * This field is private and shared with scSecurityOk, so callers can reach it either through
     * getRoot() or through that public field.
     */
    @NonNull
    private final NestedScrollView rootView;

    /**
     * This holds the same instance as rootView, because bind passes the cast root for both
     * constructor arguments.
     */
    @NonNull
    public final NestedScrollView scSecurityOk;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final LinearLayout vgResult;

    private LayoutSecurityOkBinding(@NonNull NestedScrollView rootView, @NonNull CleanResultAnimView cleanIcon, @NonNull CommonAdContainerView layoutAd, @NonNull LinearLayout llContent, @NonNull View recomDivide, @NonNull NewRecommendListView recommendListView, @NonNull NewRecommendSingleLineView recommendSlView, @NonNull NestedScrollView scSecurityOk, @NonNull TextView tvResult, @NonNull LinearLayout vgResult) {
        this.rootView = rootView;
        this.cleanIcon = cleanIcon;
        this.layoutAd = layoutAd;
        this.llContent = llContent;
        this.recomDivide = recomDivide;
        this.recommendListView = recommendListView;
        this.recommendSlView = recommendSlView;
        this.scSecurityOk = scSecurityOk;
        this.tvResult = tvResult;
        this.vgResult = vgResult;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutSecurityOkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSecurityOkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attach false gives the root layout params taken from parent,
        // then attaches it by hand only when asked. A null parent together with attachToParent
        // true fails at addView.
        View root = inflater.inflate(R.layout.layout_security_ok, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSecurityOkBinding bind(@NonNull View rootView) {
        // i tracks the id currently being looked up so the throw below names the view that failed.
        // The order is clean_icon, layout_ad, ll_content, recom_divide, recommend_list_view,
        // recommend_sl_view, tv_result, vg_result, and the first null skips all later lookups.
        int i = R.id.clean_icon;
        CleanResultAnimView cleanIcon = (CleanResultAnimView) rootView.findViewById(R.id.clean_icon);
        if (cleanIcon != null) {
            i = R.id.layout_ad;
            CommonAdContainerView layoutAd = (CommonAdContainerView) rootView.findViewById(R.id.layout_ad);
            if (layoutAd != null) {
                i = R.id.ll_content;
                LinearLayout llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
                if (llContent != null) {
                    i = R.id.recom_divide;
                    // No cast is applied here, so a view of any type with this id satisfies the
                    // check.
                    View recomDivide = rootView.findViewById(R.id.recom_divide);
                    if (recomDivide != null) {
                        i = R.id.recommend_list_view;
                        NewRecommendListView recommendListView = (NewRecommendListView) rootView.findViewById(R.id.recommend_list_view);
                        if (recommendListView != null) {
                            i = R.id.recommend_sl_view;
                            NewRecommendSingleLineView recommendSlView = (NewRecommendSingleLineView) rootView.findViewById(R.id.recommend_sl_view);
                            if (recommendSlView != null) {
                                // The root is cast in the middle of the chain. If it is not a
                                // NestedScrollView, ClassCastException is thrown after
                                // recommend_sl_view is found and before tv_result is looked up. i
                                // still holds R.id.recommend_sl_view at this point, but it is not
                                // used on that path.
                                NestedScrollView scSecurityOk = (NestedScrollView) rootView;
                                i = R.id.tv_result;
                                TextView tvResult = (TextView) rootView.findViewById(R.id.tv_result);
                                if (tvResult != null) {
                                    i = R.id.vg_result;
                                    LinearLayout vgResult = (LinearLayout) rootView.findViewById(R.id.vg_result);
                                    if (vgResult != null) {
                                        // scSecurityOk fills both the rootView and scSecurityOk
                                        // parameters, which is why the two fields refer to one
                                        // view.
                                        return new LayoutSecurityOkBinding(scSecurityOk, cleanIcon, layoutAd, llContent, recomDivide, recommendListView, recommendSlView, scSecurityOk, tvResult, vgResult);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if vg_result is the only absent view, the message ends with the resource
        // name for id vg_result.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
