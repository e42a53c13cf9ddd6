/*
 * Drives the transport-mode comparison bar on the main screen. subscribe() connects four streams.
 * Mapped route results replace the models and refresh the bar, and the router's current transport
 * mode moves the selection. Scrolling of the route details shifts the bar vertically, and each
 * automatic search empties and hides it. The interactor's transport mode is the selection, both
 * read and written here. The router is given the bar height so the map leaves room for the bar.
 */
package app.modecomparison

import android.content.res.Resources
import app.analytics.AnalyticsEvents
import app.booking2.JourneyInteractor
import app.di.settings.BaseMainScreenPresenter
import app.dialog.DialogPresenter
import cgc.citylink.R
import io.dortatia.connect.mainScreen.features.modeComparison.model.ModeComparisonModel
import io.dortatia.connect.mainScreen.features.modeComparison.model.TransportMode
import io.dortatia.connect.mainScreen.features.modeComparison.view.ModeComparisonView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mainscreen.MainScreenView
import modeComparison.ModeComparisonMapper

class ModeComparisonPresenter(
    private val modeComparisonView: ModeComparisonView,
    private val mainScreenInteractor: JourneyInteractor,
    private val modeComparisonModelMapper: ModeComparisonMapper,
    private val mainScreenRouter: MainScreenView,
    private val resources: Resources,
    private val analyticsSender: AnalyticsEvents,
    dialogHelper: DialogPresenter
) : BaseMainScreenPresenter(modeComparisonView, mainScreenRouter, dialogHelper), ModeComparisonListener
{
    // Replaced whole on every route result. The isSelected flags are mutated in place on the
    // current list.
    private var models = emptyList<ModeComparisonModel>()

    private fun updateComparisonBar()
    {
        // Clear first so that at most one model is flagged as selected.
        clearSelection()

        // A comparison is only worth showing with two or more modes. With zero or one, the bar is
        // hidden and the map padding is reset to 0.
        if (models.size > 1)
        {
            // Example: with three models and the interactor holding the second model's mode, only
            // that model is flagged. The interactor is set to that mode again, and the view
            // receives all three models. If no model has the interactor's mode, none is flagged.
            selectMode(mainScreenInteractor.getTransportMode())
            modeComparisonView.showList()
            // This is skipped when the interactor has no mode, and then the router is told
            // nothing.
            mainScreenInteractor.getTransportMode()?.let { mainScreenRouter.showTransportMode(it) }
            // Reserves the bar's full height at the map edge so routes are not drawn underneath
            // it.
            keepMapPadding()
        } else {
            // In this branch the view is not handed the new list, because showModes runs only
            // through selectMode or onStartState.
            modeComparisonView.hideList()
            mainScreenRouter.comparisonBarHeight = 0
        }
    }

    private fun clearSelection()
    {
        if (models.isNotEmpty())
            models.forEach { it.isSelected = false }
    }

    private fun subscribeToAutomaticSearch() =
        addDisposable(mainScreenRouter.observeAutomaticSearchData().subscribe { onStartState() })

    // The offset is negated, so a scroll offset of 120 becomes a vertical translation of -120f on
    // the bar.
    private fun subscribeToRouteOffset() =
        addDisposable(mainScreenRouter.observeRouteDetailsVerticalScroll().subscribe { modeComparisonView.setVerticalTranslation(-it.toFloat()) })

    // Mapping is subscribed on an io thread, and results are delivered on the main thread because
    // the handler writes models and calls the view.
    private fun subscribeToRouteListUpdates() =
        addDisposable(
            mainScreenInteractor.observeRouteResults(modeComparisonModelMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    models = it
                    updateComparisonBar()
                }
        )

    private fun subscribeToTransportMode() =
        addDisposable(mainScreenRouter.observeCurrentTransportMode().subscribe {
            // Clearing first keeps a single flagged model when the router switches modes.
            clearSelection()
            selectMode(it)
        })

    private fun selectMode(mode: TransportMode?)
    {
        // A null or absent mode selects nothing, but the list is still re-rendered.
        models.find { it.mode == mode }?.let {
            it.isSelected = true
            // The found mode is written back to the interactor even when it already is the
            // interactor's mode, which is the case when this is called from updateComparisonBar.
            mainScreenInteractor.setTransportMode(it.mode)
        }

        modeComparisonView.showModes(models)
    }

    // The total bar height in pixels is read from the dimension resource on every call.
    private fun keepMapPadding() =
        mainScreenRouter.run { comparisonBarHeight = resources.getDimensionPixelSize(R.dimen.comparison_bar_total_height) }

    override fun onStartState()
    {
        // A new automatic search starts from an empty, hidden list.
        models = emptyList()
        modeComparisonView.showModes(models)
        modeComparisonView.hideList()
    }

    override fun subscribe()
    {
        // The base class subscribes first; then this presenter's four streams are added through
        // addDisposable.
        super.subscribe()
        subscribeToRouteListUpdates()
        subscribeToTransportMode()
        subscribeToRouteOffset()
        subscribeToAutomaticSearch()
    }

    override fun onModeSelected(position: Int)
    {
        // Out-of-range positions and models without a mode are ignored.
        models.getOrNull(position)?.let {
            // Selection flags are not changed here; only clearSelection and selectMode change
            // them.
            it.mode?.let {
                mainScreenInteractor.setTransportMode(it)
                mainScreenRouter.showTransportMode(it)
                analyticsSender.trackModeTap(it)
            }
        }
    }
}
