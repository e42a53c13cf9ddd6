package icons

/**
 * An icon put after a button's text: the centred icon span.
 */
typealias IconDrawable = spans.IconImageSpan
