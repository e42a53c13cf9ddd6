/*
 * Builds the ticket list rows from a TariffsWrapper. Tariffs that carry tickets become
 * single-select rows under one header, and the rest become passenger-count rows with their
 * category's limits. A single counter numbers every row, so each row's id equals its index in the
 * returned list. The selection state for both kinds is looked up by tariff id in the selected
 * tariffs.
 */
package mapper

import android.content.res.Resources
import cgc.citylink.R
import io.dortatia.connect.data.routes.BaseTicketMapper
import io.dortatia.connect.data.routes.Tariff
import io.dortatia.connect.data.routes.TariffsWrapper
import io.dortatia.connect.mainScreen.features.tickets.model.CategoryModel
import io.dortatia.connect.mainScreen.features.tickets.model.MultiSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.SingleSelectTicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketHeaderModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketModel
import io.dortatia.connect.mainScreen.features.tickets.model.TicketTypeEnum

/**
 * Turns a region's tariffs into the rows of the ticket list. Tariffs that come with a ticket (a
 * transit pass, a prescription) are chosen one of, under a header; the others are counted per
 * passenger, within their category's limits. The selected tariffs give the starting choice.
 */
class TicketMapper(private val resources: Resources) : BaseTicketMapper<List<TicketModel>> {

    override fun mapDataModelToViewModel(dataModel: TariffsWrapper): List<TicketModel> {
        // Keyed by tariff id. If two selected tariffs share an id, associateBy keeps the last one.
        val selected = dataModel.selectedTariffs.associateBy { it.id }
        // partition keeps the original order in both lists. A tariff with an empty tickets list
        // goes to the multi-select side.
        val (singleTariffs, multiTariffs) = dataModel.availableTariffs.partition { it.tickets.isNotEmpty() }
        val rows = mutableListOf<TicketModel>()
        // Every row takes the next value. With two single tariffs and one multi tariff, the header
        // is 0, the single rows are 1 and 2, and the multi row is 3.
        var rowId = 0L

        // With no ticket-bearing tariffs the header is left out too.
        if (singleTariffs.isNotEmpty()) {
            rows.add(TicketHeaderModel(id = rowId++, title = resources.getString(R.string.tickets_single_select_header)))
            singleTariffs.forEachIndexed { index, tariff ->
                val isSelected = selected.containsKey(tariff.id)
                // The last single row gets its own type. With three tariffs, indexes 0 and 1 are
                // SINGLE_SELECT and index 2 is SINGLE_SELECT_LAST; null names and texts become
                // empty strings.
                rows.add(SingleSelectTicketModel(
                    id = rowId++,
                    type = if (index == singleTariffs.lastIndex) TicketTypeEnum.SINGLE_SELECT_LAST else TicketTypeEnum.SINGLE_SELECT,
                    title = tariff.name.orEmpty(),
                    accessibilityAnnouncement = tariff.name.orEmpty(),
                    checkButtonContentDescription = resources.getString(
                        if (isSelected) R.string.tariff_selection_selected else R.string.tariff_selection_not_selected
                    ),
                    subtitle = tariff.description.orEmpty(),
                    disclaimer = tariff.disclaimer.orEmpty(),
                    isSelected = isSelected,
                    tariffId = tariff.id,
                    accessibilityActionResId = R.string.select_ticket_action
                ))
            }
        }

        multiTariffs.forEach { tariff ->
            val count = selected[tariff.id]?.passengerCount ?: 0
            // count serves both to pick the plural form and as its format argument. The sitpass
            // flag is true only when the supported types list exists and contains exactly
            // "sitpass".
            rows.add(MultiSelectTicketModel(
                id = rowId++,
                title = tariff.name.orEmpty(),
                accessibilityAnnouncement = tariff.name.orEmpty(),
                numberOfTicketsContentDescription = resources.getQuantityString(R.plurals.numberOfPassengers, count, count),
                subtitle = tariff.description.orEmpty(),
                disclaimer = tariff.disclaimer.orEmpty(),
                numberSelected = count,
                tariffId = tariff.id,
                category = categoryOf(tariff, dataModel),
                minusButtonEnabled = count > 0,
                hasSitpassPaymentMethodType = tariff.supportedPaymentMethodTypes?.contains(SITPASS) == true
            ))
        }
        // Single-select rows, when there are any, always come before the multi-select rows.
        return rows
    }

    /**
     * A tariff whose category the region does not list gets no limits of its own.
     */
    private fun categoryOf(tariff: Tariff, tariffs: TariffsWrapper): CategoryModel {
        // The first category with a matching id wins.
        val category = tariffs.tariffCategories.firstOrNull { it.id == tariff.categoryId }
        return CategoryModel(
            id = tariff.categoryId,
            minimumPassengers = category?.minimumPassengers ?: 0,
            maximumPassengers = category?.maximumPassengers ?: Int.MAX_VALUE
        )
    }

    private companion object {
        const val SITPASS = "sitpass"
    }
}
