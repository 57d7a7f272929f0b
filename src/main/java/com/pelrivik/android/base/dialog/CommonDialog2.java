/*
 * A Dialog type and its builder. The builder stores a context, a title and a content view. Its
 * create() builds a CommonDialog2 with the Dialog style and places the content view in a window
 * that spans the screen width and wraps its height. The dialog can be cancelled by the back key or
 * by a touch outside it. Subclass builders call create() first and then adjust the views it
 * placed.
 */
package com.pelrivik.android.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrivik.android.base.R;

public class CommonDialog2 extends Dialog {

    public CommonDialog2(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Builder class for creating CommonDialog2 objects.
     */
    public static class Builder {
        private Context context = null;
        private String title = null;
        private View contentView = null;

        /**
         * Constructs a new Builder.
         *
         * @param context the Context
         */
        public Builder(Context context) {
            this.context = context;
        }

        public CommonDialog2 create() {
            int theme = R.style.Dialog;
            final CommonDialog2 dialog = new CommonDialog2(context, theme);
            // With no content view, the dialog comes back empty, with only the cancel settings
            // applied.
            if (null != contentView) {
                TextView okButton = (TextView) contentView.findViewById(R.id.dialog_btn_cancel);
                if (okButton != null) {
                    // isEmpty(null) is true, so a found cancel view is set to GONE, and the text
                    // and DismissClickListener are not applied.
                    if (TextUtils.isEmpty(null)) {
                        okButton.setVisibility(View.GONE);
                    } else {
                        okButton.setVisibility(View.VISIBLE);
                        okButton.setText(null);
                        okButton.setOnClickListener(new DismissClickListener(this, dialog));
                    }
                }
            }

            if (null != contentView) {
                dialog.setContentView(contentView, new WindowManager.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                Window window = dialog.getWindow();
                // Starts from the window's current attributes so that only width and height
                // change: width fills the screen and height follows the content.
                layoutParams.copyFrom(window.getAttributes());
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
            }

            // Lets the back key and a touch outside the window both dismiss the dialog.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * @return the contentView
         */
        public View getContentView() {
            return contentView;
        }

        /**
         * @return the context
         */
        public Context getContext() {
            return context;
        }

        /**
         * @return the title
         */
        public String getTitle() {
            // create() here never displays the title; subclasses such as the message builder read
            // it and show it.
            return title;
        }

        /**
         * Set a custom content view for the Dialog.
         *
         * @param view the content view to set
         */
        public Builder setContentView(View view) {
            // Returns the builder so calls can be chained, though the return type is the base
            // Builder.
            this.contentView = view;
            return this;
        }

        /**
         * @param title the title to set
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
