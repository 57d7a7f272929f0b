/*
 * Builds and runs a delete-confirmation dialog with a "no longer remind" check row and confirm and
 * cancel buttons. The constructor inflates the layout, colours part of the message, routes every
 * control to this object's onClick and wraps the view in a CommonDialog2, so show() must come
 * after it. Whenever the dialog is dismissed, the check row's state is saved under the preference
 * key large_file_delete_no_longer_remind. Confirm dismisses the dialog, then passes the confirm
 * button to callback.onLongClick.
 */
package com.cylerix.android.keepbooster.ui.largefile;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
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

public class DeleteConfirmDialog implements View.OnClickListener {
    /**
     * Called only from the confirm button. It may be null, and then confirming just closes the
     * dialog.
     */
    private ViewLongClickListener callback;
    private Dialog dialog;
    private ImageView checkBox;
    private TextView checkLabel;
    private TextView confirmButton;
    private TextView cancelButton;
    private View checkRow;

    public DeleteConfirmDialog(Context context, ViewLongClickListener callback) {
        this.callback = callback;
        // Any failure while building is printed and swallowed, so fields meant to be assigned
        // after the failing step stay null.
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_delete_confirm, null);
            TextView content = (TextView) view.findViewById(R.id.dialog_content);
            String highlightString = context.getString(R.string.delete_confirm_highlight_string);
            String confirmString = context.getString(R.string.delete_confirm_confirm_string);
            String allString = confirmString + highlightString;
            SpannableString spannableTitle = new SpannableString(allString);
            // The highlight is appended after the confirm text, but indexOf returns its first
            // occurrence. If the confirm text already contains it, that earlier copy gets coloured
            // instead: "ab" + "b" colours index 1 to 2.
            int startIndex = allString.indexOf(highlightString);
            if (startIndex != -1) {
                int endIndex = startIndex + highlightString.length();
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_selected_blue));
                spannableTitle.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setText(spannableTitle);
            checkRow = view.findViewById(R.id.layout_check);
            checkRow.setOnClickListener(this);
            checkBox = (ImageView)checkRow.findViewById(R.id.iv_check);
            checkLabel = (TextView)checkRow.findViewById(R.id.tv_no_remind);
            confirmButton = (TextView)view.findViewById(R.id.btn_confirm);
            confirmButton.setOnClickListener(this);
            cancelButton = (TextView)view.findViewById(R.id.btn_cancel);
            cancelButton.setOnClickListener(this);

            CommonDialog2.Builder builder = new CommonDialog2.Builder(context);
            builder.setContentView(view);
            dialog = builder.create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The check state is read at dismiss time, so the stored value is the last
                    // toggled state whichever way the dialog closed.
                    PreferenceHelper.getInstance().putBoolean("large_file_delete_no_longer_remind", checkBox.isSelected());
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (v == checkRow) {
            // The checkbox's selected flag is the only record of the choice. The label turns gray
            // when checked and dark when cleared.
            if (checkBox.isSelected()) {
                checkBox.setSelected(false);
                checkLabel.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.text_dark));
            } else {
                checkBox.setSelected(true);
                checkLabel.setTextColor(ContextCompat.getColor(dialog.getContext(), R.color.text_label_gray));
            }
        } else if (v == cancelButton) {
            dialog.dismiss();
        } else if (v == confirmButton) {
            // Dismiss errors are caught so the callback below still runs.
            try {
                dialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (callback != null) {
                callback.onLongClick(v);
            }
        }
    }
}
