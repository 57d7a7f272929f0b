/*
 * Binds the views of the two-step guide layout to typed final fields over a RelativeLayout root:
 * step containers and button rows, two GuideRevealView animations, a text button, and plain View
 * click areas. The inflate overloads load the layout and hand the root to bind. bind resolves ten
 * children by id in field order and either builds the binding or throws, naming the first id it
 * could not find. An instance holds only view references.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.ui.special.view.GuideRevealView;

public final class DialogAppSpecialGuideBinding implements ViewBinding {
    /**
     * The root of the bound tree, exposed through getRoot and cast to RelativeLayout in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout layoutBtnStep1;

    @NonNull
    public final LinearLayout layoutBtnStep2;

    /**
     * The step containers are looked up as RelativeLayout, so the layout must use that class, or a
     * subclass, under these ids.
     */
    @NonNull
    public final RelativeLayout layoutStep1;

    @NonNull
    public final RelativeLayout layoutStep2;

    @NonNull
    public final TextView tvGotit;

    @NonNull
    public final AppCompatTextView tvNextStep1;

    /**
     * The custom GuideRevealView type is checked by the cast on assignment in bind; a view of
     * another class under this id throws ClassCastException.
     */
    @NonNull
    public final GuideRevealView viewAniStep1;

    @NonNull
    public final GuideRevealView viewAniStep2;

    /**
     * Typed as plain View, so any view class under this id satisfies the lookup; only its absence
     * fails.
     */
    @NonNull
    public final View viewClickGotit;

    @NonNull
    public final View viewClickStep1;

    /**
     * The constructor is private, so instances come from bind, which passes each view only after
     * confirming it is non-null.
     */
    private DialogAppSpecialGuideBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout layoutBtnStep1, @NonNull LinearLayout layoutBtnStep2,
            @NonNull RelativeLayout layoutStep1, @NonNull RelativeLayout layoutStep2,
            @NonNull TextView tvGotit, @NonNull AppCompatTextView tvNextStep1,
            @NonNull GuideRevealView viewAniStep1, @NonNull GuideRevealView viewAniStep2,
            @NonNull View viewClickGotit, @NonNull View viewClickStep1) {
        this.rootView = rootView;
        this.layoutBtnStep1 = layoutBtnStep1;
        this.layoutBtnStep2 = layoutBtnStep2;
        this.layoutStep1 = layoutStep1;
        this.layoutStep2 = layoutStep2;
        this.tvGotit = tvGotit;
        this.tvNextStep1 = tvNextStep1;
        this.viewAniStep1 = viewAniStep1;
        this.viewAniStep2 = viewAniStep2;
        this.viewClickGotit = viewClickGotit;
        this.viewClickStep1 = viewClickStep1;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppSpecialGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is supplied, so nothing is attached and the root's layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppSpecialGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used to build LayoutParams for its type while attach stays false; attaching is
        // left to the addView below.
        View root = inflater.inflate(R.layout.dialog_app_special_guide, parent, false);
        // attachToParent true with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppSpecialGuideBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block past the return to the throw, with id still
        // holding the failing lookup's id.
        missingId: {
            id = R.id.layout_btn_step1;
            LinearLayout layoutBtnStep1 = rootView.findViewById(id);
            if (layoutBtnStep1 == null) {
                break missingId;
            }

            id = R.id.layout_btn_step2;
            LinearLayout layoutBtnStep2 = rootView.findViewById(id);
            if (layoutBtnStep2 == null) {
                break missingId;
            }

            id = R.id.layout_step_1;
            RelativeLayout layoutStep1 = rootView.findViewById(id);
            if (layoutStep1 == null) {
                break missingId;
            }

            id = R.id.layout_step_2;
            RelativeLayout layoutStep2 = rootView.findViewById(id);
            if (layoutStep2 == null) {
                break missingId;
            }

            id = R.id.tv_gotit;
            TextView tvGotit = rootView.findViewById(id);
            if (tvGotit == null) {
                break missingId;
            }

            id = R.id.tv_next_step1;
            AppCompatTextView tvNextStep1 = rootView.findViewById(id);
            if (tvNextStep1 == null) {
                break missingId;
            }

            id = R.id.view_ani_step_1;
            GuideRevealView viewAniStep1 = rootView.findViewById(id);
            if (viewAniStep1 == null) {
                break missingId;
            }

            id = R.id.view_ani_step_2;
            GuideRevealView viewAniStep2 = rootView.findViewById(id);
            if (viewAniStep2 == null) {
                break missingId;
            }

            id = R.id.view_click_gotit;
            // Assigning to View involves no narrowing cast, so this lookup and the next can fail
            // only by returning null.
            View viewClickGotit = rootView.findViewById(id);
            if (viewClickGotit == null) {
                break missingId;
            }

            id = R.id.view_click_step1;
            View viewClickStep1 = rootView.findViewById(id);
            if (viewClickStep1 == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed. A root that is not a RelativeLayout
            // fails this cast with ClassCastException.
            return new DialogAppSpecialGuideBinding((RelativeLayout) rootView, layoutBtnStep1,
                    layoutBtnStep2, layoutStep1, layoutStep2, tvGotit, tvNextStep1, viewAniStep1,
                    viewAniStep2, viewClickGotit, viewClickStep1);
        }
        // Example: if the two button rows and both step layouts are found but tv_gotit is absent,
        // id holds R.id.tv_gotit here and its full resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing keeps bind's @NonNull return; callers get either a complete binding or this
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
