package dialog

/**
 * The screen's dialog helper, under the name the splash presenter uses.
 */
typealias Dialog = app.dialog.DialogPresenter
