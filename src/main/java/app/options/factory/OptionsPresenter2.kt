/*
 * Rebuilds the option rows from the backend configuration whenever the screen attaches or a new
 * search starts, and switches on the rows whose names the interactor holds. Toggling a switch
 * changes only the rows. A search commits the switched-on names to the interactor and to the saved
 * configuration, then asks the router to show the results; closing commits nothing.
 */
package app.options.factory

import app.analytics.AnalyticsEvents
import app.booking2.JourneyInteractor
import app.detail.di.BackendConfigurationInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import io.dortatia.connect.data.regions.BIG_OBJECT
import io.dortatia.connect.data.regions.CHILD_SEAT_TYPE_THREE
import io.dortatia.connect.data.regions.CHILD_SEAT_TYPE_TWO
import io.dortatia.connect.data.regions.WHEELCHAIR
import io.dortatia.connect.data.routes.BaseOptionMapper
import io.dortatia.connect.mainScreen.features.options.model.OptionModel
import io.dortatia.connect.mainScreen.features.options.view.OptionsView
import mainscreen.MainScreenView

/**
 * Trip options (accessibility needs) for the route search. The options come from the backend
 * configuration's regions; the ones switched on are the search's options (held by the journey
 * interactor) and are saved for later searches once the user searches with them.
 */
class OptionsPresenter2(
    private val analyticsSender: AnalyticsEvents,
    private val view: OptionsView,
    private val mapper: BaseOptionMapper<List<OptionModel>>,
    private val interactor: JourneyInteractor,
    private val router: MainScreenView,
    private val backendConfiguration: BackendConfigurationInteractor,
    dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(view, router, dialogHelper), OptionsPresenter {

    /**
     * The rows last shown; switches change their isSelected in place.
     */
    private var options: List<OptionModel> = emptyList()

    override fun onStartState() {
        // The start of a new search refreshes the rows the same way as showing the screen does.
        onAttach()
    }

    override fun onAttach() {
        val selectedNames = interactor.getFavouritePlaceIds()
        // The rows are mapped afresh on each call, so earlier row objects and their flags are
        // discarded.
        options = mapper.mapDataModelToViewModel(backendConfiguration.bookableAccessibilityOptions)
        // Example: with rows for WHEELCHAIR and BIG_OBJECT and held names [BIG_OBJECT], only the
        // BIG_OBJECT row is switched on. Held names that match no row are ignored.
        options.forEach { it.isSelected = it.name in selectedNames }
        view.showOptions(options)
    }

    override fun onOptionChecked(position: Int, checked: Boolean) {
        // A position that no longer indexes a row (such as RecyclerView.NO_POSITION) is ignored.
        val option = options.getOrNull(position) ?: return
        option.isSelected = checked
        // Only switching an option on is tracked; switching it off changes the row without sending
        // any event.
        if (checked) trackEnabled(option.name)
    }

    override fun onSearchClick() {
        // The names keep the row order and include only rows that are switched on; when no row is
        // on, an empty list is passed to all three calls below.
        val selectedNames = options.filter { it.isSelected }.map { it.name }
        interactor.setFavouritePlaceIds(selectedNames)
        backendConfiguration.saveOptionNames(selectedNames)
        analyticsSender.trackSearchWithOptions(selectedNames)
        // Shows the results, and the results search again with the options.
        router.onSaveOptionsClick()
    }

    override fun onCloseClick() {
        analyticsSender.trackCloseOptionsScreen()
        // Back from the options screen returns to the results without searching.
        router.notifyBackActionPerformed(false)
    }

    private fun trackEnabled(optionName: String) {
        // Names other than these four are not tracked.
        when (optionName) {
            WHEELCHAIR -> analyticsSender.trackEnableWheelchairOption()
            CHILD_SEAT_TYPE_TWO -> analyticsSender.trackEnableChildSeatOption()
            CHILD_SEAT_TYPE_THREE -> analyticsSender.trackEnableBoosterSeatOption()
            BIG_OBJECT -> analyticsSender.trackEnableLuggageOption()
        }
    }
}
