/*
 * Gives typed access to each widget in the layout_vip_item_3 view tree, so callers never look up
 * IDs themselves. The two inflate overloads build the tree from R.layout.layout_vip_item_3,
 * optionally attach it to a parent, and pass its root to bind. bind is the single point that
 * resolves the child IDs, and it either returns a fully populated binding or throws. Every field
 * is final and set once in the private constructor, so a binding always describes the tree it was
 * made from. The widgets form three numbered sets, suffixed 1 to 3, and each set holds the same
 * kinds of views.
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

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot. The constructor
 * is private, so instances come only from bind, and both inflate overloads end in bind as well.
 */
public final class LayoutVipItem3Binding implements ViewBinding {
    /**
     * cl1 to cl3 are ConstraintLayouts found by R.id.cl1 to R.id.cl3. bind looks these up first,
     * so a layout lacking cl1 fails before any other ID is checked.
     */
    @NonNull
    public final ConstraintLayout cl1;
    @NonNull
    public final ConstraintLayout cl2;
    @NonNull
    public final ConstraintLayout cl3;
    /**
     * cvItem1 to cvItem3 come from the IDs cv_item_1 to cv_item_3. Search for those IDs, not the
     * field names, when matching these fields to the layout XML.
     */
    @NonNull
    public final ConstraintLayout cvItem1;
    @NonNull
    public final ConstraintLayout cvItem2;
    @NonNull
    public final ConstraintLayout cvItem3;
    /**
     * img1 to img3 and imgBuy1 to imgBuy3 are typed AppCompatImageView. bind casts each found view
     * to that type, so if the inflated widget is some other class, bind throws ClassCastException
     * rather than the NullPointerException it uses for a missing ID.
     */
    @NonNull
    public final AppCompatImageView img1;
    @NonNull
    public final AppCompatImageView img2;
    @NonNull
    public final AppCompatImageView img3;
    @NonNull
    public final AppCompatImageView imgBuy1;
    @NonNull
    public final AppCompatImageView imgBuy2;
    @NonNull
    public final AppCompatImageView imgBuy3;
    /**
     * item1End to item3End are ConstraintLayouts whose IDs are already written as item1End,
     * item2End and item3End. They are checked right after the three imgBuy views.
     */
    @NonNull
    public final ConstraintLayout item1End;
    @NonNull
    public final ConstraintLayout item2End;
    @NonNull
    public final ConstraintLayout item3End;
    /**
     * llRec1 to llRec3 are AppCompatImageView instances found by ll_rec_1 to ll_rec_3. Code using
     * them gets image views, not layouts.
     */
    @NonNull
    public final AppCompatImageView llRec1;
    @NonNull
    public final AppCompatImageView llRec2;
    @NonNull
    public final AppCompatImageView llRec3;
    /**
     * bind does not look this up by ID. It passes the root view itself, so llVipItem and getRoot()
     * refer to the same LinearLayout object, and changing one changes what the other shows.
     */
    @NonNull
    public final LinearLayout llVipItem;
    /**
     * Holds the view handed to bind, cast to LinearLayout. It is reachable from outside only
     * through getRoot, or through llVipItem, which holds the same object.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * rlItem1 to rlItem3 are LinearLayouts found by rl_item_1 to rl_item_3. Unlike llVipItem, they
     * are separate children of the root.
     */
    @NonNull
    public final LinearLayout rlItem1;
    @NonNull
    public final LinearLayout rlItem2;
    @NonNull
    public final LinearLayout rlItem3;
    /**
     * The TextViews fall into five groups: desc, discountPrice, originalPrice, period and save.
     * Each group has suffixes 1 to 3, and bind checks the groups in that order as its last fifteen
     * lookups.
     */
    @NonNull
    public final TextView tvDesc1;
    @NonNull
    public final TextView tvDesc2;
    @NonNull
    public final TextView tvDesc3;
    /**
     * tvDiscountPrice1 to 3 come from tv_discountPrice_1 to 3. Those IDs mix camelCase with
     * underscores, which matters when searching the layout for them.
     */
    @NonNull
    public final TextView tvDiscountPrice1;
    @NonNull
    public final TextView tvDiscountPrice2;
    @NonNull
    public final TextView tvDiscountPrice3;
    /**
     * tvOriginalPrice1 to 3 come from tv_originalPrice_1 to 3 and are looked up right after the
     * discount prices.
     */
    @NonNull
    public final TextView tvOriginalPrice1;
    @NonNull
    public final TextView tvOriginalPrice2;
    @NonNull
    public final TextView tvOriginalPrice3;
    /**
     * tvPeriod1 to 3 come from tv_period_1 to 3.
     */
    @NonNull
    public final TextView tvPeriod1;
    @NonNull
    public final TextView tvPeriod2;
    @NonNull
    public final TextView tvPeriod3;
    /**
     * tvSave1 to 3 come from tv_save1 to tv_save3, which have no underscore before the digit,
     * unlike the period and price IDs.
     */
    @NonNull
    public final TextView tvSave1;
    @NonNull
    public final TextView tvSave2;
    @NonNull
    public final TextView tvSave3;

