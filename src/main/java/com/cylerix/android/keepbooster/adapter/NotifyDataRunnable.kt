/*
 * Runnable that refreshes the whole adapter through notifyDataSetChanged when run.
 */
package com.cylerix.android.keepbooster.adapter

internal class NotifyDataRunnable(private val adapter: TrasjChildDetailsAdapter) :
    Runnable
{
    override fun run() {
        this.adapter.notifyDataSetChanged()
    }
}
