/*
 * Error consumers for RxJava streams, picked by index. The companion's three shared instances use
 * indices 0 to 2, and each one takes the throwable and returns without rethrowing it.
 */
package com.cylerix.android.keepbooster.ui.depthclean

import io.reactivex.functions.Consumer

class ActivityErrorLogger(private val index:Int):Consumer<Throwable>{

        override fun accept(t:Throwable){
            when(this.index){
                0->{
                    t.message
                }
                1->{
                    t.message
                }
                2->{
                    t.message
                }
                else->{
                    // Reached only for an index other than 0, 1 or 2. None of the companion's
                    // instances uses such an index.
                    throw NullPointerException()
                }
            }

        }

    companion object{
        @JvmField
        public val FIRST:ActivityErrorLogger = ActivityErrorLogger(0)
        @JvmField
        public val SECOND:ActivityErrorLogger = ActivityErrorLogger(1)
        @JvmField
        public val THIRD:ActivityErrorLogger = ActivityErrorLogger(2)
    }

}
