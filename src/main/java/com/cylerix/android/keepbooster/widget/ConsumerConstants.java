/*
 * RxJava Consumer that prints the stack trace of the Throwable it receives, for example as an
 * onError handler. Four shared instances cover modes 0 to 3, and every one of those modes acts the
 * same.
 */
package com.cylerix.android.keepbooster.widget;

import io.reactivex.functions.Consumer;

public final class ConsumerConstants<T> implements Consumer<T> {

    public static final ConsumerConstants PRINT_STACK_0 = new ConsumerConstants(0);
    public static final ConsumerConstants PRINT_STACK_1 = new ConsumerConstants(1);
    public static final ConsumerConstants PRINT_STACK_2 = new ConsumerConstants(2);
    public static final ConsumerConstants PRINT_STACK_3 = new ConsumerConstants(3);

    public final int mode;

    public ConsumerConstants(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(T t) throws Exception {
        switch (mode) {
            case 0:
                ((Throwable) t).printStackTrace();
                break;
            case 1:
                ((Throwable) t).printStackTrace();
                break;
            case 2:
                ((Throwable) t).printStackTrace();
                break;
            case 3:
                ((Throwable) t).printStackTrace();
                break;
            default:
                throw null;
        }
    }
}
