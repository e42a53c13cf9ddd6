/*
 * Two constants with no fields, data or methods.
 */
package io.dortatia.connect.mainScreen.features.routes.model

/**
 * How a segment's line is drawn: dashed for walking, solid otherwise.
 */
enum class LineViewType {
    DASHED,
    NOT_DASHED
}
