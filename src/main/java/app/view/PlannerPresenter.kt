/*
 * Drives the planner panel of the main screen. It subscribes to event streams from the router and
 * the two interactors, and turns each event into calls on the planner view. Most handlers branch
 * on whether the interactor reports transport modes: text goes to showError in one case and to
 * showMessage in the other, so that flag chooses which field an event updates. The
 * autocompleteActive flag is shared: the navigation subscription writes it and the default-places
 * filter reads it. subscribe must run before any events are handled, and every subscription is
 * registered with the base presenter's disposables.
 */
package app.view

import app.booking2.AddressSlot
import app.booking2.JourneyInteractor
import app.booking2.PlacesInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import cgc.citylink.R
import io.dortatia.connect.data.autocomplete.BasePlaceMapper
import io.dortatia.connect.data.displayName
import io.dortatia.connect.mainScreen.features.planner.view.PlannerView
import mainscreen.MainScreenView
import mainscreen.ScreenType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class PlannerPresenter(
    private val plannerView: PlannerView,
    private val mainScreenInteractor: JourneyInteractor,
    private val mainScreenRouter: MainScreenView,
    private val defaultPlacesInteractor: PlacesInteractor,
    private val plannerFieldMapper: BasePlaceMapper<String>,
    dialogHelper: DialogPresenter,
) : BaseMainScreenPresenter(plannerView, mainScreenRouter, dialogHelper), LocationView {

    /**
     * Cleared on every screen change, and set again only when the AUTOCOMPLETE screen arrives
     * while autocomplete is visible.
     */
    private var autocompleteActive = false

    /**
     * Shorthand so that each subscription chain ends by handing its Disposable to the base
     * presenter through addToDisposables.
     */
    private fun Disposable.toDisposables() = addToDisposables()

    private fun setPlanningLayout() {
        plannerView.hideSheet()
        plannerView.showDialog()
        plannerView.hidePlace()
    }

    /**
     * The hasTransportModes check picks one of two view calls; the same flag splits most handlers
     * below.
     */
    private fun setSearchingLayout() {
        if (mainScreenInteractor.hasTransportModes()) {
            plannerView.showMap()
        } else {
            plannerView.hideLoading()
        }
    }

    /**
     * Branches on whether the interactor reports an active route search. It is called from
     * initial-address updates while autocomplete is visible, and from onSettingsOpened on the
     * START screen.
     */
    private fun updateFieldIcons() {
        if (mainScreenInteractor.isRouteSearchActive()) {
            plannerView.showProgress()
            plannerView.showDetails()
        } else {
            plannerView.collapseSheet()
            plannerView.dismissDialog()
        }
    }

    /**
     * Applies the default state, then clears both text fields by passing empty strings, then hides
     * the picker; onStartState uses it.
     */
    private fun resetPlanner() {
        showDefaultState()
        plannerView.showPlace()

        plannerView.showMessage("")
        plannerView.showError("")

        plannerView.hidePicker()
    }

    private fun showDefaultState() {
        plannerView.showEmptyState()
        plannerView.closeSearch()
        plannerView.hideDetails()
    }

    private fun showFinishedState() {
        plannerView.dismissDialog()
        plannerView.showDetails()
    }

    /**
     * Runs on the Android main thread. Each depart-now click applies the searching layout before
     * the router is told about a planner field click.
     */
    private fun subscribeToCloseRequests() {
        mainScreenRouter.observeDepartNowButtonClick().observeOn(AndroidSchedulers.mainThread()).subscribe {
            setSearchingLayout()
            mainScreenRouter.onPlannerFieldClick()
        }.toDisposables()
    }

    /**
     * There is no observeOn here, so the view calls run on whatever thread the router emits on.
     */
    private fun subscribeToOriginText() {
        mainScreenRouter.observeAutocompleteArrowClick().subscribe {
            if (mainScreenInteractor.hasTransportModes()) {
                plannerView.showError(it)
            } else {
                plannerView.showMessage(it)
            }
        }.toDisposables()
    }

    private fun subscribeToAutomaticSearch() {
        mainScreenRouter.observeAutomaticSearchData().observeOn(AndroidSchedulers.mainThread()).subscribe {
            plannerView.showPlace()
            // A null displayName becomes an empty string, so the field is cleared rather than
            // keeping its old text.
            plannerView.showError(it.from.displayName ?: "")
            plannerView.showMessage(it.to.displayName ?: "")
            plannerView.hidePicker()
        }.toDisposables()
    }

    private fun subscribeToSelectedPlace() {
        mainScreenRouter.observeReverseGeoCodingFinished().subscribe {
            plannerView.showPlace()

            if (mainScreenInteractor.hasTransportModes()) {
                // The branch decides both which interactor getter is called with the mapper and
                // which view method receives its result.
                plannerView.showError(mainScreenInteractor.getLastPlace(plannerFieldMapper))
            } else {
                plannerView.showMessage(mainScreenInteractor.getPlaceValue(plannerFieldMapper))
            }

            plannerView.hidePicker()
        }.toDisposables()
    }

    private fun subscribeToDefaultPlaces() {
        // Mapped places pass the filter when autocomplete is visible, or when autocompleteActive
        // is set and there are no transport modes. Because && binds tighter than ||, visibility
        // alone is enough. Each emission that passes resets the route, and the mapped value itself
        // is ignored.
        defaultPlacesInteractor.mapPlaces(plannerFieldMapper)
            .filter { mainScreenRouter.isAutocompleteVisible() || autocompleteActive && !mainScreenInteractor.hasTransportModes() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                mainScreenInteractor.resetRoute()
            }.toDisposables()
    }

    private fun subscribeToNavigationState() {
        // Each screen emission first clears autocompleteActive, so the flag stays true only while
        // the latest screen is AUTOCOMPLETE with autocomplete visible.
        mainScreenRouter.observeScreen().subscribe {
            autocompleteActive = false

            when (it) {
                ScreenType.START -> setPlanningLayout()

                ScreenType.AUTOCOMPLETE -> {
                    if (mainScreenRouter.isAutocompleteVisible()) autocompleteActive = true

                    // The location refresh is requested on every entry to AUTOCOMPLETE, whether or
                    // not the flag was set.
                    defaultPlacesInteractor.refreshCurrentLocation()

                    // scrollTo receives a drawable and a string resource: the close pair here, the
                    // back pair on RESULTS.
                    plannerView.scrollTo(R.drawable.icon_close_light, R.string.close)
                }

                // Screen types other than these three leave the view untouched, apart from
                // clearing the flag.
                ScreenType.RESULTS -> {
                    plannerView.scrollTo(R.drawable.icon_back_light, R.string.back)
                    showDefaultState()
                    setPlanningLayout()
                }
                else -> Unit
            }
        }.toDisposables()
    }

    private fun subscribeToMainState() {
        // Both branches hide the sheet first; the flag then picks one of two groups of three view
        // calls.
        mainScreenRouter.observeUserStartedMovingMap().subscribe {
            plannerView.hideSheet()

            if (mainScreenInteractor.hasTransportModes()) {
                plannerView.hideProgress()

                plannerView.closeSearch()

                plannerView.refresh()
            } else {
                plannerView.notifyChanged()

                plannerView.hideDetails()

                plannerView.showRoutes()
            }
        }.toDisposables()
    }

    /**
     * Only states emitted while autocomplete is visible get through. State 4 shows the picker, 5
     * opens search, and any other value is ignored.
     */
    private fun subscribeToOverlayStatus() {
        mainScreenRouter.observeOperationalHoursCardState().filter { mainScreenRouter.isAutocompleteVisible() }
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                when (it) {
                    4 -> plannerView.showPicker()
                    5 -> plannerView.openSearch()
                }
            }.toDisposables()
    }

    /**
     * Each mapped string always goes to showError, whatever the transport-mode flag says. Field
     * icons are refreshed only while autocomplete is visible.
     */
    private fun subscribeToInitialAddress() {
        mainScreenInteractor.observeBookings(plannerFieldMapper).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                plannerView.showPlace()
                plannerView.showError(it)

                if (mainScreenRouter.isAutocompleteVisible()) updateFieldIcons()

                plannerView.hidePicker()
            }.toDisposables()
    }

    /**
     * A selected place goes to updateDestination when transport modes exist and to updateOrigin
     * otherwise. The picker is hidden afterwards in both cases.
     */
    private fun subscribeToPlannerInput() {
        mainScreenInteractor.observeSelectedPlace(plannerFieldMapper).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                plannerView.showPlace()

                if (mainScreenInteractor.hasTransportModes()) {
                    updateDestination(it)
                } else {
                    updateOrigin(it)
                }

                plannerView.hidePicker()
            }.toDisposables()
    }

    private fun subscribeToSavedRoute() {
        // Search text follows the same split: with transport modes the sheet is expanded, without
        // them the keyboard is hidden.
        mainScreenRouter.getSearchTextFlow().subscribe {
            plannerView.showPlace()

            if (mainScreenInteractor.hasTransportModes()) {
                plannerView.showError(it)

                plannerView.expandSheet()
            } else {
                plannerView.showMessage(it)

                plannerView.hideKeyboard()
            }

            plannerView.hidePicker()
        }.toDisposables()
    }

    private fun subscribeToLoadingState() {
        // The start of reverse geocoding puts the panel back in its default state; the matching
        // finish event is handled in subscribeToSelectedPlace.
        mainScreenRouter.observeReverseGeoCodingStarted().subscribe {
            showDefaultState()
        }.toDisposables()
    }

    private fun subscribeToResetEvents() {
        mainScreenRouter.observeAdjustSearchClick().subscribe {
            if (mainScreenInteractor.hasTransportModes()) plannerView.showSearchingLayoutPlaceholder()
            else plannerView.showPlaceholder()
        }.toDisposables()
    }

    /**
     * While routes are loading, the router clears the route in place of the showMap call;
     * updateDestination follows the same pattern with hideLoading.
     */
    private fun updateOrigin(it: String) {
        plannerView.showMessage(it)

        plannerView.showDialog()

        if (mainScreenInteractor.isLoadingRoutes()) {
            mainScreenRouter.clearRoute()
        } else {
            plannerView.showMap()
        }
    }

    private fun updateDestination(it: String) {
        plannerView.showError(it)

        plannerView.hidePlace()

        if (mainScreenInteractor.isLoadingRoutes()) {
            mainScreenRouter.clearRoute()
        } else {
            plannerView.hideLoading()
        }
    }

    /**
     * Base subscriptions are registered first. Each helper after that adds exactly one
     * subscription to the shared disposables.
     */
    override fun subscribe() {
        super.subscribe()

        subscribeToNavigationState()

        subscribeToPlannerInput()

        subscribeToSelectedPlace()

        subscribeToOriginText()

        subscribeToMainState()

        subscribeToResetEvents()

        subscribeToLoadingState()

        subscribeToSavedRoute()

        subscribeToDefaultPlaces()

        subscribeToInitialAddress()

        subscribeToCloseRequests()

        subscribeToOverlayStatus()

        subscribeToAutomaticSearch()
    }

    override fun onStartState() {
        resetPlanner()
    }

    override fun onRefresh() {
        mainScreenRouter.onPlannerReadyToSearch()
    }

    override fun onRetry() {
        plannerView.showRoutes()
    }

    /**
     * Reads the router's screen at call time. On START it resets the route and then updates the
     * icons from the current search state; AUTOCOMPLETE and RESULTS show the finished state; other
     * screens do nothing.
     */
    override fun onSettingsOpened() {
        when (mainScreenRouter.screen) {
            ScreenType.START -> {
                mainScreenInteractor.resetRoute()
                updateFieldIcons()
            }
            ScreenType.AUTOCOMPLETE,
            ScreenType.RESULTS,
            -> showFinishedState()
            else -> Unit
        }
    }

    override fun onDialogDismissed() {
        setSearchingLayout()
    }

    /**
     * Both permission callbacks reset the view, choose an address slot and reset the transport
     * mode before the field click. Denial chooses ORIGIN with showMap, grant chooses DESTINATION
     * with hideLoading, and that view call is skipped while autocomplete is visible.
     */
    override fun onPermissionDenied() {
        showDefaultState()
        mainScreenInteractor.setAddressSlot(AddressSlot.ORIGIN)
        mainScreenInteractor.resetTransportMode()

        if (!mainScreenRouter.isAutocompleteVisible()) {
            plannerView.showMap()
        }
        mainScreenRouter.onPlannerFieldClick()
    }

    override fun onPermissionGranted() {
        showDefaultState()
        mainScreenInteractor.setAddressSlot(AddressSlot.DESTINATION)
        mainScreenInteractor.resetTransportMode()

        if (!mainScreenRouter.isAutocompleteVisible()) {
            plannerView.hideLoading()
        }

        mainScreenRouter.onPlannerFieldClick()
    }

    override fun onLocationDisabled() {
        plannerView.refresh()
    }
}
