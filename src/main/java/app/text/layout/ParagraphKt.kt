/*
 * Builds Paragraph instances either from precomputed intrinsics or from raw text and styles. It
 * also provides a line lookup by character offset and a mapping from TextAlign to the integer
 * alignment used by the layout.
 */
package app.text.layout

import text.font.FontFamily
import text.layout.AnnotatedString
import app.text.layout.Paragraph
import text.layout.ParagraphIntrinsics
import text.layout.Placeholder
import text.layout.SpanStyle
import text.layout.TextStyle
import text.multiparagraph.MultiParagraph
import text.style.TextAlign
import ui.unit.Constraints
import ui.unit.Density

/**
 * Creates the [ParagraphImpl] instance for the [Paragraph] from already computed
 * [ParagraphIntrinsics].
 */
fun createParagraph(
    paragraphIntrinsics: ParagraphIntrinsics,
    maxLines: Int,
    ellipsis: Boolean,
    constraints: Constraints
): Paragraph {
    // The intrinsics must be a ParagraphIntrinsicsImpl; any other type throws ClassCastException.
    return ParagraphImpl(
        paragraphIntrinsics = paragraphIntrinsics as ParagraphIntrinsicsImpl,
        maxLines = maxLines,
        ellipsis = ellipsis,
        constraints = constraints,
    )
}

/**
 * Creates the [Paragraph] instance for the given text and styles.
 */
fun createParagraph(
    text: String,
    style: TextStyle,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    maxLines: Int,
    ellipsis: Boolean,
    constraints: Constraints,
    density: Density,
    fontFamilyResolver: FontFamily.Resolver
): Paragraph {
    // Fresh intrinsics are built from the text, styles, fonts and density on every call before
    // being wrapped.
    return ParagraphImpl(
        paragraphIntrinsics = ParagraphIntrinsicsImpl(
            text = text,
            style = style,
            spanStyles = spanStyles,
            placeholders = placeholders,
            fontFamilyResolver = fontFamilyResolver,
            density = density
        ),
        maxLines = maxLines,
        ellipsis = ellipsis,
        constraints = constraints
    )
}

fun lineIndexForOffset(layout: MultiParagraph, offset: Int): Int {
    for (i in 0 until layout.lineCount) {
        if (layout.getLineEnd(i) > offset) {
            return i
        }
    }
    return layout.lineCount
}

/** Maps a [TextAlign] to the platform layout alignment value. */
internal fun TextAlign?.toLayoutAlign(): Int = when (this) {
    // A null or unlisted value falls back to 0, the same as Start.
    TextAlign.Left -> 3
    TextAlign.Right -> 4
    TextAlign.Center -> 2
    TextAlign.Start -> 0
    TextAlign.End -> 1
    else -> 0
}
