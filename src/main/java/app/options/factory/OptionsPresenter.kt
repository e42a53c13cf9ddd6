/*
 * Callbacks for the trip options screen; OptionsPresenter2 implements them.
 */
package app.options.factory

/**
 * What the trip options screen reports: it is shown, a switch changed, search or close tapped.
 */
interface OptionsPresenter {

    /**
     * Shows the options with the ones of the current search switched on. Runs again each time the
     * screen becomes visible, dropping changes that were not searched with.
     */
    fun onAttach()

    /**
     * [position] indexes the list last passed to the view's showOptions.
     */
    fun onOptionChecked(position: Int, checked: Boolean)

    /**
     * In OptionsPresenter2, searching stores the switched-on options; closing stores nothing.
     */
    fun onSearchClick()

    fun onCloseClick()
}
