/*
 * Two-value switch state; On has ordinal 0 and Off has ordinal 1.
 */
package app.toggle

enum class OnOffState {
    On,
    Off
}
