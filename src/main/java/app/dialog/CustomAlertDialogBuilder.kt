package app.dialog

/**
 * The alert builder whose buttons take the app's primary colour.
 */
typealias CustomAlertDialogBuilder = ColoredAlertDialogBuilder
