/*
 * Binds the nine child views of the APK detail layout, and its FrameLayout root, to typed final
 * fields. inflate loads the layout and hands the root to bind. bind looks each child up by id in
 * field order. It returns a binding only when all are found, and otherwise throws naming the first
 * missing id. An instance holds only view references.
 */
package com.cylerix.android.keepbooster.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

public final class DialogApkViewDetailBinding implements ViewBinding {
    /**
     * The root of the bound tree, exposed through getRoot; bind casts it to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView btnView;

    @NonNull
    public final TextView dialogTitle;

    /**
     * The one child that is not a TextView, so its lookup in bind needs a RelativeLayout under
     * that id.
     */
    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final TextView tvPathLabel;

    @NonNull
    public final TextView tvSize;

    @NonNull
    public final TextView tvSizeLabel;

    @NonNull
    public final TextView tvVersion;

    @NonNull
    public final TextView tvVersionLabel;

    /**
     * The constructor is private, so instances come from bind, which passes each view only after
     * checking it for null.
     */
    private DialogApkViewDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView btnView,
            @NonNull TextView dialogTitle, @NonNull RelativeLayout rlContent,
            @NonNull TextView tvPath, @NonNull TextView tvPathLabel, @NonNull TextView tvSize,
            @NonNull TextView tvSizeLabel, @NonNull TextView tvVersion,
            @NonNull TextView tvVersionLabel) {
        this.rootView = rootView;
        this.btnView = btnView;
        this.dialogTitle = dialogTitle;
        this.rlContent = rlContent;
        this.tvPath = tvPath;
        this.tvPathLabel = tvPathLabel;
        this.tvSize = tvSize;
        this.tvSizeLabel = tvSizeLabel;
        this.tvVersion = tvVersion;
        this.tvVersionLabel = tvVersionLabel;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout so callers need no cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogApkViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout_ attributes are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogApkViewDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build fitting LayoutParams while attach stays false; the explicit
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.dialog_apk_view_detail, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogApkViewDetailBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block past the return into the throw below, with id
        // naming the view that failed.
        missingId: {
            id = R.id.btnView;
            TextView btnView = rootView.findViewById(id);
            if (btnView == null) {
                break missingId;
            }

            id = R.id.dialogTitle;
            TextView dialogTitle = rootView.findViewById(id);
            if (dialogTitle == null) {
                break missingId;
            }

            id = R.id.rlContent;
            // The result is cast to RelativeLayout on assignment, so a view of another class under
            // this id throws ClassCastException rather than the missing-view error.
            RelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tvPath;
            TextView tvPath = rootView.findViewById(id);
            if (tvPath == null) {
                break missingId;
            }

            id = R.id.tvPathLabel;
            TextView tvPathLabel = rootView.findViewById(id);
            if (tvPathLabel == null) {
                break missingId;
            }

            id = R.id.tvSize;
            TextView tvSize = rootView.findViewById(id);
            if (tvSize == null) {
                break missingId;
            }

            id = R.id.tvSizeLabel;
            TextView tvSizeLabel = rootView.findViewById(id);
            if (tvSizeLabel == null) {
                break missingId;
            }

            id = R.id.tvVersion;
            TextView tvVersion = rootView.findViewById(id);
            if (tvVersion == null) {
                break missingId;
            }

            id = R.id.tvVersionLabel;
            TextView tvVersionLabel = rootView.findViewById(id);
            if (tvVersionLabel == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The cast throws ClassCastException if
            // the root is not a FrameLayout.
            return new DialogApkViewDetailBinding((FrameLayout) rootView, btnView, dialogTitle,
                    rlContent, tvPath, tvPathLabel, tvSize, tvSizeLabel, tvVersion,
                    tvVersionLabel);
        }
        // Example: if btnView, dialogTitle and rlContent are found but tvPath is absent, id holds
        // R.id.tvPath here and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
