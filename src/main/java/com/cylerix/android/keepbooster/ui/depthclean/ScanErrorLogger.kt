/*
 * Singleton RxJava error consumer that takes the throwable and returns without rethrowing it.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import io.reactivex.functions.Consumer

internal object ScanErrorLogger:Consumer<Throwable>{

        override fun accept(t:Throwable){

            t.message
        }

}
