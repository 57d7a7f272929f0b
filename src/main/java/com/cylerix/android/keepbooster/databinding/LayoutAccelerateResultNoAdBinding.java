/*
 * Inflates the layout_accelerate_result_no_ad layout straight into a parent given by the caller,
 * and binds four custom widgets in it to typed final fields. The views go directly into parent and
 * bind then searches parent. So the binding's root is the caller's parent, not a view created
 * here. bind looks up the auto-start guide, feature card, grade view and notification guide in
 * that order. It throws a NullPointerException naming the first one absent.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.AutoStartPermissionGuideControllView;
import com.cylerix.android.keepbooster.widget.FeatureCardView;
import com.cylerix.android.keepbooster.widget.GradeView;
import com.cylerix.android.keepbooster.widget.NotificationSettingPermissionGuideControllView;

public final class LayoutAccelerateResultNoAdBinding implements ViewBinding {
    /**
     * Typed as plain View: after inflate this is the caller's parent, so no particular layout
     * class is assumed.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AutoStartPermissionGuideControllView autoStartGuideView;

    @NonNull
    public final FeatureCardView cleanFeatureCard;

    @NonNull
    public final GradeView gradeview;

    @NonNull
    public final NotificationSettingPermissionGuideControllView notiGuideView;

    private LayoutAccelerateResultNoAdBinding(@NonNull View rootView,
            @NonNull AutoStartPermissionGuideControllView autoStartGuideView,
            @NonNull FeatureCardView cleanFeatureCard, @NonNull GradeView gradeview,
            @NonNull NotificationSettingPermissionGuideControllView notiGuideView) {
        this.rootView = rootView;
        this.autoStartGuideView = autoStartGuideView;
        this.cleanFeatureCard = cleanFeatureCard;
        this.gradeview = gradeview;
        this.notiGuideView = notiGuideView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutAccelerateResultNoAdBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required here; a null value fails with a NullPointerException whose message is
        // "parent", before any inflation.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated content to parent, so there is no
        // attachToParent choice and no detached overload.
        inflater.inflate(R.layout.layout_accelerate_result_no_ad, parent);
        // Binds on parent, not on what inflate returns, so the lookups also search parent's other
        // children.
        return bind(parent);
    }

    @NonNull
    public static LayoutAccelerateResultNoAdBinding bind(@NonNull View rootView) {
        // Leaves the labelled block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.auto_start_guide_view;
            AutoStartPermissionGuideControllView autoStartGuideView = rootView.findViewById(id);
            if (autoStartGuideView == null) {
                break missingId;
            }

            id = R.id.clean_feature_card;
            FeatureCardView cleanFeatureCard = rootView.findViewById(id);
            if (cleanFeatureCard == null) {
                break missingId;
            }

            id = R.id.gradeview;
            GradeView gradeview = rootView.findViewById(id);
            if (gradeview == null) {
                break missingId;
            }

            id = R.id.noti_guide_view;
            NotificationSettingPermissionGuideControllView notiGuideView = rootView.findViewById(id);
            if (notiGuideView == null) {
                break missingId;
            }

            // rootView is kept as given, with no cast, so any View type is accepted as the root.
            return new LayoutAccelerateResultNoAdBinding(rootView, autoStartGuideView, cleanFeatureCard, gradeview, notiGuideView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
