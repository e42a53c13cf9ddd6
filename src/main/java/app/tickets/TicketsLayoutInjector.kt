/*
 * Declares one method that injects dependencies into a given TicketsLayout.
 */
package app.tickets

import io.dortatia.connect.mainScreen.features.tickets.view.TicketsLayout

interface TicketsLayoutInjector {
    fun inject(ticketsLayout: TicketsLayout)
}
