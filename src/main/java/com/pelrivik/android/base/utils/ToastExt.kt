package com.pelrivik.android.base.utils

import android.os.Looper
import android.widget.Toast
import com.pelrivik.android.base.BaseApp

/**
 * Shows the text as a short toast from any thread; empty text, or no app context yet, shows
 * nothing.
 */
fun CharSequence?.showToastSafe() {
    val text = this
    if (text.isNullOrEmpty()) return
    val context = BaseApp.getInstance().getContext() ?: return
    val show = Runnable {
        try {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    // A toast is shown at once on the main thread. Other threads hand it to BaseApp.post.
    if (Looper.myLooper() == Looper.getMainLooper()) show.run() else BaseApp.post(show)
}
