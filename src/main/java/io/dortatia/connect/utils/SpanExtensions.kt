/*
 * Builds styled text: each public function wraps a string in a SpannableStringBuilder and hands it
 * to setSpansOn with a lambda that makes fresh spans. The vararg forms first run formatOrSelf, so
 * the same substrings serve both as format arguments and as the ranges to style. Only the first
 * occurrence of each substring is marked, and every function returns the builder so calls can be
 * chained.
 */
package io.dortatia.connect.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

import androidx.annotation.ColorInt

import java.util.IllegalFormatException

/**
 * Sets new spans from [spans] on the first occurrence of each of the [substrings]. An empty
 * substring, or one the text does not contain, is skipped and leaves the text unstyled.
 */
private fun SpannableStringBuilder.setSpansOn(
    substrings: Array<out String>,
    spans: () -> List<CharacterStyle>
): SpannableStringBuilder {
    // Matches are looked up in the text after formatting, e.g. "Pay %s now" with "10 EUR" becomes
    // "Pay 10 EUR now", indexOf finds 4, and the span covers 4 to 10. A repeated substring always
    // gets the same, first, range.
    substrings.filter { it.isNotEmpty() }.forEach { substring ->
        val start = indexOf(substring)
        // One span instance marks only one range, so each substring gets new ones.
        if (start >= 0) spans().forEach { span ->
            setSpan(span, start, start + substring.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return this
}

/**
 * Fills this format with [args]. Text that is already filled in is kept as it is: the extra args
 * are ignored, and a literal % that is not a valid format leaves the text unchanged.
 */
private fun String.formatOrSelf(args: Array<out String>): String =
    try {
        // A mismatch such as "%s and %s" with one argument (MissingFormatArgumentException), or %d
        // given a String, lands in the catch. The raw text is then searched, so substrings are
        // styled only where they already appear in it.
        format(*args)
    } catch (e: IllegalFormatException) {
        this
    }

/**
 * Formats [text] with the [substrings], then sets the Typeface [style] (e.g. [android.graphics.Typeface.BOLD])
 * on each of them.
 */
fun styleSpans(text: String, style: Int, vararg substrings: String): SpannableStringBuilder =
    SpannableStringBuilder(text.formatOrSelf(substrings)).setSpansOn(substrings) { listOf(StyleSpan(style)) }

/** Sets the Typeface style [attributes] on the first occurrence of [substring] in this text. */
fun String.styleSpans(attributes: Int, substring: String): SpannableStringBuilder =
    SpannableStringBuilder(this).applyStyleSpans(attributes, substring)

/** Sets the Typeface [style] on the first occurrence of [substring], keeping the spans already set. */
fun SpannableStringBuilder.applyStyleSpans(style: Int, substring: String): SpannableStringBuilder =
    setSpansOn(arrayOf(substring)) { listOf(StyleSpan(style)) }

/** Formats [text] with the [substrings], then sets a [ForegroundColorSpan] of [color] on each of them. */
fun colorSpans(text: String, @ColorInt color: Int, vararg substrings: String): SpannableStringBuilder =
    SpannableStringBuilder(text.formatOrSelf(substrings)).setSpansOn(substrings) { listOf(ForegroundColorSpan(color)) }

/** Sets a [ForegroundColorSpan] of [color] on the first occurrence of [substring] in this text. */
fun String.getColoredSpanTextFromString(@ColorInt color: Int, substring: String): SpannableStringBuilder =
    SpannableStringBuilder(this).setSpansOn(arrayOf(substring)) { listOf(ForegroundColorSpan(color)) }

/** Formats [text] with the [substrings], then underlines each of them. */
fun underlineSpans(text: String, vararg substrings: String): SpannableStringBuilder =
    SpannableStringBuilder(text.formatOrSelf(substrings)).setSpansOn(substrings) { listOf(UnderlineSpan()) }

/** Underlines the first occurrence of [substring] in this text. */
fun String.underlineSpans(substring: String): SpannableStringBuilder =
    SpannableStringBuilder(this).setSpansOn(arrayOf(substring)) { listOf(UnderlineSpan()) }

/**
 * Formats [text] with the [substrings], then colours each of them with [color] and underlines it,
 * the way a link looks.
 */
fun colorUnderlineSpans(text: String, @ColorInt color: Int, vararg substrings: String): SpannableStringBuilder =
    SpannableStringBuilder(text.formatOrSelf(substrings)).setSpansOn(substrings) {
        // Both spans share one range, and the lambda runs once per match, so each occurrence gets
        // its own pair.
        listOf(ForegroundColorSpan(color), UnderlineSpan())
    }
