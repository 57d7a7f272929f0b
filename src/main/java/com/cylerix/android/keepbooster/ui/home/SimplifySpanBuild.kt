/*
 * build walks the text once. It copies plain text up to each opening marker, then copies the part
 * up to the next closing marker and colours just that part. It continues after the closing marker,
 * so the markers never reach the result.
 */
package com.cylerix.android.keepbooster.ui.home

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import java.util.regex.Pattern

/**
 * Text with coloured parts marked inline: "There are [[[#FF477E]/]]7[[[/]]/]] apps" colours "7".
 * The marker's own colour is used, or the replace colour when one is set.
 */
class SimplifySpanBuild(private val text: String, private val extra: SpecialViewExtra) {
    private var replaceColor: Int? = null

    fun setReplaceColor(color: String): SimplifySpanBuild {
        replaceColor = Color.parseColor(color)
        return this
    }

    fun build(): CharSequence {
        val sep = Pattern.quote(extra.separator)
        // The separator is quoted, so it matches literally; with "/" the opening marker is
        // [[[#FF477E]/]] and the closing one is [[[/]]/]].
        val open = Pattern.compile("\\[\\[\\[(#[0-9A-Fa-f]{6,8})?\\]?$sep\\]\\]\\]?")
        val close = Pattern.compile("\\[\\[\\[$sep\\]\\]$sep\\]\\]\\]?")
        val builder = SpannableStringBuilder()
        var pos = 0
        val openMatcher = open.matcher(text)
        while (openMatcher.find(pos)) {
            builder.append(text, pos, openMatcher.start())
            val closeMatcher = close.matcher(text)
            // Without a closing marker, the coloured part runs to the end of the text.
            val end = if (closeMatcher.find(openMatcher.end())) closeMatcher.start() else text.length
            val start = builder.length
            builder.append(text, openMatcher.end(), end)
            // A marker without a colour, when no replace colour is set, leaves its part
            // uncoloured.
            val color = replaceColor ?: openMatcher.group(1)?.let { Color.parseColor(it) }
            if (color != null) {
                builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            pos = if (end < text.length) closeMatcher.end() else end
        }
        builder.append(text, pos, text.length)
        return builder
    }

    override fun toString(): String = build().toString()
}