    /**
     * Assigns each argument to its field purely by position. Many parameters share a type, so
     * swapping two ConstraintLayout or TextView arguments still compiles but wires the wrong
     * widget. The sole caller, bind, supplies the root twice: first as rootView and later as
     * llVipItem.
     */
    private LayoutVipItem3Binding(@NonNull LinearLayout linearLayout, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout constraintLayout6, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatImageView appCompatImageView5, @NonNull AppCompatImageView appCompatImageView6, @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9, @NonNull AppCompatImageView appCompatImageView7, @NonNull AppCompatImageView appCompatImageView8, @NonNull AppCompatImageView appCompatImageView9, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15) {
        this.rootView = linearLayout;
        this.cl1 = constraintLayout;
        this.cl2 = constraintLayout2;
        this.cl3 = constraintLayout3;
        this.cvItem1 = constraintLayout4;
        this.cvItem2 = constraintLayout5;
        this.cvItem3 = constraintLayout6;
        this.img1 = appCompatImageView;
        this.img2 = appCompatImageView2;
        this.img3 = appCompatImageView3;
        this.imgBuy1 = appCompatImageView4;
        this.imgBuy2 = appCompatImageView5;
        this.imgBuy3 = appCompatImageView6;
        this.item1End = constraintLayout7;
        this.item2End = constraintLayout8;
        this.item3End = constraintLayout9;
        this.llRec1 = appCompatImageView7;
        this.llRec2 = appCompatImageView8;
        this.llRec3 = appCompatImageView9;
        this.llVipItem = linearLayout2;
        this.rlItem1 = linearLayout3;
        this.rlItem2 = linearLayout4;
        this.rlItem3 = linearLayout5;
        this.tvDesc1 = textView;
        this.tvDesc2 = textView2;
        this.tvDesc3 = textView3;
        this.tvDiscountPrice1 = textView4;
        this.tvDiscountPrice2 = textView5;
        this.tvDiscountPrice3 = textView6;
        this.tvOriginalPrice1 = textView7;
        this.tvOriginalPrice2 = textView8;
        this.tvOriginalPrice3 = textView9;
        this.tvPeriod1 = textView10;
        this.tvPeriod2 = textView11;
        this.tvPeriod3 = textView12;
        this.tvSave1 = textView13;
        this.tvSave2 = textView14;
        this.tvSave3 = textView15;
    }

