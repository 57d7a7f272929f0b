/*
 * Gives typed access to the views of the popup_language_list layout, whose root is a
 * RelativeLayout. The inflate overloads create the tree and hand its root to bind. bind requires
 * four child views by id, checks them in declaration order, and throws naming the first one
 * absent. A root of another type fails the final cast.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cylerix.android.keepbooster.R;

public final class PopupLanguageListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView cbChoose;

    @NonNull
    public final LinearLayout popLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvCurrentLanguage;

    private PopupLanguageListBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView cbChoose, @NonNull LinearLayout popLayout,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvCurrentLanguage) {
        this.rootView = rootView;
        this.cbChoose = cbChoose;
        this.popLayout = popLayout;
        this.recyclerView = recyclerView;
        this.tvCurrentLanguage = tvCurrentLanguage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupLanguageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupLanguageListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only so the inflater can create matching layout params. With attach set
        // to false, the returned view is the inflated root, which is added by hand when requested;
        // that case needs a non-null parent.
        View root = inflater.inflate(R.layout.popup_language_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupLanguageListBinding bind(@NonNull View rootView) {
        int id;
        // The label lets any failed lookup jump past the constructor call to the error path, while
        // id still holds the id that was not found.
        missingId: {
            id = R.id.cb_choose;
            AppCompatImageView cbChoose = rootView.findViewById(id);
            if (cbChoose == null) {
                break missingId;
            }

            id = R.id.mtrl_card_checked_layer_id;
            LinearLayout popLayout = rootView.findViewById(id);
            if (popLayout == null) {
                break missingId;
            }

            id = R.id.notification_main_column_container;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tt_splash_rock_text;
            TextView tvCurrentLanguage = rootView.findViewById(id);
            if (tvCurrentLanguage == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed. The cast to RelativeLayout happens last,
            // after every child check.
            return new PopupLanguageListBinding((RelativeLayout) rootView, cbChoose, popLayout,
                    recyclerView, tvCurrentLanguage);
        }
        // getResourceName turns the stored integer id into its readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
