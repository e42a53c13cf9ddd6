package io.dortatia.connect.utils

import android.graphics.Typeface
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt

/**
 * Apply a bold span to any [String].
 */
fun String.bold(): SpannableStringBuilder = SpannableStringBuilder(this).apply {
    // Covers the whole string, from index 0 to its length.
    setSpan(StyleSpan(Typeface.BOLD), 0, length, 0)
}

/**
 * Apply the given spans for each of the [placeholders] found within the [SpannableStringBuilder]
 * upon which this function is called.
 */
private fun SpannableStringBuilder.applySpansTo(kind: String, extraParam: Int, vararg placeholders: Any): SpannableStringBuilder {
    // Each placeholder is found by its toString() text and only its first occurrence is spanned.
    // The text must occur in the builder, because indexOf returns -1 otherwise and setSpan rejects
    // a negative start.
    placeholders.map { it.toString() }.forEach {
        val start = indexOf(it)
        val end = start + it.length
        // New span objects are built for each placeholder, because one span instance can mark only
        // one range in a Spannable.
        fun spans(): Array<CharacterStyle> {
            val list = mutableListOf<CharacterStyle>()
            // An unrecognised kind yields no spans and leaves the text unstyled.
            when(kind) {
                "style_span" -> list.add(StyleSpan(extraParam))
                "underline_span" -> list.add(UnderlineSpan())
                "color_span" -> list.add(ForegroundColorSpan(extraParam))
                "color_underline_span" -> {
                    list.add(ForegroundColorSpan(extraParam))
                    list.add(UnderlineSpan())
                }
            }
            return list.map { it }.toTypedArray()
        }
        spans().forEach { span ->
            this.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}

/**
 * Apply an underline span to any [String].
 */
fun String.underline(): SpannableStringBuilder = SpannableStringBuilder(this).apply {
    setSpan(UnderlineSpan(), 0, length, 0)
}

/**
 * Same as [styled] but with an underline applied to the contained [placeholders].
 */
fun String.underlineFormatted(vararg placeholders: Any): SpannableStringBuilder =
    this.formatWithSpans(kind = "underline_span", placeholders = *placeholders)

/**
 * Apply the given spans to each of the [placeholders] *after* formatting the given [String] using
 * [String.format].
 */
private fun String.formatWithSpans(kind: String,
                                   extraParam: Int = -1,
                                   vararg placeholders: Any): SpannableStringBuilder {
    // Formatting runs first so that spans land on the final text. The placeholders are both the
    // format arguments and the text to find, so each must appear in the output exactly as its
    // toString() renders it.
    val string = this.format(*placeholders)
    return SpannableStringBuilder(string)
            .applySpansTo(kind, extraParam, placeholders = *placeholders)
}

/**
 * Same as [formatWithSpans] but with a [ForegroundColorSpan] applied to contained [placeholders].
 */
fun String.colorize(@ColorInt color: Int, vararg placeholders: Any): SpannableStringBuilder =
    formatWithSpans(kind = "color_span", extraParam = color, placeholders = *placeholders)

/**
 * Same as [colorize] but including a [UnderlineSpan].
 */
fun String.colorizeUnderline(@ColorInt color: Int, vararg placeholders: Any): SpannableStringBuilder =
    formatWithSpans(kind = "color_underline_span", extraParam = color, placeholders = *placeholders)

/**
 * Apply the given [style] to anything within the [placeholders].
 */
fun SpannableStringBuilder.applyStyle(style: Int, vararg placeholders: Any): SpannableStringBuilder =
        applySpansTo(kind = "style_span", extraParam = style, placeholders = *placeholders)

/**
 * Apply the given [style] to anything within the [placeholders].
 */
fun String.styled(style: Int, vararg placeholders: Any): SpannableStringBuilder =
    formatWithSpans(kind = "style_span", extraParam = style, placeholders = *placeholders)

/**
 * Create a [Spanned] from an html-compatible [String].
 */
fun String.fromHtml(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)
