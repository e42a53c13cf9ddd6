/*
 * Keeps the latest mapped place list from the journey interactor, shows it in the view and turns
 * taps on rows into permission requests, place lookups or sheet moves. subscribe wires three
 * streams: the place list, finished map geocoding, which expands the sheet, and map dragging,
 * which hides it. Taps are matched by position against the stored list, so the indexes the view
 * sends must follow the order last passed to setItems.
 */
package app.autocomplete2

import app.analytics.AnalyticsEvents
import app.booking2.JourneyInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import app.errors.ErrorMapper
import app.location.LocationPermissionController
import io.dortatia.connect.data.autocomplete.BasePlaceListMapper
import io.dortatia.connect.data.autocomplete.PlaceType
import io.dortatia.connect.mainScreen.features.autocomplete.model.AutocompleteModel
import io.dortatia.connect.mainScreen.features.autocomplete.view.AutocompleteView
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import mainscreen.MainScreenView

class AutocompletePresenter(private val view: AutocompleteView, private val router: MainScreenView, private val interactor: JourneyInteractor, private val mapper: BasePlaceListMapper<List<AutocompleteModel>>, private val locationSettingsManager: LocationPermissionController, private val errorMapper: ErrorMapper, private val analyticsSender: AnalyticsEvents,private val dialogHelper: DialogPresenter) : BaseMainScreenPresenter(view, router,dialogHelper), AutocompleteContract {

    private var suggestions = emptyList<AutocompleteModel>()

    override fun subscribe() {
        super.subscribe()
        subscribeToSuggestions()
        subscribeToMapPicks()
        subscribeToBackNavigation()
    }

    private fun subscribeToBackNavigation() {
        addDisposable(router.observeUserStartedMovingMap().subscribe { view.hideSheet() })
    }

    private fun subscribeToMapPicks() {
        addDisposable(router.observeReverseGeoCodingFinished().subscribe { view.expandSheet() })
    }

    override fun onStartState() {
        // Clearing the field as well as the view means a tap arriving before the next emission
        // finds no row and does nothing.
        suggestions = emptyList()
        view.setItems(suggestions)
    }

    override fun onSuggestionSelected(index: Int) {
        // An out-of-range index, such as 5 on a 3-row list, is ignored.
        suggestions.getOrNull(index)?.let {
            when (it.type) {
                PlaceType.CURRENT_LOCATION_NO_PERMISSION ->
                    locationSettingsManager.checkAndRequestPermissions()
                PlaceType.NORMAL, PlaceType.CURRENT_LOCATION, PlaceType.HISTORY -> {
                    analyticsSender.trackSetLocationFromList()
                    // Rows that already have details pass their position to the interactor; other
                    // rows hide the keyboard and fetch the place.
                    if (it.hasDetails) {
                        interactor.setRegionId(index)
                    } else {
                    view.hideKeyboard()
                        requestPlace(index)
                    }
                }
                PlaceType.SET_FROM_MAP -> view.halfExpandSheet()
                else -> {}
            }
        }
    }

    override fun fillSearchText(index: Int) {
        // Plain indexing here throws when index is outside the list.
        val selected = suggestions[index]
        router.showErrorMessage(selected.title.toString() + " ")
    }

    override fun onLocationDialogAction(action: Int) {
        // Actions 1 and 3 get their own handling; any other action sets up the expand listeners
        when (action) {
            1 -> {
                view.hideKeyboard()
                view.setUpAdapterExpandListeners()
            }
            3 -> view.setUpAdapterListeners()
            else -> view.setUpAdapterExpandListeners()
        }
    }

    override fun openMapPicker() = view.expandSheet()

    override fun hideProgress() = view.hideKeyboard()

    private fun subscribeToSuggestions() {
        // Each emission replaces the whole list on the main thread before the view receives it.
        addDisposable(interactor.observePlaceList(mapper).observeOn(mainThread()).subscribe {
            suggestions = it
            view.setItems(suggestions)
        })
    }

    private fun requestPlace(itemId: Int) {
                dialogHelper.showCustomDialog()

        // Both outcomes dismiss the dialog; on error, processError gets a retry lambda that runs
        // this method again with the same index, opening a new dialog and a new subscription.
        addDisposable(interactor.observeSuggestions(itemId).observeOn(mainThread()).subscribe({
            dialogHelper.dismissDefaultDialog()
        }, {
            dialogHelper.dismissDefaultDialog()
            processError(errorMapper.mapThrowable(it)) {
                requestPlace(itemId)
            }
        }))

    }
}
