package com.pelrivik.android.base.common.dialog;

/**
 * The listeners a confirm dialog reports to: its confirm and cancel buttons and the back key.
 */
public class CommonDialog {

    public interface ConfirmListener {
        /**
         * id is boxed and may be null; unboxing it without a check throws.
         */
        void onConfirm(Integer id);
    }

    public interface CancelListener {
        void onCancel(Integer id);
    }

    public interface DialogKeyListener {
        void onKeyDown();
    }
}
