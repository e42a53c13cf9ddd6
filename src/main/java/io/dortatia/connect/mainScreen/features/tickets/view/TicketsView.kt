/*
 * The presenter drives the tickets screen through this contract; injectDependencies delegates to
 * each implementer's inject extension.
 */
package io.dortatia.connect.mainScreen.features.tickets.view

import android.view.View
import mainscreen.injection.MvpView
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel

interface TicketsView : MvpView {

  fun setConfirmEnabled(enabled: Boolean)

  fun showTickets(ticketModels: List<TicketModel>)

  fun announceSelection(selectionTitle: String)

  fun goBack()

  fun showTicketList()

  fun hideTickets()

  /** Builds the feature's component on getMainScreenComponent() and injects this view. */
  fun View.inject()

  /**
   * A default body, so an implementer only writes inject.
   */
  override fun View.injectDependencies() = inject()
}
