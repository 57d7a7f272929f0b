/*
 * Wraps the provider_date_time_info layout in a class of typed final references. The layout has a
 * LinearLayout root holding one LinearLayout, three RelativeLayout groups, three images and five
 * text views. inflate builds the tree and binds it at once, while bind can also be called on a
 * tree that was inflated elsewhere. bind checks twelve child ids in sequence and throws at the
 * first one the tree lacks, so a successful bind guarantees every field is non-null.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mbridge.msdk.banner.R;

public final class ProviderDateTimeInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layout0;

    @NonNull
    public final RelativeLayout layout1;

    @NonNull
    public final RelativeLayout layout2;

    @NonNull
    public final RelativeLayout layout3;

    /**
     * Declared as an ImageView even though its name suggests a progress bar. bind reads it into an
     * ImageView variable, so the layout must place an image-typed view under this id or the
     * assignment throws ClassCastException.
     */
    @NonNull
    public final ImageView progressBar1;

    @NonNull
    public final ImageView progressBar2;

    @NonNull
    public final ImageView progressBar3;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvTime;

    /**
     * Only bind calls this private constructor, and only after every lookup has succeeded, so no
     * argument reaching it is null.
     */
    private ProviderDateTimeInfoBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout layout0, @NonNull RelativeLayout layout1,
            @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3,
            @NonNull ImageView progressBar1, @NonNull ImageView progressBar2,
            @NonNull ImageView progressBar3, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvDate,
            @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.layout0 = layout0;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.progressBar1 = progressBar1;
        this.progressBar2 = progressBar2;
        this.progressBar3 = progressBar3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.tvDate = tvDate;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProviderDateTimeInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProviderDateTimeInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching yields the root view itself with layout
        // params suited to that parent. If attachToParent is true, the root is added by hand,
        // which requires parent to be non-null.
        View root = inflater.inflate(R.layout.provider_date_time_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProviderDateTimeInfoBinding bind(@NonNull View rootView) {
        int id;
        // Each of the twelve steps records its id before the search. A null result breaks to the
        // error path with that id still set, and the remaining lookups are skipped.
        missingId: {
            id = R.id.layout0;
            LinearLayout layout0 = rootView.findViewById(id);
            if (layout0 == null) {
                break missingId;
            }

            id = R.id.layout1;
            RelativeLayout layout1 = rootView.findViewById(id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout2;
            RelativeLayout layout2 = rootView.findViewById(id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout3;
            RelativeLayout layout3 = rootView.findViewById(id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.progressBar1;
            ImageView progressBar1 = rootView.findViewById(id);
            if (progressBar1 == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ImageView progressBar2 = rootView.findViewById(id);
            if (progressBar2 == null) {
                break missingId;
            }

            // The image for this field is found under this id, not under an id matching the field
            // name.
            id = R.id.mtrl_picker_text_input_date;
            ImageView progressBar3 = rootView.findViewById(id);
            if (progressBar3 == null) {
                break missingId;
            }

            id = R.id.text_view1;
            TextView textView1 = rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.text_view2;
            TextView textView2 = rootView.findViewById(id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.text_view3;
            TextView textView3 = rootView.findViewById(id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.tt_splash_rock_top_text;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tt_video_ad_name;
            TextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            // All twelve children are present at this point. The root is then cast to
            // LinearLayout, which throws ClassCastException if the layout's root has another type.
            return new ProviderDateTimeInfoBinding((LinearLayout) rootView, layout0, layout1,
                    layout2, layout3, progressBar1, progressBar2, progressBar3, textView1, textView2,
                    textView3, tvDate, tvTime);
        }
        // getResourceName converts the failing integer id to its package:type/name form, so the
        // exception identifies which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
