/*
 * Adds a title and a message to the confirm-button dialog. After the parent create(), it fills or
 * hides the title and message views in the content view. It then centers the window vertically and
 * stretches it across the full width.
 */
package com.pelrivik.android.base.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelrivik.android.base.R;

public class MessageDialogBuilder extends ButtonDialogBuilder {
    private String message = null;

    /**
     * @param context the context
     */
    public MessageDialogBuilder(Context context) {
        super(context);
    }

    /**
     * @see ButtonDialogBuilder#create()
     */
    @Override
    public CommonDialog2 create() {
        CommonDialog2 dialog = super.create();

        View contentView = getContentView();
        // A content view must be set before create() and must hold a dialog_title view, because
        // both are used without a null check.
        TextView textView = (TextView) contentView.findViewById(R.id.dialog_msg);
        TextView titleTv = (TextView) contentView.findViewById(R.id.dialog_title);

        String title = getTitle();
        // A null or empty title hides the title view, so no blank header takes up space.
        if (TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setText(title);
        }

        if (textView != null) {
            // Lets a long message scroll inside its view instead of stretching the dialog.
            textView.setMovementMethod(ScrollingMovementMethod.getInstance());
            // A null or empty message hides the message view.
            if (!TextUtils.isEmpty(this.message)) {
                textView.setText(this.message);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }

        dialog.getWindow().setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);

        return dialog;
    }

    /**
     * @param message the message to set
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
