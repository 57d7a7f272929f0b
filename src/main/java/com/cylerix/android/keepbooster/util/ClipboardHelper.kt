/*
 * Wraps the system ClipboardManager behind one lazily created instance bound to the application
 * context from BaseApp. Each member first asks whether a primary clip exists and returns early
 * when it does not. clearClipboard overwrites the clip, clipItemCount counts its items, and
 * clipTexts converts each item to text. Failures while setting the clip, reading the count or
 * converting an item are printed rather than thrown.
 */
package com.cylerix.android.keepbooster.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.jalvator.ads.device.AdDataUtil
import com.pelrivik.android.base.BaseApp

/**
 * 剪切板工具类
 */
class ClipboardHelper private constructor(private val context: Context?) {
    private val clipboardManager =
        context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    /**
     * 判断剪切板是否存在内容
     * @return true：有
     */
    private fun hasClipData(): Boolean {
        return clipboardManager.hasPrimaryClip()
    }

    /**
     * 清空剪切板
     */
    fun clearClipboard() {
        if (!hasClipData()) {
            return
        }
        try {
            // The clip is replaced by an empty plain-text clip with no label rather than removed.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, ""))
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 获取所有项个数
     */
    val clipItemCount: Int
        get() {
            if (!hasClipData()) {
                return 0
            }
            try {
                // An exception here falls through to the final return, so callers see 0 both for
                // an empty clipboard and for a failed read.
                val clipData = clipboardManager.primaryClip
                if (clipData != null) {
                    return clipData.itemCount
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return 0
        }

    /**
     * 获取剪切板中所有文本项
     */
    val clipTexts: ArrayList<String>?
        get() {
            if (!hasClipData()) {
                return null
            }
            // Null means there was no clip at all; an empty list means a clip existed but no item
            // passed AdDataUtil.isNotEmptyText.
            val texts = ArrayList<String>()
            val clipData = clipboardManager.primaryClip
            if (clipData != null) {
                val itemCount = clipData.itemCount
                for (i in 0 until itemCount) {
                    val item = clipData.getItemAt(i)
                    var charSequence = ""
                    try {
                        // coerceToText uses the context to turn non-text items, such as URIs or
                        // intents, into text; a failing item is logged and keeps its initial
                        // value.
                        charSequence = item.coerceToText(context).toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    if (AdDataUtil.isNotEmptyText(charSequence)) {
                        texts.add(charSequence)
                    }
                }
            }
            return texts
        }

    companion object {

        @Volatile
        var instance: ClipboardHelper? = null
            get() {
                // Double-checked locking: the volatile field lets later calls skip the lock, and
                // the second check inside it stops two threads that both saw null from each
                // creating an instance.
                if (field == null) {
                    synchronized(ClipboardHelper::class.java) {
                        if (field == null) {
                            field = ClipboardHelper(BaseApp.getInstance().context)
                        }
                    }
                }
                return field
            }
            private set
    }
}
