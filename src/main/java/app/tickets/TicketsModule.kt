/*
 * Supplies the tickets screen's dependencies from a TicketsView given at construction: the
 * presenter under its TicketsActions interface and a ticket mapper built from resources.
 */
package app.tickets

import android.content.res.Resources
import app.tickets2.TicketsActions
import app.tickets2.TicketsPresenter
import io.dortatia.connect.data.routes.BaseTicketMapper
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsView
import mapper.TicketMapper

class TicketsModule(private val view: TicketsView) {

    fun providePresenter(ticketsPresenter: TicketsPresenter): TicketsActions {
        return ticketsPresenter
    }

    /**
     * Builds a new TicketMapper on each call, typed as a BaseTicketMapper that produces a list of
     * TicketModel.
     */
    fun provideTicketMapper(resources: Resources): BaseTicketMapper<List<TicketModel>> {
        return TicketMapper(resources)
    }

    fun getView() = view
}
