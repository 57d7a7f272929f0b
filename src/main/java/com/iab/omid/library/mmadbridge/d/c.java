/*
 * Error logging under the tag OMIDLIB: the message-only overload writes nothing, and the other
 * logs whenever an exception is given, or when a_2.a is set and the message is non-empty.
 */
package com.iab.omid.library.mmadbridge.d;

import android.text.TextUtils;
import android.util.Log;

import com.iab.omid.library.mmadbridge.a_2;

public final class c {
    public static void a(String message) {
        if (a_2.a && !TextUtils.isEmpty(message)) {
            // Debug messages are not logged.
        }
    }

    public static void a(String message, Exception exception) {
        if ((a_2.a && !TextUtils.isEmpty(message)) || exception != null) {
            Log.e("OMIDLIB", message, exception);
        }
    }
}
