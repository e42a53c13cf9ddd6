/*
 * Drives the ticket selection screen. It keeps the ticket list emitted by the journey interactor
 * and changes selection state on those models in place when the user taps plus, minus or a single
 * tariff. After each change it recomputes button enablement and pushes the whole list back to the
 * view. Multi-select tickets hold a passenger count limited by maxPassengers and a per-category
 * maximum, while single-select tickets act as a radio group. subscribe must run before tickets can
 * arrive; onConfirm then sends tariff-to-count pairs to the interactor and tells the router to
 * save.
 */
package app.tickets2

import android.content.res.Resources

import app.dialog.DialogButton
import app.dialog.DialogPresenter as DialogHelper
import app.di.settings.BaseMainScreenPresenter
import mainscreen.MainScreenView as MainScreenRouter
import app.header.di.PaymentRepository as PaymentsInteractor

import cgc.citylink.R

import io.dortatia.connect.data.payments.isSitpass
import io.dortatia.connect.data.routes.BaseTicketMapper
import io.dortatia.connect.mainScreen.features.tickets.model.CategoryModel
import io.dortatia.connect.mainScreen.features.tickets.model.MultiSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.SingleSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel
import io.dortatia.connect.mainScreen.features.tickets.view.TicketsView
import io.dortatia.connect.utils.applyIoMainSchedulers

import io.reactivex.android.schedulers.AndroidSchedulers

import app.booking2.JourneyInteractor as MainScreenInteractor

