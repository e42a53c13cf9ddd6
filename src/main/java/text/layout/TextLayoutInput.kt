package text.layout

/**
 * Value holder for one text layout request. Equality and hashing cover every field except
 * typefaceResolver.
 */
class TextLayoutInput private constructor(
    val text: r1.b_2,
    val style: r1.e0_2,
    val placeholders: List<r1.b_2.b_3<r1.q_2>>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: Int,
    val density: d2.d_2,
    val layoutDirection: d2.q_2,
    private var typefaceResolver: w1.k_2.a_2?,
    val fontFamilyResolver: w1.l_2.b_2,
    val constraints: Long
) {

    /**
     * Public entry point. It always leaves typefaceResolver null, so it can only be set through
     * the private constructor.
     */
    constructor(
        text: r1.b_2,
        style: r1.e0_2,
        placeholders: List<r1.b_2.b_3<r1.q_2>>,
        maxLines: Int,
        softWrap: Boolean,
        overflow: Int,
        density: d2.d_2,
        layoutDirection: d2.q_2,
        fontFamilyResolver: w1.l_2.b_2,
        constraints: Long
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

    /**
     * overflow and constraints go through their own comparison helpers rather than ==, and
     * typefaceResolver is left out. Keep this list in step with hashCode.
     */
    override fun equals(other: Any?): Boolean {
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
        } else if (!c2.o_2.d(overflow, other.overflow)) {
            return false
        } else if (density != other.density) {
            return false
        } else if (layoutDirection != other.layoutDirection) {
            return false
        } else if (fontFamilyResolver != other.fontFamilyResolver) {
            return false
        } else if (!d2.b_2.g(constraints, other.constraints)) {
            return false
        } else {
            return true
        }
    }

    /**
     * Uses the same fields as equals, combined with the usual 31 multiplier, so equal inputs
     * always hash equally.
     */
    override fun hashCode(): Int {
        return ((((((((text.hashCode() * 31 + style.hashCode()) * 31 + placeholders.hashCode()) * 31
            + maxLines) * 31 + softWrap.hashCode()) * 31 +
                c2.o_2.e(overflow)) * 31 + density.hashCode()) * 31 +
                layoutDirection.hashCode()) * 31 + fontFamilyResolver.hashCode()) * 31 + d2.b_2.q(constraints)
    }

    override fun toString(): String {
        return "TextLayoutInput(text=$text, style=$style, placeholders=$placeholders, maxLines=$maxLines, " +
            "softWrap=$softWrap, overflow=${c2.o_2.f(overflow)}, density=$density, " +
            "layoutDirection=$layoutDirection, fontFamilyResolver=$fontFamilyResolver, " +
            "constraints=${d2.b_2.r(constraints)})"
    }
}
