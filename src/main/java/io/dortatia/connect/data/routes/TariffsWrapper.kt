package io.dortatia.connect.data.routes

/**
 * Each list defaults to empty when not passed to the constructor.
 */
data class TariffsWrapper(
    /** The list of available tariffs. */
    val availableTariffs: List<Tariff> = emptyList(),

    /** The list of selected tariffs. */
    val selectedTariffs: List<Tariff> = emptyList(),

    /** The list of tariff categories. */
    val tariffCategories: List<TariffCategory> = emptyList()
)
