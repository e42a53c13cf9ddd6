/*
 * A cancel is reported separately from a press of the negative button.
 */
package app.dialog

/**
 * The button a dialog was closed with.
 */
enum class DialogEvent {
    POSITIVE,
    NEGATIVE,
    CANCEL
}