    /**
     * Finds each required child with findViewById in a fixed order: cl, cvItem, img, imgBuy,
     * itemEnd, llRec, rlItem, then the fifteen TextViews. Each step is nested inside the previous
     * null check, and the binding is constructed only when all 36 lookups return a view.
     */
    @NonNull
    public static LayoutVipItem3Binding bind(@NonNull View view) {
        // i always holds the ID currently being looked up, so when a lookup returns null and
        // control falls out of the nested ifs, the final throw names exactly that ID. For example,
        // if cl1 and cl2 are found but cl3 is absent, i was last set to R.id.cl3 and the message
        // reports cl3.
        int i = R.id.cl1;
        // findViewById searches the given view and its descendants. A null result skips every
        // remaining lookup and goes straight to the throw.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.cl1);
        if (constraintLayout != null) {
            i = R.id.cl2;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.cl2);
            if (constraintLayout2 != null) {
                i = R.id.cl3;
                ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.cl3);
                if (constraintLayout3 != null) {
                    i = R.id.cv_item_1;
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) view.findViewById(R.id.cv_item_1);
                    if (constraintLayout4 != null) {
                        i = R.id.cv_item_2;
                        ConstraintLayout constraintLayout5 = (ConstraintLayout) view.findViewById(R.id.cv_item_2);
                        if (constraintLayout5 != null) {
                            i = R.id.cv_item_3;
                            ConstraintLayout constraintLayout6 = (ConstraintLayout) view.findViewById(R.id.cv_item_3);
                            if (constraintLayout6 != null) {
                                i = R.id.img1;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.img1);
                                if (appCompatImageView != null) {
                                    i = R.id.img2;
                                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.img2);
                                    if (appCompatImageView2 != null) {
                                        i = R.id.img3;
                                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(R.id.img3);
                                        if (appCompatImageView3 != null) {
                                            i = R.id.imgBuy1;
                                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) view.findViewById(R.id.imgBuy1);
                                            if (appCompatImageView4 != null) {
                                                i = R.id.imgBuy2;
                                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) view.findViewById(R.id.imgBuy2);
                                                if (appCompatImageView5 != null) {
                                                    i = R.id.imgBuy3;
                                                    AppCompatImageView appCompatImageView6 = (AppCompatImageView) view.findViewById(R.id.imgBuy3);
                                                    if (appCompatImageView6 != null) {
                                                        i = R.id.item1End;
                                                        ConstraintLayout constraintLayout7 = (ConstraintLayout) view.findViewById(R.id.item1End);
                                                        if (constraintLayout7 != null) {
                                                            i = R.id.item2End;
                                                            ConstraintLayout constraintLayout8 = (ConstraintLayout) view.findViewById(R.id.item2End);
                                                            if (constraintLayout8 != null) {
                                                                i = R.id.item3End;
                                                                ConstraintLayout constraintLayout9 = (ConstraintLayout) view.findViewById(R.id.item3End);
                                                                if (constraintLayout9 != null) {
                                                                    i = R.id.ll_rec_1;
                                                                    AppCompatImageView appCompatImageView7 = (AppCompatImageView) view.findViewById(R.id.ll_rec_1);
                                                                    if (appCompatImageView7 != null) {
                                                                        i = R.id.ll_rec_2;
                                                                        AppCompatImageView appCompatImageView8 = (AppCompatImageView) view.findViewById(R.id.ll_rec_2);
                                                                        if (appCompatImageView8 != null) {
                                                                            i = R.id.ll_rec_3;
                                                                            AppCompatImageView appCompatImageView9 = (AppCompatImageView) view.findViewById(R.id.ll_rec_3);
                                                                            if (appCompatImageView9 != null) {
                                                                                // The root is cast, not looked up, so it can never
                                                                                // be reported missing. If the inflated root is not a
                                                                                // LinearLayout, this cast throws ClassCastException.
                                                                                // Because the cast sits after ll_rec_3, a missing
                                                                                // earlier child is reported before a wrong root type
                                                                                // is noticed.
                                                                                LinearLayout linearLayout = (LinearLayout) view;
                                                                                i = R.id.rl_item_1;
                                                                                LinearLayout linearLayout2 = (LinearLayout) view.findViewById(R.id.rl_item_1);
                                                                                if (linearLayout2 != null) {
                                                                                    i = R.id.rl_item_2;
                                                                                    LinearLayout linearLayout3 = (LinearLayout) view.findViewById(R.id.rl_item_2);
                                                                                    if (linearLayout3 != null) {
                                                                                        i = R.id.rl_item_3;
                                                                                        LinearLayout linearLayout4 = (LinearLayout) view.findViewById(R.id.rl_item_3);
                                                                                        if (linearLayout4 != null) {
                                                                                            i = R.id.tv_desc1;
                                                                                            TextView textView = (TextView) view.findViewById(R.id.tv_desc1);
                                                                                            if (textView != null) {
                                                                                                i = R.id.tv_desc2;
                                                                                                TextView textView2 = (TextView) view.findViewById(R.id.tv_desc2);
                                                                                                if (textView2 != null) {
                                                                                                    i = R.id.tv_desc3;
                                                                                                    TextView textView3 = (TextView) view.findViewById(R.id.tv_desc3);
                                                                                                    if (textView3 != null) {
                                                                                                        i = R.id.tv_discountPrice_1;
                                                                                                        TextView textView4 = (TextView) view.findViewById(R.id.tv_discountPrice_1);
                                                                                                        if (textView4 != null) {
                                                                                                            i = R.id.tv_discountPrice_2;
                                                                                                            TextView textView5 = (TextView) view.findViewById(R.id.tv_discountPrice_2);
                                                                                                            if (textView5 != null) {
                                                                                                                i = R.id.tv_discountPrice_3;
                                                                                                                TextView textView6 = (TextView) view.findViewById(R.id.tv_discountPrice_3);
                                                                                                                if (textView6 != null) {
                                                                                                                    i = R.id.tv_originalPrice_1;
                                                                                                                    TextView textView7 = (TextView) view.findViewById(R.id.tv_originalPrice_1);
                                                                                                                    if (textView7 != null) {
                                                                                                                        i = R.id.tv_originalPrice_2;
                                                                                                                        TextView textView8 = (TextView) view.findViewById(R.id.tv_originalPrice_2);
                                                                                                                        if (textView8 != null) {
                                                                                                                            i = R.id.tv_originalPrice_3;
                                                                                                                            TextView textView9 = (TextView) view.findViewById(R.id.tv_originalPrice_3);
                                                                                                                            if (textView9 != null) {
                                                                                                                                i = R.id.tv_period_1;
                                                                                                                                TextView textView10 = (TextView) view.findViewById(R.id.tv_period_1);
                                                                                                                                if (textView10 != null) {
                                                                                                                                    i = R.id.tv_period_2;
                                                                                                                                    TextView textView11 = (TextView) view.findViewById(R.id.tv_period_2);
                                                                                                                                    if (textView11 != null) {
                                                                                                                                        i = R.id.tv_period_3;
                                                                                                                                        TextView textView12 = (TextView) view.findViewById(R.id.tv_period_3);
                                                                                                                                        if (textView12 != null) {
                                                                                                                                            i = R.id.tv_save1;
                                                                                                                                            TextView textView13 = (TextView) view.findViewById(R.id.tv_save1);
                                                                                                                                            if (textView13 != null) {
                                                                                                                                                i = R.id.tv_save2;
                                                                                                                                                TextView textView14 = (TextView) view.findViewById(R.id.tv_save2);
                                                                                                                                                if (textView14 != null) {
                                                                                                                                                    i = R.id.tv_save3;
                                                                                                                                                    TextView textView15 = (TextView) view.findViewById(R.id.tv_save3);
                                                                                                                                                    if (textView15 != null) {
                                                                                                                                                        // All 36 lookups succeeded. The root is passed first
                                                                                                                                                        // as rootView and again as llVipItem, with the
                                                                                                                                                        // children following in constructor order.
                                                                                                                                                        return new LayoutVipItem3Binding(linearLayout, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatImageView6, constraintLayout7, constraintLayout8, constraintLayout9, appCompatImageView7, appCompatImageView8, appCompatImageView9, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15);
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric ID in i
        // into its full resource name for the message, and it throws Resources.NotFoundException
        // instead if these resources do not know that ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attach. Without a parent, the root's layout_* attributes
     * produce no LayoutParams until the caller adds it to some container.
     */
    @NonNull
    public static LayoutVipItem3Binding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z decides whether to attach. The tree is always inflated with attachToRoot false, so inflate
     * returns the layout's own root, which bind needs, rather than viewGroup. A non-null viewGroup
     * still supplies LayoutParams. When z is true, viewGroup must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static LayoutVipItem3Binding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.layout_vip_item_3, viewGroup, false);
        if (z) {
            // addView with a single argument appends the root as the last child of viewGroup.
            viewGroup.addView(inflate);
        }
        // Binding runs after any attach, so if bind throws, the root has already been added to
        // viewGroup.
        return bind(inflate);
    }

    /**
     * Returns the view given to bind, which is the same object as llVipItem.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
