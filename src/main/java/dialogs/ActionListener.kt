/*
 * A single-callback contract, implemented by ActionDialog to be told of an action.
 */
package dialogs

interface ActionListener {
    fun onAction()

}