class TicketsPresenter constructor(private val ticketsView: TicketsView, private val mainScreenInteractor: MainScreenInteractor,
                                   private val mainScreenRouter: MainScreenRouter, private val paymentsInteractor: PaymentsInteractor,
                                   private val resources: Resources,
                                   private val ticketModelMapper: BaseTicketMapper<List<TicketModel>>,
                                   private val dialogHelper: DialogHelper
) : BaseMainScreenPresenter(ticketsView, mainScreenRouter, dialogHelper), TicketsActions {

    companion object {
        /**
         * Cap on total passengers until observeRegionId emits; onStartState restores it.
         */
        private const val DEFAULT_REGION_MAX_PASSENGERS = 3
    }

    /**
     * Each emission replaces the whole list, but click handlers mutate the models inside it, so
     * the view is re-sent the same instances.
     */
    private var tickets = emptyList<TicketModel>()
    private var maxPassengers = DEFAULT_REGION_MAX_PASSENGERS

    override fun subscribe() {
        super.subscribe()
        subscribeToTickets()
        subscribeToMaxPassengers()
        subscribeToConfirmation()
    }

    /**
     * Clears the list and cap and shows an empty list; confirm enablement is left as last set by
     * refreshView.
     */
    override fun onStartState() {
        tickets = emptyList()
        maxPassengers = DEFAULT_REGION_MAX_PASSENGERS
        ticketsView.showTickets(tickets)
    }

    /**
     * A Sitpass ticket needs a Sitpass payment method and any other ticket needs a non-Sitpass
     * one; on mismatch the dialog is shown and the count is left unchanged. The passenger limits
     * are not checked here; they reach the user only through plusButtonEnabled, set in
     * refreshView.
     */
    override fun onPlusClicked(position: Int) {
        val ticket = getMultiSelectTickets()[toTicketIndex(position)]

        if (ticket.hasSitpassPaymentMethodType && !paymentsInteractor.getActivePaymentMethod().isSitpass()) {
            showTariffNotAvailableDialog()
            return
        } else if (!ticket.hasSitpassPaymentMethodType && paymentsInteractor.getActivePaymentMethod().isSitpass()) {
            showTariffNotAvailableDialog()
            return
        }

        incrementSelection(ticket)
        refreshView()
        announceTicket(position)
    }

    override fun onMinusClicked(position: Int) {
        decrementSelection(getMultiSelectTickets()[toTicketIndex(position)])
        refreshView()
        announceTicket(position)
    }

    /**
     * Clears every single-select ticket first so only one stays selected. Row 1 is the first
     * tariff, so position 1 maps to index 0, and that tariff's id becomes the search query.
     */
    override fun onSingleTariffSelected(position: Int) {
        getSingleSelectTickets().forEach { updateSingleSelect(it, false) }
        val ticket = getSingleSelectTickets()[position - 1]
        updateSingleSelect(ticket, true)
        mainScreenInteractor.setSearchQuery(ticket.tariffId)
        refreshView()
        announceTicket(position)
    }

    /**
     * Selected single-select tickets count as 1, and every multi-select ticket is written, even
     * with 0. For example, a selected single A, multi B at 2 and multi C at 0 give {A=1, B=2,
     * C=0}. A repeated tariffId keeps the last value written.
     */
    override fun onConfirm() {
        val selected = HashMap<String, Int>()
        getSingleSelectTickets().filter { it.isSelected }.forEach { selected[it.tariffId] = 1 }
        getMultiSelectTickets().forEach { selected[it.tariffId] = it.numberSelected }

        mainScreenInteractor.setTicketCounts(selected)
        mainScreenRouter.onSaveTicketsClick()
    }

    override fun onCancel() {
        mainScreenRouter.notifyBackActionPerformed()
    }

    /**
     * Changes the count without limit checks, then rebuilds the ticket's accessibility strings to
     * match.
     */
    private fun incrementSelection(ticket: MultiSelectTicketModel) {
        ticket.numberSelected = ticket.numberSelected + 1
        updateAccessibilityAnnouncements(ticket)
    }

    private fun decrementSelection(ticket: MultiSelectTicketModel) {
        ticket.numberSelected = ticket.numberSelected - 1
        updateAccessibilityAnnouncements(ticket)
    }

    /**
     * Both the overall total, which includes selected single-select tickets, and the ticket's
     * category total must be below their caps. For example, with maxPassengers 3 and totals 2 from
     * multi-select tickets plus 1 single, plus is disabled on every row.
     */
    private fun canAddPassenger(ticket: MultiSelectTicketModel): Boolean {
        val totalAllowed = getTotalSelected() < maxPassengers
        val totalForCategory = countSelectedInCategory(ticket.category)
        val maxAllowedForCategory = totalForCategory < ticket.category.maximumPassengers
        return totalAllowed && maxAllowedForCategory
    }

    /**
     * Minus stays enabled only while this ticket's own count, its category total and the overall
     * total are all above zero.
     */
    private fun canRemovePassenger(ticket: MultiSelectTicketModel): Boolean {
        val totalForCategory = countSelectedInCategory(ticket.category)
        return getTotalSelected() > 0 && totalForCategory > 0 && ticket.numberSelected > 0
    }

    /**
     * Categories are matched by id, not by object identity.
     */
    private fun countSelectedInCategory(category: CategoryModel) = getMultiSelectTickets().filter { it.category.id == category.id }.sumBy { it.numberSelected }

    /**
     * Each selected single-select ticket adds one passenger.
     */
    private fun getTotalSelected() = getMultiSelectTickets().sumBy { it.numberSelected } + getSingleSelectTickets().filter { it.isSelected }.count()


    private fun getMultiSelectTickets() = tickets.filterIsInstance<MultiSelectTicketModel>()
    private fun getSingleSelectTickets() = tickets.filterIsInstance<SingleSelectTicketModel>()

    private fun updateSingleSelect(ticket: SingleSelectTicketModel, selected: Boolean) {
        ticket.isSelected = selected

        val contentDescriptionSelected = resources.getString(R.string.tariff_selection_selected)
        val contentDescriptionNotSelected = resources.getString(R.string.tariff_selection_not_selected)
        ticket.checkButtonContentDescription = if (ticket.isSelected) contentDescriptionSelected else contentDescriptionNotSelected
    }

    /**
     * Confirm is enabled while anything is selected. The button flags are set on the models before
     * showing, so the list sent to the view already carries them.
     */
    private fun refreshView() {
        ticketsView.setConfirmEnabled(getTotalSelected() != 0)
        getMultiSelectTickets().forEach {
            it.minusButtonEnabled = canRemovePassenger(it)
            it.plusButtonEnabled = canAddPassenger(it)
        }

        ticketsView.showTickets(tickets)
    }

    // When single-select tickets are listed, multi-select positions are shifted by them plus one row.
    private fun toTicketIndex(position: Int): Int {
        val singleSize = getSingleSelectTickets()
        return if (singleSize.isNotEmpty()) {
            // For example, with two single-select tickets, row 3 maps to multi-select index 3 − 2
            // − 1 = 0.
            position - singleSize.size - 1
        } else {
            position
        }
    }

    /**
     * Each emission replaces the list and refreshes it. The list view is revealed only when
     * tickets are non-empty, and an empty emission does not hide it.
     */
    private fun subscribeToTickets() {
        mainScreenInteractor.observeTickets(ticketModelMapper)
                .applyIoMainSchedulers()
                .subscribe {
                    tickets = it
                    refreshView()

                    if (tickets.isNotEmpty()) {
                        ticketsView.showTicketList()
                    }
                }
                .addToDisposables()
    }

    /**
     * Each emitted value becomes the new passenger cap, but buttons are not recomputed until the
     * next refreshView.
     */
    private fun subscribeToMaxPassengers() {
        mainScreenInteractor.observeRegionId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    maxPassengers = it
                }
                .addToDisposables()
    }

    /**
     * Hides the tickets whenever the router reports a ticket button click, on whatever thread that
     * stream emits.
     */
    private fun subscribeToConfirmation() {
        mainScreenRouter.observeTicketButtonClick()
                .subscribe { ticketsView.hideTickets() }
                .addToDisposables()
    }

    /**
     * A count of 1 uses its own string; any other count, including 0, goes through the plural
     * resource with the count as both quantity and format argument. Both the change announcement
     * and the count description wrap that phrase.
     */
    private fun updateAccessibilityAnnouncements(ticket: MultiSelectTicketModel) {
        val numberOfPassengersContentDescription = if (ticket.numberSelected == 1) {
            resources.getString(R.string.one_passenger_content_description)
        } else {
            resources.getQuantityString(R.plurals.numberOfPassengers, ticket.numberSelected, ticket.numberSelected)
        }
        ticket.accessibilityAnnouncement = resources.getString(R.string.number_of_passengers_changed, numberOfPassengersContentDescription)
        ticket.numberOfTicketsContentDescription = resources.getString(R.string.number_of_passengers_selected, numberOfPassengersContentDescription)
    }

    private fun announceTicket(position: Int) {
        ticketsView.announceSelection(tickets[position].accessibilityAnnouncement)
    }

    /**
     * The dialog cannot be dismissed by cancelling. The positive button goes back and then asks
     * the router for a payment action, while the negative button does nothing. Each call adds a
     * new subscription to the disposables.
     */
    private fun showTariffNotAvailableDialog() {
        val title = resources.getString(R.string.tariff_not_available_title)
        val message = resources.getString(R.string.tariff_not_available_description)

        dialogHelper.showDialogWithButtons(title, message, positiveText = R.string.change_payment_method,
                negativeText = R.string.cancel, cancelable = false)
                .subscribe {
                    if (it == DialogButton.POSITIVE) {
                        ticketsView.goBack()
                        mainScreenRouter.requestPaymentAction()
                    }
                }
                .addToDisposables()
    }
}
