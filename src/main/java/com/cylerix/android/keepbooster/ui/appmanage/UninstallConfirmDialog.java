/*
 * Uninstall confirmation dialog built on CommonDialog2, with a do-not-remind checkbox whose state
 * persists through PreferenceHelper. Building the dialog records that the confirmation has been
 * shown, and seeds the checkbox from the stored no-longer-remind value, which defaults to checked.
 * Every dismissal writes the checkbox state back. Confirm dismisses the dialog and then calls the
 * ViewLongClickListener with the confirm button; cancel only dismisses.
 */
package com.cylerix.android.keepbooster.ui.appmanage;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cylerix.android.keepbooster.R;
import com.pelrivik.android.base.common.listener.ViewLongClickListener;
import com.pelrivik.android.base.dialog.CommonDialog2;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;

public class UninstallConfirmDialog implements View.OnClickListener {
    private Dialog dialog;
    private ViewLongClickListener callback;
    private TextView labelView;
    private ImageView checkBox;
    private View checkBoxLayout;

    public UninstallConfirmDialog(Context context, ViewLongClickListener viewLongClickListener) {
        this.callback = viewLongClickListener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_delete_confirm, null);
        ((TextView) view.findViewById(R.id.titleTv)).setText(R.string.uninstall_confirm_title_tv);
        this.checkBoxLayout = view.findViewById(R.id.checkBox_layout);
        this.checkBoxLayout.setOnClickListener(this);
        this.checkBox = (ImageView) this.checkBoxLayout.findViewById(R.id.checkBox);
        // This flag is written as soon as the dialog is constructed, even if show() is never
        // called.
        PreferenceHelper.getInstance().putBoolean("uninstall_apk_delete_has_show_confirm", true);
        // The label color is not set here, so it keeps the layout's color until the first toggle.
        this.checkBox.setSelected(PreferenceHelper.getInstance().getBooleanWithDefault("uninstall_apk_delete_no_longer_remind", true));
        this.labelView = (TextView) this.checkBoxLayout.findViewById(R.id.labelTv);
        view.findViewById(R.id.confirmBtn).setOnClickListener(this);
        view.findViewById(R.id.cancelBtn).setOnClickListener(this);
        CommonDialog2.Builder builder = new CommonDialog2.Builder(context);
        builder.setContentView(view);
        this.dialog = builder.create();
        // The dismiss listener fires for confirm, cancel and any other dismissal, so the stored
        // preference follows the last checkbox state however the dialog closes.
        this.dialog.setOnDismissListener(dialogInterface -> {
            PreferenceHelper.getInstance().putBoolean("uninstall_apk_delete_no_longer_remind", this.checkBox.isSelected());
        });
    }

    public void show() {
        this.dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Clicks that ClickUtils counts as fast repeats are ignored, so a double tap cannot toggle
        // twice or fire the callback twice.
        if (!ClickUtils.isFastClick()) {
            // Toggling flips the selected state and swaps the label color: text_dark when cleared
            // and text_label_gray when selected.
            if (view.getId() == R.id.checkBox_layout) {
                if (this.checkBox.isSelected()) {
                    this.checkBox.setSelected(false);
                    this.labelView.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.text_dark));
                    return;
                }
                this.checkBox.setSelected(true);
                this.labelView.setTextColor(ContextCompat.getColor(this.dialog.getContext(), R.color.text_label_gray));
            } else if (view.getId() == R.id.cancelBtn) {
                this.dialog.dismiss();
            } else if (view.getId() == R.id.confirmBtn) {
                this.dialog.dismiss();
                // With a null callback, confirm only closes the dialog.
                if (this.callback != null) {
                    this.callback.onLongClick(view);
                }
            }
        }
    }
}
