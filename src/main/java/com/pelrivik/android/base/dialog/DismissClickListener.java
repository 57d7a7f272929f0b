/*
 * A click handler that dismisses a given dialog and ignores taps that ClickUtils reports as a fast
 * double click.
 */
package com.pelrivik.android.base.dialog;

import android.view.View;

import com.pelrivik.android.base.utils.ClickUtils;

class DismissClickListener implements View.OnClickListener {
    final CommonDialog2 dialog;

    DismissClickListener(CommonDialog2.Builder builder, CommonDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        dialog.dismiss();
    }
}
