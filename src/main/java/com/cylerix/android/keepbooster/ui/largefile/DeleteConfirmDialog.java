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

import com.pelrivik.android.base.common.listener.ViewLongClickListener;
import com.pelrivik.android.base.dialog.CommonDialog2;
import com.pelrivik.android.base.utils.ClickUtils;
import com.pelrivik.android.base.utils.PreferenceHelper;

public class DeleteConfirmDialog implements View.OnClickListener {
    private ViewLongClickListener callback;
    private Dialog dialog;
    private ImageView checkBox;
    private TextView checkLabel;
    private TextView confirmButton;
    private TextView cancelButton;
    private View checkRow;

    /**
     * If building the view fails, the error is only printed and dialog stays null, so show() would
     * then throw.
     */
    public DeleteConfirmDialog(Context context, ViewLongClickListener callback) {
        this.callback = callback;
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(2131558596, null);
            TextView content = (TextView) view.findViewById(2131362382);
            String highlightString = context.getString(2131755909);
            String confirmString = context.getString(2131755910);
            String allString = confirmString + highlightString;
            SpannableString spannableTitle = new SpannableString(allString);
            // Only the highlight text is colored. It is appended after the confirm text, so
            // indexOf finds it unless the confirm text already contains it.
            int startIndex = allString.indexOf(highlightString);
            if (startIndex != -1) {
                int endIndex = startIndex + highlightString.length();
                ForegroundColorSpan span = new ForegroundColorSpan(ContextCompat.getColor(context, 2131099723));
                spannableTitle.setSpan(span, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content.setText(spannableTitle);
            checkRow = view.findViewById(2131362986);
            checkRow.setOnClickListener(this);
            checkBox = (ImageView)checkRow.findViewById(2131362834);
            checkLabel = (TextView)checkRow.findViewById(2131364491);
            confirmButton = (TextView)view.findViewById(2131362146);
            confirmButton.setOnClickListener(this);
            cancelButton = (TextView)view.findViewById(2131362141);
            cancelButton.setOnClickListener(this);

            CommonDialog2.Builder builder = new CommonDialog2.Builder(context);
            builder.setContentView(view);
            dialog = builder.create();
            // The check state is saved on every dismiss, including cancel and back, under the "no
            // longer remind" key.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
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
        // Fast repeat taps are ignored so confirm cannot fire the callback twice.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (v == checkRow) {
            if (checkBox.isSelected()) {
                checkBox.setSelected(false);
                // The label color follows the checkbox state so the two always match.
                checkLabel.setTextColor(ContextCompat.getColor(dialog.getContext(), 2131100103));
            } else {
                checkBox.setSelected(true);
                checkLabel.setTextColor(ContextCompat.getColor(dialog.getContext(), 2131099961));
            }
        } else if (v == cancelButton) {
            dialog.dismiss();
        } else if (v == confirmButton) {
            // The dialog is dismissed before the callback so the preference is saved first. A
            // dismiss failure is caught so the callback still runs.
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
