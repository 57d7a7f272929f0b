/*
 * Binds the views of the special-file-delete layout, including a FanFastAnimView, to typed final
 * fields over a ConstraintLayout root. inflate loads the layout and hands the root to bind, which
 * looks up five children by id and reuses the root itself as layoutMain. Any missing child makes
 * bind throw, naming the first absent id. An instance holds only view references.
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

import com.cylerix.android.keepbooster.R;
import com.cylerix.android.keepbooster.widget.FanFastAnimView;

public final class DialogAppSpecialFileDeleteBinding implements ViewBinding {
    /**
     * The root of the bound tree, exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView deleteNum;

    @NonNull
    public final TextView desc;

    @NonNull
    public final FanFastAnimView ivCleanAnim;

    /**
     * The same object as rootView, not a separate child, so changes made through layoutMain act on
     * the root.
     */
    @NonNull
    public final ConstraintLayout layoutMain;

    @NonNull
    public final TextView totalNum;

    /**
     * The constructor is private, so instances come from bind, which passes each looked-up view
     * only after a null check.
     */
    private DialogAppSpecialFileDeleteBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnCancel, @NonNull TextView deleteNum, @NonNull TextView desc,
            @NonNull FanFastAnimView ivCleanAnim, @NonNull ConstraintLayout layoutMain,
            @NonNull TextView totalNum) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.deleteNum = deleteNum;
        this.desc = desc;
        this.ivCleanAnim = ivCleanAnim;
        this.layoutMain = layoutMain;
        this.totalNum = totalNum;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAppSpecialFileDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and its layout_ attributes get no
        // parent-based LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAppSpecialFileDeleteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent while keeping attach false lets the inflater build LayoutParams for the
        // parent's type before any addView.
        View root = inflater.inflate(R.layout.dialog_app_special_file_delete, parent, false);
        // attachToParent true requires a non-null parent; a null one fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAppSpecialFileDeleteBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block to the throw, with id set to the missing view's
        // id.
        missingId: {
            id = R.id.btn_cancel;
            TextView btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.delete_num;
            TextView deleteNum = rootView.findViewById(id);
            if (deleteNum == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.ivCleanAnim;
            // The cast to the custom FanFastAnimView happens on assignment, so a view of another
            // class under this id throws ClassCastException.
            FanFastAnimView ivCleanAnim = rootView.findViewById(id);
            if (ivCleanAnim == null) {
                break missingId;
            }

            // The root is cast instead of searched, so this step cannot break out. id still holds
            // the ivCleanAnim id here, but the next lookup overwrites it before any break can use
            // it.
            ConstraintLayout layoutMain = (ConstraintLayout) rootView;

            id = R.id.total_num;
            TextView totalNum = rootView.findViewById(id);
            if (totalNum == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. Both ConstraintLayout arguments are the
            // same object.
            return new DialogAppSpecialFileDeleteBinding((ConstraintLayout) rootView, btnCancel,
                    deleteNum, desc, ivCleanAnim, layoutMain, totalNum);
        }
        // Example: if btn_cancel is found but delete_num is missing, id equals R.id.delete_num and
        // that resource name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
