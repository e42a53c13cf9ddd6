/*
 * Declares the ticket screen's user actions: per-row plus, minus and tariff selection, confirm and
 * cancel.
 */
package app.tickets2

import app.di.settings.BaseView

interface TicketsActions : BaseView {
    fun onPlusClicked(position: Int)
    fun onMinusClicked(position: Int)
    fun onSingleTariffSelected(position: Int)
    fun onConfirm()
    fun onCancel()
}
