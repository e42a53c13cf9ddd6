/*
 * Declares the single action of opening an email app.
 */
package app.editemail2

interface EditEmailListener
{
    fun openEmailApp()
}
