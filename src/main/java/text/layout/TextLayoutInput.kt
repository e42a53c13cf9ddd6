/*
 * Holds every value that decides a text layout, with equality and hashing by value so that two
 * inputs can be compared. typefaceResolver is left out of equals, hashCode and toString. The
 * public constructor always sets typefaceResolver to null, and only the private constructor
 * accepts one. Two inputs are equal when text, style, placeholders, maxLines, softWrap, overflow,
 * density, layoutDirection, fontFamilyResolver and constraints all match.
 */
package text.layout

class TextLayoutInput private constructor(
    val text: androidx.compose.ui.text.AnnotatedString,
    val style: androidx.compose.ui.text.TextStyle,
    val placeholders: List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.Placeholder>>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: androidx.compose.ui.text.style.TextOverflow,
    val density: androidx.compose.ui.unit.Density,
    val layoutDirection: androidx.compose.ui.unit.LayoutDirection,
    private var typefaceResolver: androidx.compose.ui.text.font.Font.ResourceLoader?,
    val fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver,
    val constraints: androidx.compose.ui.unit.Constraints
) {

    /**
     * This is the public way to build an instance; it passes null in the typefaceResolver
     * position.
     */
    constructor(
        text: androidx.compose.ui.text.AnnotatedString,
        style: androidx.compose.ui.text.TextStyle,
        placeholders: List<androidx.compose.ui.text.AnnotatedString.Range<androidx.compose.ui.text.Placeholder>>,
        maxLines: Int,
        softWrap: Boolean,
        overflow: androidx.compose.ui.text.style.TextOverflow,
        density: androidx.compose.ui.unit.Density,
        layoutDirection: androidx.compose.ui.unit.LayoutDirection,
        fontFamilyResolver: androidx.compose.ui.text.font.FontFamily.Resolver,
        constraints: androidx.compose.ui.unit.Constraints
    ) : this(
        text,
        style,
        placeholders,
        maxLines,
        softWrap,
        overflow,
        density,
        layoutDirection,
        null,
        fontFamilyResolver,
        constraints
    )

    override fun equals(other: Any?): Boolean {
        // The identity check returns early, then the fields are compared in declaration order and
        // the first mismatch returns false.
        if (this === other) {
            return true
        } else if (other !is TextLayoutInput) {
            return false
        } else if (text != other.text) {
            return false
        } else if (style != other.style) {
            return false
        } else if (placeholders != other.placeholders) {
            return false
        } else if (maxLines != other.maxLines) {
            return false
        } else if (softWrap != other.softWrap) {
            return false
        } else if (overflow != other.overflow) {
            return false
        } else if (density != other.density) {
            return false
        } else if (layoutDirection != other.layoutDirection) {
            return false
        } else if (fontFamilyResolver != other.fontFamilyResolver) {
            return false
        } else if (constraints != other.constraints) {
            return false
        } else {
            return true
        }
    }

    override fun hashCode(): Int {
        // Combines the same ten fields that equals compares, so equal inputs always get equal
        // hashes. Each step multiplies by 31 and adds the next field; for fields a and b this
        // gives a.hashCode() * 31 + b.hashCode(). maxLines is added as its raw Int value, and Int
        // overflow wraps without error.
        return ((((((((text.hashCode() * 31 + style.hashCode()) * 31 + placeholders.hashCode()) * 31
            + maxLines) * 31 + softWrap.hashCode()) * 31 +
                overflow.hashCode()) * 31 + density.hashCode()) * 31 +
                layoutDirection.hashCode()) * 31 + fontFamilyResolver.hashCode()) * 31 + constraints.hashCode()
    }

    override fun toString(): String {
        // Lists the fields in the same order that equals compares them.
        return "TextLayoutInput(text=$text, style=$style, placeholders=$placeholders, maxLines=$maxLines, " +
            "softWrap=$softWrap, overflow=$overflow, density=$density, " +
            "layoutDirection=$layoutDirection, fontFamilyResolver=$fontFamilyResolver, " +
            "constraints=$constraints)"
    }
}
