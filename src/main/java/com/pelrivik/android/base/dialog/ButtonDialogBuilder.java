/*
 * Builds a dialog with a single confirm button. It lets the base builder create the dialog, then
 * looks up the ok, cancel and neutral views in the content view. It shows and wires the ok view
 * only when positive text was set, and it hides the other two views. Call setPositiveButton before
 * create, because create reads the stored text and listener at that point.
 */
package com.pelrivik.android.base.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrivik.android.base.R;
import com.pelrivik.android.base.utils.ClickUtils;

public class ButtonDialogBuilder extends CommonDialog2.Builder {
    /**
     * Receives the dialog and BUTTON_POSITIVE when the confirm view is tapped; while null, a tap
     * only dismisses the dialog.
     */
    private DialogInterface.OnClickListener positiveListener = null;

    private String positiveText = null;


    /**
     * @param context the context
     */
    public ButtonDialogBuilder(Context context) {
        super(context);
    }

    /**
     * @see CommonDialog2.Builder#create()
     */
    @Override
    public CommonDialog2 create() {

        CommonDialog2 dialog = super.create();

        View view = getContentView();
        TextView ok = null;
        if (view != null) {
            ok = (TextView) view.findViewById(R.id.dialog_btn_ok);
            TextView cancel = (TextView) view.findViewById(R.id.dialog_btn_cancel);
            TextView neutral = (TextView) view.findViewById(R.id.dialog_btn_neutral);

           if (positiveText != null) {
                ok.setText(positiveText);
                ok.setVisibility(View.VISIBLE);
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps that ClickUtils reports as a fast repeat are dropped, so a double
                        // tap runs the action once.
                        if (ClickUtils.isFastDoubleClick()) {
                            return;
                        }
                        if (ButtonDialogBuilder.this.positiveListener != null) {
                            // A set listener replaces the default dismiss, so it must close the
                            // dialog itself if that is wanted.
                            ButtonDialogBuilder.this.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
                // The cast needs the ok view's parent to be a LinearLayout. Copying the left
                // margin to the right gives the lone button equal side spacing.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ok.getLayoutParams();
                layoutParams.rightMargin = layoutParams.leftMargin;
                ok.setLayoutParams(layoutParams);
            }else if (ok != null){
                ok.setVisibility(View.GONE);
            }
            if (cancel != null){
               cancel.setVisibility(View.GONE);
            }
            if (neutral != null){
                neutral.setVisibility(View.GONE);
            }
        }

        if (view != null) {
            dialog.setContentView(view);
            if(positiveText != null)
                ok.setBackgroundResource(R.drawable.btn_dialog_primary_vertical_selector);
        }
        return dialog;
    }


    /**
     * A textId of 0 is ignored and keeps any earlier text and listener.
     */
    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        if (textId != 0) {
            positiveText = getContext().getText(textId).toString();
            this.positiveListener = listener;
        }
    }
}
