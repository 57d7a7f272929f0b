/*
 * Binds the photo improving-in-progress layout, a ConstraintLayout holding a Lottie animation, a
 * progress view and two text lines. The inflate overloads build the tree from
 * R.layout.layout_photo_improve_ing and hand the root to bind. bind reuses the root as layoutIng,
 * then looks up the four children by id. A missing child ends the lookups and raises a
 * NullPointerException with that child's resource name; otherwise bind returns a holder of final
 * references.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AppSpecialDeleteProgressView;

public final class LayoutPhotoImproveIngBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Points at the root view itself, so changes made through this field and through getRoot act
     * on one object.
     */
    @NonNull
    public final ConstraintLayout layoutIng;

    @NonNull
    public final LottieAnimationView lottieProcess;

    @NonNull
    public final AppSpecialDeleteProgressView progress;

    @NonNull
    public final TextView tvImproveIng1;

    @NonNull
    public final TextView tvImproveIng2;

    private LayoutPhotoImproveIngBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout layoutIng, @NonNull LottieAnimationView lottieProcess,
            @NonNull AppSpecialDeleteProgressView progress, @NonNull TextView tvImproveIng1,
            @NonNull TextView tvImproveIng2) {
        this.rootView = rootView;
        this.layoutIng = layoutIng;
        this.lottieProcess = lottieProcess;
        this.progress = progress;
        this.tvImproveIng1 = tvImproveIng1;
        this.tvImproveIng2 = tvImproveIng2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Leaves the inflated root detached, and the caller decides where to add it.
     */
    @NonNull
    public static LayoutPhotoImproveIngBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPhotoImproveIngBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here keeps the inflater from attaching. The flag is honoured on the next
        // line, which needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_photo_improve_ing, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutPhotoImproveIngBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast comes first, so if the layout root is not a ConstraintLayout this throws
            // ClassCastException before any child is checked.
            ConstraintLayout layoutIng = (ConstraintLayout) rootView;

            id = R.id.lottieProcess;
            LottieAnimationView lottieProcess = rootView.findViewById(id);
            if (lottieProcess == null) {
                break missingId;
            }

            id = R.id.progress;
            AppSpecialDeleteProgressView progress = rootView.findViewById(id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvImproveIng1;
            TextView tvImproveIng1 = rootView.findViewById(id);
            if (tvImproveIng1 == null) {
                break missingId;
            }

            id = R.id.tvImproveIng2;
            TextView tvImproveIng2 = rootView.findViewById(id);
            if (tvImproveIng2 == null) {
                break missingId;
            }

            return new LayoutPhotoImproveIngBinding((ConstraintLayout) rootView, layoutIng,
                    lottieProcess, progress, tvImproveIng1, tvImproveIng2);
        }
        // For example, if lottieProcess and progress are found but tvImproveIng1 is not, id holds
        // R.id.tvImproveIng1 and tvImproveIng2 is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
