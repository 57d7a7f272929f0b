/*
 * Binds the views of the accelerate-permission tip layout to typed final fields, so callers reach
 * each child without repeating lookups. A caller either inflates the layout through one of the
 * inflate overloads, which pass the new root to bind, or calls bind on a tree it already has. bind
 * resolves sixteen child views in a fixed order. It builds the object only when all sixteen are
 * found; otherwise it throws, naming the first id it could not find. An instance holds view
 * references and no other state.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.cylerix.android.keepbooster.R;

/**
 * Implementing ViewBinding lets generic code that knows only the interface reach the root through
 * getRoot.
 */
public final class DialogAcceleratePermissionTipBinding implements ViewBinding {
    /**
     * The root of the bound tree, kept private and exposed through getRoot; bind casts it to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final AppCompatCheckBox cbAssist;

    @NonNull
    public final AppCompatCheckBox cbBackground;

    @NonNull
    public final AppCompatCheckBox cbUsage;

    /**
     * Unlike the other children, this one is resolved with an id constant from org.acra.R rather
     * than the app's own R.
     */
    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatImageView ivAccessibility;

    @NonNull
    public final AppCompatImageView ivBackground;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivUsage;

    @NonNull
    public final TextView tvAssist;

    @NonNull
    public final TextView tvBackground;

    @NonNull
    public final TextView tvUsage;

    @NonNull
    public final LinearLayout vgAccelerate;

    @NonNull
    public final LinearLayout vgAccessibility;

    @NonNull
    public final LinearLayout vgBackground;

    @NonNull
    public final LinearLayout vgStatus;

    /**
     * The constructor is private, so instances come from bind, which passes a view here only after
     * checking that it is non-null.
     */
    private DialogAcceleratePermissionTipBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnConfirm, @NonNull AppCompatCheckBox cbAssist,
            @NonNull AppCompatCheckBox cbBackground, @NonNull AppCompatCheckBox cbUsage,
            @NonNull AppCompatImageView icon, @NonNull AppCompatImageView ivAccessibility,
            @NonNull AppCompatImageView ivBackground, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivUsage, @NonNull TextView tvAssist,
            @NonNull TextView tvBackground, @NonNull TextView tvUsage,
            @NonNull LinearLayout vgAccelerate, @NonNull LinearLayout vgAccessibility,
            @NonNull LinearLayout vgBackground, @NonNull LinearLayout vgStatus) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.cbAssist = cbAssist;
        this.cbBackground = cbBackground;
        this.cbUsage = cbUsage;
        this.icon = icon;
        this.ivAccessibility = ivAccessibility;
        this.ivBackground = ivBackground;
        this.ivClose = ivClose;
        this.ivUsage = ivUsage;
        this.tvAssist = tvAssist;
        this.tvBackground = tvBackground;
        this.tvUsage = tvUsage;
        this.vgAccelerate = vgAccelerate;
        this.vgAccessibility = vgAccessibility;
        this.vgBackground = vgBackground;
        this.vgStatus = vgStatus;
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
    public static DialogAcceleratePermissionTipBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root's own layout_ attributes have no parent to
        // turn them into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAcceleratePermissionTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the inflater build LayoutParams that suit
        // the parent's type, and leaves the attach to the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_accelerate_permission_tip, parent, false);
        // If attachToParent is true, parent must be non-null, or addView fails with a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches the whole subtree under rootView by id. If every lookup passes but rootView is not
     * a RelativeLayout, the cast at construction throws ClassCastException.
     */
    @NonNull
    public static DialogAcceleratePermissionTipBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // The labeled block is the single failure exit: a null lookup breaks out past the return
        // and falls through to the throw, with id still holding the failing lookup's id.
        missingId: {
            id = R.id.btn_confirm;
            TextView btnConfirm = rootView.findViewById(id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.cb_assist;
            AppCompatCheckBox cbAssist = rootView.findViewById(id);
            if (cbAssist == null) {
                break missingId;
            }

            id = R.id.cb_background;
            AppCompatCheckBox cbBackground = rootView.findViewById(id);
            if (cbBackground == null) {
                break missingId;
            }

            id = R.id.cb_usage;
            AppCompatCheckBox cbUsage = rootView.findViewById(id);
            if (cbUsage == null) {
                break missingId;
            }

            // This lookup needs a view in the layout whose id equals the org.acra.R constant; if
            // none exists, the message below names that resource.
            id = org.acra.R.id.icon;
            AppCompatImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.iv_accessibility;
            AppCompatImageView ivAccessibility = rootView.findViewById(id);
            if (ivAccessibility == null) {
                break missingId;
            }

            id = R.id.iv_background;
            AppCompatImageView ivBackground = rootView.findViewById(id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_usage;
            AppCompatImageView ivUsage = rootView.findViewById(id);
            if (ivUsage == null) {
                break missingId;
            }

            id = R.id.tv_assist;
            TextView tvAssist = rootView.findViewById(id);
            if (tvAssist == null) {
                break missingId;
            }

            id = R.id.tv_background;
            TextView tvBackground = rootView.findViewById(id);
            if (tvBackground == null) {
                break missingId;
            }

            id = R.id.tv_usage;
            TextView tvUsage = rootView.findViewById(id);
            if (tvUsage == null) {
                break missingId;
            }

            id = R.id.vg_accelerate;
            LinearLayout vgAccelerate = rootView.findViewById(id);
            if (vgAccelerate == null) {
                break missingId;
            }

            id = R.id.vg_accessibility;
            LinearLayout vgAccessibility = rootView.findViewById(id);
            if (vgAccessibility == null) {
                break missingId;
            }

            id = R.id.vg_background;
            LinearLayout vgBackground = rootView.findViewById(id);
            if (vgBackground == null) {
                break missingId;
            }

            id = R.id.vg_status;
            LinearLayout vgStatus = rootView.findViewById(id);
            if (vgStatus == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null views.
            return new DialogAcceleratePermissionTipBinding((RelativeLayout) rootView, btnConfirm,
                    cbAssist, cbBackground, cbUsage, icon, ivAccessibility, ivBackground, ivClose,
                    ivUsage, tvAssist, tvBackground, tvUsage, vgAccelerate, vgAccessibility,
                    vgBackground, vgStatus);
        }
        // Example: if btn_confirm, cb_assist and cb_background are found but cb_usage is absent,
        // id holds R.id.cb_usage here and its full resource name goes into the message. An id
        // these Resources do not know would instead throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing, rather than returning null, keeps the @NonNull contract of bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
